/*
 * Immutable runnable that carries an offset, a length, a period and a repeat flag, all fixed at
 * construction; its run method has an empty body.
 */
package app.net.throttle2;

public final class ThrottleTask implements Runnable {
    public final long offset;
    public final long length;
    public final long period;
    public final boolean repeat;

    public ThrottleTask(long offsset, long length, long period, boolean repeat) {
        this.offset = offsset;
        this.length = length;
        this.period = period;
        this.repeat = repeat;
    }

    @Override public void run() {
    }
}
