// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): a small URL image loader.
package cn.galvibex.androidlib.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * load(url).placeholder(res).error(res).into(view): the placeholder at once, the picture fetched
 * off the main thread and set on it, the error image when fetching or decoding fails. A view
 * handed to a later load (a recycled grid cell) ignores the earlier answer.
 */
public class CommonImageLoader {

    private static final CommonImageLoader INSTANCE = new CommonImageLoader();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    public static CommonImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(String url) {
        return new Request(url);
    }

    public class Request {
        private final String mUrl;
        private int mPlaceholderRes;
        private int mErrorRes;

        Request(String url) {
            mUrl = url;
        }

        public Request placeholder(int res) {
            mPlaceholderRes = res;
            return this;
        }

        public Request error(int res) {
            mErrorRes = res;
            return this;
        }

        public void into(final ImageView imageView) {
            if (mPlaceholderRes != 0) {
                imageView.setImageResource(mPlaceholderRes);
            }
            imageView.setTag(mUrl);
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = fetch(mUrl);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!mUrl.equals(imageView.getTag())) {
                                return;
                            }
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            } else if (mErrorRes != 0) {
                                imageView.setImageResource(mErrorRes);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Null when the URL cannot be read or is not an image.
     */
    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
