package app.cache2;

import app.api.RetrofitHolder;
import app.diary.decor.AppUtils;
import app.host.HostType;
import app.res.AppContext;
import app.res.AppSettings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

public class TestApiConfig {
    public static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.app);

    static {
        if (labelfor()) {
            // Redirects request hosts and template paths to the test servers picked in the debug settings
            RetrofitHolder.INSTANCE.getRetrofitClient().urlTransformer = request -> {
                String string = TestApiConfig.prefs.getString("test_api", "0");
                char c = 65535;
                int hashCode = string.hashCode();
                switch (hashCode) {
                    case 48:
                        if (string.equals("0")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 49:
                        if (string.equals("1")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 50:
                        if (string.equals("2")) {
                            c = 2;
                            break;
                        }
                        break;
                    case 51:
                        if (string.equals("3")) {
                            c = 3;
                            break;
                        }
                        break;
                    case 52:
                        if (string.equals("4")) {
                            c = 4;
                            break;
                        }
                        break;
                    case 53:
                        if (string.equals("5")) {
                            c = 5;
                            break;
                        }
                        break;
                    case 54:
                        if (string.equals("6")) {
                            c = 6;
                            break;
                        }
                        break;
                    case 55:
                        if (string.equals("7")) {
                            c = 7;
                            break;
                        }
                        break;
                    case 56:
                        if (string.equals("8")) {
                            c = 8;
                            break;
                        }
                        break;
                    case 57:
                        if (string.equals("9")) {
                            c = 9;
                            break;
                        }
                        break;
                    default:
                        switch (hashCode) {
                            case 1567:
                                if (string.equals("10")) {
                                    c = 10;
                                    break;
                                }
                                break;
                        }
                }
                u.j.l.b hosts = null;
                switch (c) {
                    case 0:
                        hosts = new u.j.l.b<>(null, null);
                        break;
                    case 1:
                        hosts = new u.j.l.b<>("testapi-mv.test.example", "testupload-mv.test.example");
                        break;
                    case 2:
                        hosts = new u.j.l.b<>("testapi2-mv.test.example", "testupload2-mv.test.example");
                        break;
                    case 3:
                        hosts = new u.j.l.b<>("testapi3-mv.test.example", "testupload3-mv.test.example");
                        break;
                    case 4:
                        hosts = new u.j.l.b<>("testapi4-mv.test.example", "testupload4-mv.test.example");
                        break;
                    case 5:
                        hosts = new u.j.l.b<>("testapi5-mv.test.example", "testupload5-mv.test.example");
                        break;
                    case 6:
                        hosts = new u.j.l.b<>("mvapi-1.test.example", "mvapi-1.test.example");
                        break;
                    case 7:
                        hosts = new u.j.l.b<>("mvapi-2.test.example", "mvapi-2.test.example");
                        break;
                    case 8:
                        hosts = new u.j.l.b<>("mvapi-3.test.example", "mvapi-3.test.example");
                        break;
                    case 9:
                        hosts = new u.j.l.b<>("mvapi-4.test.example", "mvapi-4.test.example");
                        break;
                    case 10:
                        hosts = new u.j.l.b<>("mvapi-5.test.example", "mvapi-5.test.example");
                        break;
                }
                if (hosts.a_5 != null) {
                    HostType hostType = AppUtils.cookiesFor(request.a_5.d);
                    if (hostType != null) {
                        if (hostType == HostType.API) {
                            c0.t_2.a_2 urlBuilder = request.a_5.f();
                            urlBuilder.c((String) hosts.a_5);
                            c0.t_2 url = urlBuilder.a();
                            c0.a0_2.a_2 requestBuilder = new c0.a0_2.a_2(request);
                            requestBuilder.a(url);
                            request = requestBuilder.a();
                        } else if (hostType == HostType.PUSH) {
                            c0.t_2.a_2 urlBuilder = request.a_5.f();
                            urlBuilder.c("push.test.example");
                            c0.t_2 url = urlBuilder.a();
                            c0.a0_2.a_2 requestBuilder = new c0.a0_2.a_2(request);
                            requestBuilder.a(url);
                            request = requestBuilder.a();
                        }
                    }
                }
                if (hosts.b != null) {
                    HostType hostType = AppUtils.cookiesFor(request.a_5.d);
                    if (hostType != null && hostType == HostType.UPLOAD) {
                        c0.t_2.a_2 urlBuilder = request.a_5.f();
                        urlBuilder.c((String) hosts.b);
                        c0.t_2 url = urlBuilder.a();
                        c0.a0_2.a_2 requestBuilder = new c0.a0_2.a_2(request);
                        requestBuilder.a(url);
                        request = requestBuilder.a();
                    }
                }
                int intValue = Integer.valueOf(TestApiConfig.prefs.getString("template_test", "0")).intValue();
                if (intValue != 0) {
                    String str = request.a_5.i;
                    if (str.contains("/templates/library/")) {
                        List<String> list = request.a_5.f;
                        String str2 = list.get(list.size() - 1);
                        c0.t_2.a_2 libraryUrlBuilder = request.a_5.f();
                        int lastIndex = list.size() - 1;
                        libraryUrlBuilder.f.remove(lastIndex);
                        if (libraryUrlBuilder.f.isEmpty()) {
                            libraryUrlBuilder.f.add("");
                        }
                        libraryUrlBuilder.a("test");
                        libraryUrlBuilder.a(str2);
                        if (intValue == 2) {
                            libraryUrlBuilder.b("type", "other");
                        }
                        c0.a0_2.a_2 libraryRequestBuilder = new c0.a0_2.a_2(request);
                        libraryRequestBuilder.a(libraryUrlBuilder.a());
                        request = libraryRequestBuilder.a();
                    }
                    if (str.contains("/mv/templates/candidate")) {
                        c0.t_2.a_2 candidateUrlBuilder = request.a_5.f();
                        candidateUrlBuilder.a("test");
                        if (intValue == 1) {
                            candidateUrlBuilder.b("type", "test");
                        } else if (intValue == 2) {
                            candidateUrlBuilder.b("type", "realtime");
                        } else if (intValue == 3) {
                            candidateUrlBuilder.b("type", "other");
                        }
                        c0.a0_2.a_2 candidateRequestBuilder = new c0.a0_2.a_2(request);
                        candidateRequestBuilder.a(candidateUrlBuilder.a());
                        request = candidateRequestBuilder.a();
                    }
                }
                return request;
            };
        }
    }

    public static boolean labelfor() {
        return AppSettings.isLoaded || "test".equalsIgnoreCase(AppPrefs.getAppChannel());
    }

    public static boolean isForceSystemProxy() {
        return prefs.getBoolean("force_video_use_system_proxy", false);
    }
}
