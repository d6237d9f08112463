// Stand-in for Toaster (not served by the registry): shows short toasts with android.widget.Toast in a chosen
// layout and gravity, only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class Toaster {

    private static Application sApplication;
    private static int sLayoutId;
    private static int sGravity = -1;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /** The layout the next toasts are shown in; its message TextView receives the text. */
    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void setGravity(int gravity) {
        sGravity = gravity;
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(int id) {
        show(sApplication.getResources().getText(id));
    }

    private static void show(CharSequence text) {
        // The text and the settings are read now; the toast itself is made on the main thread.
        int layoutId = sLayoutId;
        int gravity = sGravity;
        Runnable showToast = () -> {
            Toast toast;
            if (layoutId != 0) {
                View view = LayoutInflater.from(sApplication).inflate(layoutId, null);
                TextView message = view.findViewById(android.R.id.message);
                if (message == null) {
                    message = firstTextView(view);
                }
                if (message != null) {
                    message.setText(text);
                }
                toast = new Toast(sApplication);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
            }
            if (gravity != -1) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showToast);
        }
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
