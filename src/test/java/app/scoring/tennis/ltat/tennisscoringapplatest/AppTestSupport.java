package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import scoringservice.ScoringService;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the service stand-in on loopback, waiting for its answers, the last dialog. */
public class AppTestSupport {

    /** Starts the service stand-in with the shipped data and points the app's requests at it. */
    public static ScoringService startService() throws Exception {
        ScoringService service = ScoringService.start("stubs/scoringservice/data.json", 0);
        System.setProperty("scoring.base.url", service.getBaseUrl());
        return service;
    }

    /** Runs the main looper until the condition holds (Volley answers on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The message of the latest AlertDialog shown (not a progress dialog), or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return null;
        }
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
