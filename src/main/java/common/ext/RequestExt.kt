package common.ext

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * The request's URL with one more query field, as a log line shows it.
 */
fun Request.withField(name: String, value: String): HttpUrl =
    url().newBuilder().addQueryParameter(name, value).build()
