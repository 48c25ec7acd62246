/*
 * Wraps one child in a group identified by an integer layer id. Drawing runs the base layer step
 * and then the children, and equality and hashing use layerId alone.
 */
package app.render.effect;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.RenderContext;

public class GroupLayer extends NodeGroup {

    public int layerId;
    public String tag;
    public Payload payload;

    /**
     * Sets the child's renderer back-pointer, just as addChild does.
     */
    public GroupLayer(int layerId, LayoutNode child) {
        this.layerId = layerId;
        this.children.add(child);
        child.renderer = this;
    }

    @Override
    public void invalidate(RenderContext ctx) {
        super.invalidate(ctx);
    }

    @Override
    public void drawWith(RenderContext ctx, DrawState passState) {
        super.drawWith(ctx, passState);
        //子控件
        drawChildren(ctx, passState);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GroupLayer)) {
            return false;
        }
        GroupLayer other = (GroupLayer) o;
        return this.layerId == other.layerId;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, so id 2 gives 137.
        return this.layerId * 45 + 47;
    }
}
