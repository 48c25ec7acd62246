/*
 * PreviewPresenter shows its watermark, progress bar and outline when this arrives.
 */
package a.a.a.a.preview.event

class PreviewShowEvent
