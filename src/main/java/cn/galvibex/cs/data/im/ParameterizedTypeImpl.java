/*
 * Holds a raw class and its type arguments, and reports them through the ParameterizedType methods
 * that a JSON deserializer reads.
 */
package cn.galvibex.cs.data.im;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic type such as CustomMsgData&lt;SystemMessage&gt;, built at run time for Gson.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class<?> rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns the array that was passed in, not a copy.
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    /**
     * A top-level class has no owner.
     */
    @Override
    public Type getOwnerType() {
        return null;
    }
}
