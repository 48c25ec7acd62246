/*
 * API envelope whose data payload is a single string.
 */
package app.network.response

class StringResponse : ApiResponse<String>()
