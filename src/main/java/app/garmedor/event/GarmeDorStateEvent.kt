/*
 * EventBus event that GarmeDorFragment posts: true on state changes, false on load errors.
 */
package app.garmedor.event

class GarmeDorStateEvent {
    val enabled: Boolean

    constructor(enabled: Boolean) {
        this.enabled = enabled
    }
}
