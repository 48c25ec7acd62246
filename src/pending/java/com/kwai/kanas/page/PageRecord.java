/*
 * Holds the state of one page visit: identity taken from a Page, the page it was reached from, a
 * random UUID, and elapsed-realtime stamps for creation, entering and leaving. The stamps start at
 * -1, and the predicates compare them with zero and with each other to tell whether the page was
 * entered, is shown now or was left. onEnter, onLeave and update are called as the page is shown,
 * hidden or changed. The first onEnter also fixes how long creation took.
 */
package com.kwai.kanas.page;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.kwai.kanas.interfaces.CommonParams;
import com.kwai.kanas.interfaces.Page;

import java.util.UUID;

@Keep
public class PageRecord {
    public final String name;
    public final String identity;
    /**
     * toString prints this recursively, so a long chain of refer pages prints in full.
     */
    public final PageRecord referPage;
    public final UUID uuid;
    public CommonParams mCommonParams;
    public String mParams;
    public String mDetails;
    public PageElement mElement;
    /**
     * -1 marks a time not yet recorded.
     */
    public long mEnterTime = -1;
    public long mCreatedTime = -1;
    public long mCreatePageCost = -1;
    public long mLeaveTime = -1;
    public PageTracker mActivityPageRecord;
    public int mPageType;
    public int mActionType;

    public PageRecord(PageTracker activityPageRecord, Page page, PageRecord referPage, Long createElapsedTime) {
        this.name = page.name();
        this.identity = page.identity();
        this.referPage = referPage;
        this.uuid = UUID.randomUUID();
        // A null createElapsedTime means the creation time is now.
        mCreatedTime = createElapsedTime != null ? createElapsedTime : SystemClock.elapsedRealtime();
        mActivityPageRecord = activityPageRecord;
        mParams = page.params();
        mDetails = page.details();
        mPageType = page.pageType();
        mActionType = page.actionType();
        // Rebuilt from four fields of the page's common params instead of keeping the page's own
        // object.
        mCommonParams = CommonParams.builder()
                .sdkName(page.commonParams().sdkName())
                .subBiz(page.commonParams().subBiz())
                .needEncrypt(page.commonParams().needEncrypt())
                .realtime(page.commonParams().realtime())
                .build();
    }

    public int getActionType() {
        return mActionType;
    }

    public CommonParams getCommonParams() {
        return mCommonParams;
    }

    /**
     * Meaningful once both stamps are set, e.g. enter 2000 and leave 5500 give 3500.
     */
    public long getStayLength() {
        return mLeaveTime - mEnterTime;
    }

    public long getCreatePageCost() {
        return mCreatePageCost;
    }

    public String getDetails() {
        return mDetails;
    }

    public PageElement getElement() {
        return mElement;
    }

    public int getPageType() {
        return mPageType;
    }

    public String getParams() {
        return mParams;
    }

    public boolean hasEnteredOnce() {
        return mEnterTime > 0;
    }

    /**
     * True while entered with no leave recorded since the last enter.
     */
    public boolean hasEnteredOrResumed() {
        return mEnterTime > 0 && mLeaveTime < 0;
    }

    /**
     * Compares against the enter stamp, so a later onEnter makes this false again.
     */
    public boolean isLeaved() {
        return mLeaveTime > mEnterTime;
    }

    public void onEnter(long elapsedTime) {
        this.mEnterTime = elapsedTime;
        // The first enter stores the creation cost, e.g. 1300 - 1000 = 300; later enters instead
        // clear the leave time so the page reads as shown again.
        if (mCreatePageCost < 0) {
            mCreatePageCost = this.mEnterTime - mCreatedTime;
        } else {
            mLeaveTime = -1;
        }
    }

    public void onLeave(long elapsedTime) {
        this.mLeaveTime = elapsedTime;
    }

    public void setElement(PageElement element) {
        this.mElement = element;
    }

    public void update(Page page) {
        // Null params or details keep the old values, while the action type is always overwritten.
        if (page.params() != null) mParams = page.params();
        if (page.details() != null) mDetails = page.details();
        mActionType = page.actionType();
    }

    @Override
    public String toString() {
        return "PageRecord{" +
                "uuid=" + uuid +
                ", name='" + name + '\'' +
                ", identity='" + identity + '\'' +
                ", referPage=" + referPage +
                ", mDetails='" + mDetails + '\'' +
                ", mEnterTime=" + mEnterTime +
                ", mCreatedTime=" + mCreatedTime +
                ", mCreatePageCost=" + mCreatePageCost +
                ", mLeaveTime=" + mLeaveTime +
                ", stayLength : " + getStayLength() +
                ", mParams='" + mParams + '\'' +
                ", mElement=" + mElement +
                ", mPageType=" + mPageType +
                ", mActionType=" + mActionType +
                ", mCommonParams=" + mCommonParams +
                '}';
    }
}
