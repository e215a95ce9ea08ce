package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
import scoringservice.ScoringService;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the service stand-in on loopback, waiting for its answers, the last dialog,
 * logging in, the match StartMatch scores, the umpire's Firebase node.
 */
public class AppTestSupport {

    /** Starts the service stand-in with the shipped data and points the app's requests at it. */
    public static ScoringService startService() throws Exception {
        ScoringService service = ScoringService.start("stubs/scoringservice/data.json", 0);
        // DBVolleyApiTask.targetUrl reads this property on every request, so it must be set before
        // any screen sends one.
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
        // The private static field is read by name, so renaming requestQueue breaks this. Before
        // the first request it is null, which counts as 0.
        RequestQueue queue = ReflectionHelpers.getStaticField(DBVolleyApiTask.class, "requestQueue");
        // This is an array so that the anonymous filter can change it.
        final int[] count = {0};
        if (queue != null) {
            // cancelAll visits every request the queue still holds, and the filter counts each
            // one. The filter cancels only when cancel is true, so with false this is a plain
            // count. A request leaves the queue only after its answer has been delivered on the
            // main looper, so 0 means the callbacks have run.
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
        // The limit is 15 s. The 20 ms pause between checks leaves Volley's threads time to work.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // This runs the answer deliveries and UI work posted to the main looper so far.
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
        // A ProgressDialog is an android.app.AlertDialog, not the support class, so it fails this
        // check. A dismissed dialog gives null as well.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return null;
        }
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Types the username and password on the login screen and clicks its login button. */
    public static void logIn(UmpireLogin1 login, String username, String password) {
        ((EditText) login.findViewById(R.id.player1Name)).setText(username);
        ((EditText) login.findViewById(R.id.player2)).setText(password);
        // There is no waiting here. Refusals of empty fields appear at once, but the service's
        // answers need waitFor.
        login.findViewById(R.id.loginButton).performClick();
    }

    /** Logs in on a new login screen and opens the tournament list the login starts, once its rows are there. */
    public static TournamentList openTournamentList(String username, String password) throws Exception {
        UmpireLogin1 login = Robolectric.setupActivity(UmpireLogin1.class);
        logIn(login, username, password);
        // The list is built from the Intent the login screen started, so it receives the login's
        // extras.
        TournamentList list = Robolectric.buildActivity(TournamentList.class, started(login)).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_drawer_menu);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
            }
        });
        return list;
    }

    /** Waits until the activity has started the next one and gives its Intent. */
    public static Intent started(final Activity a) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Peeking does not consume the Intent. getNextStartedActivity takes it, so a later
                // call waits for another start.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(a).getNextStartedActivity();
    }

    /** Row {@code i} of the screen's list (rv_drawer_menu), once laid out. */
    public static View row(Activity a, int i) {
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.rv_drawer_menu);
        // The list is measured and laid out by hand so that its rows exist as children. A height
        // of 5000 px holds the few rows used here, and past the last row the result is null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows.getChildAt(i);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Stores a new singles match 100 of tournament 10 in the given format: Anan (101) serves first
     * from the left of the chair against Boon (102); opens StartMatch on it.
     */
    public static StartMatch startMatch(String format) {
        return startMatch(format, "101", "102", "101", "101");
    }

    /**
     * The same with the given ids ("" for both: typed names), first server and player left of the
     * chair, given by the keys that DetailsConfirmation stores.
     */
    public static StartMatch startMatch(String format, String id1, String id2, String firstServer, String leftToChair) {
        MatchDTO m = new MatchDTO();
        m.setPlayer1Name("Anan");
        m.setPlayer2Name("Boon");
        m.setPlayer_one_id(id1);
        m.setPlayer_two_id(id2);
        m.setFirstserver(firstServer);
        m.setLefttochair(leftToChair);
        // Right of the chair is the other player. If id1 is left, player two's key from
        // DetailsConfirmation is right; otherwise id1 is right. Example: with ids 101 and 102 and
        // left "101", right is playerTwoKey(m).
        m.setRighttochair(leftToChair.equals(id1) ? DetailsConfirmation.playerTwoKey(m) : id1);
        m.setMatchId(format);
        m.setUser_id("1");
        m.setPlayerID("100");
        m.setTournamentId("10");
        m.setTable_type("1");
        // The match is stored before StartMatch is built. The activity gets no extras, so the
        // session is where the match is found.
        new AppSession(RuntimeEnvironment.getApplication()).setUserMatchDTO(m);
        return Robolectric.buildActivity(StartMatch.class).setup().get();
    }

    /** Who plays left and right of the chair (the order of StartMatch's point buttons). */
    public static String ends(StartMatch a) {
        LinearLayout row = (LinearLayout) a.findViewById(R.id.playerScoreButtonKeeper);
        // Children 0 and 2 are the two point buttons. Child 1, between them, is skipped.
        return ((TextView) row.getChildAt(0)).getText() + "|" + ((TextView) row.getChildAt(2)).getText();
    }

    /** The value at a path of the Firebase stand-in, or null. */
    public static Object firebase(String path) {
        final Object[] value = {null};
        // The result is only what has been delivered by the single idle below. Nothing delivered
        // yet gives null.
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /** Posts a form to a call of the service stand-in's score API; gives its answer. */
    public static InputStream post(ScoringService service, String call, String form) throws Exception {
        // This is a plain HttpURLConnection, outside Volley. requests() never counts it and stop()
        // never cancels it, so callers close the stream themselves.
        HttpURLConnection c = (HttpURLConnection) new URL(service.getBaseUrl() + "/webservices/score1.0.0/scoreApi/" + call).openConnection();
        // Writing a body makes the request a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return c.getInputStream();
    }

    /** What the service holds for match 100 (the "data" of its answer to the app's score download), or null. */
    public static JsonObject match100(ScoringService service) throws Exception {
        // The result is null when the answer has no "data" object.
        return JsonParser.parseReader(new InputStreamReader(post(service, "uploadMatchScoreToApp",
                "match_id=100&tournament_id=10&table_type=1&site_lang=eng"))).getAsJsonObject().getAsJsonObject("data");
    }
}
