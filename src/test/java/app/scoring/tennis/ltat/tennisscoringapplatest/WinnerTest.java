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

    @Test
    public void showsTheResultAndFinishSaysSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Winner.class)
                .putExtra("player1Name", "Anan").putExtra("player2Name", "Boon").putExtra("winner", "Anan")
                .putExtra("DoubleFaultPlayer1", "2").putExtra("DoubleFaultPlayer2", "5");
        Winner winner = Robolectric.buildActivity(Winner.class, intent).setup().get();
        int[] ids = {R.id.player1Name, R.id.player2Name, R.id.winner, R.id.DoubleFaultPlayer1, R.id.DoubleFaultPlayer2};
        String[] shown = {"Anan", "Boon", "Anan", "2", "5"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) winner.findViewById(ids[i])).getText().toString());
        }
        winner.findViewById(R.id.finish).performClick();
        assertEquals("Data Saved.. You can log out", ShadowToast.getTextOfLatestToast());
    }
}
