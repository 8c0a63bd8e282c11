/*
 * Applied to a stream of BaseResponse envelopes, it unwraps each one so that subscribers receive
 * only the payload or an error.
 */
package cn.galvibex.cs.net;

import cn.galvibex.cs.net.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the call on an io thread and delivers on the main thread. Code 1 hands on data (a success
 * without data emits nothing and completes); any other code fails with
 * ESRetrofitUtil.APIException carrying the code and message.
 */
public class DefaultObservableTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        // subscribeOn sets where the upstream subscription runs, so the request itself runs on io.
        // The observeOn at the end moves onNext, onError and onComplete to the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        if (response.isSuccess()) {
                            // RxJava 2 does not take null items, so no data means no item.
                            return response.data == null ? Observable.<T>empty() : Observable.just(response.data);
                        }
                        // Example: a failed response with code 500 and message "busy" becomes
                        // APIException("500", "busy"), delivered to onError on the main thread.
                        return Observable.error(new ESRetrofitUtil.APIException(String.valueOf(response.code), response.message));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
