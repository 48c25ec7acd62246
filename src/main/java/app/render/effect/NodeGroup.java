/*
 * Base for layout nodes that own an ordered child list and pass update, release, invalidation and
 * child drawing on to each child.
 */
package app.render.effect;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.RenderContext;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeGroup extends LayoutNode {
    public List<LayoutNode> children = new ArrayList<>();

    /**
     * Returns this group, so children can be added in a chain.
     */
    public NodeGroup addChild(LayoutNode child) {
        children.add(child);
        // The renderer field links the child back to this group as its parent.
        child.renderer = this;
        return this;
    }

    /**
     * Draws only the children, not the group itself; subclasses call super.drawWith first where
     * they need it.
     */
    public void drawChildren(RenderContext ctx, DrawState passState) {
        for (LayoutNode child : children) {
            child.drawWith(ctx, passState);
        }
    }

    @Override
    public void invalidate(RenderContext ctx) {
        for (LayoutNode child : children) {
            // Invalidation only clears each child's prepared flag; children such as FrameTrailNode
            // rebuild their resources on their next draw.
            child.prepared = false;
        }
    }

    @Override
    public void update(RenderContext ctx, DrawState passState) {
        for (LayoutNode child : children) {
            child.update(ctx, passState);
        }
    }

    @Override
    public void release() {
        for (LayoutNode child : children) {
            child.release();
        }
    }
}
