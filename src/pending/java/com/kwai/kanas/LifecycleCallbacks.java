/*
 * Tracks the app's activities as pages, and its foreground and background state, for Kanas.
 * Activity callbacks keep one PageTracker per activity hashCode in activePages and move it to the
 * size-capped destroyedPages on destroy. currentPage points at the activity most recently created,
 * started or resumed. Page reports from reportPage wait in pendingPages while queueingPages is
 * false, and are flushed into currentPage when an activity starts or resumes. Methods annotated
 * for ON_START and ON_STOP handle the session id, launch events, app usage totals through
 * StatCollector, and the two timers. Unless the config turns it off, a debug PageInfoView is added
 * and refreshed through the main-thread handler.
 */
package com.kwai.kanas;

import lib.core.sdk.app.context.holder.AppContextHolder;
import lib.core.sdk.app.utils.ProcessUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.debug.PageInfoView;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.PageTag;
import com.kwai.kanas.page.PageRecord;
import com.kwai.kanas.page.PageTracker;
import com.kwai.kanas.stat.StatCollector;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import u.r.i;
import u.r.l;
import u.r.t_2;

import y.a.h;
import y.a.r.b;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, l {

  /**
   * Passed in milliseconds as the first argument when wifiStatTimer is built, ahead of the
   * config's wifiStatIntervalMs.
   */
  public static final int WIFI_STAT_DELAY_MS = 5000;

  public PageTracker currentPage;
  /**
   * Keyed by Activity.hashCode(), so a PageTag's activityHash can be matched back to its tracker.
   */
  public SparseArray<PageTracker> activePages = new SparseArray<>();
  /**
   * Insertion-ordered and capped at 20: putting a 21st tracker evicts the oldest one. Lookups for
   * activities destroyed longer ago then fall back to the current page record.
   */
  public LinkedHashMap<Integer, PageTracker> destroyedPages = new LinkedHashMap<Integer, PageTracker>(20) {
    @Override
    protected boolean removeEldestEntry(Map.Entry<Integer, PageTracker> eldest) {
      return size() > 20;
    }
  };
  public boolean newSessionEnabled = true;
  public WeakReference<Activity> activityRef;
  /**
   * -1 means there has been no stop yet, and onForeground reads that as zero background time.
   */
  public long lastStopTime = -1;
  public long lastStartTime = -1;
  /**
   * Start of the app-usage span not yet counted. Each reportAppUsage tick moves it forward. It
   * stays -1 until the first onForeground, and startAppUsageTimer will not start a timer before
   * then.
   */
  public long activeTime = -1;
  public b appUsageTimer = null;
  public boolean inForeground = false;
  public PageOptions pageOptions;

  public b wifiStatTimer = null;
  /**
   * True means page reports go straight to currentPage; false means they wait in pendingPages.
   */
  public boolean queueingPages = false;
  public Queue<Page> pendingPages = new LinkedBlockingQueue<>();
  public SharedPreferences preferences;
  public Handler handler;
  public Integer lastActionType = null;
  public String sessionId = UUID.randomUUID().toString();

  public LifecycleCallbacks(PageOptions options) {
    pageOptions = options;
    preferences = AppContextHolder.appContext
        .getSharedPreferences("KanasSharedPreference", Context.MODE_PRIVATE);
  }

  private void flushPendingPages() {
    queueingPages = true; // Startup is over, no more queueing
    // Drains in report order into whichever tracker is current now, so pages reported between a
    // pause and the next start or resume land on the new page.
    while (pendingPages.size() > 0) {
      currentPage.addPage(pendingPages.remove());
    }

    schedulePageInfoRefresh();
  }

  private void schedulePageInfoRefresh() {
    // Only an explicit FALSE disables it; a null setting still refreshes the debug view.
    if (Boolean.FALSE.equals(Kanas.get().getConfig().showPageInfoView())) {
      return;
    }
    getHandler().post(this::refreshPageInfo);
  }

  /**
   * @return cached handler for main thread to avoid creating new ones.
   */
  private Handler getHandler() {
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    return handler;
  }

  private void refreshPageInfo() {
    Activity activity = activityRef == null ? null : activityRef.get();
    if (activity == null || activity.isFinishing()) {
      return;
    }
    View decorView = activity.getWindow().getDecorView();
    if (decorView == null) {
      return;
    }

    PageInfoView pageInfoView =
        (PageInfoView) decorView
            .findViewById(R.id.kanas_debug_layout_page_info);
    if (pageInfoView != null) {
      pageInfoView.refresh();
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    updateActivityReference(activity);
    // launch event
    if (activePages.size() == 0 &&
        Kanas.get().getConfig().autoLaunchEvent() &&
        ProcessUtils.isMainProcess(activity)) {
      // Runs only for the first live activity (activePages empty) and only in the main process.
      // Cold versus not cold is chosen by whether Kanas holds a launch start time above zero.
      ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
      if (Kanas.get().getLaunchStartTime() > 0) { //cold launch
        launchEvent.cold = true;
        launchEvent.mode = 1;
        Kanas.get().addAppLaunchEvent(launchEvent);
      } else {
        launchEvent.cold = false;
        launchEvent.mode = 2;
        Kanas.get().addAppLaunchEvent(launchEvent);
      }
    }

    // Without a currentPage there is no tracker to take queued pages, so they are dropped. Later
    // reports go straight to the tracker set below.
    if (currentPage != null) {
      flushPendingPages();
    } else {
      queueingPages = true;
      pendingPages.clear();
    }

    // create page
    int hashCode = activity.hashCode();
    // A new tracker inherits the current page's record only while that page's activity is still
    // active. If a tracker already exists for this hash, it is kept, and the action type of the
    // page being left is recorded instead.
    if (activePages.get(hashCode) == null) {
      PageRecord record =
          currentPage != null && activePages.get(currentPage.activityHash) != null ? currentPage
              .getPageRecord() : null;
      PageTracker newCurrentPage = new PageTracker(activity, record, pageOptions);
      activePages.append(hashCode, newCurrentPage);
    } else {
      if (currentPage != null) {
        lastActionType = currentPage.getPageRecord().getActionType();
      }
    }

    currentPage = activePages.get(hashCode);

    addPageInfoView(activity);

  }

  @Override
  public void onActivityStarted(Activity activity) {
    updateActivityReference(activity);

    PageTracker newActivePage = activePages.get(activity.hashCode());
    // Switching pages saves the action type of the page being left; onResume later hands this
    // field to the new page's tracker.
    if (currentPage != newActivePage) {
      lastActionType = currentPage.getPageRecord().getActionType();
      currentPage = newActivePage;
    }

    flushPendingPages();
  }

  @Override
  public void onActivityResumed(Activity activity) {
    updateActivityReference(activity);

    // change page
    PageTracker newActivePage = activePages.get(activity.hashCode());
    if (currentPage != newActivePage) {
      lastActionType = currentPage.getPageRecord().getActionType();
      currentPage = newActivePage;
    }

    flushPendingPages();
    activePages.get(activity.hashCode()).onResume(lastActionType);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // This local shadows the field: the action type goes to onPause only when the activity is
    // finishing, and null otherwise.
    Integer lastActionType = activity.isFinishing() ? currentPage.getPageRecord().getActionType() : null;
    activePages.get(activity.hashCode()).onPause(lastActionType);
    // From here until the next start or resume, reportPage queues pages instead of adding them to
    // the page being paused.
    queueingPages = false;
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    int hashCode = activity.hashCode();
    // Kept so that findPageRecord can still resolve tags from destroyed activities.
    destroyedPages.put(hashCode, activePages.get(hashCode));
    activePages.remove(hashCode);
  }

  /**
   * Runs on each app-usage timer tick. It is synchronized with onBackground because both read and
   * write activeTime and StatCollector. It adds the span since activeTime to the saved duration:
   * activeTime 10000, now 70000 and 30000 saved gives 90000. It then moves activeTime to now, so
   * the next tick counts only new time.
   */
  private synchronized void reportAppUsage(Long aLong) {
    if (!inForeground) {
      return;
    }
    long current = SystemClock.elapsedRealtime();
    long interval = current - activeTime;
    interval += StatCollector.getInstance().getSavedDuration();
    activeTime = current;
    ClientLog.ReportEvent record = Kanas.get().buildAppUsageEvent(interval, currentPage.getPageRecord());
    StatCollector.getInstance().save(interval, record);
  }

  /**
   * Looks in live trackers first, then in destroyedPages, and falls back to the current page
   * record when neither yields one.
   */
  public PageRecord findPageRecord(PageTag pageTag) {
    PageTracker pageTracker = activePages.get(pageTag.activityHash());
    if (pageTracker == null) {
      pageTracker = destroyedPages.get(pageTag.activityHash());
    }
    PageRecord record = null;
    if (pageTracker != null) {
      record = pageTracker.findPageRecord(pageTag);
    }
    return record != null ? record : getCurrentPageRecord();
  }

  public PageRecord getCurrentPageRecord() {
    return currentPage != null ? currentPage.getPageRecord() : null;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void clearCurrentPage() {
    currentPage.clear();
  }

  public void reportPage(Page page) {
    if (!queueingPages) {
      // Queue up page events until an activity has been created, started or resumed.
      pendingPages.add(page);
    } else {
      currentPage.addPage(page);
      schedulePageInfoRefresh();
    }
  }

  public void setNewSessionEnabled(boolean newSessionEnabled) {
    this.newSessionEnabled = newSessionEnabled;
  }

  /**
   * Background time is the gap since the last ON_STOP: a stop at 100000 and a start at 400000
   * gives 300000. Above newSessionBkgIntervalMs a new session begins, and above
   * hotLaunchBkgIntervalMs a non-cold launch event is added.
   */
  @t_2(i.a_2.ON_START)
  private void onForeground() {
    lastStartTime = SystemClock.elapsedRealtime();
    activeTime = lastStartTime;
    inForeground = true;
    long backgroundTime = lastStopTime >= 0 ? lastStartTime - lastStopTime : 0;
    boolean newSession = false;
    if (newSessionEnabled &&
        backgroundTime > Kanas.get().getConfig().newSessionBkgIntervalMs()) {
      // If it's too long, then start a new session.
      newSession = true;
      sessionId = UUID.randomUUID().toString();
      lastStartTime = SystemClock.elapsedRealtime();
    }
    //launch event
    if (Kanas.get().getConfig().autoLaunchEvent() &&
        backgroundTime > Kanas.get().getConfig().hotLaunchBkgIntervalMs() &&
        ProcessUtils.isMainProcess(AppContextHolder.appContext)) {
      ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
      launchEvent.cold = false;
      launchEvent.mode = 2;
      Kanas.get().addAppLaunchEvent(launchEvent);
    }
    Kanas.get().onForeground(newSession);

    startAppUsageTimer();
    startWifiStatTimer();
  }

  @t_2(i.a_2.ON_STOP)
  private synchronized void onBackground() {
    lastStopTime = SystemClock.elapsedRealtime();
    if (Kanas.get().getConfig().autoAddAppUsageEvent() && ProcessUtils
        .isMainProcess(AppContextHolder.appContext)) {
      if (appUsageTimer != null && !appUsageTimer.d()) {
        appUsageTimer.b();
      }

      Kanas kanas = Kanas.get();
      long activeTime = lastStopTime - this.activeTime;
      long interval = StatCollector.getInstance().getSavedDuration() + activeTime;
      kanas.addAppUsageEvent(interval, currentPage.getPageRecord());
      StatCollector.getInstance().clear();
    }

    inForeground = false;
    Kanas.get().onBackground();

    stopWifiStatTimer();
  }

  /**
   * Requires activeTime >= 0 (at least one onForeground) and a positive appUsageSaveInterval. That
   * interval, in milliseconds, fills both of the first two arguments, and reportAppUsage is
   * chained in as the tick callback. An earlier appUsageTimer goes through the same d()/b() check
   * as in onBackground before the field is replaced.
   */
  public void startAppUsageTimer() {
    if (Kanas.get().getConfig().autoAddAppUsageEvent() &&
        ProcessUtils.isMainProcess(AppContextHolder.appContext) &&
        Kanas.get().getConfig().appUsageSaveInterval() > 0
        && activeTime >= 0
        ) {
      if (appUsageTimer != null && !appUsageTimer.d()) {
        appUsageTimer.b();
      }
      long interval = Kanas.get().getConfig().appUsageSaveInterval();
      appUsageTimer = h.a(interval, interval, TimeUnit.MILLISECONDS,
          y.a.x.b.a())
          .b((y.a.t.c<Long>) this::reportAppUsage)
          .b(y.a.x.b.b())
          .a(y.a.u.b.a_2.d, y.a.u.b.a_2.d);
    }
  }

  public void stopWifiStatTimer() {
    if (wifiStatTimer != null && !wifiStatTimer.d()) {
      wifiStatTimer.b();
    }
  }

  public void startWifiStatTimer() {
    KanasConfig config = Kanas.get().getConfig();
    if (config.autoWifiStatEvent() && ProcessUtils.isMainProcess(AppContextHolder.appContext)) {
      // The old timer goes through stopWifiStatTimer before the field is replaced; each new tick
      // calls addWifiStatEvent.
      stopWifiStatTimer();
      wifiStatTimer =
          h.a(WIFI_STAT_DELAY_MS, config.wifiStatIntervalMs(),
              TimeUnit.MILLISECONDS)
              .b(y.a.x.b.b())
              .a((y.a.t.c<Long>) tick -> Kanas.get().addWifiStatEvent(), y.a.u.b.a_2.d);
    }
  }

  public boolean isInForeground() {
    return inForeground;
  }

  /**
   * Holds the activity only weakly, so this field does not keep it alive. It is replaced only when
   * it was cleared or refers to a different activity.
   */
  private void updateActivityReference(Activity activity) {
    // Update the reference.
    Activity ref = activityRef == null ? null : activityRef.get();
    if (ref == null || ref != activity) {
      activityRef = new WeakReference<>(activity);
    }
  }

  /**
   * The view gets the id that refreshPageInfo looks up, and is brought to front so it draws over
   * the activity's content. The null and finishing checks sit inside the posted task because the
   * activity may finish before the task runs.
   */
  private void addPageInfoView(Activity activity) {
    if (Boolean.FALSE.equals(Kanas.get().getConfig().showPageInfoView())) {
      return;
    }
    getHandler().post(() -> {
      if (activity == null || activity.isFinishing()) {
        return;
      }
      View decorView = activity.getWindow().getDecorView();
      if (decorView == null) {
        return;
      }
      View pageInfoView =
          new PageInfoView(activity);
      ((ViewGroup) decorView).addView(pageInfoView);
      //noinspection ResourceType
      pageInfoView.setId(R.id.kanas_debug_layout_page_info);
      pageInfoView.bringToFront();
    });
  }
}
