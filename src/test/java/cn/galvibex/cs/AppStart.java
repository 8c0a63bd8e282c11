/*
 * Starts the app from its manifest launcher entry against a local API server and prints which
 * screens it reaches. The server listens on a free port, and the app's Retrofit service is built
 * with that server's base URL. The four runtime permissions are granted first, so the launcher can
 * go on without a permission request. The launcher activity is created, the main looper runs for
 * three seconds so its timer fires, and the next activity it started is opened in turn.
 */
package cn.galvibex.cs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;
import cn.galvibex.cs.net.ApiService;
import cn.galvibex.cs.net.ESRetrofitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (run by the README's start command, not by the test run): the API
 * server stand-in on 127.0.0.1, the app's host setting pointed at it, GlobalApp created by
 * Robolectric from the manifest, the launcher activity opened and followed to the screen it
 * reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Port 0 lets the system choose a free port, and baseUrl() reports the port that was
        // chosen.
        ApiServer server = ApiServer.start(0);
        try {
            // The returned service is ignored; the call serves to point the app's network layer at
            // the local server before any screen makes a request.
            ESRetrofitUtil.getService(ApiService.class, server.baseUrl());
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName() + ", API server: " + server.baseUrl());
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                    Manifest.permission.CAMERA);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no launcher activity in the manifest", launch);
            Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            System.out.println("Launched: " + activity.getClass().getName());
            // Three seconds of looper time is past the splash screen's two-second timer, which is
            // checked in LaunchTest.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull("the launcher opened no screen", next);
            Activity reached = Robolectric.buildActivity(activityClass(next), next).setup().get();
            System.out.println("Reached screen: " + reached.getClass().getName());
        } finally {
            // The server is stopped even when an assertion or a launch fails, so its port is
            // freed.
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
