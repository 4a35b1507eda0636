package com.torbelio.android.plan.util.permissions;

/**
 * Callback for a runtime permission request: onGranted once every permission asked for is
 * granted, onDenied with the first permission refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
