/*
 * Horizontally scrollable strip of tab views bound to a ViewPager, with an indicator bar drawn
 * under the selected tab. setViewPager must be given a pager that has an adapter; it registers two
 * page listeners and calls populateTabs, which builds one view per page through addTab and marks
 * the current one selected. While pages scroll, TabPageChangeListener moves the strip through
 * scrollToTab, which stores selectedPosition and positionOffset; onDraw reads these through
 * updateIndicatorRect to slide the indicator between two tabs, and TabTextColorListener blends
 * text colors. Touch handling plus a polling runnable on the main looper track the strip's own
 * scroll state and report it to registered TabScrollListeners.
 */
package app.ui.tabstrip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.diary.decor.AppUtils;
import app.res.styles.TabStripStyleable;
import app.ui.tabs.pager.TabPagerAdapter;

/**
 * SlidingTabStrip
 */
public class ViewPagerTabStrip extends HorizontalScrollView {
    /**
     * Listener for added tabs.
     *
     */
    public interface TabAddedListener {

    }

    /**
     * Receives the strip's own scroll events: state changes from touch handling and the polling
     * runnable, and every scroll position change from onScrollChanged.
     */
    public interface TabScrollListener {

        /**
         * scrollState is 1 while a finger moves the strip, 2 while it keeps moving after release,
         * and 0 once a poll sees the same scroll position as the previous one.
         */
        void onTabScrollStateChanged(ViewPagerTabStrip tabStrip, int scrollState);

        void onTabScrolled(ViewPagerTabStrip tabStrip, int scrollX, int oldX);
    }

    /**
     * A tab entry.
     *
     */
    public static class TabEntry {

        /**
         * Tab는 각각 View를 따로지정할 수 있다. 일반적으로 Text 뷰를 사용한다.
         * <pre>
         *  tab : View -> [text, number, icon])
         * </pre>
         */
        public View tabView;

        /**
         * 탭으로 적용할 뷰가 따로 있다면, 설정하면 된다.
         * 이 값이 설정되면, 텍스트는 쓰이지 않는다.
         */
        public View customView;

        /**
         * 탭의 태그정보.
         */
        public String tag;

        /**
         * 탭에 표시될 text
         */
        public CharSequence title;

        /**
         * 탭에 클릭시 onClick 값이 있다면, 호갈됨. 이후 페지로 이동..
         */
        public View.OnClickListener clickListener;

        /**
         * 탭 텍스트 정보 설정.
         *
         * @param tag 부가 정보.
         * @param title 텍스트.
         */
        public TabEntry(@NonNull String tag, CharSequence title) {
            this.tag = tag;
            this.title = title;
        }

        /**
         * tap click event.
         *
         * @param pager view pager.
         * @param position position.
         * @param view tab view.
         */
        public void onTabClick(androidx.viewpager.widget.ViewPager pager, int position, View view) {
            // The listener receives the entry's tabView rather than the view argument; the pager
            // then moves to the tab's page whether or not a listener is set.
            if (clickListener != null) {
                clickListener.onClick(tabView);
            }
            pager.setCurrentItem(position);
        }

        /**
         * populateTabs checks the pager adapter for this type to decide whether the adapter
         * supplies its own TabEntry per page.
         */
        public interface CustomTabViewAdapter {

        }
    }

    /**
     * The ViewPager listener.
     *
     */
    public final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips positions that have no tab view, since scrollToTab reads that child.
            if (position >= tabContainer.getChildCount()) {
                return;
            }

            scrollToTab(position, positionOffset);
            // Redraws so onDraw picks up the selectedPosition and positionOffset that scrollToTab
            // just stored and moves the indicator.
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // when IDLE, reset scroll so that aligned between ViewPager and ViewPagerTabStrip.
                scrollToTab(viewPager.getCurrentItem(), 0.0f);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Moves the selected state from the previous tab view to the new one.
            setCurrentTab(position);
            invalidate();
        }
    }

    /**
     * The tab text color change listener.
     *
     */
    public  class TabTextColorListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // For a drag from page position toward position+1, the current tab's color is
            // evaluated from the offset with the selected and normal colors in one order and the
            // next tab's with them reversed; every other text tab gets the normal color. Setting a
            // plain color this way replaces the ColorStateList set in populateTabs.
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View child = tabContainer.getChildAt(i);
                // Custom tab views are left alone; only TabTextView children are recolored.
                if (!(child instanceof TabTextView)) {
                    continue;
                }
                TabTextView tabView = (TabTextView) child;
                if (i == position) {
                    tabView.setTextColor(AppUtils.evaluateColor(positionOffset, tabSelectedColor, tabNormalColor));
                } else if (i == position + 1) {
                    tabView.setTextColor(AppUtils.evaluateColor(positionOffset, tabNormalColor, tabSelectedColor));
                } else {
                    tabView.setTextColor(tabNormalColor);
                }
            }
        }
    }

    /**
     * The tab strip state.
     *
     */
    public static final class TabStripState extends BaseSavedState {

        /**
         * Rebuilds the saved state from a parcel; the constructor reads fields in the same order
         * writeToParcel writes them.
         */
        public static final Creator<TabStripState> CREATOR = new Creator<TabStripState>() {

            public TabStripState createFromParcel(Parcel in) {
                return new TabStripState(in);
            }

            public TabStripState[] newArray(int size) {
                return new TabStripState[size];
            }
        };

        /**
         * Tab index under the indicator at save time, restored into selectedPosition.
         */
        public int position;

        public TabStripState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public TabStripState(Parcel in) {
            super(in);
            position = in.readInt();
        }
    }

    /**
     * Main-looper handler that runs and re-posts scrollCheckRunnable.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public androidx.viewpager.widget.ViewPager viewPager;

    /**
     * counter of tabs.
     */
    public int tabCount;
    /**
     * Index of the tab view marked selected; starts at -1, so the first setCurrentTab finds no
     * previous view to clear.
     */
    public int currentTab;
    /**
     * Left edge of the tab at initialPosition, refreshed in onLayout and subtracted in
     * align-to-start scroll mode.
     */
    public int firstTabLeft;
    /**
     * Fraction of the way from selectedPosition toward the next tab, as stored by scrollToTab,
     * which turns an offset of exactly 1 into the next tab at 0.
     */
    public float positionOffset;
    public int indicatorHeight;
    public int indicatorMarginBottom;
    /**
     * Above 0, the indicator has this fixed width centered on its tab; at 0 it spans the tab's
     * full width.
     */
    public int indicatorWidth;
    public int indicatorCornerRadius;
    public int indicatorColor;
    public int tabNormalColor;
    public int tabSelectedColor;
    /**
     * Gap after each tab; tabSpaceMarginEdge is the outer gap before the first tab and after the
     * last, both applied as margins in addTab.
     */
    public int tabSpaceMargin;
    public int tabSpaceMarginEdge;
    /**
     * Tab index the indicator is drawn from; during a drag it can differ from currentTab.
     */
    public int selectedPosition;
    public Paint indicatorPaint;

    /**
     * Tab width mode; 1 stretches the tabs to fill the strip when they fit.
     */
    public int tabMode;

    /** Scroll mode; 0 aligns to the tab start, 1 centers the tab. */
    public int scrollMode;

    public int lastScrollX;
    /** Scroll strip movement detection */
    public int lastScrollPosition;
    public int scrollState;

    /**
     * View pager tab layout.
     *
     */
    public android.widget.LinearLayout tabContainer;
    public final List<TabScrollListener> listeners = new ArrayList<>();
    /**
     * Zero width with weight 1, shared by every tab in stretch mode so the tabs split the
     * container width equally.
     */
    public final LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
    /**
     * Filled by updateIndicatorRect before each draw of the indicator.
     */
    public final RectF indicatorRect = new RectF();
    /**
     * Tab whose left edge becomes firstTabLeft; defaults to 0.
     */
    public int initialPosition;
    /**
     * Polls every 50 ms after a touch ends: while the scroll position keeps changing it reports
     * state 2 and re-posts itself; once two polls see the same position it reports 0 and stops.
     */
    public final Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == lastScrollPosition) {
                scrollState = 0;
                dispatchScrollState();
                handler.removeCallbacks(this);
            } else {
                scrollState = 2;
                dispatchScrollState();
                lastScrollPosition = getScrollX();
                handler.postDelayed(this, 50L);
            }
        }
    };

    public final void dispatchScrollState() {
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onTabScrollStateChanged(this, scrollState);
        }
    }

    // Constructor
    public ViewPagerTabStrip(Context context) {
        this(context, null);
    }

    public ViewPagerTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        currentTab = -1;
        firstTabLeft = 1;
        scrollMode = 0;
        // Starts at -1, which the clamped scroll position does not reach, so the first poll after
        // the first release reports state 2 before it can settle.
        lastScrollPosition = -1;

        // Fill viewport lets the container stretch to the strip width when the tabs are narrower,
        // which stretch mode needs; setWillNotDraw(false) keeps onDraw running for the indicator.
        setFillViewport(true);
        setWillNotDraw(false);

        tabContainer = new android.widget.LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The container clips neither its children nor its padding, so a tab view may draw outside
        // its own bounds.
        tabContainer.setClipChildren(false);
        tabContainer.setClipToPadding(false);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabContainer);

        // Each attribute falls back to the default in its getter when absent; the array is
        // recycled once all values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, TabStripStyleable.PagerSlidingTabStrip);

        // attrs
        indicatorColor = a.getColor(app.res.styles.TabStripStyleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF000000);
        indicatorHeight = a.getDimensionPixelSize(app.res.styles.TabStripStyleable.PagerSlidingTabStrip_pstsIndicatorHeight, AppUtils.dpToPx(3));
        indicatorMarginBottom = a.getDimensionPixelSize(app.res.styles.TabStripStyleable.PagerSlidingTabStrip_pstsIndicatorMarginBottom, 0);
        indicatorWidth = a.getDimensionPixelSize(app.res.styles.TabStripStyleable.PagerSlidingTabStrip_pstsIndicatorWidth, 0);
        indicatorCornerRadius = a.getDimensionPixelSize(app.res.styles.TabStripStyleable.PagerSlidingTabStrip_pstsIndicatorCornerRadius, 0);
        tabNormalColor = a.getColor(app.res.styles.TabStripStyleable.PagerSlidingTabStrip_pstsTabNormalColor, 0xFF888888);
        tabSelectedColor = a.getColor(app.res.styles.TabStripStyleable.PagerSlidingTabStrip_pstsTabSelectedColor, 0xFF000000);
        tabSpaceMargin = a.getDimensionPixelSize(app.res.styles.TabStripStyleable.PagerSlidingTabStrip_pstsTabSpaceMargin, 0);
        tabSpaceMarginEdge = a.getDimensionPixelSize(app.res.styles.TabStripStyleable.PagerSlidingTabStrip_pstsTabSpaceMarginEdge, 0);
        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnTabAddedListener(TabAddedListener listener) {
        // do nothing
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Posted to run after the current message, then re-aligns the strip from the stored
        // selectedPosition and positionOffset.
        post(() ->  scrollToTab(selectedPosition, positionOffset));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw in the layout editor or before any tabs exist.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        updateIndicatorRect(selectedPosition, positionOffset);
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // If initialPosition has no view, firstTabLeft keeps its previous value.
        if (initialPosition < tabContainer.getChildCount()) {
            firstTabLeft = tabContainer.getChildAt(initialPosition).getLeft();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sums the measured widths of the first tabCount children after a normal pass. In stretch
        // mode, if that sum fits the strip, every tab gets the shared weighted params, which also
        // drop the margins from addTab, and the strip is measured again; e.g. three tabs totaling
        // 240 px in a 360 px container become 120 px each.
        int wanted = 0;
        int measureWidth = getMeasuredWidth();
        for (int i = 0; i < tabCount; i++) {
            wanted = wanted + tabContainer.getChildAt(i).getMeasuredWidth();
        }
        // fill widths
        if ( wanted > 0 && measureWidth > 0
                && wanted <= measureWidth
                && tabMode == 1 ) { // all tab items kindOf fixed, like [1:1:1,,,1]
            for (int i = 0; i < tabCount; i++) {
                View tabView = tabContainer.getChildAt(i);
                tabView.setLayoutParams(tabLayoutParams);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the state produced by onSaveInstanceState; requestLayout lets the next layout
        // and draw use the restored position.
        TabStripState savedState = (TabStripState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        TabStripState savedState = new TabStripState(superState);
        savedState.position = selectedPosition;
        return savedState;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onTabScrolled(this, l, oldl);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // A move cancels any pending poll and reports state 1; a release starts polling to
                // detect when a fling ends.
                handler.removeCallbacks(scrollCheckRunnable);
                scrollState = 1;
                dispatchScrollState();
                break;
            }
            case MotionEvent.ACTION_UP: {
                handler.post(scrollCheckRunnable);
                break;
            }
            default: {
                // do nothing
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets which page is shown.
     *
     * @param position
     *     the page position.
     */
    public void setCurrentTab(int position) {
        // Out-of-range positions are ignored, including any call before populateTabs sets
        // tabCount.
        if (position >= tabCount || position < 0) {
            return;
        }

        // getChildAt gives null for -1 or a missing index, so there may be nothing to deselect.
        android.view.View prev = tabContainer.getChildAt(currentTab);
        if (null != prev) {
            prev.setSelected(false);
        }

        android.view.View curr = tabContainer.getChildAt(position);
        if (null != curr) {
            curr.setSelected(true);
        }

        currentTab = position;
    }

    public void setGravity(int gravity) {
        tabContainer.setGravity(gravity);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * Force the initial position.
     *
     * @param position
     *     the initial position.
     */
    public void setInitScrollOffsetPosition(int position) {
        initialPosition = position;
    }

    public void setMode(int mode) {
        this.tabMode = mode;
        this.tabContainer.requestLayout();
    }

    public void setScrollMode(int mode) {
        this.scrollMode = mode;
        this.tabContainer.requestLayout();
    }

    public void setViewPager(@NonNull ViewPager pager) {
        viewPager = pager;
        // Rejects a pager without an adapter, because populateTabs reads the page count and titles
        // from it.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        pager.addOnPageChangeListener(new TabPageChangeListener());
        // textcolors
        pager.addOnPageChangeListener(new TabTextColorListener());
        populateTabs();
    }

    /**
     * Creates or adopts the view for one tab and inserts it at the given index; the click handler
     * captures position, so it must equal the page index.
     */
    public final void addTab(final int position, final TabEntry tab) {
        final androidx.viewpager.widget.ViewPager pager = viewPager;

        // A custom view replaces the default TabTextView, and the title is then not applied to it.
        if (tab.customView != null) tab.tabView = tab.customView;
        else tab.tabView = new TabTextView(pager.getContext());

        if (tab.tabView instanceof TabTextView) ((TabTextView)tab.tabView).setText(tab.title);
        tab.tabView.setOnClickListener(view -> tab.onTabClick(pager, position, view));

        View tabView = tab.tabView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        // The first tab gets the edge margin before it and the normal gap after, the last only the
        // edge margin after, and the others only the gap; with a single tab the first branch wins,
        // so there is no end edge margin.
        if (position == 0) {
            params.setMarginStart(tabSpaceMarginEdge);
            params.setMarginEnd(tabSpaceMargin);
        } else if (position == tabCount - 1) {
            params.setMarginEnd(tabSpaceMarginEdge);
        } else {
            params.setMarginEnd(tabSpaceMargin);
        }
        if (tabView instanceof TabTextView) {
            configureTabView(position, (TabTextView) tabView, params);
        }
        tabContainer.addView(tabView, position, params);
    }

    /**
     * Called by addTab for each TabTextView after its margins are set and before it is added; it
     * does nothing in this class.
     */
    public void configureTabView(int position, TabTextView tabView, LinearLayout.LayoutParams params) {

    }

    public void populateTabs() {

        // Clears the old views so each call rebuilds from the adapter's current count.
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        // 페이지에 들어 가는 제목 정보.
        for (int position = 0; position < tabCount; position++) {
            // Adapters of this type supply a TabEntry per page through getTabInfo; otherwise each
            // entry is tagged with the page index as text and uses the page title.
            if (viewPager.getAdapter() instanceof TabEntry.CustomTabViewAdapter) {
                addTab(position, ((TabPagerAdapter) viewPager.getAdapter()).getTabInfo(position));
            } else {
                addTab(position, new TabEntry(Integer.toString(position),
                    viewPager.getAdapter().getPageTitle(position)));
            }
        }

        int count = tabContainer.getChildCount();
        if (count > 0) {
            // set text color.
            for (int i = 0; i < count; i++) {
                View item = tabContainer.getChildAt(i);
                // The enabled-and-selected state maps to tabSelectedColor and the wildcard to
                // tabNormalColor, so the selected flag set by setCurrentTab drives the color.
                if (item instanceof TabTextView) {
                    ((TabTextView) item).setTextColor(new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_enabled, android.R.attr.state_selected},
                                    StateSet.WILD_CARD
                            },
                            new int[]{
                                    tabSelectedColor,
                                    tabNormalColor
                            }
                    ));
                }
            }
        }
        setCurrentTab(viewPager.getCurrentItem());
    }

    public void scrollToTab(int position, float positionOffset) {
        if (tabCount == 0 ) {
            return;
        }
        if (position < 0 ||  position >= tabCount ) {
            return;
        }
        int x = 0;
        if (scrollMode == 0) {
            // Align-to-start mode: the target is the tab's start edge shifted by offset times
            // (width plus gap), e.g. left 200, width 100, gap 10 and offset 0.5 give 255, then
            // minus firstTabLeft; in RTL the right edge is used and the shift is subtracted.
            int rightMargin = position < tabContainer.getChildCount() - 1 ? tabSpaceMargin : 0;
            int extraOffset = (int)((rightMargin + tabContainer.getChildAt(position).getWidth()) * positionOffset);
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                x = tabContainer.getChildAt(position).getRight() - extraOffset;
            } else {
                x = tabContainer.getChildAt(position).getLeft() + extraOffset;
            }
            // The first tab at rest keeps its raw edge without subtracting firstTabLeft.
            if (position > 0 || positionOffset > 0) {
                x -= firstTabLeft;
            }
        } else if (scrollMode == 1) {
            // Center mode: tab center minus half the strip width, then moved toward the next tab
            // by offset times half of both widths plus the gap; e.g. left 300, width 100 and strip
            // 400 give 150, and offset 0.5 with next width 120 and gap 10 adds 60, giving 210.
            View selected  = tabContainer.getChildAt(position);
            View next = (position + 1 < tabContainer.getChildCount()) ? tabContainer.getChildAt(position + 1) : null;
            int selectedWidth =  selected != null ? selected.getWidth() : 0;
            int nextWidth = next != null ? next.getWidth() : 0;
            int margin = next != null ? tabSpaceMargin : 0;
            x = (selected.getLeft() + (selectedWidth / 2)) - (getWidth() / 2);
            if (ViewCompat.getLayoutDirection(this) != View.LAYOUT_DIRECTION_LTR) {
                x = x - ((int) (((selectedWidth + nextWidth) / 2.0f + margin) * positionOffset));
            } else {
                x = x + ((int) (((selectedWidth + nextWidth) / 2.0f + margin) * positionOffset));
            }
        }

        // Skips scrollTo when the strip is already at the target.
        if (x != getScrollX()) {
            lastScrollX = x;
            scrollTo(x, 0);
        }

        // An offset of exactly 1 is stored as the next tab at offset 0.
        if (positionOffset == 1.0f) {
            position = position + 1;
            positionOffset = 0.0f;
        }

        this.selectedPosition = position;
        this.positionOffset = positionOffset;

    }

    /**
     * Starts from the tab's edges, or a span of indicatorWidth centered on the tab, then blends
     * linearly toward the next tab's span by positionOffset; e.g. spans 0–100 and 110–230 at
     * offset 0.5 give 55–165.
     */
    public  void  updateIndicatorRect(int position,  float positionOffset) {
        View selectedChild = tabContainer.getChildAt(position);
        // With no view at this position, the rect keeps its previous value.
        if (selectedChild == null) return;

        float indicatorLeft = selectedChild.getLeft();
        float indicatorRight = selectedChild.getRight();

        if (indicatorWidth > 0) {
            // Centered fixed width, e.g. a tab spanning 100–200 with indicatorWidth 40 gives
            // 130–170.
            indicatorLeft = (selectedChild.getLeft() + selectedChild.getRight()) / 2.0f - indicatorWidth / 2.0f;
            indicatorRight = (selectedChild.getLeft() + selectedChild.getRight()) / 2.0f + indicatorWidth / 2.0f;
        }


        if ( positionOffset > 0 && position < tabCount - 1) {
            View next = tabContainer.getChildAt(position + 1);
            float nextIndicatorLeft = next.getLeft();
            float nextIndicatorRight = next.getRight();

            if (indicatorWidth > 0) {
                nextIndicatorLeft = (next.getLeft() + next.getRight()) / 2.0f - indicatorWidth / 2.0f;
                nextIndicatorRight = (next.getLeft() + next.getRight()) / 2.0f + indicatorWidth / 2.0f;
            }

            indicatorLeft = positionOffset * nextIndicatorLeft + (1.0f - positionOffset) * indicatorLeft;
            indicatorRight = positionOffset * nextIndicatorRight + (1.0f - positionOffset) * indicatorRight;
        }

        // The bar is indicatorHeight tall and sits indicatorMarginBottom above the strip's bottom
        // edge.
        int height = getMeasuredHeight();
        indicatorRect.left = indicatorLeft;
        indicatorRect.top = height - indicatorHeight - indicatorMarginBottom;
        indicatorRect.right = indicatorRight;
        indicatorRect.bottom = height - indicatorMarginBottom;
    }
}
