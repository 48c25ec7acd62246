/*
 * Points network requests at test servers by installing a request interceptor on the shared
 * Retrofit client when the class is first loaded. The interceptor reads the debug settings on
 * every request, so changes apply at once. Whether the interceptor is installed at all is decided
 * only once, in the static block. It first swaps API, push and upload hosts according to
 * "test_api", then rewrites template library and candidate paths according to "template_test".
 */
package app.cache2;

import app.api.RetrofitHolder;
import app.diary.decor.AppUtils;
import app.host.HostType;
import app.res.AppContext;
import app.res.AppSettings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.util.Pair;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class TestApiConfig {
    /**
     * These are the default shared preferences that hold the debug choices read below.
     * isForceSystemProxy reads the same store.
     */
    public static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.app);

    static {
        // This is checked only once, when the class loads, so enabling test mode later has no
        // effect until the process restarts.
        if (isTestApiEnabled()) {
            // Redirects request hosts and template paths to the test servers picked in the debug settings
            RetrofitHolder.INSTANCE.getRetrofitClient().requestInterceptor = request -> {
                String testApi = TestApiConfig.prefs.getString("test_api", "0");
                int testApiIndex = -1;
                // The string's hash code narrows the choice and equals confirms it. "0" to "9"
                // hash to 48 through 57 and "10" hashes to 1567, giving indexes 0 to 10.
                int hashCode = testApi.hashCode();
                switch (hashCode) {
                    case 48:
                        if (testApi.equals("0")) {
                            testApiIndex = 0;
                            break;
                        }
                        break;
                    case 49:
                        if (testApi.equals("1")) {
                            testApiIndex = 1;
                            break;
                        }
                        break;
                    case 50:
                        if (testApi.equals("2")) {
                            testApiIndex = 2;
                            break;
                        }
                        break;
                    case 51:
                        if (testApi.equals("3")) {
                            testApiIndex = 3;
                            break;
                        }
                        break;
                    case 52:
                        if (testApi.equals("4")) {
                            testApiIndex = 4;
                            break;
                        }
                        break;
                    case 53:
                        if (testApi.equals("5")) {
                            testApiIndex = 5;
                            break;
                        }
                        break;
                    case 54:
                        if (testApi.equals("6")) {
                            testApiIndex = 6;
                            break;
                        }
                        break;
                    case 55:
                        if (testApi.equals("7")) {
                            testApiIndex = 7;
                            break;
                        }
                        break;
                    case 56:
                        if (testApi.equals("8")) {
                            testApiIndex = 8;
                            break;
                        }
                        break;
                    case 57:
                        if (testApi.equals("9")) {
                            testApiIndex = 9;
                            break;
                        }
                        break;
                    default:
                        switch (hashCode) {
                            case 1567:
                                if (testApi.equals("10")) {
                                    testApiIndex = 10;
                                    break;
                                }
                                break;
                        }
                }
                Pair<String, String> hosts = null;
                switch (testApiIndex) {
                    case 0:
                        // Index 0 keeps the production hosts. Both halves are null, so only the
                        // template rewrites below can change the request.
                        hosts = new Pair<>(null, null);
                        break;
                    case 1:
                        hosts = new Pair<>("testapi-mv.test.example", "testupload-mv.test.example");
                        break;
                    case 2:
                        hosts = new Pair<>("testapi2-mv.test.example", "testupload2-mv.test.example");
                        break;
                    case 3:
                        hosts = new Pair<>("testapi3-mv.test.example", "testupload3-mv.test.example");
                        break;
                    case 4:
                        hosts = new Pair<>("testapi4-mv.test.example", "testupload4-mv.test.example");
                        break;
                    case 5:
                        hosts = new Pair<>("testapi5-mv.test.example", "testupload5-mv.test.example");
                        break;
                    case 6:
                        // Indexes 6 to 10 send API and upload traffic to one shared host, while
                        // indexes 1 to 5 use separate API and upload hosts.
                        hosts = new Pair<>("mvapi-1.test.example", "mvapi-1.test.example");
                        break;
                    case 7:
                        hosts = new Pair<>("mvapi-2.test.example", "mvapi-2.test.example");
                        break;
                    case 8:
                        hosts = new Pair<>("mvapi-3.test.example", "mvapi-3.test.example");
                        break;
                    case 9:
                        hosts = new Pair<>("mvapi-4.test.example", "mvapi-4.test.example");
                        break;
                    case 10:
                        hosts = new Pair<>("mvapi-5.test.example", "mvapi-5.test.example");
                        break;
                }
                // API-platform hosts get the chosen API host, and push hosts get a fixed test push
                // host. Push traffic is redirected only when an API host is chosen. Hosts that
                // AppUtils.findPlatformByHost does not recognise stay unchanged.
                if (hosts.first != null) {
                    HostType hostType = AppUtils.findPlatformByHost(request.url().host());
                    if (hostType != null) {
                        if (hostType == HostType.API) {
                            // OkHttp's HttpUrl and Request are immutable, so each rewrite builds a
                            // new URL and a new request through their builders.
                            HttpUrl.Builder urlBuilder = request.url().newBuilder();
                            urlBuilder.host(hosts.first);
                            HttpUrl url = urlBuilder.build();
                            Request.Builder requestBuilder = request.newBuilder();
                            requestBuilder.url(url);
                            request = requestBuilder.build();
                        } else if (hostType == HostType.PUSH) {
                            HttpUrl.Builder urlBuilder = request.url().newBuilder();
                            urlBuilder.host("push.test.example");
                            HttpUrl url = urlBuilder.build();
                            Request.Builder requestBuilder = request.newBuilder();
                            requestBuilder.url(url);
                            request = requestBuilder.build();
                        }
                    }
                }
                if (hosts.second != null) {
                    // The platform is looked up again on the URL as it stands after the API
                    // rewrite, and only upload hosts are swapped here.
                    HostType hostType = AppUtils.findPlatformByHost(request.url().host());
                    if (hostType != null && hostType == HostType.UPLOAD) {
                        HttpUrl.Builder urlBuilder = request.url().newBuilder();
                        urlBuilder.host(hosts.second);
                        HttpUrl url = urlBuilder.build();
                        Request.Builder requestBuilder = request.newBuilder();
                        requestBuilder.url(url);
                        request = requestBuilder.build();
                    }
                }
                // template_test is stored as a string and parsed here. A value of 0 turns the
                // template rewrites off.
                int templateTest = Integer.parseInt(TestApiConfig.prefs.getString("template_test", "0"));
                if (templateTest != 0) {
                    // This string is taken before the library rewrite, so the candidate check
                    // below tests the URL as it was before that rewrite.
                    String url = request.url().toString();
                    if (url.contains("/templates/library/")) {
                        List<String> pathSegments = request.url().pathSegments();
                        // The last segment is moved behind a new "test" segment, so
                        // /templates/library/abc becomes /templates/library/test/abc. When
                        // template_test is 2, type=other is added as well.
                        String lastSegment = pathSegments.get(pathSegments.size() - 1);
                        HttpUrl.Builder libraryUrlBuilder = request.url().newBuilder();
                        int lastIndex = pathSegments.size() - 1;
                        libraryUrlBuilder.removePathSegment(lastIndex);
                        libraryUrlBuilder.addPathSegment("test");
                        libraryUrlBuilder.addPathSegment(lastSegment);
                        if (templateTest == 2) {
                            libraryUrlBuilder.addQueryParameter("type", "other");
                        }
                        Request.Builder libraryRequestBuilder = request.newBuilder();
                        libraryRequestBuilder.url(libraryUrlBuilder.build());
                        request = libraryRequestBuilder.build();
                    }
                    if (url.contains("/mv/templates/candidate")) {
                        HttpUrl.Builder candidateUrlBuilder = request.url().newBuilder();
                        // Candidate requests get "test" appended, plus a type of test, realtime or
                        // other for settings 1, 2 and 3. Any other nonzero setting adds only the
                        // segment. For setting 1, /mv/templates/candidate becomes
                        // /mv/templates/candidate/test?type=test.
                        candidateUrlBuilder.addPathSegment("test");
                        if (templateTest == 1) {
                            candidateUrlBuilder.addQueryParameter("type", "test");
                        } else if (templateTest == 2) {
                            candidateUrlBuilder.addQueryParameter("type", "realtime");
                        } else if (templateTest == 3) {
                            candidateUrlBuilder.addQueryParameter("type", "other");
                        }
                        Request.Builder candidateRequestBuilder = request.newBuilder();
                        candidateRequestBuilder.url(candidateUrlBuilder.build());
                        request = candidateRequestBuilder.build();
                    }
                }
                // When no rule applied, the request goes on unchanged.
                return request;
            };
        }
    }

    public static boolean isTestApiEnabled() {
        // Returns true when AppSettings.isLoaded is set, or when AppPrefs.getAppChannel() equals
        // "test" ignoring case.
        return AppSettings.isLoaded || "test".equalsIgnoreCase(AppPrefs.getAppChannel());
    }

    public static boolean isForceSystemProxy() {
        // Reads the force_video_use_system_proxy switch, which is false when it has never been
        // set.
        return prefs.getBoolean("force_video_use_system_proxy", false);
    }
}
