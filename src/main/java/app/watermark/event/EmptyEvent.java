/*
 * An event that carries no data; only its type distinguishes it.
 */
package app.watermark.event;

public class EmptyEvent {
}
