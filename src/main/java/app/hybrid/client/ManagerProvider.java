package app.hybrid.client;

/**
 * 承接H5请求管理页面组件的类
 */
public interface ManagerProvider {

    /**
     * 获得{@link PageActionHandler}实现类
     */
    PageActionHandler getPageActionManager();

    /**
     * 获得{@link TitleBarManager}实现类
     */
    TitleBarManager getTitleBarManager();

    /**
     * 获得{@link StatusBarManager}实现类
     */
    StatusBarManager getStatusBarManager();

    /**
     * 获得{@link ViewComponentManager}实现类
     */
    ViewComponentManager getViewComponentManager();
}
