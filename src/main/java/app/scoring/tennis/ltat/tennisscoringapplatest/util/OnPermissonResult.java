/*
 * Callback that reports whether the storage permission is already granted.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.util;

/**
 * Answer of Utilities.checkPermission.
 */
public interface OnPermissonResult {

    void onPermissionResult(boolean isPermissionGranted);
}
