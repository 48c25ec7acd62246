package app.hybrid.client;

/**
 * 标记接口
 */
public interface HybridMarker {
}
