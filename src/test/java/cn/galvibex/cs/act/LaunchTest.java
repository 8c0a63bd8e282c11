package cn.galvibex.cs.act;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.act.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks where the splash screen leads after its two-second timer. With no cached login it goes to
 * sign-in, and after signIn() has cached a login it goes to the main screen. When every permission
 * is denied it still takes the same timed path to sign-in.
 */
public class LaunchTest extends AppTestBase {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void waitTimer(SplashActivity splash) {
        // After 1900 ms nothing may have started yet. 200 ms more brings the total to 2100 ms,
        // past the two-second timer, so the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull("opened before the 2 s timer", shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutCachedLoginOpensSignIn() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        waitTimer(splash);
        openNext(LoginActivity.class);
    }

    @Test
    public void withCachedLoginOpensMainScreen() {
        signIn();
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        waitTimer(splash);
        openNext(MainActivity.class);
    }

    @Test
    public void deniedPermissionsTakeTheSamePath() {
        SplashActivity splash = launch();
        // Without granted permissions the splash asks for them, and Robolectric records that
        // request here.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The permission request is itself queued as a started activity, so it is dropped before
        // openNext looks at the queue.
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The code and permissions are echoed back with every result denied, as the system would
        // answer. The timer is measured from this answer.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        waitTimer(splash);
        openNext(LoginActivity.class);
    }
}
