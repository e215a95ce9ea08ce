/*
 * Follows each path from the tournament list to a match ready to score: selecting a tournament
 * row, its create link, the New match button, and the fetch link with and without live matches.
 * The spinners fill from requests to a ScoringService started for each test, so the helpers wait
 * for a list's count and then for the whole request queue before picking. pick then runs the main
 * looper so the selection listener acts. next reads the refusal a Next click raises. goOn checks
 * the hand-off to the next screen and returns the MatchDTO stored in AppSession, which tests
 * compare with what Firebase node 1 holds.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.google.gson.Gson;

import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDetailsDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import scoringservice.ScoringService;

import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.dialogMessage;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.firebase;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.openTournamentList;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.post;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.row;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.started;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.text;
import static app.scoring.tennis.ltat.tennisscoringapplatest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The match set-up paths from the tournament list: select, create, new and fetch. */
@RunWith(RobolectricTestRunner.class)
public class MatchSetUpTest {

    ScoringService service;

    @Before
    public void setUp() throws Exception {
        service = AppTestSupport.startService();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(service);
    }

    /** Next with every check passed: SelectPlayerCategory for result 1, the stored MatchDTO. */
    static MatchDTO goOn(Activity a, int button) throws Exception {
        // The click must store the match and start SelectPlayerCategory. The request code is
        // peeked first because started consumes the Intent, and the DTO is then read back from
        // AppSession.
        a.findViewById(button).performClick();
        assertEquals(1, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        assertEquals(SelectPlayerCategory.class.getName(), started(a).getComponent().getClassName());
        return new AppSession(a).getUserMatchDTO();
    }

    /**
     * Waits for an exact entry count, so a list left from the previous choice with a different
     * count is not taken for the new one.
     */
    static void waitCount(final Activity a, final int spinner, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((Spinner) a.findViewById(spinner)).getCount() == count;
            }
        });
        // a second answer still on its way would rebuild the list and drop a pick made now
        AppTestSupport.waitForRequests();
    }

    static void pick(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Runs the posted selection callback, so the spinner's listener has reacted and any
        // request it sends is queued before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String next(Activity a) {
        a.findViewById(R.id.nextBtn).performClick();
        // Returns the message of the latest showing AlertDialog, which each refusal below replaces
        // with its own.
        return dialogMessage();
    }

    @Test
    public void selectLoadsStepByStepAndNextAsksForEachMissingFieldInOrder() throws Exception {
        TournamentList list = openTournamentList("umpire1", "ace123");
        // One flag click switches from the default Thai, so the names read below are the English
        // ones.
        list.findViewById(R.id.iv_language).performClick();
        row(list, 0).performClick();
        // A row click loads the tournament's categories and courts and fills the name field from
        // the row.
        waitCount(list, R.id.categorySpinner, 3);
        waitCount(list, R.id.spcourt, 4);
        EditText name = (EditText) list.findViewById(R.id.tournamentName);
        assertEquals("Bangkok Junior Open", name.getText().toString());
        // A name made of a single space counts as empty.
        name.setText(" ");
        // From here each Next asks for the first missing field, in form order: name, category,
        // gender, round, court, players.
        assertEquals("Enter tournament name", next(list));
        name.setText("Bangkok Junior Open");
        assertEquals("Please select category", next(list));
        pick(list, R.id.categorySpinner, 1);
        assertEquals("Please select gender", next(list));
        pick(list, R.id.genderSpinner, 1);
        // Rounds load only once a gender is chosen, and players only once a round is chosen.
        waitCount(list, R.id.round, 2);
        assertEquals("Please select round", next(list));
        pick(list, R.id.round, 1);
        waitCount(list, R.id.sp_playrlist, 3);
        assertEquals("Please select Court", next(list));
        pick(list, R.id.spcourt, 2);
        assertEquals("Please select players", next(list));
        pick(list, R.id.sp_playrlist, 2);
        // Picking the match fills the player name views from the chosen entry.
        assertEquals("Leo Marsh", text(list, R.id.player1Name));

        MatchDTO m = goOn(list, R.id.nextBtn);
        // The ids and names of the picked match land in the stored MatchDTO together with the
        // category, gender, round and court choices; the match type is Singles with detail type 0.
        assertEquals("101 103 104 Niran Dee Leo Marsh", m.getPlayerID() + " " + m.getPlayer_one_id() + " "
                + m.getPlayer_two_id() + " " + m.getPlayer1Name() + " " + m.getPlayer2Name());
        assertEquals("10 U14 M QF 2 Court 1 Singles 0", m.getTournamentId() + " " + m.getCategoryName() + " "
                + m.getGender() + " " + m.getRoundName() + " " + m.getCourtID() + " " + m.getCourtNO() + " "
                + m.getMatch_type() + " " + m.getMatch_details_type());
        // The same names and round are written to Firebase under node 1.
        assertEquals("Niran Dee", firebase("1/Player1Name"));
        assertEquals("Leo Marsh", firebase("1/Player2Name"));
        assertEquals("QF", firebase("1/round"));
    }

    @Test
    public void selectDropsStaleChoicesAndFallsBackToEnglishNames() throws Exception {
        TournamentList list = openTournamentList("umpire1", "ace123");
        row(list, 0).performClick();
        waitCount(list, R.id.categorySpinner, 3);
        waitCount(list, R.id.spcourt, 4);
        pick(list, R.id.categorySpinner, 1);
        pick(list, R.id.genderSpinner, 1);
        waitCount(list, R.id.round, 2);
        pick(list, R.id.round, 1);
        waitCount(list, R.id.sp_playrlist, 3);
        pick(list, R.id.spcourt, 2);
        pick(list, R.id.sp_playrlist, 2);
        // another gender and back, the round again: the match is to be picked again
        pick(list, R.id.genderSpinner, 2);
        // Waits for the answers to the second gender, so they cannot rebuild the lists after the
        // first gender is picked again.
        AppTestSupport.waitForRequests();
        pick(list, R.id.genderSpinner, 1);
        waitCount(list, R.id.round, 2);
        pick(list, R.id.round, 1);
        waitCount(list, R.id.sp_playrlist, 3);
        // The same match is offered again, but the earlier pick was dropped by the gender change.
        assertEquals("Please select players", next(list));
        pick(list, R.id.sp_playrlist, 2);
        // another tournament keeps none of these choices
        row(list, 1).performClick();
        // The second row's categories load, and Next refuses at category again.
        waitCount(list, R.id.categorySpinner, 2);
        assertEquals("Please select category", next(list));
        // Thai names (the default) but player one has none: both names in English
        pick(list, R.id.categorySpinner, 1);
        pick(list, R.id.genderSpinner, 2);
        waitCount(list, R.id.round, 3);
        pick(list, R.id.round, 2);
        waitCount(list, R.id.sp_playrlist, 2);
        pick(list, R.id.spcourt, 2);
        pick(list, R.id.sp_playrlist, 1);
        MatchDTO m = goOn(list, R.id.nextBtn);
        // The stored tournament id is the second row's, not the first row's.
        assertEquals("11 104 Kai Moon v Jia Lin", m.getTournamentId() + " " + m.getPlayerID() + " "
                + m.getPlayer1Name() + " v " + m.getPlayer2Name());
        assertEquals("Kai Moon", firebase("1/Player1Name"));
        // a category picked (reported once, as on a device) lists none of the rounds loaded before
        Spinner categories = (Spinner) list.findViewById(R.id.categorySpinner);
        // A round list of a single entry shows that none of the rounds loaded for the earlier
        // choice survive the new category.
        categories.getOnItemSelectedListener().onItemSelected(categories, null, 1, 1);
        assertEquals(1, ((Spinner) list.findViewById(R.id.round)).getCount());
    }

    @Test
    public void selectDoublesMatchKeepsThePartners() throws Exception {
        TournamentList list = openTournamentList("umpire1", "ace123");
        row(list, 0).performClick();
        waitCount(list, R.id.categorySpinner, 3);
        waitCount(list, R.id.spcourt, 4);
        // Position 2 of the singles/doubles spinner turns the form to doubles before the category
        // is picked, and the match stored at the end is Doubles.
        pick(list, R.id.spsinglesDoublesSpinner, 2);
        pick(list, R.id.categorySpinner, 2);
        pick(list, R.id.genderSpinner, 2);
        waitCount(list, R.id.round, 2);
        pick(list, R.id.round, 1);
        waitCount(list, R.id.sp_playrlist, 2);
        pick(list, R.id.spcourt, 1);
        pick(list, R.id.sp_playrlist, 1);
        MatchDTO m = goOn(list, R.id.nextBtn);
        // Both teams keep their partner ids next to the player ids.
        assertEquals("102 105 106 107 108 Doubles", m.getPlayerID() + " " + m.getPlayer_one_id() + " " + m.getPlayer_one_partid()
                + " " + m.getPlayer_two_id() + " " + m.getPlayer_two_partid() + " " + m.getMatch_type());
    }

    @Test
    public void createPicksBothDoublesTeamsFromTheEntryList() throws Exception {
        TournamentList list = openTournamentList("umpire1", "ace123");
        // The create link inside row 0, not the row itself, opens the entry-list form.
        row(list, 0).findViewById(R.id.create_match).performClick();
        TournamentAndPlayerNames form = Robolectric.buildActivity(TournamentAndPlayerNames.class, started(list)).setup().get();
        form.findViewById(R.id.iv_language).performClick();
        // This form lists rounds and courts at once, before any category or gender is picked.
        waitCount(form, R.id.round, 5);
        waitCount(form, R.id.spcourt, 4);
        pick(form, R.id.categorySpinner, 2);
        pick(form, R.id.genderSpinner, 2);
        waitCount(form, R.id.sp_playrlist, 3);
        pick(form, R.id.spsinglesDoublesSpinner, 2);
        // After switching to doubles, the test waits for the queue so the second player list is
        // complete before its count is read.
        AppTestSupport.waitForRequests();
        assertEquals(3, ((Spinner) form.findViewById(R.id.sp_playrlist2)).getCount());
        pick(form, R.id.round, 3);
        pick(form, R.id.spcourt, 1);
        // With round and court picked, Next still refuses until both teams are chosen.
        assertEquals("Please select players", next(form));
        pick(form, R.id.sp_playrlist, 1);
        pick(form, R.id.sp_playrlist2, 2);
        // Each list picks one team. The views show the second member of each team, and the partner
        // row becomes visible.
        assertEquals("Mali Chan Sara Kim", text(form, R.id.player1Name) + " " + text(form, R.id.player2));
        assertEquals(View.VISIBLE, form.findViewById(R.id.player22).getVisibility());

        MatchDTO m = goOn(form, R.id.nextBtn);
        assertEquals("Ploy Srisuk / Mali Chan v Eva Lund / Sara Kim", m.getPlayer1DoubleName() + " v " + m.getPlayer2DoubleName());
        // The form's own choices are stored: detail type 1, tournament 10 and round SF.
        assertEquals("105 106 107 108 Doubles 1 10 SF", m.getPlayer_one_id() + " " + m.getPlayer_one_partid() + " "
                + m.getPlayer_two_id() + " " + m.getPlayer_two_partid() + " " + m.getMatch_type() + " "
                + m.getMatch_details_type() + " " + m.getTournamentId() + " " + m.getRoundName());
    }

    @Test
    public void newTakesTypedNamesAndRefusesMissingOnes() throws Exception {
        TournamentList list = openTournamentList("umpire1", "ace123");
        ArrayList<View> fab = new ArrayList<View>();
        // The New match button is found through its content description.
        list.getWindow().getDecorView().findViewsWithText(fab, "New match", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        fab.get(0).performClick();
        TournamentAndPlayerNames form = Robolectric.buildActivity(TournamentAndPlayerNames.class, started(list)).setup().get();
        // This form takes typed names instead of player spinners.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_player_edit).getVisibility());
        waitCount(form, R.id.categorySpinner, 5);
        waitCount(form, R.id.spcourt, 4);
        ((EditText) form.findViewById(R.id.tournamentName)).setText("Club night");
        pick(form, R.id.categorySpinner, 1);
        pick(form, R.id.genderSpinner, 1);
        // On this form the rounds load after the gender pick.
        waitCount(form, R.id.round, 5);
        pick(form, R.id.round, 4);
        pick(form, R.id.spcourt, 3);
        ((EditText) form.findViewById(R.id.edit_p1)).setText("Ann");
        // A single typed name is refused; in doubles the partner fields appear, and Next is
        // refused again until both partners are typed.
        assertEquals("Please enter players name ", next(form));
        ((EditText) form.findViewById(R.id.edit_p2)).setText("Bea");
        pick(form, R.id.spsinglesDoublesSpinner, 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.lleditp2_part).getVisibility());
        assertEquals("Please enter players name ", next(form));
        ((EditText) form.findViewById(R.id.edit_p1_part)).setText("Cy");
        ((EditText) form.findViewById(R.id.edit_p2_part)).setText("Di");

        MatchDTO m = goOn(form, R.id.nextBtn);
        assertEquals("Ann / Cy v Bea / Di", m.getPlayer1DoubleName() + " v " + m.getPlayer2DoubleName());
        // the panel gets the same names
        assertEquals("Ann / Cy v Bea / Di", firebase("1/Player1Name") + " v " + firebase("1/Player2Name"));
        // The stored match has the typed tournament name, an empty tournament id (the double
        // space), detail type 2, and the picked round and court.
        assertEquals("Club night  2 Doubles Finals Court 2", m.getTournamentName() + " " + m.getTournamentId() + " "
                + m.getMatch_details_type() + " " + m.getMatch_type() + " " + m.getRoundName() + " " + m.getCourtNO());
    }

    @Test
    public void fetchWithoutLiveMatchesOpensTheSetUpForm() throws Exception {
        // This umpire's first row has no live match, so fetch goes straight to the set-up form,
        // with spinners shown and match details hidden.
        TournamentList list = openTournamentList("umpire2", "let456");
        row(list, 0).findViewById(R.id.fetch_match).performClick();
        Intent intent = started(list);
        assertEquals(TournamentAndPlayerNames.class.getName(), intent.getComponent().getClassName());
        TournamentAndPlayerNames form = Robolectric.buildActivity(TournamentAndPlayerNames.class, intent).setup().get();
        waitCount(form, R.id.categorySpinner, 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_player_spinner).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rl_match_details).getVisibility());
    }

    @Test
    public void fetchListsLiveMatchesAndOpensEachAsItsStateWants() throws Exception {
        // Marks matches 100 and 101 live and sends a status for 101 before the list is fetched;
        // row 1 then reads Abandoned.
        post(service, "liveMatch", "match_id=100").close();
        post(service, "liveMatch", "match_id=101").close();
        post(service, "updateMatchScore", "match_id=101&status_id=3").close();
        TournamentList list = openTournamentList("umpire1", "ace123");
        row(list, 0).findViewById(R.id.fetch_match).performClick();
        TournamentMatchList matches = Robolectric.buildActivity(TournamentMatchList.class, started(list)).setup().get();
        matches.findViewById(R.id.iv_language).performClick();
        View first = row(matches, 0);
        assertEquals("Krit Wongsa v Tom Hale, Centre Court U14 QF In Play", text(first, R.id.tv_p1) + " v "
                + text(first, R.id.tv_p2) + ", " + text(first, R.id.tv_menu_item_court) + " "
                + text(first, R.id.tv_menu_item_category) + " " + text(first, R.id.tv_menu_item_name) + " "
                + text(first, R.id.tv_match_status));
        // Rows 0 and 1 are matches 100 and 101, as the loop below confirms. Row 2 is a doubles
        // match with no status shown and each team's names on two lines.
        assertEquals("Abandoned", text(row(matches, 1), R.id.tv_match_status));
        assertEquals("Ploy Srisuk\nMali Chan", text(row(matches, 2), R.id.tv_p1));
        assertEquals(View.GONE, row(matches, 2).findViewById(R.id.rl_match_status).getVisibility());

        // Each live row opens StartMatch directly for its own match, passing fetch as the button
        // type together with the tournament and table extras.
        for (int i = 0; i < 2; i++) {
            row(matches, i).findViewById(R.id.fetch_match).performClick();
            Intent scoring = started(matches);
            assertEquals(StartMatch.class.getName(), scoring.getComponent().getClassName());
            assertEquals("fetch 10" + i + " 10 1 2 Bangkok Junior Open", scoring.getStringExtra("buttontype") + " "
                    + scoring.getStringExtra("match_id") + " " + scoring.getStringExtra("tourID") + " "
                    + scoring.getStringExtra("table_type") + " " + scoring.getStringExtra("language_type") + " "
                    + scoring.getStringExtra("tournamentName"));
        }
        // the abandoned match's card recycled for the scheduled one takes the plain colour again
        RecyclerView rows = (RecyclerView) matches.findViewById(R.id.rv_drawer_menu);
        // Binding row 2's data into row 1's holder checks that the Abandoned colour is reset, not
        // kept, when a card is reused.
        RecyclerView.ViewHolder recycled = rows.getChildViewHolder(row(matches, 1));
        rows.getAdapter().onBindViewHolder(recycled, 2);
        assertEquals(matches.getResources().getColor(R.color.colorPrimary),
                ((CardView) recycled.itemView.findViewById(R.id.fetch_match)).getCardBackgroundColor().getDefaultColor());
        // The row without a live match opens the set-up form at its position, and that form shows
        // the match details instead of spinners.
        row(matches, 2).findViewById(R.id.fetch_match).performClick();
        Intent intent = started(matches);
        assertEquals("2", intent.getStringExtra("position"));
        TournamentAndPlayerNames form = Robolectric.buildActivity(TournamentAndPlayerNames.class, intent).setup().get();
        form.findViewById(R.id.iv_language).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_match_details).getVisibility());
        assertEquals("U18 Female SF Centre Court Ploy Srisuk Mali Chan Eva Lund Sara Kim", text(form, R.id.tvcategory)
                + " " + text(form, R.id.tvgengar) + " " + text(form, R.id.tvRound) + " " + text(form, R.id.tvcourt)
                + " " + text(form, R.id.tvp_one) + " " + text(form, R.id.tvp_one_part) + " "
                + text(form, R.id.tvp_two) + " " + text(form, R.id.tvp_two_part));

        // The details form has its own Next button; the stored match is Doubles with detail type 0
        // and the second team's names.
        MatchDTO m = goOn(form, R.id.nextBtn_match);
        assertEquals("102 1 Doubles 0 Eva Lund / Sara Kim", m.getPlayerID() + " " + m.getMatchId() + " "
                + m.getMatch_type() + " " + m.getMatch_details_type() + " " + m.getPlayer2DoubleName());
        assertEquals("Ploy Srisuk / Mali Chan", firebase("1/Player1Name"));
    }

    /**
     * The fetch form of tournament 11, as the tournament list opens it when it has no live match.
     * Thai is the form's first language; players 111 and 112 (tournament 11) have no Thai name.
     */
    static TournamentAndPlayerNames fetchForm(Activity list) {
        // Built from a hand-made Intent, so no fetch click and no live-match check run first.
        return Robolectric.buildActivity(TournamentAndPlayerNames.class, new Intent(list, TournamentAndPlayerNames.class)
                .putExtra("buttontype", "fetch").putExtra("tourID", "11").putExtra("position", "0")
                .putExtra("tournamentName", "Chiang Mai Futures")).setup().get();
    }

    @Test
    public void createInThaiTakesEnglishNamesWhereThaiAreEmptyAndForgetsPlayersOnANewGender() throws Exception {
        TournamentList list = openTournamentList("umpire1", "ace123");
        row(list, 1).findViewById(R.id.create_match).performClick();
        TournamentAndPlayerNames form = Robolectric.buildActivity(TournamentAndPlayerNames.class, started(list)).setup().get();
        waitCount(form, R.id.round, 5);
        waitCount(form, R.id.spcourt, 4);
        pick(form, R.id.categorySpinner, 1);
        // Players are picked under gender 2, then gender 3 leaves a single entry in the list and
        // the earlier picks are dropped.
        pick(form, R.id.genderSpinner, 2);
        waitCount(form, R.id.sp_playrlist, 3);
        pick(form, R.id.round, 1);
        pick(form, R.id.spcourt, 1);
        pick(form, R.id.sp_playrlist, 1);
        pick(form, R.id.sp_playrlist2, 2);
        pick(form, R.id.genderSpinner, 3);
        waitCount(form, R.id.sp_playrlist, 1);
        assertEquals("Please select players", next(form));
        // Going back to gender 2 loads the list again, and both teams must be picked anew.
        pick(form, R.id.genderSpinner, 2);
        waitCount(form, R.id.sp_playrlist, 3);
        pick(form, R.id.sp_playrlist, 1);
        pick(form, R.id.sp_playrlist2, 2);

        MatchDTO m = goOn(form, R.id.nextBtn);
        // These players have empty Thai names, so the English ones are stored along with player
        // two's image.
        assertEquals("Dan Roe v Ian Ross ian.png", m.getPlayer1Name() + " v " + m.getPlayer2Name() + " " + m.getPlayer_two_image());
    }

    @Test
    public void fetchInThaiTakesEnglishNamesWhereThaiAreEmptyAndForgetsTheMatchOnANewRound() throws Exception {
        TournamentAndPlayerNames form = fetchForm(openTournamentList("umpire1", "ace123"));
        waitCount(form, R.id.categorySpinner, 2);
        waitCount(form, R.id.spcourt, 4);
        pick(form, R.id.categorySpinner, 1);
        pick(form, R.id.genderSpinner, 2);
        waitCount(form, R.id.round, 3);
        pick(form, R.id.round, 1);
        waitCount(form, R.id.sp_playrlist, 2);
        pick(form, R.id.spcourt, 1);
        pick(form, R.id.sp_playrlist, 1);

        // The fetch form stores the picked match's ids and the English names.
        MatchDTO m = goOn(form, R.id.nextBtn);
        assertEquals("105 111 112 Dan Roe v Ian Ross", m.getPlayerID() + " " + m.getPlayer_one_id() + " "
                + m.getPlayer_two_id() + " " + m.getPlayer1Name() + " v " + m.getPlayer2Name());
        // A new gender and round forget the picked match, even though the round list has the same
        // count.
        pick(form, R.id.genderSpinner, 1);
        waitCount(form, R.id.round, 2);
        pick(form, R.id.round, 1);
        waitCount(form, R.id.sp_playrlist, 2);
        assertEquals("Please select players", next(form));
    }

    @Test
    public void storedMatchInThaiTakesEnglishNamesWhereThaiAreEmptyAndAnEmptyPartnerIdAsSingles() throws Exception {
        TournamentList list = openTournamentList("umpire1", "ace123");
        // Stores a match list straight into AppSession, with empty Thai names and an empty partner
        // id; the fetch form at position 0 takes its details from it.
        new AppSession(list).setTournamentMatch(new Gson().fromJson("{'success': true, 'data': [{'id': 105, 'category_id': 3,"
                + " 'gender': 'F', 'courts_id': 1, 'court_name': 'Centre Court', 'player_one_id': '111', 'player_one_eng': 'Dan Roe',"
                + " 'player_one_thai': '', 'player_one_partner_id': '', 'player_two_id': '112', 'player_two_eng': 'Ian Ross',"
                + " 'player_two_thai': ''}]}", MatchDetailsDTO.class));
        TournamentAndPlayerNames form = fetchForm(list);
        assertEquals("Dan Roe v Ian Ross", text(form, R.id.tvp_one) + " v " + text(form, R.id.tvp_two));
        // The names shown and the names written to Firebase both fall back to English.
        assertEquals("Dan Roe v Ian Ross", firebase("1/Player1Name") + " v " + firebase("1/Player2Name"));

        MatchDTO m = goOn(form, R.id.nextBtn_match);
        // An empty partner id gives a Singles match with no doubles name, hence the trailing
        // space.
        assertEquals("Dan Roe v Ian Ross Singles ", m.getPlayer1Name() + " v " + m.getPlayer2Name() + " "
                + m.getMatch_type() + " " + m.getPlayer1DoubleName());
    }
}
