package app.base.core.event;

/**
 * Posted on the EventBus for every new Firebase token, empty ones included.
 */
public class TokenEvent {
    public final String token;

    public TokenEvent(String token) {
        this.token = token;
    }
}
