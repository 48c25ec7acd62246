package app.push.core.data;

/**
 * Stand-in for the MiPush SDK's account change callback (not served): a listener with the payload
 * it is given.
 */
public class AccountCallback implements AccountRegistry.Listener {
    public final AccountRegistry.Listener receiver;
    public final Object payload;

    public AccountCallback(AccountRegistry.Listener receiver, Object payload) {
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public void onAccountChanged(Object payload) {
        receiver.onAccountChanged(payload);
    }
}
