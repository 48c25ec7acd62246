/*
 * An event type with no fields; its class alone identifies the message.
 */
package a.a.a.a.preview.event

class PreviewTouchEvent
