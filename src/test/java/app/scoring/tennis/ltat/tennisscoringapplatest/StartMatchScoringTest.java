/*
 * Plays whole matches on StartMatch with its point buttons in formats 0, 1, 2, 3 and 7 and checks
 * the score views, the umpire's Firebase node, the recorded game_score and setting, and the winner
 * dialogs. posts counts how many game_score entries the service should hold. points() raises it
 * with every click, and tests add one by hand for an ace click and for each tie-break point that
 * also ends a set, so recorded() can wait for exactly that many entries. start() waits for the new
 * match to be recorded with no points before a test begins.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import scoringservice.ScoringService;

import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.ends;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Scoring whole matches on StartMatch by its point buttons, from a MatchDTO in the session. */
@RunWith(RobolectricTestRunner.class)
public class StartMatchScoringTest {

    ScoringService service;
    StartMatch a;
    /** Points clicked, and also the tie-break points that are posted once more as a set's result. */
    int posts;

    /** A new singles match 101 v 102 (match 100), player 1 serving first from the left of the chair. */
    void start(String format) throws Exception {
        service = AppTestSupport.startService();
        a = AppTestSupport.startMatch(format);
        // Waits until match 100 exists in the service with zero game_score entries.
        recorded(null);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(service);
    }

    /** n points for player 1 or 2 by the point buttons. */
    void points(int player, int n) {
        // posts is raised in the loop's update, once per click, whether or not the click ends a
        // game.
        for (int i = 0; i < n; i++, posts++) {
            a.findViewById(player == 1 ? R.id.player1winner : R.id.player2winner).performClick();
        }
    }

    void games(int player, int n) {
        // A game is won by 4n straight points only from 0-0 in a normal game. Inside a tie-break
        // these are just points, and across set ends they carry on into the next set: games(2, 12)
        // after a set won by Anan wins Boon two sets 6-0 6-0.
        points(player, 4 * n);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Points and games of the current set as "p1 p2 g1 g2" (set column given). */
    String score(int set) {
        // Three game columns are mapped; the point keepers are shared by every set.
        int[][] ids = {{R.id.player1gamesSet1, R.id.player2gamesSet1}, {R.id.player1gamesSet2, R.id.player2gamesSet2},
                {R.id.player1gamesSet3, R.id.player2gamesSet3}};
        return text(R.id.player1pointKeeper) + " " + text(R.id.player2PointKeeper) + " " + text(ids[set - 1][0]) + " " + text(ids[set - 1][1]);
    }

    /** A value on the umpire's Firebase node. */
    String node(String key) {
        return String.valueOf(AppTestSupport.firebase("1/" + key));
    }

    /**
     * What the service recorded for match 100 once it has every point posted so far (and a value
     * for the set-up's key, if given).
     */
    JsonObject recorded(final String key) throws Exception {
        final JsonObject[] data = {null};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                data[0] = AppTestSupport.match100(service);
                // The condition holds only when the entry count matches posts exactly and, if a
                // key is given, setting has a non-empty value for it. Both sides must agree, or
                // the wait does not end.
                return data[0] != null && data[0].getAsJsonArray("game_score").size() == posts
                        && (key == null || !data[0].getAsJsonObject("setting").get(key).getAsString().isEmpty());
            }
        });
        return data[0];
    }

    String setting(String key) throws Exception {
        return recorded(key).getAsJsonObject("setting").get(key).getAsString();
    }

    /** The titles of the winner dialogs shown. */
    String winners() {
        String titles = "";
        // Every dialog shown during the test is scanned. Each winner title is added with a
        // trailing ".", so two winner dialogs would give two sentences and fail an equality check
        // on one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) d.findViewById(R.id.alertTitle);
            titles += title != null && title.getText().toString().endsWith(" Won The Match") ? title.getText() + "." : "";
        }
        return titles;
    }

    @Test
    public void advantageMatchWonInTwoSetsWithSetAndMatchPoints() throws Exception {
        start("0");
        // One Anan point: 15-0 on screen, on the node and in the first recorded entry.
        points(1, 1);
        assertEquals("15 0 0 0", score(1));
        assertEquals("15", node("player1Points"));
        assertEquals("15", recorded(null).getAsJsonArray("game_score").get(0).getAsJsonObject().get("p1_point").getAsString());
        assertEquals("101", setting("serving_first"));
        // Boon's four points from 15-0 win game 1, and the next runs give 0-1, 3-1, 3-4 and then
        // 5-4.
        games(2, 1);
        games(1, 3);
        games(2, 3);
        games(1, 2);
        assertEquals("0 0 5 4", score(1));
        // At 5-4 and 40-0 Anan is a point from the set, so setPoint is 1 and "Set Point" shows.
        points(1, 3);
        assertEquals("1", node("setPoint"));
        assertEquals("Set Point", text(R.id.tv_msgp1));
        points(1, 1);
        assertEquals("6 4", text(R.id.player1gamesSet1) + " " + text(R.id.player2gamesSet1));
        assertEquals("1", node("player1Set"));
        assertEquals("0", node("setPoint"));
        assertEquals("101", setting("player_set_one_winner"));
        // 6-5 is no set, 7-5 is; at 6-5 up a set it is match point
        games(1, 5);
        games(2, 5);
        games(1, 1);
        assertEquals("0 0 6 5", score(2));
        // At 6-5 up a set and 40-0, the same situation counts as match point instead.
        points(1, 3);
        assertEquals("1", node("matchPoint"));
        assertEquals("Match Point", text(R.id.tv_msgp1));
        points(1, 1);
        assertEquals("7 5", text(R.id.player1gamesSet2) + " " + text(R.id.player2gamesSet2));
        assertEquals("Anan Won The Match.", winners());
        AlertDialog winner = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the winner dialog starts TournamentList.
        winner.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TournamentList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deuceAndAdvantage() throws Exception {
        start("0");
        points(1, 3);
        points(2, 3);
        assertEquals("40 40 0 0", score(1));
        points(1, 1);
        // From deuce, Anan's point shows as "Ad" on screen and on the node.
        assertEquals("Ad 40 0 0", score(1));
        assertEquals("Ad", node("player1Points"));
        points(2, 1);
        assertEquals("40 40 0 0", score(1));
        // Two Boon points from deuce win the game: advantage, then game, which makes 0-1.
        points(2, 2);
        assertEquals("0 0 0 1", score(1));
        assertEquals("1", node("player2GamesSet1"));
    }

    @Test
    public void noAdGameIsWonByTheDecidingPoint() throws Exception {
        start("1");
        points(1, 3);
        points(2, 3);
        // In format 1 the first point at 40-40 decides the game, so Boon wins it.
        points(2, 1);
        assertEquals("0 0 0 1", score(1));
    }

    @Test
    public void sevenPointTieBreakAtSixAll() throws Exception {
        start("0");
        // 5-0, 5-5, 6-5 and then 6-6 start a tie-break, which the node marks.
        games(1, 5);
        games(2, 5);
        games(1, 1);
        games(2, 1);
        assertEquals("1", node("tieBreakStatus"));
        points(2, 5);
        points(1, 6);
        // During the tie-break the point keepers count tie-break points: Anan 6, Boon 5.
        assertEquals("6 5 6 6", score(1));
        points(1, 1);
        // The 7-5 tie-break point also closes the set, which posts one more entry, so posts gains
        // two for this click.
        posts++;
        // The tie-break column shows the loser's points, so the set reads 7-6 with a 5.
        assertEquals("7 6 5", text(R.id.player1gamesSet1) + " " + text(R.id.player2gamesSet1) + " " + text(R.id.tbScoreSet1));
        assertEquals("1", node("player1Set"));
        assertEquals("0", node("tieBreakStatus"));
        games(1, 5);
        games(2, 5);
        games(1, 1);
        games(2, 1);
        points(1, 6);
        // 6-6 in the second tie-break; Anan needs two points in a row, 8-6, because 7-6 does not
        // end it.
        points(2, 6);
        points(1, 1);
        assertEquals("7 6 6 6", score(2));
        points(1, 1);
        posts++;
        assertEquals("Anan Won The Match.", winners());
        assertEquals("7 6 6", text(R.id.player1gamesSet2) + " " + text(R.id.player2gamesSet2) + " " + text(R.id.tbScoreSet2));
        JsonArray posted = recorded(null).getAsJsonArray("game_score");
        // the second set's points go out as set 2 after a first set won on a tie-break
        assertEquals("2", posted.get(posted.size() - 1).getAsJsonObject().get("set_no").getAsString());
    }

    @Test
    public void eachTieBreakShowsItsLosersPoints() throws Exception {
        start("0");
        games(1, 5);
        games(2, 5);
        games(1, 1);
        games(2, 1);
        // Anan wins the first tie-break 7-2 and Boon wins the second 7-3. The test never calls
        // recorded(), so posts does not need the extra set posts here.
        points(2, 2);
        points(1, 7);
        games(1, 5);
        games(2, 5);
        games(1, 1);
        games(2, 1);
        points(1, 3);
        points(2, 7);
        // Boon's tie-break after Anan's: 7-6(2) 6-7(3)
        assertEquals("2 3", text(R.id.tbScoreSet1) + " " + text(R.id.tbScoreSet2));
    }

    @Test
    public void whoServedFirstInATieBreakReceivesFirstInTheNextSet() throws Exception {
        start("0");
        // The 6-0 first set has six games, Anan serving the odd ones, so Anan serves the first
        // game of set 2.
        games(1, 6);
        // Anan serves first in the second set and so in its tie-break, the first of the match, which Boon wins
        games(1, 5);
        games(2, 5);
        games(1, 1);
        games(2, 1);
        points(1, 1);
        // Anan also serves first in the tie-break at 6-6, after 12 games, and Boon wins it 7-1.
        points(2, 7);
        assertEquals("6 7 1", text(R.id.player1gamesSet2) + " " + text(R.id.player2gamesSet2) + " " + text(R.id.tbScoreSet2));
        // The player who served first in the tie-break receives first in the next set, so Boon
        // serves.
        assertEquals("0 1", node("service1") + " " + node("service2"));
    }

    @Test
    public void typedNamesTellPlayerTwoApartAfterATieBreakAndAsTheWinner() throws Exception {
        service = AppTestSupport.startService();
        // no ids: DetailsConfirmation keys player two by name
        a = AppTestSupport.startMatch("0", "", "", "Boon", "Boon");
        // With these arguments Boon serves first and stands on the left of the chair.
        assertEquals("0 1 Boon|Anan", node("service1") + " " + node("service2") + " " + ends(a));
        games(1, 5);
        games(2, 5);
        games(1, 1);
        games(2, 1);
        // After 12 games Boon serves first in the tie-break again, and Anan takes it 7-0.
        points(1, 7);
        // Boon served the tie-break first, so Anan serves the next set; the ends change
        assertEquals("0 0 0 0 1 0 Anan|Boon", score(2) + " " + node("service1") + " " + node("service2") + " " + ends(a));
        // 48 Boon points win sets 2 and 3 by 6-0 each, so Boon takes the match 2-1.
        games(2, 12);
        assertEquals("Boon Won The Match.", winners());
        assertEquals("0 1", node("winner1") + " " + node("winner2"));
    }

    @Test
    public void formatTwoPlaysTenPointMatchTieBreakAtOneSetAll() throws Exception {
        start("2");
        // Sets of 6-0 each way leave the match at one set all, so format 2 goes to a match
        // tie-break.
        games(1, 6);
        games(2, 6);
        assertEquals("1", node("matchTiebreak"));
        assertEquals("102", setting("player_set_two_winner"));
        // the second set's end and the third set's start go under their own keys: set 2's start, marked
        // in the service, stays
        assertNotEquals("null", node("set2FinishTime"));
        // A start time for set 2 is posted straight to the service before the dialog is confirmed.
        // The later check shows that confirming does not overwrite it.
        AppTestSupport.post(service, "liveMatch", "match_id=100&set_two_start_time=set2").close();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the app's pending requests to the service finish before the setting is read.
        AppTestSupport.waitForRequests();
        assertEquals("set2", setting("set_two_start_time"));
        points(1, 9);
        points(2, 9);
        points(1, 1);
        // At 10-9 the match tie-break goes on, because it needs a two-point lead.
        assertEquals("10 9", text(R.id.player1gamesSet3) + " " + text(R.id.player2gamesSet3));
        points(1, 1);
        // The 11-9 point also ends the set and the match, which adds one more entry.
        posts++;
        assertEquals("Anan Won The Match.", winners());
        assertEquals("11 9", text(R.id.player1gamesSet3) + " " + text(R.id.player2gamesSet3));
        assertEquals("2", node("player1Set"));
        recorded(null);
    }

    @Test
    public void formatSevenMatchTieBreakIsWonTenEight() throws Exception {
        start("7");
        games(2, 6);
        games(1, 6);
        // After one set each, Boon takes the match tie-break from 8-8 at 10-8, a lead of two.
        points(1, 8);
        points(2, 10);
        posts++;
        assertEquals("8 10", text(R.id.player1gamesSet3) + " " + text(R.id.player2gamesSet3));
        assertEquals("Boon Won The Match.", winners());
        recorded(null);
    }

    @Test
    public void formatThreePlaysShortSets() throws Exception {
        start("3");
        games(1, 4);
        assertEquals("4 0", text(R.id.player1gamesSet1) + " " + text(R.id.player2gamesSet1));
        assertEquals("1", node("player1Set"));
        games(2, 3);
        // At 4-3 in format 3 the set is not yet over; the next game makes it 5-3 and wins it.
        games(1, 4);
        assertEquals("0 0 4 3", score(2));
        games(1, 1);
        assertEquals("Anan Won The Match.", winners());
        assertEquals("5 3", text(R.id.player1gamesSet2) + " " + text(R.id.player2gamesSet2));
        assertEquals("2", node("player1Set"));
        recorded(null);
    }

    @Test
    public void serveChangesEveryGameAndEndsOnOddGames() throws Exception {
        start("0");
        assertEquals("1 0 Anan|Boon", node("service1") + " " + node("service2") + " " + ends(a));
        games(1, 1);
        assertEquals("0 1 Boon|Anan", node("service1") + " " + node("service2") + " " + ends(a));
        // The ace goes through the button directly and not through points(), so posts is raised by
        // hand.
        a.findViewById(R.id.btnAce).performClick();
        posts++;
        // With Boon serving the ace gives Boon 15; substring(0, 4) keeps only "0 15" from the
        // score.
        assertEquals("0 15 1", score(1).substring(0, 4) + " " + node("aceStatus"));
        points(2, 3);
        // Boon's three points win game 2. The serve returns to Anan, but the ends stay put after
        // the even game, the second.
        assertEquals("1 0 Boon|Anan", node("service1") + " " + node("service2") + " " + ends(a));
        games(1, 1);
        // Game 3, an odd game, passes the serve to Boon and swaps the ends back.
        assertEquals("0 1 Anan|Boon", node("service1") + " " + node("service2") + " " + ends(a));
        int aces = 0;
        for (JsonElement e : recorded(null).getAsJsonArray("game_score")) {
            // Each entry's is_ace flag is 0 or 1, so their sum is the number of ace points, here
            // just the one.
            aces += e.getAsJsonObject().get("is_ace").getAsInt();
        }
        assertEquals(1, aces);
    }
}
