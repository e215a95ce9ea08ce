package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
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

    /** Cancels the app's requests still under way, so that none answers into the next test, and stops the stand-in. */
    public static void stop(ScoringService service) {
        requests(true);
        service.stop();
    }

    /** Waits until the service has answered every request that the app has sent. */
    public static void waitForRequests() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return requests(false) == 0;
            }
        });
    }

    /** Counts the requests of DBVolleyApiTask's queue that are not finished, cancelling them if asked. */
    static int requests(final boolean cancel) {
        RequestQueue queue = ReflectionHelpers.getStaticField(DBVolleyApiTask.class, "requestQueue");
        final int[] count = {0};
        if (queue != null) {
            queue.cancelAll(new RequestQueue.RequestFilter() {
                public boolean apply(Request<?> request) {
                    count[0]++;
                    return cancel;
                }
            });
        }
        return count[0];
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
