/*
 * Carries out XUpdate's network work with one OkHttpClient. asyncPost returns the reply text,
 * download streams a file to disk with progress, and cancelDownload stops a running download. Both
 * request paths run on OkHttp's threads and post every callback through mMainHandler. Downloads
 * stay in mDownloads from enqueue until success, failure or cancel.
 */
package cn.galvibex.cs.upgrade.http;

import android.os.Handler;
import android.os.Looper;

import cn.galvibex.cs.net.ESRetrofitUtil;

import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate 的网络请求 (OkHttp)。相对地址按 ESRetrofitUtil 当前的 API 地址解析，结果都回到主线程。
 */
public class OkHttpUpdateHttpService implements IUpdateHttpService {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The read timeout limits the gap between reads, not the whole transfer, so a slow large
     * download can still finish.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(200, TimeUnit.SECONDS)
            .build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Running downloads by URL, so cancelDownload can stop them.
     */
    private final Map<String, Call> mDownloads = new ConcurrentHashMap<>();

    /**
     * The params go as a JSON object body.
     */
    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        enqueue(new Request.Builder().url(resolve(url)).post(body).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, so the text is read into a
                // String here, on OkHttp's thread, before posting.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it takes the same onError
                        // path as a network failure.
                        throw new IOException("HTTP " + response.code());
                    }
                    final String text = body.string();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(text);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Writes the answer to path/fileName, reporting each whole percent.
     */
    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        final File file = new File(path, fileName);
        final Call call = mClient.newCall(new Request.Builder().url(resolve(url)).build());
        final String key = url;
        mDownloads.put(key, call);
        // onStart runs on the calling thread right away, before the request is sent.
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mDownloads.remove(key);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length; progress then stays 0,
                    // and only one progress callback is posted.
                    final long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Captured fresh on each pass, so each posted Runnable reports the
                            // value from its own read.
                            final float progress = total > 0 ? (float) done / total : 0;
                            // Posts only when the whole percent changes. With total 1,000,000, a
                            // first read of 8,192 bytes gives 0% and is posted because lastPercent
                            // starts at -1; the next post comes at 1%, after 10,000 bytes.
                            if ((int) (progress * 100) != lastPercent) {
                                lastPercent = (int) (progress * 100);
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress, total);
                                    }
                                });
                            }
                        }
                    }
                    // Removed before success is posted, so a later cancelDownload for this URL
                    // finds nothing to cancel.
                    mDownloads.remove(key);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // Read errors, and a cancel during the transfer, end up here too; onFailure
                    // removes the entry and posts onError.
                    onFailure(call, e);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        Call call = mDownloads.remove(url);
        if (call != null) {
            // Cancelling makes OkHttp fail the call, so the callback still receives onError.
            call.cancel();
        }
    }

    /**
     * A relative URL, e.g. "app/api/public/1.0/open/version-app", is taken under the API host.
     */
    private static HttpUrl resolve(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        // HttpUrl.parse returns null for anything that is not absolute. The path is then joined to
        // the host by standard URL resolution, so a host ending in "/" keeps its last path segment
        // and one without it loses that segment.
        return absolute != null ? absolute : HttpUrl.get(ESRetrofitUtil.getApiHost()).resolve(url);
    }
}
