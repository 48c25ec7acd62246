package app.uploader.net;

import java.util.function.BooleanSupplier;

/**
 * What log uploads tell the server about the app: its product name, and whether it runs in debug
 * mode (read on each use).
 */
public final class NetConfig {

    public static final class Holder {
        public static final NetConfig INSTANCE = new NetConfig();
    }

    public String productName;
    public BooleanSupplier debugProvider;
}
