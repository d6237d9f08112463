// Stand-in for LoadSir (not served by the registry): the app-wide set of state pages and register(),
// which wraps a view so it can be swapped with those pages, only the members this app calls.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state pages committed once at start-up (see {@link Builder}) and registers views
 * against them.
 */
public class LoadSir {
    private static volatile LoadSir loadSir;

    private final List<Callback> callbacks = new ArrayList<>();
    private Class<? extends Callback> defaultCallback = SuccessCallback.class;

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir();
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Puts a {@link LoadLayout} where {@code target} sits in its parent (same index, same layout
     * params), moves {@code target} into it as the content, and shows the default state. A tap on a
     * shown state page reaches {@code onReloadListener}. The target must have a parent.
     */
    public <T> LoadService<T> register(View target, Callback.OnReloadListener onReloadListener) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        LoadLayout loadLayout = new LoadLayout(target, callbacks, onReloadListener);
        parent.addView(loadLayout, index, params);
        LoadService<T> loadService = new LoadService<>(loadLayout);
        loadService.showCallback(defaultCallback);
        return loadService;
    }

    private void setup(Builder builder) {
        callbacks.clear();
        callbacks.addAll(builder.callbacks);
        defaultCallback = builder.defaultCallback;
    }

    /** Collects the state pages and the default state, then {@link #commit()}s them to the default LoadSir. */
    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback = SuccessCallback.class;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            getDefault().setup(this);
        }
    }
}
