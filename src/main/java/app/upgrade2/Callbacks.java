/*
 * Two empty nested interfaces, Success and Failure, with no methods.
 */
package app.upgrade2;

/**
 * 升级引擎调用的回调接口
 */
public interface Callbacks {
	interface Success{
	}
	interface Failure{
	}
}
