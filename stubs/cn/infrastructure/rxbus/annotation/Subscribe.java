// Stand-in for the maker's cn.infrastructure RxBus (not served by any registry here): marks a subscriber method.
package cn.infrastructure.rxbus.annotation;

import cn.infrastructure.rxbus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a public method of one parameter: it receives the events posted under any of tags whose
 * value is an instance of the parameter type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    Tag[] tags() default {};

    EventThread thread() default EventThread.MAIN_THREAD;
}
