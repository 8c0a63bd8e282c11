/*
 * Shows the splash layout and then sends the user on to the main screen or the login screen.
 * onCreate first closes this screen when it was started from the launcher on top of a task that
 * already exists. Otherwise it hands the permission check to SplashActivityPermissionsDispatcher,
 * which calls back checkIsLogin or onPermissionDenied. Both callbacks lead to moveToMain. That
 * starts a two second timer and keeps its subscription so that onDestroy can cancel it.
 */
package cn.galvibex.cs.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.galvibex.cs.R;
import cn.galvibex.cs.act.login.LoginActivity;
import cn.galvibex.cs.data.cache.UserDataCacheManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity {

    private Context context;
    private Subscription mSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_splash);
        // Returning here skips the permission request and the timer, because the activity is
        // already finishing.
        if (isFinish()) {
            return;
        }

        SplashActivityPermissionsDispatcher.checkIsLoginWithPermissionCheck(this);
    }

    /**
     * Returns true and finishes only when the activity is not the root of its task and its intent
     * carries the launcher category with ACTION_MAIN, which is the case when the launcher icon is
     * tapped while the app's task is already open.
     */
    public boolean isFinish() {
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }

    void checkIsLogin(){
        //验证是否弹出登录页面或跳到MainActivity
        moveToMain();
    }

    void moveToMain(){
        // The 2000 ms timer fires on the main thread, so the activity can be started directly from
        // the callback.
        mSubscription = Observable.timer(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Both conditions must hold to skip login: the cache must report a login and must
                // also hold non-null login info.
                if (UserDataCacheManager.getInstance().isLogin() && UserDataCacheManager.getInstance().getLoginInfo() != null) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                // Finishing after either start takes the splash screen off the back stack, so Back
                // does not return to it.
                finish();
            }
        });
    }

    void onPermissionDenied() {
        //权限被拒绝时调用moveToMain()
        moveToMain();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The dispatcher matches the request code and routes the result to checkIsLogin or
        // onPermissionDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to the dispatcher
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(
                this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a timer that is still pending stops the callback from starting a screen after
        // this one is gone, for example when Back is pressed within the two seconds.
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
