package app.push.core.data;

import java.util.UUID;

/**
 * Stand-in for the MiPush SDK's id generator (not served): a random unique id.
 */
public class IdGenerator {
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
