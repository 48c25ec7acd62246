/*
 * Contract with three calls: isReady reports readiness, while prepare and release are left to
 * implementers.
 */
package app.base.fragment;

public interface Preparable {
    boolean isReady();

    void prepare();

    void release();
}
