/*
 * Builds and caches the one Retrofit client and service proxy that the app's network calls go
 * through. getService creates the proxy lazily by calling getRetrofit. getRetrofit builds an
 * OkHttp client whose first interceptor attaches a JSON content type and a bearer Authorization
 * header from the cached user token, followed by a logging interceptor, then binds Gson conversion
 * and RxJava2 call adapters to the current host. The static retrofit, service and API_HOST fields
 * are shared state, and changing the host through the two-argument getService clears both caches
 * so the next call rebuilds against the new host. Instance helpers give subclasses the scheduler
 * transformer and plain-text or file bodies.
 */
package cn.galvibex.cs.net;

import android.text.TextUtils;
import android.util.Log;

import cn.galvibex.cs.data.cache.UserDataCacheManager;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description: ESRetrofitUtil
 */
public class ESRetrofitUtil {

    public static MediaType MediaType_Json = MediaType.parse("application/json");
    public static MediaType MediaType_image = MediaType.parse("image/*");
    /**
     * Can be changed at runtime by getService(Class, String); it starts as the constant default.
     */
    private static String API_HOST = ApiUrlConstant.API_HOST;

    /**
     * The host requests go to now, so the update check resolves its relative URL against it too.
     */
    public static String getApiHost() {
        return API_HOST;
    }

    /**
     * Built lazily by getRetrofit and reset to null when the host changes.
     */
    private static Retrofit retrofit;
    /**
     * Held as Object so one field can store the proxy; getService casts it back, unchecked, to
     * whatever type the caller asks for.
     */
    private static Object service;

    /**
     * Carries a server error code alongside its text. getMessage returns this class's field, not
     * Exception's detail message, which the constructor never sets.
     */
    public static class APIException extends Exception {
        public String code;
        public String message;

        public APIException(String code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * Creates the proxy on the first call and returns the cached one afterwards, so aClass only
     * matters while nothing is cached yet.
     */
    public static <A> A getService(Class<A> aClass) {
        if (service == null) {
            service = getRetrofit().create(aClass);
        }
        return (A) service;
    }

    public static <A> A getService(Class<A> aClass, String apiHost) {
        if (!TextUtils.isEmpty(apiHost) && !apiHost.equals(API_HOST)) {
            retrofit = null;
            service = null;
            API_HOST = apiHost;
        }
        if (service == null) {
            service = getRetrofit().create(aClass);
        }
        return (A) service;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Logging goes to logcat under the tag rxJava.
            HttpLogInterceptor logInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("rxJava", message);
                }
            });
            Interceptor headInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The token is read on every request, so a token stored or cleared after the
                    // client is built takes effect on the next call without a rebuild.
                    String token = UserDataCacheManager.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        getFinalToken(request, token);
                        // With a token present, the header is "Bearer " plus the raw token, and a
                        // JSON content type is declared whatever the body holds.
                        Request newRequest = request.newBuilder()
                                .addHeader("Content-Type", "application/json; charset=utf-8")
                                .addHeader("Authorization", "Bearer " + token)
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(newRequest);
                    } else {
                        // Without a token, the request is forwarded with its method and body
                        // unchanged.
                        Request newRequest = request.newBuilder()
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(newRequest);
                    }
                }

                // 私有接口的 token 加上 "bearer " 前缀
                private String getFinalToken(Request request, String token) {
                    if (request == null || request.url() == null) {
                        return token;
                    }
                    String path = request.url().encodedPath();
                    if (TextUtils.isEmpty(path)) {
                        return token;
                    }
                    if (path.contains("private")) {
                        token = "bearer " + token;
                    }
                    return token;
                }
            };
            // Reads and writes time out after 200 seconds, connecting after 20. The header
            // interceptor is added before the logger, so the logger receives the request that
            // already carries the added headers.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(200000, TimeUnit.MILLISECONDS)
                    .connectTimeout(20000, TimeUnit.MILLISECONDS)
                    .writeTimeout(200000, TimeUnit.MILLISECONDS)
                    .addInterceptor(headInterceptor)
                    .addInterceptor(logInterceptor)
                    .build();

            // Retrofit requires the base URL to end with a slash. The default host does, and any
            // replacement host passed to getService must as well.
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * One transformer object per instance, reused for every call made through that instance.
     */
    private DefaultObservableTransformer defaultTransformer = new DefaultObservableTransformer();

    /**
     * Returned raw, so compose in subclasses compiles against their declared Observable<T> return
     * types while the service yields Observable<BaseResponse<T>>. What happens to each element is
     * defined in DefaultObservableTransformer.
     */
    protected ObservableTransformer applySchedulers() {
        return defaultTransformer;
    }

    /**
     * Numbers are sent as their decimal text; for example, 42 becomes the plain-text body "42".
     */
    protected RequestBody createRequestBody(int val) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(val));
    }

    protected RequestBody createRequestBody(long val) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(val));
    }

    protected RequestBody createRequestBody(String val) {
        return RequestBody.create(MediaType.parse("text/plain"), val);
    }

    protected RequestBody createRequestBody(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

}
