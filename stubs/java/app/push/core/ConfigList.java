package app.push.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MiPush SDK's online config reply (not served): versioned entries of items.
 */
public class ConfigList {
    public static class Entry {
        public ConfigKey key;
        public int version;
        public List<ConfigItem> items = new ArrayList<>();
    }

    public List<Entry> entries = new ArrayList<>();
}
