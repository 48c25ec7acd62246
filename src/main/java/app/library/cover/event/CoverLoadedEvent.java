/*
 * EventBus message naming the template whose cover image finished loading.
 */
package app.library.cover.event;

import app.model.MvTemplate;

public class CoverLoadedEvent {

    public MvTemplate template;

    public CoverLoadedEvent(MvTemplate template) {
        this.template = template;
    }

}
