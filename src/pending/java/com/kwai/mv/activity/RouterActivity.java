/*
 * Turns a deep-link URI into an activity start, putting the home screen beneath the target when
 * home is not already a task root. launchRouter wraps a URL in an intent aimed at this class.
 * onCreate checks running tasks (release only), reports push launches, matches the path against a
 * route table that differs between debug and release, then finishes in every branch.
 */
package com.kwai.mv.activity;

import app.util2.ServiceLocator;
import app.mv.core.AppConfig;
import app.mv.core.feature.ProfileService;
import app.mv.core.feature.ProfileServiceProvider;
import app.mv.core.home.HomeRouter;
import app.mv.core.home.HomeRouterService;
import app.mv.core.logging.KanasReporter;
import app.net.api.ApiClient;
import app.media.support.ErrorLogger;
import app.mv.core.template.TemplateSource;
import app.push.PushManager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import q.c.k.m;

public class RouterActivity extends m {
    /**
     * 以给定的地址启动 RouterActivity
     *
     * @param context 上下文
     * @param url     跳转地址
     * @return 是否成功启动
     */
    public static boolean launchRouter(@q.b.a_2 Context context, @q.b.a_2 String url) {
        Intent intent = new Intent();
        try {
            intent.setClass(context, RouterActivity.class);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            // Any exception from parsing or starting is printed and reported as false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each call queries the locator and builds a new home intent. It is used both to resolve
     * home's component and to start it.
     */
    public final Intent getRouterIntent() {
        HomeRouterService homeRouter = (HomeRouterService) ServiceLocator.get(HomeRouter.class);
        return homeRouter.createIntent(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // Stays false in debug builds because the task check below runs only in release.
        boolean alreadyRunning = false;

        // 如果主页已经在任务栈中运行了，就不要再把主页放到 back stack 的底部了
        if (!AppConfig.isDebug) {
            boolean isActivityRunning = false;
            try {
                ComponentName root = getRouterIntent().resolveActivity(getPackageManager());
                if (root != null) {
                    ActivityManager activityManager =
                            (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos =
                            activityManager.getRunningTasks(10);
                    for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                        // A task whose root component equals home's resolved component means home
                        // is already at the bottom of a task.
                        if (runningTaskInfo.baseActivity.equals(root)) {
                            isActivityRunning = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure leaves isActivityRunning false, so home gets pushed as if it were
                // not running.
                e.printStackTrace();
            }

            if (isActivityRunning) {
                alreadyRunning = true;
            }
        }

        Intent intent = getIntent();
        // Launch reporting happens for every push intent, but the notification click is forwarded
        // only in debug builds.
        if (intent.getBooleanExtra("is_from_push", false)) {
            KanasReporter.reportLaunch();
            if (AppConfig.isDebug) {
                PushManager.INSTANCE.onNotificationClicked2(intent.getExtras());
            }
        }
        Uri uri = intent.getData();
        // With no URI there is nothing to route: home opens unless it is already running.
        if (uri == null) {
            if (!alreadyRunning) {
                startActivity(getRouterIntent());
            }
            finish();
            return;
        }
        // The table is rebuilt on each create and the first exact path match wins. In debug,
        // "/main", "/library", "/feed" and "/myprofile" all open home's main activity.
        List<RouteEntry> entries = new ArrayList<>();
        String requestPath = uri.getPath();
        if (AppConfig.isDebug) {
            HomeRouterService rootActivity = (HomeRouterService) ServiceLocator.get(HomeRouter.class);
            Class<? extends Activity> rootActivityClass = rootActivity.getMainActivity();
            entries.add(new RouteEntry("/main", rootActivityClass));
            entries.add(new RouteEntry("/library", rootActivityClass));
            entries.add(new RouteEntry("/feed", rootActivityClass));
            entries.add(new RouteEntry("/myprofile", rootActivityClass));
        } else {
            // Release has no "/main" entry, so a "/main" link falls into the unmatched branch
            // below.
            entries.add(new RouteEntry("/library", LibraryTabHostActivityV2.class));
            ProfileServiceProvider profileService = (ProfileServiceProvider) ServiceLocator.get(ProfileService.class);
            entries.add(new RouteEntry("/myprofile", profileService.getActivity()));
            entries.add(new RouteEntry("/feed", FeedActivity.class));
        }
        entries.add(new RouteEntry("/mvedit", MvEditPreStartActivity.class));
        entries.add(new RouteEntry("/videodetail", VideoDetailPreStartActivity.class));
        Class<? extends Activity> activityClass = null;

        for (RouteEntry entry : entries) {
            // Paths must match exactly, so "/feed/" does not match "/feed", and a null path
            // matches nothing.
            if (TextUtils.equals(requestPath, entry.path)) {
                activityClass = entry.activityClass;
                break;
            }
        }

        // An unknown path is handled like a missing URI.
        if (activityClass == null) {
            if (!alreadyRunning) {
                startActivity(getRouterIntent());
            }
            finish();
            return;
        }
        KanasReporter.reportUri(uri);

        // Example: in debug, "/library?templateId=42" sends "42" to insertTemplate. In release the
        // isDebug check below skips this block.
        if (TextUtils.equals(uri.getPath(), "/library") || TextUtils.equals(uri.getPath(), "/main")) {
            String templateId = uri.getQueryParameter("templateId");
            if (!TextUtils.isEmpty(templateId) && AppConfig.isDebug) {
                String message = "insertTemplateData() called with: templateId = [ " + templateId + " ]";
                if (templateId == null || templateId.length() == 0) {
                    Log.e("RouterHelper", "insertTemplateData: templateId is null");
                } else {
                    ApiClient.getInstance().insertTemplate(TemplateSource.DEFAULT, templateId).d(ErrorLogger.INSTANCE);
                }
            }
        }

        Intent router = new Intent(this, activityClass);
        // The target receives every extra of the incoming intent plus the same URI, so query
        // parameters stay readable there.
        router.putExtras(intent);
        router.setData(uri);
        // Example: "/feed" with home not running starts [home, feed], so Back from feed lands on
        // home. "/main", or an already-running home, starts only the target.
        if (!alreadyRunning && !TextUtils.equals(requestPath, "/main")) {
            startActivities(new Intent[]{getRouterIntent(), router}, null);
        } else {
            startActivity(router);
        }
        finish();
    }

    /**
     * Pairs an exact URI path with the activity class to start for it.
     */
    public static class RouteEntry {
        public String path;
        public Class<? extends Activity> activityClass;

        public RouteEntry(String path, Class<? extends Activity> activityClass) {
            this.path = path;
            this.activityClass = activityClass;
        }
    }
}
