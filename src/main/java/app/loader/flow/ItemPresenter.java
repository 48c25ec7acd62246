/*
 * Base for presenters that draw one list item, reading position and extras from the item context
 * set at bind time.
 */
package app.loader.flow;

import app.ui.binding.AdapterBase;
import app.feed.list.BaseListFragment;

public class ItemPresenter<MODEL> extends AdapterBase<MODEL, ItemViewHolder.ItemContext> {

    public ItemPresenter() {
        // Only ItemPresenter itself or a direct subclass may be built; a deeper subclass throws.
        if (getClass() == ItemPresenter.class || getClass().getSuperclass() == ItemPresenter.class) return;
        throw new IllegalStateException("only allow extends RecyclerPresenter directly");
    }

    public <EXTRA> EXTRA getExtra(int flag) {
        return getCallerContext().getExtra(flag);
    }

    public int getPosition() {
        return getCallerContext().getPosition();
    }

    public int getRemainingCount() {
        BaseListFragment<?> model = (BaseListFragment<?>) getCallerContext().model;
        int totalCount = model.getAdapter().getHeaderCount();
        return getPosition() - totalCount;
    }
}
