package app.base.fragment;

/**
 * marker
 */
public interface HostAware {
}
