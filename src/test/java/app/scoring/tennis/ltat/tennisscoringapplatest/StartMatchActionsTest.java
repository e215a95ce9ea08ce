/*
 * Drives StartMatch through its buttons, the player-name option dialogs and the chair dialog, and
 * checks the result in three places: the on-screen TextViews, values under the Firebase node "1"
 * read through AppTestSupport.firebase, and what the ScoringService recorded for match 100.
 * start() launches the service and the screen, and tearDown() stops whatever service the test left
 * in the field. Recorded data is read only through waitFor polling, because the posts from
 * StartMatch reach the service asynchronously. Dialog work is flushed by idling the main looper
 * before anything is asserted.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.Callable;

import scoringservice.ScoringService;

import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.dialogMessage;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.ends;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** StartMatch's fault, ace, undo, swap, player options and panel rename, by its buttons and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartMatchActionsTest {

    /**
     * Set by start() or directly by a test, and handed to AppTestSupport.stop after every test.
     */
    ScoringService service;
    StartMatch a;

    /** New singles match 100: Anan (101) serves first from the left of the chair against Boon (102). */
    void start(String format) throws Exception {
        service = AppTestSupport.startService();
        a = AppTestSupport.startMatch(format);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(service);
    }

    /**
     * Each click is performed in turn on the view currently found under the id, so several clicks
     * can carry the score across games and sets.
     */
    void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Points, then games in the given set column. */
    String score(int set) {
        // Only sets 1 and 2 are mapped, indexed by set - 1. The two point keepers are shared by
        // every set, so only the games part depends on the column. After one ace by Anan, score(1)
        // is "15 0 0 0".
        int[] p1 = {R.id.player1gamesSet1, R.id.player1gamesSet2}, p2 = {R.id.player2gamesSet1, R.id.player2gamesSet2};
        return text(R.id.player1pointKeeper) + " " + text(R.id.player2PointKeeper) + " " + text(p1[set - 1]) + " " + text(p2[set - 1]);
    }

    /**
     * Writes through this reference stand in for another client changing the umpire's node, as the
     * panel-rename test does.
     */
    DatabaseReference ref(String key) {
        return FirebaseDatabase.getInstance().getReference("1").child(key);
    }

    String node(String key) {
        // String.valueOf turns a missing value into the text "null" rather than throwing.
        return String.valueOf(AppTestSupport.firebase("1/" + key));
    }

    /** What the service holds for match 100 once the condition on it holds. */
    JsonObject recorded(final String key, final int points) throws Exception {
        // A one-element array lets the anonymous Callable hand the last fetched object back, since
        // it may only capture effectively final locals.
        final JsonObject[] data = {null};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                data[0] = AppTestSupport.match100(service);
                // With a key, it waits until the recorded object has that key. Without one, it
                // waits until game_score has exactly `points` entries, so recorded(null, 0) after
                // an undo waits for the removed entry to disappear.
                return data[0] != null && (key != null ? data[0].has(key) : data[0].getAsJsonArray("game_score").size() == points);
            }
        });
        return data[0];
    }

    JsonObject lastPoint(int points) throws Exception {
        // It waits for exactly `points` entries first and then takes the entry at points - 1,
        // which is the newest one, so lastPoint(3) returns the third entry.
        return recorded(null, points).getAsJsonArray("game_score").get(points - 1).getAsJsonObject();
    }

    /** Opens a name button's options and picks one; gives the options offered. */
    String pick(int nameButton, String option) {
        a.findViewById(nameButton).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = d.getListView().getAdapter();
        String offered = "";
        int at = -1;
        for (int i = 0; i < items.getCount(); i++) {
            // The offered labels are joined with ", " in adapter order, which is the exact string
            // the tests compare, for example "Physio on Court, Abandoned, Retired".
            offered += (i > 0 ? ", " : "") + items.getItem(i);
            // at keeps the index of the item equal to option; the comparison uses the adapter item
            // itself.
            at = option.equals(items.getItem(i)) ? i : at;
        }
        d.getListView().performItemClick(null, at, at);
        // Idling runs whatever the item click posted to the main thread, so the message views and
        // node values are updated before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return offered;
    }

    @Test
    public void faultThenDoubleFaultGivesTheReceiverThePoint() throws Exception {
        start("0");
        // After a first fault the fault button is swapped for the double-fault button.
        click(R.id.fautltBtn, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.doubleFault).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fautltBtn).getVisibility());
        click(R.id.doubleFault, 1);
        // The double fault hands the point to the receiver, so Boon reaches 15 while Anan serves.
        assertEquals("0 15 0 0", score(1));
        // the next serve may be a fault again
        assertEquals(View.VISIBLE, a.findViewById(R.id.fautltBtn).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.doubleFault).getVisibility());
        // the fault and the point before and after the double fault
        JsonObject point = lastPoint(3);
        assertEquals("15", point.get("p2_point").getAsString());
        assertEquals("1", point.get("is_double_fault").getAsString());
        click(R.id.player1winner, 1);
        point = lastPoint(4);
        // The fourth entry, a plain point for Anan after the double fault, has both the fault and
        // the double-fault flags back at 0.
        assertEquals("0 0", point.get("is_fault").getAsString() + " " + point.get("is_double_fault").getAsString());
    }

    @Test
    public void aTieBreakPointAfterAFaultStartsAgainWithAFirstServe() throws Exception {
        start("3");
        // In format 3, 12 points for each player give 3-3, and 4 more each give 4-4, the score at
        // which this format plays its tie-break.
        click(R.id.player1winner, 12);
        click(R.id.player2winner, 12);
        click(R.id.player1winner, 4);
        click(R.id.player2winner, 4);
        click(R.id.fautltBtn, 1);
        click(R.id.player1winner, 1);
        // In the tie-break the point keepers show tie-break points, so the fault and Anan's point
        // read "1 0" at 4-4 games.
        assertEquals("1 0 4 4", score(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fautltBtn).getVisibility());
        click(R.id.player2winner, 1);
        // There are 32 game points, then the fault, Anan's point and Boon's point, which makes 35
        // entries. The last one, played on a fresh first serve, has is_fault 0.
        assertEquals("0", lastPoint(35).get("is_fault").getAsString());
    }

    @Test
    public void doubleFaultAtDeuceGivesAdvantageInFormat7() throws Exception {
        start("7");
        // Three points each reach 40-40. The double fault by Anan, the server, gives Boon the
        // advantage instead of a game.
        click(R.id.player1winner, 3);
        click(R.id.player2winner, 3);
        click(R.id.fautltBtn, 1);
        click(R.id.doubleFault, 1);
        assertEquals("40 Ad 0 0", score(1));
    }

    @Test
    public void aceGoesToTheServer() throws Exception {
        start("0");
        click(R.id.btnAce, 1);
        assertEquals("15 0 0 0", score(1));
        // aceStatus stays "1" on the node until a non-ace point clears it.
        assertEquals("1", node("aceStatus"));
        assertEquals(1, lastPoint(1).get("is_ace").getAsInt());
        // Three more aces complete Anan's service game, 4 points to 0.
        click(R.id.btnAce, 3);
        // Boon serves the second game
        click(R.id.btnAce, 1);
        // With Boon serving, the ace counts for Boon: 0-15 at 1-0.
        assertEquals("0 15 1 0", score(1));
        click(R.id.player1winner, 1);
        assertEquals("0", node("aceStatus"));
    }

    @Test
    public void undoStepsBackAPointAcrossAGameASetAndATieBreak() throws Exception {
        start("3");
        click(R.id.player1winner, 1);
        // Waiting for the first entry makes sure the undo removes a point the service has already
        // stored, so recorded(null, 0) really sees the count drop back.
        lastPoint(1);
        click(R.id.undoBtn, 1);
        assertEquals("0 0 0 0", score(1));
        recorded(null, 0);
        // a game: score, serve and ends come back
        click(R.id.player1winner, 4);
        assertEquals("0 0 1 0", score(1));
        // After the first game, an odd game, the ends swap and "Boon|Anan" shows.
        assertEquals("Boon|Anan", ends(a));
        click(R.id.undoBtn, 1);
        // Undo restores the point score, the server flag on the node and the ends together.
        assertEquals("40 0 0 0", score(1));
        assertEquals("1", node("service1"));
        assertEquals("Anan|Boon", ends(a));
        // a set (short sets: 4-0)
        click(R.id.player1winner, 13);
        assertEquals("1", node("player1Set"));
        click(R.id.undoBtn, 1);
        // Undoing the set-winning point reopens set 1 at 3-0 with player1Set back to 0.
        assertEquals("40 0 3 0", score(1));
        assertEquals("0", node("player1Set"));
        // This point wins set 1 again, so the following clicks play set 2.
        click(R.id.player1winner, 1);
        // a tie-break at 4-4 in the second set
        click(R.id.player1winner, 12);
        click(R.id.player2winner, 12);
        click(R.id.player1winner, 4);
        click(R.id.player2winner, 4);
        click(R.id.player1winner, 1);
        assertEquals("1 0 4 4", score(2));
        click(R.id.undoBtn, 1);
        // Undoing the only tie-break point leaves tieBreakStatus at "1", so the next points still
        // count as tie-break points.
        assertEquals("0 0 4 4", score(2));
        assertEquals("1", node("tieBreakStatus"));
        click(R.id.player1winner, 1);
        click(R.id.player2winner, 1);
        assertEquals("1 1 4 4", score(2));
        click(R.id.undoBtn, 1);
        assertEquals("1 0 4 4", score(2));
    }

    @Test
    public void chairSwapsTheEndsWhenConfirmed() throws Exception {
        start("0");
        // Clicking the chair asks for confirmation; the positive button swaps which name shows on
        // each side.
        click(R.id.chair, 1);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure You Want To Swap Players Side?", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Boon|Anan", ends(a));
    }

    @Test
    public void physioOnCourtRecordsAStartAndAnEnd() throws Exception {
        start("0");
        // Before any point, player 1's list has five options in this order.
        assertEquals("Physio on Court, Abandoned, Not Played, Retired, Walk Over", pick(R.id.player1Name, "Physio on Court"));
        assertEquals("Physio On Court Anan", text(R.id.tv_msgp1));
        assertEquals("Physio On Court Anan", node("text_message"));
        // primary_id is polled because it turns "1" only after the physio entry has been handled.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(a.primary_id);
            }
        });
        // the next point ends it
        click(R.id.player2winner, 1);
        // A single point by either side clears the message on the node and sets primary_id back to
        // "0".
        assertEquals("", node("text_message"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(a.primary_id);
            }
        });
    }

    @Test
    public void retiredEndsTheMatchForTheOtherPlayer() throws Exception {
        start("0");
        // Four points give Anan the first game, and that 1-0 appears in the retirement text.
        click(R.id.player1winner, 4);
        // With one game played, player 2 is offered three options.
        assertEquals("Physio on Court, Abandoned, Retired", pick(R.id.player2Name, "Retired"));
        String info = "Boon Retires From Match (1-0, 0-0, 0-0)";
        assertEquals(info, text(R.id.tv_msgp2));
        assertEquals("", text(R.id.tv_msgp1));
        assertEquals(info, node("text_message"));
        assertEquals("Retired", node("matchStatus"));
        // The retirement awards the match to the other player, so winner1 is set.
        assertEquals("1", node("winner1"));
        // The shown dialog repeats the same text followed by a newline.
        assertEquals(info + "\n", dialogMessage());
        JsonObject result = recorded("match_score", 0).getAsJsonObject("match_score");
        assertEquals("101", result.get("player_winner").getAsString());
        // The service records Anan (101) as the winner with status 2, while a walk over records
        // status 1.
        assertEquals("2", result.get("status_id").getAsString());
    }

    @Test
    public void walkOverBeforeAPointGoesToTheOpponent() throws Exception {
        start("0");
        pick(R.id.player1Name, "Walk Over");
        // A walk over by player 1 names player 2 as the winner in player 1's message view.
        assertEquals("Boon Wins (W/O)", text(R.id.tv_msgp1));
        assertEquals("Walk Over", node("matchStatus"));
        JsonObject result = recorded("match_score", 0).getAsJsonObject("match_score");
        // Boon, 102, is recorded as the winner.
        assertEquals("102", result.get("player_winner").getAsString());
        assertEquals("1", result.get("status_id").getAsString());
    }

    @Test
    public void walkOverInATypedMatchFlagsPlayerTwoAsTheWinner() throws Exception {
        service = AppTestSupport.startService();
        // Same match with the four string arguments empty, as the typed-names path supplies them.
        a = AppTestSupport.startMatch("0", "", "", "", "");
        pick(R.id.player1Name, "Walk Over");
        // Even without player ids, the walk over by player 1 sets winner2 and not winner1.
        assertEquals("0 1", node("winner1") + " " + node("winner2"));
    }

    @Test
    public void panelRenameShowsOnTheButtonsAndIsAcknowledged() throws Exception {
        start("0");
        // a screen of the same match that was closed no longer hears the node
        ActivityController<StartMatch> closed = Robolectric.buildActivity(StartMatch.class).setup();
        closed.get().updatescore();
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the log first means only log lines written after the renames are counted.
        ShadowLog.clear();
        ref("Player1Name").setValue("Chai");
        ref("Player2Name").setValue("Dee");
        ref("panelStatus").setValue("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chai", text(R.id.player1Name));
        // Player 2's new name shows on player 2's point button.
        assertEquals("Dee", text(R.id.player2winner));
        assertEquals("Anan", ((TextView) closed.get().findViewById(R.id.player1Name)).getText().toString());
        // No line is logged under the tag "sonu" while the renames are handled.
        assertEquals(0, ShadowLog.getLogsForTag("sonu").size());
        // panelStatus is written back to "0" only once the looper has been advanced by two
        // seconds, which acknowledges the rename.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0", node("panelStatus"));
    }
}
