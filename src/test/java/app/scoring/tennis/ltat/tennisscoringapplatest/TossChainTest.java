/*
 * Follows a match stored in AppSession through the set-up screens: SelectPlayerCategory picks the
 * format, HomeActivity shows TossFrg for the toss, the choice, the ends and the first server, and
 * DetailsConfirmation writes the choices back into the stored MatchDTO. Each screen is built from
 * the intent the previous one started, read with next(). Where a test goes on to StartMatch, it
 * starts a ScoringService around that screen and stops it in a finally block.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import scoringservice.ScoringService;

/** The stored match through SelectPlayerCategory, HomeActivity + TossFrg and DetailsConfirmation. */
@RunWith(RobolectricTestRunner.class)
public class TossChainTest {

    /**
     * The session is shared with the screens under test, so what store() writes is what they read
     * and what DetailsConfirmation saves is read back here.
     */
    AppSession session = new AppSession(RuntimeEnvironment.getApplication());

    /**
     * The format code goes in the MatchDTO's match id; "" leaves the format to the radio group,
     * and a code such as "3" is one already set for the match.
     */
    void store(String id1, String id2, String format) {
        MatchDTO m = new MatchDTO();
        m.setTournamentName("Open");
        m.setPlayer1Name("Somchai");
        m.setPlayer2Name("Niran");
        m.setPlayer_one_id(id1);
        m.setPlayer_two_id(id2);
        m.setMatchId(format);
        m.setUser_id("7");
        session.setUserMatchDTO(m);
    }

    /** SelectPlayerCategory: check the format at {@code radio} (none if -1), Next, then the toss screen. */
    TossFrg selectFormat(int radio) {
        // With radio -1 nothing is checked, so Next relies on a format already in the stored
        // match.
        SelectPlayerCategory select = Robolectric.buildActivity(SelectPlayerCategory.class).setup().get();
        RadioGroup formats = select.findViewById(R.id.rg_format);
        if (radio >= 0) formats.getChildAt(radio).performClick();
        select.findViewById(R.id.nextBtn).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(select)).setup().get();
        return (TossFrg) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static Intent next(Activity a) {
        // Returns null when the activity started nothing, which is how a refused Next shows.
        return shadowOf(a).getNextStartedActivity();
    }

    /** A drop of a name button on a side, as the drag ends it. */
    static void drop(TossFrg f, View name, View side) {
        // DragEvent has no public constructor, so one is obtained reflectively and filled with the
        // drop action and the dragged name view as local state, then fed to the fragment's
        // listener with the side as target.
        DragEvent e = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
        ReflectionHelpers.setField(e, "mAction", DragEvent.ACTION_DROP);
        ReflectionHelpers.setField(e, "mLocalState", name);
        f.onDragListener.onDrag(side, e);
    }

    /** Toss and choice to player 2, player 2 left of the chair and serving first; Next. */
    static DetailsConfirmation playerTwoServesOnTheLeft(TossFrg f) {
        f.player2toss.performClick();
        f.player2choice.performClick();
        // target1 is the left of the chair, so player 2 ends up on the left and player 1 on the
        // right.
        drop(f, f.dragPlayer2, f.target1);
        drop(f, f.dragPlayer1, f.target2);
        f.player2Serving.performClick();
        f.next.performClick();
        return Robolectric.buildActivity(DetailsConfirmation.class, next(f.getActivity())).setup().get();
    }

    @Test
    public void playerTwoWinsTossServesFromTheLeft() throws Exception {
        store("11", "22", "");
        // Radio 0 picks format "0".
        DetailsConfirmation details = playerTwoServesOnTheLeft(selectFormat(0));
        details.findViewById(R.id.btn_confirm).performClick();

        MatchDTO m = session.getUserMatchDTO();
        assertEquals("0", m.getMatchId());
        // Toss, first server and left side all hold player 2's id 22, the right side holds 11, and
        // the first server's name is Niran.
        assertEquals("22 22 22 11 Niran", m.getToss() + " " + m.getFirstserver() + " " + m.getLefttochair() + " " + m.getRighttochair() + " " + m.getFirstserverName());
        ScoringService service = AppTestSupport.startService();
        try {
            StartMatch match = Robolectric.buildActivity(StartMatch.class, next(details)).setup().get();
            assertTrue(match.serverPlayer2.isServing() && !match.serverPlayer1.isServing());
            LinearLayout ends = match.findViewById(R.id.playerScoreButtonKeeper);
            // The first child of the score-button row is the left end, and it shows Niran.
            assertEquals("Niran", ((TextView) ends.getChildAt(0)).getText().toString());
        } finally {
            AppTestSupport.stop(service);
        }
    }

    @Test
    public void aPlayerMovedToTheOtherSideLeavesTheFirst() {
        store("11", "22", "");
        TossFrg f = selectFormat(0);
        f.player1toss.performClick();
        f.player1choice.performClick();
        f.player1Serving.performClick();
        drop(f, f.dragPlayer1, f.target1);
        // Moving player 1 to the other side leaves the left empty, so Next starts nothing until
        // player 2 is dropped there.
        drop(f, f.dragPlayer1, f.target2);
        f.next.performClick();
        assertNull(next(f.getActivity()));
        drop(f, f.dragPlayer2, f.target1);
        f.next.performClick();
        Intent details = next(f.getActivity());
        assertEquals("Niran Somchai", details.getStringExtra("lefttochair") + " " + details.getStringExtra("righttochair"));
    }

    @Test
    public void typedNamesKeepPlayerTwoApartAndBackKeepsThePicks() throws Exception {
        store("", "", "");
        // doubles as the typed-names form stores them: partner names, no partner ids
        MatchDTO typed = session.getUserMatchDTO();
        typed.setPlayer1PartName("Mali");
        typed.setPlayer2PartName("Dao");
        typed.setPlayer1DoubleName("Somchai / Mali");
        typed.setPlayer2DoubleName("Niran / Dao");
        session.setUserMatchDTO(typed);
        TossFrg f = selectFormat(1);
        DetailsConfirmation details = playerTwoServesOnTheLeft(f);
        details.findViewById(R.id.btn_back).performClick();
        // Feeds DetailsConfirmation's result back to HomeActivity, as the system would after Back,
        // so the toss screen keeps the earlier picks.
        shadowOf(f.getActivity()).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        f.next.performClick();
        Intent again = next(f.getActivity());
        // The second Next still carries format 1 and player 2's doubles name as first server.
        assertEquals("1 Niran / Dao", again.getStringExtra("matchId") + " " + again.getStringExtra("firstserver"));

        details = Robolectric.buildActivity(DetailsConfirmation.class, again).setup().get();
        details.findViewById(R.id.btn_confirm).performClick();
        MatchDTO m = session.getUserMatchDTO();
        // StartMatch takes player 1 where these equal getPlayer_one_id() (""), else player 2
        assertEquals("Niran / Dao Niran / Dao ", m.getFirstserver() + " " + m.getLefttochair() + " " + m.getRighttochair());
        ScoringService service = AppTestSupport.startService();
        try {
            StartMatch match = Robolectric.buildActivity(StartMatch.class, next(details)).setup().get();
            // Each side shows the pair's names on two lines, with player 2's pair on the left.
            assertEquals("Niran\nDao|Somchai\nMali", AppTestSupport.ends(match));
        } finally {
            AppTestSupport.stop(service);
        }
    }

    @Test
    public void formatFromTheServiceIsKept() {
        store("11", "22", "3");
        TossFrg f = selectFormat(-1);
        // With no radio checked, the stored format "3" reaches TossFrg, and the stored match is
        // given that format's name.
        assertEquals("3", f.matchId);
        MatchDTO m = session.getUserMatchDTO();
        assertEquals("Short sets to 4, advantage", m.getMatchTypeName());
    }
}
