/*
 * Calls the app's API interfaces against the test server and a local HttpServer to check how
 * replies and failures are handled. The await and error helpers are shared with other tests: await
 * polls a condition while moving the main looper, and error turns a failed blocking call into the
 * exception behind it. The tests cover error codes shown as toasts, ticket refresh after expiry,
 * the retry count on server errors, and paging a template list while its first page is kept in
 * DiskCache.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ApiException;
import app.api.RequestConfig;
import app.api.ServerPathsTest;
import app.api.service.ApiServices;
import app.api.service.MvApi;
import app.cache.DiskCache;
import app.cache2.AppPrefs;
import app.feed.pageloader.TemplatePageLoader;
import app.host.HostType;
import app.network.retrofit.RetrofitProvider;
import app.user.UserManager;
import app.v1.profile.UserApiKt;

import com.braderia.gifshow.bean.PhoneVerifyResult;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The reply envelope as every call of the app's server goes through it (RequestConfig), and the
 * list loaders paging to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    /** Waits up to 5 s of real time, the main looper's clock going along, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs 500 rounds of a 10 ms idle on the main looper plus a 10 ms sleep for background
        // threads. A final idle runs whatever the last step posted, then the assert fails the test
        // if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static Throwable error(io.reactivex.Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            // Blocking calls wrap checked failures in a RuntimeException, so the cause is
            // unwrapped when there is one. A call that emits instead of failing fails the test.
            return e.getCause() != null ? e.getCause() : e;
        }
        throw new AssertionError("no error");
    }

    @Test
    public void otherCodesFailWithTheServersMessageAsToastUnlessTheCallAsksForNone() throws Exception {
        Throwable quiet = error(UserApiKt.getUserApi().getVisitorInfo(424242, true));
        assertEquals(100404, ((ApiException) quiet).code);
        shadowOf(Looper.getMainLooper()).idle();
        // With the quiet flag true, the call fails with the server's code 100404 and no toast
        // appears, even after the looper has run.
        assertNull(ShadowToast.getTextOfLatestToast());

        error(UserApiKt.getUserApi().getVisitorInfo(424242, false));
        // With the flag false, the server's message is posted as a toast through the main looper,
        // which is why this waits.
        await(() -> "no such user".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anExpiredTicketIsRefreshedWithTheLoginsTokenAndTheCallRetried() throws Exception {
        PhoneVerifyResult login = ServerPathsTest.login("13800000002");
        UserManager.InstanceHolder.instance.login("me", "", login.getToken(), login.getUserId(), "", "");
        String ticket = AppPrefs.getTicket();
        try {
            // Once the ticket from the login has expired, a user-info call must still succeed for
            // the same user and leave a different ticket stored.
            ServerPathsTest.get("stand-in/expire-ticket");
            assertEquals(login.getUserId(), ServerPathsTest.ok(UserApiKt.getUserApi().getUserInfo()).getData().getUserId());
            assertNotEquals(ticket, AppPrefs.getTicket());
        } finally {
            // Logging out in finally keeps the session from carrying into later tests.
            ApiServices.getMasterApiService().logout().blockingFirst();
            UserManager.InstanceHolder.instance.logout();
        }
    }

    @Test
    public void ioFailuresAreRetriedTwiceThenPassedOn() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        AtomicInteger failures = new AtomicInteger(2);
        // Port 0 lets the system pick a free port.
        HttpServer flaky = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        flaky.createContext("/", exchange -> {
            calls.incrementAndGet();
            byte[] body = "{\"err_code\":100200,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            // Each request uses up one of the queued failures, so the first ones get a 500 and the
            // rest a 200.
            exchange.sendResponseHeaders(failures.getAndDecrement() > 0 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        flaky.start();
        try {
            String base = "http://127.0.0.1:" + flaky.getAddress().getPort() + "/rest/";
            MvApi api = RetrofitProvider.INSTANCE.createRetrofitBuilder(new RequestConfig(HostType.API) {
                @Override
                public String getBaseUrl() {
                    return base;
                }
            }).build().create(MvApi.class);
            assertEquals(100200, api.getHotStart().blockingFirst().getErrorCode());
            // Two 500s and then a 200: the call succeeds on its third try.
            assertEquals(3, calls.get());

            calls.set(0);
            failures.set(10);
            assertTrue(error(api.getHotStart()) instanceof java.io.IOException);
            // With ten failures queued, the third try fails as well and the IOException is passed
            // on, still after three calls.
            assertEquals(3, calls.get());
        } finally {
            flaky.stop(0);
        }
    }

    @Test
    public void aTemplateListPagesToTheEndAndKeepsItsFirstPageOnDisk() throws Exception {
        TemplatePageLoader loader = new TemplatePageLoader(640);
        loader.refresh();
        await(() -> !loader.isLoading());
        assertEquals(7, loader.getItems().size());
        assertTrue(loader.hasMore());
        loader.load();
        await(() -> !loader.isLoading());
        assertFalse(loader.hasMore());
        // The second page adds no items and ends the list, so the count stays at 7.
        assertEquals(7, loader.getItems().size());
        loader.load();
        // A load after the end starts nothing, so isLoading is false at once.
        assertFalse(loader.isLoading());
        // The first page must be stored under a key built from the loader's 640 and read back as a
        // paged response of templates.
        await(() -> DiskCache.INSTANCE.get("home_template_category_640",
                new TypeToken<app.network.response.PagedResponse<app.model.MvTemplate>>() {}.getType()) != null);
    }
}
