/*
 * Tests the network layer's response transformer and its bearer-token handling. The helper through
 * wraps a canned BaseResponse in an Observable and runs it through DefaultObservableTransformer.
 * It also records which thread built the response and which thread delivered each event, so a test
 * can check both the mapped result and the thread hop. The token test calls loadUserMine around
 * signIn and logoutAndClearUserInfo and expects a 401 APIException whenever no user is signed in.
 */
package cn.galvibex.cs.net;

import android.os.Looper;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.data.cache.UserDataCacheManager;
import cn.galvibex.cs.data.request.mine.UserMineRequest;
import cn.galvibex.cs.data.response.UserMineInfo;
import cn.galvibex.cs.net.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ESRetrofitUtilTest extends AppTestBase {

    /**
     * Builds a canned response by setting its fields directly, so each case is only a code,
     * message and data triple.
     */
    private static BaseResponse<String> answer(int code, String message, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.code = code;
        response.message = message;
        response.data = data;
        return response;
    }

    /** Threads of the call and of the delivery of the last answer sent through. */
    private final Thread[] mCallThread = new Thread[1];
    private final Thread[] mDeliveryThread = new Thread[1];

    /**
     * Both thread fields are overwritten on every call, so they describe only the latest response.
     * doOnEach also fires for the completion or error event, so mDeliveryThread ends as the thread
     * of the terminal event.
     */
    private TestObserver<String> through(BaseResponse<String> response) {
        TestObserver<String> observer = new TestObserver<>();
        Observable.fromCallable(() -> {
            mCallThread[0] = Thread.currentThread();
            return response;
        }).compose(new DefaultObservableTransformer<String>())
                .doOnEach(event -> mDeliveryThread[0] = Thread.currentThread())
                .subscribe(observer);
        waitFor(observer::isTerminated);
        return observer;
    }

    @Test
    public void transformerSuccessFailureAndNoData() {
        Thread main = Looper.getMainLooper().getThread();

        through(answer(1, "成功", "key")).assertResult("key");
        // Code 1 unwraps data into a single value, and the call runs off the main looper thread
        // while the result arrives on it.
        assertNotEquals(main, mCallThread[0]);
        assertEquals(main, mDeliveryThread[0]);

        TestObserver<String> failure = through(answer(0, "验证码错误", "ignored"));
        failure.assertNoValues();
        // Code 0 ends in an error instead: the code comes back as the string "0" and the server
        // message becomes the exception message.
        ESRetrofitUtil.APIException e = (ESRetrofitUtil.APIException) failure.errors().get(0);
        assertEquals("0", e.code);
        assertEquals("验证码错误", e.getMessage());

        // Success with null data completes with no value rather than failing.
        through(answer(1, "成功", null)).assertResult();
    }

    @Test
    public void bearerTokenOnlyWhileSignedIn() {
        assertEquals("401", privateCallError());

        signIn();
        UserMineInfo[] mine = new UserMineInfo[1];
        ESRetrofitWrapper.getInstance().loadUserMine(new UserMineRequest()).subscribe(info -> mine[0] = info);
        waitFor(() -> mine[0] != null);
        assertEquals("张晓明", mine[0].userName);

        UserDataCacheManager.getInstance().logoutAndClearUserInfo();
        assertEquals("401", privateCallError());
    }

    /**
     * Returns the APIException code of a private call. If the call succeeded, errors() is empty
     * and get(0) throws, which fails the test.
     */
    private String privateCallError() {
        TestObserver<UserMineInfo> observer = new TestObserver<>();
        ESRetrofitWrapper.getInstance().loadUserMine(new UserMineRequest()).subscribe(observer);
        waitFor(observer::isTerminated);
        Throwable error = observer.errors().get(0);
        assertTrue(error instanceof ESRetrofitUtil.APIException);
        return ((ESRetrofitUtil.APIException) error).code;
    }
}
