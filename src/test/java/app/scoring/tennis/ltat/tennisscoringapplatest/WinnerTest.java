/*
 * Runs the Winner activity under Robolectric, first with only the first five extras and then with
 * all fifteen, and checks that each listed TextView shows its extra's value, or empty text when
 * that extra was not put. It then clicks the finish view on the fully filled activity and checks
 * the latest toast's text.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WinnerTest {

    /**
     * EXTRAS, VALUES and VIEWS are parallel arrays: index i gives the extra key, the string put
     * for it and the TextView that should show it, and all three hold fifteen entries.
     */
    static final String[] EXTRAS = {"player1Name", "player2Name", "winner", "DoubleFaultPlayer1", "DoubleFaultPlayer2",
            "player1GamesSet1", "player1GamesSet2", "player1GamesSet3", "player2GamesSet1", "player2GamesSet2", "player2GamesSet3",
            "faultPlayer1", "faultPlayer2", "tournamentId", "matchDuration"};
    static final String[] VALUES = {"Anan", "Boon", "Anan", "2", "5", "6", "3", "7", "4", "6", "5", "9", "11", "10", "01:42:05"};
    static final int[] VIEWS = {R.id.player1Name, R.id.player2Name, R.id.winner, R.id.DoubleFaultPlayer1, R.id.DoubleFaultPlayer2,
            R.id.player1gamesSet1, R.id.player1gamesSet2, R.id.player1gamesSet3, R.id.player2gamesSet1, R.id.player2gamesSet2, R.id.player2gamesSet3,
            R.id.FaultPlayer1, R.id.FaultPlayer2, R.id.tournamentId, R.id.matchDuration};

    /** Starts Winner with the first count extras and checks that each is shown and the others are empty. */
    Winner showWith(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Winner.class);
        for (int i = 0; i < count; i++) {
            intent.putExtra(EXTRAS[i], VALUES[i]);
        }
        Winner winner = Robolectric.buildActivity(Winner.class, intent).setup().get();
        for (int i = 0; i < VIEWS.length; i++) {
            // Extras at index count or above were never put, so their views must be empty; with
            // showWith(5), player1gamesSet1 (index 5) must read "". The extra key serves as the
            // assertion message, so a failure names the field.
            assertEquals(EXTRAS[i], i < count ? VALUES[i] : "", ((TextView) winner.findViewById(VIEWS[i])).getText().toString());
        }
        return winner;
    }

    @Test
    public void showsEveryExtraGivenAndFinishSaysSaved() {
        showWith(5);
        Winner winner = showWith(EXTRAS.length);
        winner.findViewById(R.id.finish).performClick();
        assertEquals("Data Saved.. You can log out", ShadowToast.getTextOfLatestToast());
    }
}
