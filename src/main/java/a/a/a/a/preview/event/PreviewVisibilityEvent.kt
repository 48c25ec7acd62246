/*
 * PreviewPresenter shows its overlays only when visible is false.
 */
package a.a.a.a.preview.event

class PreviewVisibilityEvent(val visible : Boolean)
