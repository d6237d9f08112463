// Stand-in for LoadSir (not served by the registry): the handle of one registered view, to switch it
// between its content and the state pages, only the members this app calls.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

/** Returned by {@link LoadSir#register}; all calls must be made on the main thread. */
public class LoadService<T> {
    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout) {
        this.loadLayout = loadLayout;
    }

    /** Shows the registered content again. */
    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /** Shows the page of a state added to the LoadSir builder. */
    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    /** Hands the page of a state to {@code transport} (inflating it if needed), without showing it. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        loadLayout.setCallBack(callback, transport);
        return this;
    }
}
