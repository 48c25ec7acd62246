package app.feed.template;

import a.m.d.f0.a_2;

import java.util.Map;

/**
 * Only the Map<String, String> type argument is used; the store argument is not kept.
 */
public class MapTypeToken extends a_2<Map<String, String>> {
    public MapTypeToken(ConfigStore store) {
    }
}
