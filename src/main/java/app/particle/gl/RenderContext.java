/*
 * Holds the GL drawing state for the particle renderer: matrices, canvas and screen sizes, timing,
 * the current blend mode, and a RenderState that owns shaders, textures and the batching
 * PathRenderer. Changing the blend mode or the render target first flushes the drawer, so queued
 * geometry is drawn under the state it was built for; switching to a program other than the
 * drawer's does the same. RenderState needs loadResources before initialize, and the GL calls here
 * need a current GL context. The view matrix is fixed at construction, while projection and mvp
 * are rebuilt only when drawing returns to the canvas.
 */
package app.particle.gl;

import app.common.AppUtils;
import app.geom.vector.IntPoint;
import app.geom.vector.Vector2;
import app.render.effect.TextMeasurer;
import app.res2.DrawableIds;
import app.res2.ShaderIds;
import app.fx.particle.graphics.gles.GlTexture;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.fx.particle.graphics.gles.pipeline.ShaderBase;
import app.text2.TextHelper;
import app.view.canvas.ArtRequester;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.Matrix;

public class RenderContext {
    /**
     * Column-major 4x4 matrices as android.opengl.Matrix expects; mvpMatrix holds projection times
     * view and is recomputed only inside bindTarget(null).
     */
    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];

    /**
     * Set from outside. Screen size only feeds getMaxSize, while canvas size drives the default
     * viewport, the orthographic projection and the full-canvas quad in drawTexture.
     */
    public int screenWidth, screenHeight;
    public int canvasWidth, canvasHeight;
    public float offsetX = 0.0f, offsetY = 0.0f;

    public float scale = 0.0f;
    public int frameCounter = 0;
    public int layerIndex = 0;
    public long startTime = 0L;
    public long lastTime = 0L;
    /**
     * Milliseconds since the previous frame, clamped to 0..1000, and the same in seconds.
     */
    public int frameTimeMs = 0;
    public float frameDelta = 0.0f;
    /**
     * Starts at -1 so the first setBlendMode call with any real mode flushes and applies it.
     */
    public int blendMode = -1;
    public RenderState renderState;

    /**
     * The view matrix is the identity moved 10 units along negative z, so geometry at z = 0 sits
     * at depth 10, inside the 0.01 to 100 near/far range of the projection built in bindTarget.
     */
    public RenderContext(ArtRequester renderProvider) {
        this.renderState = new RenderState(this, renderProvider);
        Matrix.setIdentityM(this.viewMatrix, 0);
        Matrix.translateM(this.viewMatrix, 0, 0.0f, 0.0f, -10.0f);
    }

    /**
     * A call with the mode already in effect returns without flushing, so callers can set the mode
     * before every draw at little cost.
     */
    public void setBlendMode(int mode) {
        if (this.blendMode == mode) return;
        // Geometry already queued was built for the old blend function; flushing first draws it
        // with that function before GL state changes.
        this.renderState.drawer.flush(this);
        // Example pairs: mode 2 adds source to destination (ONE, ONE), mode 4 is the
        // premultiplied-alpha blend (ONE, ONE_MINUS_SRC_ALPHA), and mode 3 overwrites the
        // destination (ONE, ZERO).
        switch (mode) {
            case 0: GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); break;
            case 1: GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR); break;
            case 2: GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE); break;
            case 3: GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO); break;
            case 4: GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA); break;
            case 5: GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA); break;
            case 6: GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE); break;
            // Any other value leaves the GL blend function as it was but is still recorded below,
            // so a later call with that same value returns early.
            default: break;
        }
        this.blendMode = mode;
    }

    /**
     * Null selects the canvas: framebuffer 0, a canvas-sized viewport and a fresh projection. Any
     * other target binds itself, and the projection and mvp matrices keep their previous values.
     */
    public void bindTarget(DrawState drawState) {
        this.renderState.drawer.flush(this);
        if (drawState == null) {
            GLES20.glViewport(0, 0, this.canvasWidth, this.canvasHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // Top-left origin: left 0, right canvasWidth, bottom canvasHeight, top 0, so y grows
            // downward; on a 1080x1920 canvas the point (0, 1920) maps to the bottom-left corner
            // of the viewport.
            Matrix.orthoM(this.projectionMatrix, 0, 0.0f, this.canvasWidth, this.canvasHeight, 0.0f, 0.01f, 100.0f);
            Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
            return;
        }
        drawState.bind();
    }

    public void useProgram(ShaderBase shaderBase) {
        // Only a program other than bufferProgram, the one the drawer is built on, forces a flush
        // before the switch.
        if (this.renderState.bufferProgram != shaderBase) {
            this.renderState.drawer.flush(this);
        }
        shaderBase.use();
    }

    /**
     * Needs a current GL context. Each screen axis is clamped to GL_MAX_RENDERBUFFER_SIZE; a
     * 2560x1440 screen with a 2048 limit yields 2048x1440. Both values are logged.
     */
    public IntPoint getMaxSize() {
        int[] buffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_RENDERBUFFER_SIZE, buffer, 0);
        int maxSize = buffer[0];
        AppUtils.logWithCaller("OGL Max render buffer size: " + maxSize);
        AppUtils.logWithCaller("fullscreen size: " + this.screenWidth + "; " + this.screenHeight);
        return new IntPoint(Math.min(this.screenWidth, maxSize), Math.min(this.screenHeight, maxSize));
    }

    public void drawTexture(int i, GlTexture glTexture) {
        PathRenderer pathRenderer = this.renderState.drawer;
        int canvasH = this.canvasHeight;
        // The canvas height is passed once as it is and once negated, a new ParticleSprite wraps
        // the texture on every call, and i goes to the drawer unchanged.
        pathRenderer.draw(this, 0.0f, canvasH, 0.0f, this.canvasWidth, -canvasH, i, Vector2.ZERO, Vector2.ONE, new ParticleSprite(glTexture));
    }

    /**
     * Owns the GL resources that RenderContext shares. loadResources reads shader text and decodes
     * bitmaps; initialize then turns them into textures, sprites and compiled programs and creates
     * the drawer last. Until initialize succeeds, drawer is null and the RenderContext methods
     * that flush it cannot run.
     */
    public static class RenderState {
        public PathRenderer drawer;
        public PassChain effectHandler;
        public final TextMeasurer pipeline;
        public ShaderProgram bufferProgram;
        public ShaderProgram bufferAlphaProgram;
        public ShaderProgram blurProgram;
        public ShaderProgram blurVertProgram;
        public ShaderProgram blurVertProgram2;
        public ShaderProgram fxaaProgram;
        public ShaderProgram blurDirectionProgram;
        public ShaderProgram blurDirectionMirrorProgram;
        public GlTexture whiteTexture;
        public GlTexture blackTexture;
        public GlTexture blurTextureHandle0;
        public GlTexture blurTextureHandle1;
        public GlTexture blurTextureHandle2;
        public GlTexture rectTextureHandle;
        public ParticleSprite whiteTextureHandle;
        public ParticleSprite blurTextureBinding0;
        public ParticleSprite blurTextureBinding1;
        public ParticleSprite rectTextureBinding;
        public ParticleSprite blurTextureBinding2;
        public ParticleSprite[] particleTextureBindings;
        public Bitmap blurBitmap0;
        public Bitmap blurBitmap1;
        public Bitmap blurBitmap2;
        public Bitmap rectBitmap;
        public Bitmap[] particleBitmaps;
        public GlTexture[] particleTextures;

        public RenderState(RenderContext renderContext, ArtRequester host) {
            this.host = host;
            this.pipeline = new TextMeasurer(renderContext);
            // The three particle arrays are sized 20 to match the 20 drawable ids in
            // loadResources. initialize walks particleBitmaps by this length, so every slot needs
            // a decoded bitmap.
            this.particleTextureBindings = new ParticleSprite[20];
            this.particleTextures = new GlTexture[20];
            this.particleBitmaps = new Bitmap[20];
        }

        public String bufferVertSource;
        public String bufferFragSource;
        public String bufferFragAlphaSource;
        public String blurDirectionVertSource;
        public String blurDirectionSource;
        public String blurDirectionMirrorSource;
        public String blurHorizFragSource;
        public String blurVertFragSource;
        public String blurVertFragSource2;
        public String blurVertSource;
        public String fxaaVertSource;
        public String fxaaFragSource;
        public final ArtRequester host;

        /**
         * Makes no GL calls and only fills fields: twelve shader sources, four single bitmaps and
         * the 20 particle bitmaps.
         */
        public void loadResources(Resources resources) {
            this.blurVertSource = AppUtils.readRawResource(resources, ShaderIds.blur_vert);
            this.blurHorizFragSource = AppUtils.readRawResource(resources, ShaderIds.blurh_frag);
            this.blurVertFragSource = AppUtils.readRawResource(resources, ShaderIds.blurv_frag);
            this.blurVertFragSource2 = AppUtils.readRawResource(resources, ShaderIds.blurv_frag2);
            this.blurDirectionMirrorSource = AppUtils.readRawResource(resources, ShaderIds.blur_direction_mirror);
            this.blurDirectionSource = AppUtils.readRawResource(resources, ShaderIds.blur_direction);
            this.blurDirectionVertSource = AppUtils.readRawResource(resources, ShaderIds.blur_direction_vert);
            this.bufferVertSource = AppUtils.readRawResource(resources, ShaderIds.buffer_vert);
            this.bufferFragSource = AppUtils.readRawResource(resources, ShaderIds.buffer_frag);
            this.bufferFragAlphaSource = AppUtils.readRawResource(resources, ShaderIds.buffer_frag_alpha);
            this.fxaaVertSource = AppUtils.readRawResource(resources, ShaderIds.fxaa_vert);
            this.fxaaFragSource = AppUtils.readRawResource(resources, ShaderIds.fxaa_frag);
            this.blurBitmap0 = BitmapFactory.decodeResource(resources, DrawableIds.particle_blur0);
            this.blurBitmap1 = BitmapFactory.decodeResource(resources, DrawableIds.particle_blur1);
            this.rectBitmap = BitmapFactory.decodeResource(resources, DrawableIds.particle_rect);
            this.blurBitmap2 = BitmapFactory.decodeResource(resources, DrawableIds.particle_blur2);
            
            // Position in this list sets each image's index in particleBitmaps, particleTextures
            // and particleTextureBindings, so reordering changes which image an index draws. More
            // than 20 entries would make the store below throw ArrayIndexOutOfBoundsException.
            int[] particleDrawableIds = new int[] {
                DrawableIds.particle_money1, DrawableIds.particle_money12, DrawableIds.particle_red_package,
                DrawableIds.particle_yuanbao, DrawableIds.particle_33, DrawableIds.particle_flower1,
                DrawableIds.particle_flower2, DrawableIds.particle_flower3, DrawableIds.particle_heart,
                DrawableIds.particle_heart1, DrawableIds.particle_star, DrawableIds.particle_latern1,
                DrawableIds.particle_latern2, DrawableIds.particle_latern3, DrawableIds.particle_latern4,
                DrawableIds.particle_love1, DrawableIds.particle_love2, DrawableIds.particle_love3,
                DrawableIds.particle_fire1, DrawableIds.particle_fire2
            };
            for (int i = 0; i < particleDrawableIds.length; i++) {
                this.particleBitmaps[i] = BitmapFactory.decodeResource(resources, particleDrawableIds[i]);
            }
        }

        /**
         * Must run after loadResources, on a thread with a current GL context, because every
         * bitmap field is uploaded here; a bitmap still null throws NullPointerException inside
         * the Texture2D constructor.
         */
        public void initialize() {
            this.effectHandler = new PassChain();
            // Solid 2x2 textures in ARGB: -1 is 0xFFFFFFFF (opaque white) and -16777216 is
            // 0xFF000000 (opaque black).
            this.whiteTexture = new Texture2D(-1, 2, 2, GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, false);
            this.blackTexture = new Texture2D(-16777216, 2, 2, GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, false);
            this.whiteTextureHandle = new ParticleSprite(this.whiteTexture);
            new ParticleSprite(this.blackTexture);
            
            this.blurTextureHandle0 = new Texture2D(this.blurBitmap0, GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, false);
            this.blurTextureHandle1 = new Texture2D(this.blurBitmap1, GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, false);
            this.rectTextureHandle = new Texture2D(this.rectBitmap, GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, false);
            this.blurTextureHandle2 = new Texture2D(this.blurBitmap2, GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, false);
            
            this.blurTextureBinding0 = new ParticleSprite(this.blurTextureHandle0);
            this.blurTextureBinding1 = new ParticleSprite(this.blurTextureHandle1);
            this.rectTextureBinding = new ParticleSprite(this.rectTextureHandle);
            this.blurTextureBinding2 = new ParticleSprite(this.blurTextureHandle2);
            
            for (int i = 0; i < this.particleBitmaps.length; i++) {
                this.particleTextures[i] = new Texture2D(this.particleBitmaps[i], GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, false);
                this.particleTextureBindings[i] = new ParticleSprite(this.particleTextures[i]);
            }
            
            // A non-empty compile log is only a warning. An exception stops the sequence and is
            // rethrown after it is logged.
            try {
                this.blurProgram = new ShaderProgram(this.blurVertSource, this.blurHorizFragSource);
                if (this.blurProgram.log.length() != 0) {
                    AppUtils.warnWithCaller(this.blurProgram.log);
                }
                this.blurVertProgram = new ShaderProgram(this.blurVertSource, this.blurVertFragSource);
                if (this.blurVertProgram.log.length() != 0) {
                    AppUtils.warnWithCaller(this.blurVertProgram.log);
                }
                this.blurVertProgram2 = new ShaderProgram(this.blurVertSource, this.blurVertFragSource2);
                if (this.blurVertProgram2.log.length() != 0) {
                    AppUtils.warnWithCaller(this.blurVertProgram2.log);
                }
                this.blurDirectionMirrorProgram = new ShaderProgram(this.blurDirectionVertSource, this.blurDirectionMirrorSource);
                if (this.blurDirectionMirrorProgram.log.length() != 0) {
                    AppUtils.warnWithCaller(this.blurDirectionMirrorProgram.log);
                }
                this.blurDirectionProgram = new ShaderProgram(this.blurDirectionVertSource, this.blurDirectionSource);
                if (this.blurDirectionProgram.log.length() != 0) {
                    AppUtils.warnWithCaller(this.blurDirectionProgram.log);
                }
                this.fxaaProgram = new ShaderProgram(this.fxaaVertSource, this.fxaaFragSource);
                if (this.fxaaProgram.log.length() != 0) {
                    AppUtils.warnWithCaller(this.fxaaProgram.log);
                }
                // This alpha variant is paired with the directional blur vertex source rather than
                // bufferVertSource.
                this.bufferAlphaProgram = new ShaderProgram(this.blurDirectionVertSource, this.bufferFragAlphaSource);
                if (this.bufferAlphaProgram.log.length() != 0) {
                    AppUtils.warnWithCaller(this.bufferAlphaProgram.log);
                }
                this.bufferProgram = new ShaderProgram(this.bufferVertSource, this.bufferFragSource);
                if (this.bufferProgram.log.length() != 0) {
                    AppUtils.warnWithCaller(this.bufferProgram.log);
                }
                // Built last, so it exists only when every program above was constructed without
                // throwing; it batches on bufferProgram, the case useProgram does not flush for.
                this.drawer = new PathRenderer(this.bufferProgram, 1200);
            } catch (Exception e) {
                AppUtils.warnWithCaller(TextHelper.newBuilder("RenderState error: ").append(e.getMessage()).toString());
                throw new RuntimeException(e);
            }
        }
    }
}
