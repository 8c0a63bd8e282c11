// Stand-in for the maker's cn.infrastructure RxBus (not served by any registry here): a small reflective tag bus, apart from com.hwangjr's.
package cn.infrastructure.rxbus;

import android.os.Handler;
import android.os.Looper;

import cn.infrastructure.rxbus.annotation.Subscribe;
import cn.infrastructure.rxbus.annotation.Tag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * register(obj) subscribes obj's @Subscribe methods under their tags; post(tag, event) hands the
 * event to every matching method on the main Looper, unless its object was unregistered by then.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final List<Subscriber> mSubscribers = new CopyOnWriteArrayList<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || method.getParameterTypes().length != 1) {
                continue;
            }
            for (Tag tag : subscribe.tags()) {
                mSubscribers.add(new Subscriber(target, method, tag.value()));
            }
        }
    }

    public void unregister(Object target) {
        for (Subscriber subscriber : mSubscribers) {
            if (subscriber.target == target) {
                mSubscribers.remove(subscriber);
            }
        }
    }

    public void post(String tag, final Object event) {
        for (final Subscriber subscriber : mSubscribers) {
            if (subscriber.tag.equals(tag) && subscriber.method.getParameterTypes()[0].isInstance(event)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSubscribers.contains(subscriber)) {
                            subscriber.deliver(event);
                        }
                    }
                });
            }
        }
    }

    private static class Subscriber {
        final Object target;
        final Method method;
        final String tag;

        Subscriber(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }

        void deliver(Object event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
