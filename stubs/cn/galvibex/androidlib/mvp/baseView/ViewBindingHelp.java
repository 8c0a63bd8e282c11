// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): binds the hand-kept ButterKnife *_ViewBinding classes
// (butterknife-runtime 10 has no ButterKnife class; that lives in the unserved `butterknife` artifact).
package cn.galvibex.androidlib.mvp.baseView;

import android.view.View;

import butterknife.Unbinder;

import java.lang.reflect.InvocationTargetException;

/**
 * Finds the {@code <Class>_ViewBinding} of the target's class, or of the nearest superclass that
 * has one, and builds it over source; without one there is nothing to bind.
 */
public class ViewBindingHelp {

    public static Unbinder bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            Class<?> bindingClass;
            try {
                bindingClass = cls.getClassLoader().loadClass(name + "_ViewBinding");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (Unbinder) bindingClass.getConstructor(cls, View.class).newInstance(target, source);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Unable to bind views for " + name, e.getCause());
            } catch (Exception e) {
                throw new RuntimeException("Unable to bind views for " + name, e);
            }
        }
        return Unbinder.EMPTY;
    }
}
