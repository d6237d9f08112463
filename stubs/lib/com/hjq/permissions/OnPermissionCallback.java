// Stand-in for XXPermissions (not served by the registry): the result of a permission request, only the
// members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the requested permissions that are granted
     * @param allGranted  whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * @param permissions   the requested permissions that are denied
     * @param doNotAskAgain whether one of them can no longer be asked for (Android shows no dialog for it)
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
