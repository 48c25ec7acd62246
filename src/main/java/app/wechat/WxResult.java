package app.wechat;

/**
 * a entity to represent result for wechat call back.
 */
public class WxResult {
	/**
	 * success means errCode 0; cancelled means errCode -2.
	 */
	public boolean success;
	public boolean cancelled;
	public int errCode;
	public String errStr;
}
