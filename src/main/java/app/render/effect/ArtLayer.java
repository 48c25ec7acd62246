/*
 * Keeps a layer's art key in step with the preset and runs a one-shot load-and-apply cycle for
 * each key. Each drawWith looks up songId in the preset's layers, by id first and then by name. It
 * builds a key from the found path, or the empty key if none is found, and calls setKey, which
 * resets all load state only when some field differs. invalidate then asks the host for the image
 * once and hands the held bitmap to onBitmapReady once. setBitmapIfMatches stores an incoming
 * bitmap and re-arms that hand-off.
 */
package app.render.effect;

import android.graphics.Bitmap;

import java.io.File;

import avee.player.InternalDataProvider;
import avee.player.AveePreset;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.model.art.ArtKey;
import app.model.art.ArtKeyHolder;
import app.view.canvas.ArtRequester;
import app.particle.gl.RenderContext;
import java.util.Objects;

public abstract class ArtLayer extends LayoutNode  implements ArtKeyHolder {

    public String songId;
    public ArtKey currentKey = new ArtKey("", "", "", "");
    public Bitmap artBitmap = null;
    public boolean loadRequested = false;
    public boolean bitmapApplied = false;

    public void setKey(ArtKey key) {
        // A null key is replaced by a key of empty strings, so the field comparison below never
        // dereferences null.
        if (key == null) key = new ArtKey("", "", "", "");
        if (!Objects.equals(currentKey.title, key.title)
                || !Objects.equals(currentKey.artist, key.artist)
                || !Objects.equals(currentKey.album, key.album)
                || !Objects.equals(currentKey.path, key.path)) {
            currentKey = key;
            reset();
        }
    }

    public void reset() {
        artBitmap = null;
        loadRequested = false;
        bitmapApplied = false;
        this.prepared = false;
    }

    public abstract void onBitmapReady(Bitmap bitmap);

    public abstract void onDraw(RenderContext ctx);

    @Override
    public void drawWith(RenderContext ctx, DrawState state) {
        super.drawWith(ctx, state);
        ArtRequester artReq = ctx.renderState.host;
        ArtKey libKey=null;
        String theKey = this.songId;

        // The host must also be an InternalDataProvider, since the preset is read through this
        // cast.
        AveePreset preset = ((InternalDataProvider) artReq).preset;

        if (preset != null) {
            AveePreset.NamedPath nodePath = preset.layersById.get(theKey);
            if (nodePath == null) {
                nodePath = preset.layersByName.get(theKey);
            }
            if (nodePath != null) {
                new File(nodePath.path).exists();
            }

            // All four fields take the path, so setBitmapIfMatches, which checks only title,
            // artist and album, in effect matches against the path.
            if(nodePath!=null)
                libKey = new ArtKey(nodePath.path, nodePath.path, nodePath.path, nodePath.path);
        }

        if(libKey!=null ){
            setKey(libKey);
        } else {
            setKey((ArtKey) null);
        }

        this.onDraw(ctx);
    }

    public void setBitmapIfMatches(Bitmap bitmap, String title, String artist, String album) {
        if (Objects.equals(title, currentKey.title)
                && Objects.equals(artist, currentKey.artist)
                && Objects.equals(album, currentKey.album)) {

            artBitmap = bitmap;
            // Clearing both flags lets the next invalidate pass this bitmap on to onBitmapReady.
            bitmapApplied = false;
            this.prepared = false;
        }
    }

    @Override
    public void invalidate(final RenderContext ctx) {
        // The flag stays set until reset, so the host is asked only once per key however often
        // invalidate runs.
        if (!loadRequested) {
            loadRequested = true;
            Integer tx = ctx.screenWidth;
            Integer ty = ctx.screenHeight;
            ArtRequester req = ctx.renderState.host;
            // pass a copy of the current key
            String title = currentKey.title != null ? new String(currentKey.title) : null;
            String artist = currentKey.artist != null ? new String(currentKey.artist) : null;
            String album = currentKey.album != null ? new String(currentKey.album) : null;
            String path = currentKey.path != null ? new String(currentKey.path) : null;
            ArtKey copy = new ArtKey(title, artist, album,path);
            InternalDataProvider req2=(InternalDataProvider)req;
            req2.loadImage(this, tx, ty, copy);
        }

        if (!bitmapApplied) {
            bitmapApplied = true;
            // Unless a matching bitmap has arrived since the last reset, artBitmap is null here
            // and the subclass receives null.
            onBitmapReady(artBitmap);
        }

        // Dropping the reference means a bitmap is held only until it has been handed over once.
        artBitmap = null;
    }
}
