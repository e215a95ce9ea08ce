package app.scoring.tennis.ltat.tennisscoringapplatest.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * Dialogs, the network check and the storage permission check of the screens. Each instance keeps
 * the context it was made with and uses it only when a method is called, so it may be made before
 * an activity is attached.
 */
public class Utilities {

    /**
     * Only isNetworkAvailable uses this context. The dialog methods take their own context.
     */
    private Context context;

    private Utilities(Context context) {
        this.context = context;
    }

    /**
     * A new object is made on every call, so instances share no state.
     */
    public static Utilities getInstance(Context context) {
        return new Utilities(context);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * A message with one button; with isFinish the activity of the context closes on the button.
     */
    public void dialogOK(final Context context, String title, String message, String ok, final boolean isFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only an Activity can be finished. With any other context, the button just closes
                // the dialog.
                if (isFinish && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        builder.show();
    }

    public void dialogConfirm(Context context, String title, String message, String yes, String no, final OnDialogConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Back and taps outside do not close the dialog, so it always ends through one of the two
        // buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onYes();
            }
        });
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onNo();
            }
        });
        builder.show();
    }

    /**
     * Storage permission for the files the app writes. From Android 10 on the app writes to its
     * own folders, which need none. Before that, a missing permission is asked for and the answer
     * is false; the user taps again once it is granted.
     */
    public void checkPermission(Activity activity, OnPermissonResult onPermissonResult) {
        // Q is Android 10 (API 29).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissonResult.onPermissionResult(true);
        } else {
            // The request code is 1. The user's choice arrives in the activity's
            // onRequestPermissionsResult, not in this callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            // The answer is false right after asking, even if the user goes on to grant the
            // permission.
            onPermissonResult.onPermissionResult(false);
        }
    }
}
