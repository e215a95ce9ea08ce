package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import scoringservice.ScoringService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartMatch14aufTest {

    StartMatch14auf match;
    ScoringService service;

    @Before
    public void setUp() throws Exception {
        // right after a login: the umpire's Firebase node has no panelStatus yet
        service = AppTestSupport.startService();
        UmpireLogin1 login = Robolectric.setupActivity(UmpireLogin1.class);
        AppTestSupport.logIn(login, "umpire1", "ace123");
        // the login has answered once it starts the tournament list
        AppTestSupport.started(login);
        String userId = "" + new AppSession(login).getUser().getId();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the device's /data (createPdf makes a folder there) in a temp folder, not the host's
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", new File(RuntimeEnvironment.getApplication().getCacheDir(), "data"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMatch14auf.class)
                .putExtra("player1name", "Anan").putExtra("player2name", "Boon").putExtra("firstserver", "Anan")
                .putExtra("matchId", "0").putExtra("leftToChair", "Anan").putExtra("rightToChair", "Boon")
                .putExtra("tournamentId", "10").putExtra("user_id", userId);
        match = Robolectric.buildActivity(StartMatch14auf.class, intent).setup().get();
        // Robolectric keeps the window hidden; a Chronometer ticks only in a shown window
        match.findViewById(R.id.matchTimerChronometer).dispatchWindowVisibilityChanged(View.VISIBLE);
        match.findViewById(R.id.startMatchTimer).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(service);
    }

    void games(int button, int count) {
        for (int i = 0; i < count * 4; i++) {
            match.findViewById(button).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    String text(int id) {
        return ((TextView) match.findViewById(id)).getText().toString();
    }

    @Test
    public void wonMatchIsSavedAsPdfAndReturnsToTheNameScreen() throws Exception {
        games(R.id.player2winner, 2);
        games(R.id.player1winner, 6);
        games(R.id.player2winner, 4);
        games(R.id.player1winner, 6);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.dialogMessage().startsWith("Anan WON THE MATCH \n6 - 2 6 - 4\n"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        File[] pdfs = new File(Environment.getExternalStorageDirectory(), "DCIM/TennisScoringApp").listFiles();
        assertEquals(1, pdfs.length);
        String pdf = PdfTextExtractor.getTextFromPage(new PdfReader(pdfs[0].getPath()), 1);
        assertTrue(pdf, pdf.contains("Anan") && pdf.contains("Boon") && pdf.contains("6 - 2 6 - 4") && pdf.contains("Winner = Anan"));
        Intent next = shadowOf(match).getNextStartedActivity();
        assertEquals(TournamentAndPlayerNames.class.getName(), next.getComponent().getClassName());
        assertTrue(match.isFinishing());
        TournamentAndPlayerNames names = Robolectric.buildActivity(TournamentAndPlayerNames.class, next).setup().get();
        assertEquals(View.VISIBLE, names.findViewById(R.id.ll_player_edit).getVisibility());
    }

    @Test
    public void undoTakesBackTheLastPoint() {
        games(R.id.player1winner, 1);
        match.findViewById(R.id.player1winner).performClick();
        assertEquals("15", text(R.id.player1pointKeeper));
        match.findViewById(R.id.undoBtn).performClick();
        assertEquals("0", text(R.id.player1pointKeeper));
        assertEquals("1", text(R.id.player1gamesSet1));
    }
}
