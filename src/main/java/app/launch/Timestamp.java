/*
 * Holds one long timestamp value in a public field set by the constructor.
 */
package app.launch;

public class Timestamp {
    public long timestamp;
    public Timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
