package com.android.jetpackmvvm.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the concrete class a subclass gives for a type parameter of the base activities and
 * fragments, e.g. the view model and binding classes of {@code LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>}.
 */
public final class TypeArguments {

    private TypeArguments() {
    }

    /**
     * Walks up from {@code start} and returns the first type argument at {@code index} of a
     * parameterized superclass that is a class assignable to {@code bound}.
     *
     * @throws IllegalStateException when no superclass names such a class
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> find(Class<?> start, int index, Class<? super T> bound) {
        for (Class<?> c = start; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (index < args.length) {
                    Type arg = args[index];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class && bound.isAssignableFrom((Class<?>) arg)) {
                        return (Class<T>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException(start.getName() + " names no " + bound.getSimpleName()
                + " class as type argument " + index);
    }
}
