// Stand-in for LoadSir (not served by the registry): the frame that holds the registered content and
// the state pages and shows one of them at a time, only the members this app calls.
package com.kingja.loadsir.core;

import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows either the content view (for {@link SuccessCallback}) or one state page; the others are
 * GONE. State pages are inflated the first time they are needed.
 */
public class LoadLayout extends FrameLayout {
    private final View contentView;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> callbackViews = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadLayout(View contentView, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbacks) {
            this.callbacks.put(callback.getClass(), callback);
        }
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void showCallback(Class<? extends Callback> callbackClass) {
        View shown = callbackClass == SuccessCallback.class ? contentView : getCallbackView(callbackClass);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    void setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(getContext(), getCallbackView(callbackClass));
    }

    /** The page of a state that was added to the LoadSir builder; throws for any other class. */
    private View getCallbackView(Class<? extends Callback> callbackClass) {
        View view = callbackViews.get(callbackClass);
        if (view == null) {
            Callback callback = callbacks.get(callbackClass);
            if (callback == null) {
                throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
            }
            view = callback.createView(getContext(), this, onReloadListener);
            view.setVisibility(View.GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            callbackViews.put(callbackClass, view);
        }
        return view;
    }
}
