package app.upgrade2;

/**
 * 空标记接口
 */
public interface Marker {
}
