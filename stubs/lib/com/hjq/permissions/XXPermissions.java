// Stand-in for XXPermissions (not served by the registry): requests runtime permissions through Android's
// permission API (checkSelfPermission, then the activity's permission request for the rest) and reports
// granted and denied ones, only the members this app calls.
package com.hjq.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class XXPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Asks the user for the permissions not yet granted and reports the outcome on the main thread.
     * When all are granted already, no dialog is shown.
     */
    public void request(OnPermissionCallback callback) {
        String[] requested = permissions.toArray(new String[0]);
        String key = "XXPermissions#" + NEXT_KEY.incrementAndGet();
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    deliver(requested, callback);
                }));
        launcher.get().launch(requested);
    }

    /**
     * As the library does: WRITE_EXTERNAL_STORAGE does nothing for an app targeting Android 11+ on
     * Android 11+ (from 13 on the system refuses it outright), so it counts as granted there.
     */
    private boolean isWithoutEffect(String permission) {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R;
    }

    /** Reports from the permission state itself, so what the user (or the system) decided is what counts. */
    private void deliver(String[] requested, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                    || isWithoutEffect(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    doNotAskAgain = true;
                    break;
                }
            }
            callback.onDenied(denied, doNotAskAgain);
        }
    }
}
