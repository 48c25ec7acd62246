package common.ext

import okhttp3.Request

/**
 * The request with one more field, sent as a header, so that logs and the server can tell what
 * the request is for (for example "res_type").
 */
fun Request.withField(name: String, value: String): Request =
    newBuilder().header(name, value).build()
