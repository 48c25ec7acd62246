/*
 * An IOException subtype for cache failures that carries only a message.
 */
package app.cache.media;

import java.io.IOException;

public class CacheIOException extends IOException {

    public CacheIOException(String message) {
        super(message);
    }
}
