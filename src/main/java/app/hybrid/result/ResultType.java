/*
 * Outcome codes used by the hybrid reports and by download listeners, for example FETCH_URL_ERROR
 * from FetchRequest and UNZIP_ERROR from UnzipTask.
 */
package app.hybrid.result;

public enum ResultType {

    /**
     * 成功
     */
    SUCCESS("SUCCESS"),
    /**
     * 错误
     */
    ERROR("ERROR"),
    /**
     * 用户取消
     */
    USER_CANCEL("USER_CANCEL"),
    /**
     * 启动错误
     */
    START_ERROR("START_ERROR"),
    /**
     * 网络错误
     */
    NETWORK_ERROR("NETWORK_ERROR"),
    /**
     * 非法URL
     */
    ILLEGAL_URL("ILLEGAL_URL"),
    /**
     * 参数错误
     */
    PARAMETER_ERROR("PARAMETER_ERROR"),
    /**
     * 解压错误
     */
    UNZIP_ERROR("UNZIP_ERROR"),
    /**
     * 请求更新错误
     */
    FETCH_URL_ERROR("FETCH_URL_ERROR"),
    /**
     * 更新信息未变化
     */
    NO_CHANGE("NO_CHANGE"),

    /**
     * 资源被移除
     */
    REMOVE("REMOVE"),
    /**
     * 其他
     */
    OTHER("OTHER");

    /**
     * The text argument is not kept in any field, so name() is the only string form, and Gson
     * serializes each constant by its name.
     */
    ResultType(String text) {
    }
}
