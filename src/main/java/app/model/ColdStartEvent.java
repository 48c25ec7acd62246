package app.model;

/**
 * 冷启动信息处理完成后发送的事件
 */
public class ColdStartEvent {

}
