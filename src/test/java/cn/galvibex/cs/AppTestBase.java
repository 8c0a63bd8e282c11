/*
 * Base for the Robolectric app tests. Before each test it starts a fresh API server on a free
 * port, points the app's Retrofit service at it, and keeps the application instance. After each
 * test it stops the server and resets StandInIMCloud's shared state, so no test sees another's
 * sessions. Its helpers drive the main looper, fake network state, type and click in views, sign
 * in through the app's own request and cache, and open the next started activity.
 */
package cn.galvibex.cs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import apiserver.ApiServer;
import cn.galvibex.cs.data.cache.UserDataCacheManager;
import cn.galvibex.cs.data.request.login.LoginRequest;
import cn.galvibex.cs.data.response.LoginDataInfo;
import cn.galvibex.cs.net.ApiService;
import cn.galvibex.cs.net.ESRetrofitUtil;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import com.netease.nimlib.sdk.StandInIMCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in the app as Robolectric starts it from the manifest, against a fresh API
 * server stand-in on 127.0.0.1 that the app's host setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Operator id and password that the server accepts; tests that change the password depend on a
     * fresh server per test to get them back.
     */
    protected static final String OPER_ID = "10001";
    protected static final String PASSWORD = "123456";

    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        ESRetrofitUtil.getService(ApiService.class, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        // StandInIMCloud.get() is shared across tests, so its login state must be cleared here.
        StandInIMCloud.get().reset();
    }

    /**
     * Runs the main looper until the condition holds, while the io threads answer; its clock goes
     * on with real time, so delayed tasks (an indicator's 50 ms end) run too.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 1200 rounds, each of 25 ms looper time plus 25 ms of real sleep, so a condition
        // that never holds fails after about 60 s of wall time.
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // The condition is checked after the looper ran, so work the io threads posted back is
            // already applied.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives the io threads real time to answer the server; idleFor only
                // moves the looper clock.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
    }

    protected void setOnline(boolean online) {
        // The arguments are detailed state, type wifi, subtype 0, then isAvailable and
        // isConnected, which both follow the flag.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, online, online));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // Idling first runs pending layout and posted tasks so the view is ready. Idling after
        // runs whatever the click posted.
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    /** Signs in through the app's own request and cache, as the sign-in screen does. */
    protected LoginDataInfo signIn() {
        LoginRequest request = new LoginRequest();
        request.operId = OPER_ID;
        request.operPwd = PASSWORD;
        // A one-slot array, because the lambda can only write to an effectively final holder.
        LoginDataInfo[] info = new LoginDataInfo[1];
        // Only success is handled here; a failed login leaves the slot null, and waitFor then
        // fails on timeout.
        ESRetrofitWrapper.getInstance().doLogin(request).subscribe(data -> info[0] = data);
        waitFor(() -> info[0] != null);
        // Saved the way the sign-in screen saves it, so screens that read the cache see a
        // signed-in user.
        UserDataCacheManager.getInstance().saveLoginInfo(info[0]);
        return info[0];
    }

    /** The next screen the app started, opened as the system would open it. */
    protected <A extends Activity> A openNext(Class<A> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be opened only once.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to open, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
