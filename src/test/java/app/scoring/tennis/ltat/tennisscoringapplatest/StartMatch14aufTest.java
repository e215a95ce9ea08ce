/*
 * Robolectric tests of the StartMatch14auf scoring screen against a scoring service started for
 * each test. They cover the match end with its PDF and next screen, undo, double faults in
 * tie-breaks, set and match dialogs, later-set tie-break scores and a PDF that cannot be written.
 * setUp logs an umpire in, redirects the device data folder into the app cache and opens a format
 * "0" match; tests that need another format call open again. Points are clicked on the player
 * buttons, and the main looper is idled after each batch so that posted dialogs and screen changes
 * have run before the checks.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowToast;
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

    /**
     * Replaced by each open call, so the helpers always act on the screen opened last.
     */
    StartMatch14auf match;
    ScoringService service;
    /**
     * The logged-in umpire's id as text, passed to each opened match as user_id.
     */
    String userId;

    @Before
    public void setUp() throws Exception {
        // right after a login: the umpire's Firebase node has no panelStatus yet
        service = AppTestSupport.startService();
        UmpireLogin1 login = Robolectric.setupActivity(UmpireLogin1.class);
        AppTestSupport.logIn(login, "umpire1", "ace123");
        // the login has answered once it starts the tournament list
        AppTestSupport.started(login);
        userId = "" + new AppSession(login).getUser().getId();
        // Robolectric's external storage is marked as mounted, which the PDF tests rely on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the device's /data (createPdf makes a folder there) in a temp folder, not the host's
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", new File(RuntimeEnvironment.getApplication().getCacheDir(), "data"));
        open("0");
    }

    /** Opens the screen on a match of the given format (Anan serves from the left) and starts its clock. */
    void open(String format) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMatch14auf.class)
                .putExtra("player1name", "Anan").putExtra("player2name", "Boon").putExtra("firstserver", "Anan")
                .putExtra("matchId", format).putExtra("leftToChair", "Anan").putExtra("rightToChair", "Boon")
                .putExtra("tournamentId", "10").putExtra("user_id", userId);
        match = Robolectric.buildActivity(StartMatch14auf.class, intent).setup().get();
        // Robolectric keeps the window hidden; a Chronometer ticks only in a shown window
        match.findViewById(R.id.matchTimerChronometer).dispatchWindowVisibilityChanged(View.VISIBLE);
        match.findViewById(R.id.startMatchTimer).performClick();
        // Two seconds of main-looper time pass after the start click, so the clock has run before
        // any point is scored.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(service);
    }

    /**
     * Four straight clicks win a game from love (15, 30, 40, game), so count means whole games
     * only when the other side has no point in the game. The looper is idled once, after all the
     * clicks.
     */
    void games(int button, int count) {
        for (int i = 0; i < count * 4; i++) {
            match.findViewById(button).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    String text(int id) {
        return ((TextView) match.findViewById(id)).getText().toString();
    }

    /**
     * Single points, for tie-breaks, where four clicks do not make one game.
     */
    void points(int button, int count) {
        for (int i = 0; i < count; i++) {
            match.findViewById(button).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The server double faults; gives the label of the receiver's point in a set tie-break. */
    int doubleFault() {
        // The receiver is read before the clicks, since the point may change who serves.
        int receiver = match.serverPlayer1.isServing() ? R.id.player2PointKeeper : R.id.player1pointKeeper;
        match.findViewById(R.id.fautltBtn).performClick();
        match.findViewById(R.id.doubleFault).performClick();
        ShadowLooper.idleMainLooper();
        return receiver;
    }

    /** How many dialogs are showing with a message that holds the text. */
    int showing(String text) {
        int count = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) d.findViewById(android.R.id.message);
            // Dialogs that have no standard message view, or that are already dismissed, are not
            // counted.
            if (d.isShowing() && message != null && message.getText().toString().contains(text)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void wonMatchIsSavedAsPdfAndReturnsToTheNameScreen() throws Exception {
        // Boon 2 then Anan 6 gives set 1 at 6-2; Boon 4 then Anan 6 gives set 2 at 6-4, so Anan
        // has two sets.
        games(R.id.player2winner, 2);
        games(R.id.player1winner, 6);
        games(R.id.player2winner, 4);
        games(R.id.player1winner, 6);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.dialogMessage().startsWith("Anan WON THE MATCH \n6 - 2 6 - 4\n"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        File[] pdfs = new File(Environment.getExternalStorageDirectory(), "DCIM/TennisScoringApp").listFiles();
        // Exactly one PDF must exist; if the folder was never made, listFiles returns null and the
        // test fails here.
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
        // After one game to Anan the next point shows 15; undo must bring back 0 without taking
        // back the game.
        games(R.id.player1winner, 1);
        match.findViewById(R.id.player1winner).performClick();
        assertEquals("15", text(R.id.player1pointKeeper));
        match.findViewById(R.id.undoBtn).performClick();
        assertEquals("0", text(R.id.player1pointKeeper));
        assertEquals("1", text(R.id.player1gamesSet1));
    }

    @Test
    public void doubleFaultInASetTieBreakIsOneTieBreakPoint() {
        // Anan 5-0, then Boon 5-6, then Anan 6-6: the format 0 set goes to its tie-break, where
        // the double fault gives the receiver one point, not a game.
        games(R.id.player1winner, 5);
        games(R.id.player2winner, 6);
        games(R.id.player1winner, 1);
        assertEquals("1", text(doubleFault()));
        assertEquals("6|6", text(R.id.player1gamesSet1) + "|" + text(R.id.player2gamesSet1));
        // the short sets of format 5 go to their tie-break at four games all
        open("5");
        // Anan 3-0, then Boon 3-4, then Anan 4-4.
        games(R.id.player1winner, 3);
        games(R.id.player2winner, 4);
        games(R.id.player1winner, 1);
        assertEquals("1", text(doubleFault()));
        assertEquals("4|4", text(R.id.player1gamesSet1) + "|" + text(R.id.player2gamesSet1));
    }

    @Test
    public void doubleFaultInTheMatchTieBreakIsOnePoint() {
        // formats 2 and 5 play a ten-point tie-break at one set all
        for (String format : new String[]{"2", "5"}) {
            open(format);
            // Six-game sets for format 2 and four-game sets for format 5; Anan takes set 1 and
            // Boon set 2.
            int games = format.equals("2") ? 6 : 4;
            games(R.id.player1winner, games);
            games(R.id.player2winner, games);
            // True when the player-2 side serves, so Anan on the player-1 side receives and takes
            // the fault's point.
            boolean anan = match.serverPlayer2.isServing();
            doubleFault();
            assertEquals(format, anan ? "1|0" : "0|1", text(R.id.player1gamesSet3) + "|" + text(R.id.player2gamesSet3));
            assertEquals(format, "1|1", match.serverPlayer1.getPlayerSet() + "|" + match.serverPlayer2.getPlayerSet());
        }
    }

    @Test
    public void secondSetToOneSetAllNamesItsWinnerOnce() {
        open("3");
        games(R.id.player1winner, 4);
        // Anan takes set 1 4-0 and Boon set 2 4-0. The first set's dialog is never dismissed, so
        // two set dialogs showing means one per set.
        games(R.id.player2winner, 4);
        assertTrue(AppTestSupport.dialogMessage(), AppTestSupport.dialogMessage().startsWith("Boon Has Won The Set \nScore 4 - 0"));
        assertEquals(2, showing("Has Won The Set"));
    }

    @Test
    public void shortSetMatchShowsOneResult() {
        open("3");
        // Eight love games give two 4-0 sets; the match result must appear in one dialog, and only
        // once in its message.
        games(R.id.player1winner, 8);
        assertEquals(1, showing("WON THE MATCH"));
        String message = AppTestSupport.dialogMessage();
        assertEquals(message, message.indexOf("WON THE MATCH"), message.lastIndexOf("WON THE MATCH"));
    }

    @Test
    public void tieBreakScoreOfALaterSetIsTheLosers() {
        open("3");
        // Each pass reaches 4-4 and plays the tie-break: Anan wins set 1's 7-0 and Boon set 2's
        // 7-3, so the fields must hold 0 and 3, the losers' points.
        for (int set = 0; set < 2; set++) {
            games(R.id.player1winner, 3);
            games(R.id.player2winner, 4);
            games(R.id.player1winner, 1);
            points(R.id.player1winner, set == 0 ? 7 : 3);
            points(R.id.player2winner, set == 0 ? 0 : 7);
        }
        assertEquals("0|3", text(R.id.tbScoreSet1) + "|" + text(R.id.tbScoreSet2));
    }

    @Test
    public void pdfThatCannotBeWrittenIsNotReportedAsCreated() throws Exception {
        // a file where the PDF folder should be: the PDF cannot be opened
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/TennisScoringApp");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // A plain file stands where the folder should be, so no PDF can be made. Twelve love games
        // win the match 6-0 6-0 before the confirm click.
        games(R.id.player1winner, 12);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("PDF File is not Created", ShadowToast.getTextOfLatestToast());
    }
}
