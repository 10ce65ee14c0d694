/*
 * Finds the concrete class given as a type argument, either in a field's declared generic type or
 * in a class's direct generic superclass. The single-argument methods pass index 0. A type with no
 * parameters yields Object.class. An index out of range throws RuntimeException.
 */
package com.sz.mobilesdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericTypes {

    /**
     * For a field declared List<String>, this returns String.class.
     */
    public static Class<?> getFieldTypeArgument(Field field) {
        return getFieldTypeArgumentAt(field, 0);
    }

    public static Class<?> getFieldTypeArgumentAt(Field field, int index) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type[] genericTypes = pt.getActualTypeArguments();
            if (index < genericTypes.length && index >= 0) {
                // The cast needs a plain Class argument. A wildcard, a type variable or a nested
                // generic argument throws ClassCastException here, while the superclass method
                // returns Object.class in those cases.
                return (Class<?>) genericTypes[index];
            } else {
                throw new RuntimeException("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"
                        + (index < 0 ? "\ufffd\ufffd\ufffd\ufffd\u0421\ufffd\ufffd0"
                        : "\ufffd\ufffd\ufffd\ufffd\ufffd\u02f2\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"));
            }
        }
        return Object.class;
    }

    public static Class<?> getSuperTypeArgument(Class<?> type) {
        return getSuperTypeArgumentAt(type, 0);
    }

    public static Class<?> getSuperTypeArgumentAt(Class<?> type, int index) {
        // Only the direct superclass is examined. For "class Foo extends Base<Bar>", index 0 gives
        // Bar.class. A raw superclass, or a Foo with no generic parent, gives Object.class.
        Type genType = type.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] genTypes = ((ParameterizedType) genType).getActualTypeArguments();
        if (index < genTypes.length && index >= 0) {
            if (!(genTypes[index] instanceof Class)) {
                return Object.class;
            }
            return (Class<?>) genTypes[index];
        } else {
            throw new RuntimeException("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"
                    + (index < 0 ? "\ufffd\ufffd\ufffd\ufffd\u0421\ufffd\ufffd0"
                    : "\ufffd\ufffd\ufffd\ufffd\ufffd\u02f2\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"));
        }
    }
}
