package app.upgrade2;

/**
 * 升级引擎提供的事件监听器
 */
public interface Listener {
}
