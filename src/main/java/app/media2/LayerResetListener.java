/*
 * Puts each given view back to no layer type once an animation ends, posting the change to each
 * view's own queue instead of doing it inside the end callback.
 */
package app.media2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class LayerResetListener extends AnimatorListenerAdapter
{

    public final View[] views ;

    public
    LayerResetListener( final View[] views )
    {
        super();
        this.views = views;
    }

    @Override
    public void
    onAnimationEnd( final Animator animation )
    {
        for ( final View view : this.views )
        {
            view.post( new Runnable()
            {
                @Override
                public void
                run()
                {
                    // Disable HW layers and return to default View draw methods
                    view.setLayerType( View.LAYER_TYPE_NONE , null );
                }
            } );
        }
    }

}
