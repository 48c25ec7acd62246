package app.push.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds no state; the constructor does not keep its settings argument.
 */
public class StringListToken extends TypeToken<List<String>> {
    public StringListToken(PushSettings settings) {
    }
}
