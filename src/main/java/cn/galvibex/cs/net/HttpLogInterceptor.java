/*
 * Traces each call through the Logger passed in. It logs the outgoing request, lets the chain
 * proceed, then logs the answer and returns it untouched, so the only change it makes is the time
 * spent.
 */
package cn.galvibex.cs.net;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Hands the request line, headers and body, then the response code and body, to a Logger.
 */
public class HttpLogInterceptor implements Interceptor {

    /**
     * Bodies are decoded as UTF-8, whatever charset they declare.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Where the log lines go.
     */
    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    public HttpLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // A body's own content type may not be among request.headers(), so it is logged
            // separately.
            if (requestBody.contentType() != null) {
                logger.log("Content-Type: " + requestBody.contentType());
            }
            // The body is copied into a buffer, so the real request still sends it.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // readString empties the buffer; the body is logged whole, with no size limit.
            logger.log(buffer.readString(UTF8));
        }
        logger.log("--> END " + request.method());

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds to milliseconds, truncated: 2,700,000 ns logs as 2ms.
        long tookMs = (System.nanoTime() - startNs) / 1000000L;
        // The URL comes from response.request(), which may differ from the one sent if redirects
        // are followed further down the chain.
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (response.body() != null) {
            // peekBody reads a copy; the caller still gets the whole body.
            ResponseBody peek = response.peekBody(Long.MAX_VALUE);
            logger.log(peek.string());
        }
        logger.log("<-- END HTTP");
        return response;
    }
}
