package com.zalrania.outdoor.generated.callback;

/**
 * The click listener a data binding layout sets on a view whose onClick it binds. It hands the
 * click back to the binding, with the number that tells the binding which expression to run.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    /**
     * Implemented by the binding classes: sourceId names the bound view, callbackArg_0 is the
     * clicked view.
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
