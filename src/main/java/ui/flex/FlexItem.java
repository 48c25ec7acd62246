/*
 * Per-child layout parameters for a flex container: grow, shrink, basis percent, alignment, order,
 * wrap, margins and size limits. Being Parcelable lets them be written to parcels.
 */
package ui.flex;

import android.os.Parcelable;

public interface FlexItem extends Parcelable {
   float getFlexGrow();

   float getFlexShrink();

   int getAlignSelf();

   float getFlexBasisPercent();

   int getMarginRight();

   int getMinWidth();

   int getMinHeight();

   boolean isWrapBefore();

   int getMaxWidth();

   int getMarginBottom();

   int getMarginLeft();

   int getMaxHeight();

   int getMarginTop();

   int getHeight();

   int getOrder();

   int getWidth();
}
