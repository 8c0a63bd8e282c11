// Stand-in for the maker's cn.infrastructure RxBus (not served by any registry here): an event tag.
package cn.infrastructure.rxbus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    String value();
}
