/*
 * Interface with no methods, returned by ManagerProvider.getStatusBarManager.
 */
package app.hybrid.client;

public interface StatusBarManager {

}
