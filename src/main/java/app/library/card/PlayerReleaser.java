/*
 * Tears down the holder's player by resetting it, detaching its surface and releasing it. It reads
 * holder.mediaPlayer when run, not when scheduled, and skips a null player.
 */
package app.library.card;

public class PlayerReleaser implements Runnable {

    public final TemplateCardHolder holder;

    public PlayerReleaser(TemplateCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.mediaPlayer != null) {
            holder.mediaPlayer.reset();
            holder.mediaPlayer.setSurface(null);
            holder.mediaPlayer.release();
        }
    }

}
