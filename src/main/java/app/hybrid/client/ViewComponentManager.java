/*
 * Interface with no methods, returned by ManagerProvider.getViewComponentManager.
 */
package app.hybrid.client;

public interface ViewComponentManager {

}
