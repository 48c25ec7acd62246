package app.api

/**
 * Carries the server error code and text; the text is also the exception's message.
 */
data class ApiException(
    @JvmField val code: Int,
    override val message: String
) : Exception() {

    override fun toString(): String = "APIException(errorCode=$code, errorMsg=$message)"

}
