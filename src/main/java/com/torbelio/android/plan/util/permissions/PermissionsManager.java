package com.torbelio.android.plan.util.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    private PermissionsManager() {
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every permission given is granted. */
    public boolean hasAllPermissions(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer to a permission request, handed on by the screen that asked. The checks above
     * read the system's state each time, so nothing is kept, and no request waits on an answer.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
    }
}
