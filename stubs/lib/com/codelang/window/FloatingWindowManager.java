// Stand-in for FloatingWindowManager (not served by the registry): looks through the app's own windows
// (WindowManagerGlobal) for a floating window of an activity, only the members this app calls.
package com.codelang.window;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

public final class FloatingWindowManager {

    private FloatingWindowManager() {
    }

    /**
     * Whether a window other than the activity's own is attached with the activity's token: a dialog
     * (the activity's app token) or a popup (its window's token).
     */
    public static boolean hasFloatWindowByToken(Activity activity) {
        IBinder appToken = activity.getWindow().getAttributes().token;
        View decorView = activity.getWindow().peekDecorView();
        IBinder windowToken = decorView != null ? decorView.getWindowToken() : null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view == decorView) {
                continue;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (!(params instanceof WindowManager.LayoutParams)) {
                continue;
            }
            IBinder token = ((WindowManager.LayoutParams) params).token;
            if (token != null && (token == appToken || token == windowToken)) {
                return true;
            }
        }
        return false;
    }
}
