/*
 * Carries edited watermark text to the list presenters over the event bus.
 */
package app.watermark.event;

public class EditTextEvent {

    public String text;

    public EditTextEvent(String text) {
        this.text = text;
    }
}
