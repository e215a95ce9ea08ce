package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Context;

import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

/**
 * Reports whether the device is online. getInstance keeps the application context in the static
 * field context, which screens without a context of their own at hand read.
 */
public class NetworkStatus {

    private static NetworkStatus instance = new NetworkStatus();
    public static Context context;

    public static NetworkStatus getInstance(Context ctx) {
        // Only the application context is kept. Each call replaces the previous one.
        context = ctx.getApplicationContext();
        return instance;
    }

    /**
     * Before any getInstance call, context is still null when this runs.
     */
    public boolean isOnline() {
        return Utilities.getInstance(context).isNetworkAvailable();
    }
}
