// Stand-in for LoadSir (not served by the registry): one state page (loading, empty, error, ...) that a
// LoadService can show in place of the content, only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A state page. Subclasses name their layout in {@link #onCreateView()}; each registered target gets
 * its own inflated copy of it.
 */
public abstract class Callback {

    /** Told when the user taps a shown state page, e.g. to retry the load. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout resource of this state page. */
    protected abstract int onCreateView();

    /**
     * Called on a tap on this page before the reload listener. Returning true keeps the tap from
     * reaching the listener.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflates this page into {@code parent} (not attached) and routes its taps to the listener. */
    public View createView(final Context context, ViewGroup parent, final OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadEvent(context, v)) {
                    return;
                }
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
        return view;
    }
}
