/*
 * Interface with no methods, returned by ManagerProvider.getTitleBarManager.
 */
package app.hybrid.client;

public interface TitleBarManager {

}
