package app.push.sdk;

import a.m.d.f0.a_2;

import java.util.List;

/**
 * Holds no state; the constructor does not keep its settings argument.
 */
public class StringListToken extends a_2<List<String>> {
    public StringListToken(PushSettings settings) {
    }
}
