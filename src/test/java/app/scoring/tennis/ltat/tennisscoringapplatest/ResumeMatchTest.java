/*
 * Checks that a partly scored match can be reopened from the tournament's match list and scored
 * further, with a ScoringService running in the test process. The test puts a user and a MatchDTO
 * into AppSession and scores 37 points on a new StartMatch. It then tears that screen down and
 * clicks fetch cards through TournamentList and TournamentMatchList to a fresh StartMatch. The
 * service's private "settings" and "points" maps, read by reflection under the key "100", show
 * when the app has reached the service.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.UserResponse;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import scoringservice.ScoringService;

import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.row;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.started;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.text;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** A match scored in part, left, and opened again from the tournament's match list. */
@RunWith(RobolectricTestRunner.class)
public class ResumeMatchTest {

    /**
     * Started by the test and stopped in tearDown; point reads its private map, so it must be
     * started first.
     */
    ScoringService service;

    @After
    public void tearDown() {
        AppTestSupport.stop(service);
    }

    /** Clicks a point button and waits until the service has recorded the points so far (in order). */
    void point(StartMatch match, int button, final int recorded) throws Exception {
        match.findViewById(button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each click must add exactly one entry under "100", and the wait ends only when
                // the size equals the count passed in, so points are checked one at a time and in
                // order.
                Map<String, List<JsonObject>> points = ReflectionHelpers.getField(service, "points");
                return points.get("100").size() == recorded;
            }
        });
    }

    /** Clicks the fetch card of row {@code row} once the list has its rows; gives the next screen. */
    static Intent fetch(final Activity list, int row) throws Exception {
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_drawer_menu);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends once the list has started an activity or its adapter holds a row;
                // the row click follows either way.
                return shadowOf(list).peekNextStartedActivity() != null
                        || rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
            }
        });
        row(list, row).findViewById(R.id.fetch_match).performClick();
        return started(list);
    }

    @Test
    public void aSetAndAPointAreBackAndScoringGoesOn() throws Exception {
        service = AppTestSupport.startService();
        AppSession session = new AppSession(RuntimeEnvironment.getApplication());
        // The user id "1" is the same value the match passes to setUser_id below.
        session.setUser(new Gson().fromJson("{\"id\":\"1\",\"first_name\":\"Somchai\",\"family_name\":\"Jaidee\"}", UserResponse.class));
        // match 100 of tournament 10 set up: Krit (101) won the toss and serves first, Tom on the left
        MatchDTO m = new MatchDTO();
        m.setTournamentId("10");
        m.setPlayerID("100");
        m.setTable_type("1");
        m.setUser_id("1");
        m.setPlayer_one_id("101");
        m.setPlayer_two_id("102");
        m.setPlayer1Name("Krit Wongsa");
        m.setPlayer2Name("Tom Hale");
        m.setMatchId("0");
        m.setToss("101");
        m.setChoice("101");
        m.setFirstserver("101");
        m.setLefttochair("102");
        m.setRighttochair("101");
        session.setUserMatchDTO(m);
        ActivityController<StartMatch> first = Robolectric.buildActivity(StartMatch.class,
                new Intent().putExtra("buttontype", "new")).setup();
        // Scoring starts only after the service holds settings for "100", so the first point is
        // recorded against a match it knows.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.<Map<?, ?>>getField(service, "settings").containsKey("100");
            }
        });
        // Tom wins three games, Krit six: 6-3 (serve and ends changed an odd number of times),
        // then Krit the first point of the second set; one point recorded per click
        int n = 0;
        while (n < 37) {
            // The condition reads n before ++n, so the clicks made while n is 0 to 11 go to Tom:
            // 12 points, or three love games. The other 25 go to Krit: six games and one point.
            // The calls wait for 1, 2, ..., 37 recorded points.
            point(first.get(), n < 12 ? R.id.player2winner : R.id.player1winner, ++n);
        }
        // The first screen goes through its whole teardown, so the screen checked below is a new
        // instance built from the fetched match.
        first.pause().stop().destroy();

        Intent toMatchList = fetch(Robolectric.setupActivity(TournamentList.class), 0);
        Intent toMatch = fetch(Robolectric.buildActivity(TournamentMatchList.class, toMatchList).setup().get(), 0);
        // The fetch card must open the match screen in fetch mode for match 100 with language type
        // 1.
        assertEquals("fetch 100 1", toMatch.getStringExtra("buttontype") + " " + toMatch.getStringExtra("match_id") + " " + toMatch.getStringExtra("language_type"));
        final StartMatch match = Robolectric.buildActivity(StartMatch.class, toMatch).setup().get();
        // Krit's 15 is the last point scored before leaving, so seeing it shows that the fetched
        // state has been applied.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(match, R.id.player1pointKeeper).equals("15");
            }
        });
        // the Thai names (language 1), set 1 6-3, set 2 0-0 at 15-0, Tom serving, Krit left of the chair
        assertEquals("กฤษ วงศา ทอม เฮล", text(match, R.id.player1winner) + " " + text(match, R.id.player2winner));
        assertEquals("6-3 0-0 15-0", text(match, R.id.player1gamesSet1) + "-" + text(match, R.id.player2gamesSet1) + " "
                + text(match, R.id.player1gamesSet2) + "-" + text(match, R.id.player2gamesSet2) + " "
                + text(match, R.id.player1pointKeeper) + "-" + text(match, R.id.player2PointKeeper));
        // Sets won read 1 and 0. Krit served the odd games of set 1, so Tom serves game ten, the
        // first of set 2.
        assertEquals("1 0 true", match.serverPlayer1.getPlayerSet() + " " + match.serverPlayer2.getPlayerSet() + " " + match.serverPlayer2.isServing());
        // Checking that it is the same view as the first child of the button row tests the sides'
        // layout order, not just their text.
        assertSame(match.player1winner, match.playerScoreButtonKeeper.getChildAt(0));

        point(match, R.id.player2winner, ++n);
        point(match, R.id.player2winner, ++n);
        // Two more points to Tom turn 15-0 into 15-30, so scoring goes on from the restored
        // points.
        assertEquals("15-30", text(match, R.id.player1pointKeeper) + "-" + text(match, R.id.player2PointKeeper));
    }
}
