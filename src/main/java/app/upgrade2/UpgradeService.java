package app.upgrade2;

/**
 * 升级引擎提供的服务
 */
public interface UpgradeService {
}
