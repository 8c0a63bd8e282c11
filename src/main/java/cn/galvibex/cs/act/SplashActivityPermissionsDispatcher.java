/*
 * Runs checkIsLogin only when the splash screen holds four permissions: storage read, storage
 * write, phone call and camera. If any is missing, it asks for all of them under request code 0.
 * The result comes back through onRequestPermissionsResult, which calls checkIsLogin when all are
 * granted and onPermissionDenied otherwise.
 */
package cn.galvibex.cs.act;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    private static final int REQUEST_CHECKISLOGIN = 0;

    private static final String[] PERMISSION_CHECKISLOGIN = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private SplashActivityPermissionsDispatcher() {
    }

    static void checkIsLoginWithPermissionCheck(@NonNull SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKISLOGIN)) {
            target.checkIsLogin();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKISLOGIN, REQUEST_CHECKISLOGIN);
        }
    }

    static void onRequestPermissionsResult(@NonNull SplashActivity target, int requestCode,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKISLOGIN:
                // Passes only when every entry in grantResults is granted, so a single denial
                // leads to onPermissionDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkIsLogin();
                } else {
                    target.onPermissionDenied();
                }
                break;
            // Results for other request codes are ignored.
            default:
                break;
        }
    }
}
