package app.api.service

/**
 * Carries the server error code and text; Exception's own message is never set.
 */
data class ApiException(
    val errorCode: Int = 0,
    val errorMsg: String? = null
) : Exception() {

    override fun toString(): String = "APIException(errorCode=$errorCode, errorMsg=$errorMsg)"

}
