/*
 * Lets the signed-in user set up a tennis match before scoring. It gathers the tournament,
 * category, gender, round, court, singles or doubles and the two sides, then saves a MatchDTO to
 * the session and opens SelectPlayerCategory. The "buttontype" intent extra sets
 * match_details_type: "0" picks a whole scheduled match from the server's match list, "1" picks
 * each side from the tournament's entry list, and "2" takes typed names. Spinner listeners and
 * server callbacks share the activity's fields, so each choice clears the choices that depend on
 * it and asks the server for the next list. Before leaving, the match header and zeroed scores are
 * written to a Firebase node keyed by the user id.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.scoring.tennis.ltat.tennisscoringapplatest.adapter.DrawerMenuAdapternew;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.CategoryDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.CourtDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDetailsDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchListDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.RoundDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.TournamentDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.TournamentDTONew;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.TournamentResponse;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnTaskCompleted;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.UtilMethod;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

import com.android.volley.Request;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * All state lives in instance fields that the listeners and response callbacks both read and
 * overwrite. Most ids and names are Strings where "" means nothing is chosen yet, and that is what
 * the Next button's checks test for.
 */
public class TournamentAndPlayerNames extends AppCompatActivity {
    TextView tv_chair_umpname;

    FirebaseDatabase database;
    DatabaseReference databaseReference;
    EditText edit_p1, edit_p1_part, edit_p2, edit_p2_part;

    LinearLayout lleditp1part;
    LinearLayout lleditp2_part;
    LinearLayout lplayerTwopartner;
    LinearLayout lplayerOnePartner;
    LinearLayout lplayrlist2;
    LinearLayout ll_player_spinner;
    LinearLayout ll_player_edit;
    LinearLayout ll_part_one;
    LinearLayout ll_part_two;
    LinearLayout ll_matchpart2;
    LinearLayout ll_matchpart;

    TextView player2matchNamepart2;
    TextView player2matchName;
    TextView player2Name;
    TextView player1Name;
    TextView tvdetailCategory;
    TextView tvdetailtourName;
    TextView tvdetailGendar;
    TextView tvdetailround;
    TextView tvdetailCourt;
    TextView tvdetailp_one;
    TextView tvdetailp_two;
    TextView tvdetailp_one_part;
    TextView tvdetailp_two_part;
    TextView tv_fetch;
    ImageView iv_language;
    String tournamentNameInput = "";
    String player1NameInput = "";
    String player2NameInput = "";
    String courtNO = "";
    String player1PartNameInput = "";
    String player2PartNameInput = "";
    /**
     * Selects the name set used for labels and inputs: "1" prefers the Thai names from the server
     * and falls back to English where a Thai name is empty, while "2" always takes English. The
     * flag image flips it.
     */
    String language_type = "1";
    /**
     * Set to "1" once a stored match is shown in the detail panel; from then on the language flag
     * redraws that panel instead of rebuilding the spinners.
     */
    String ismatchDetailsget = "";
    String stredit_p1 = "";
    String stredit_p1_part = "";
    String stredit_p2 = "";
    String stredit_p2_part = "";
    String singlesDoublesID = "";
    String singlesDoublesName = "";
    String json_url = "";
    String user_id = "";
    String tourID = "";
    String categoryName = "";
    /**
     * Mode taken from the intent: "0" for fetch, "1" for create, "2" for any other buttontype.
     * Nearly every listener branches on it when a selection happens.
     */
    String match_details_type = "";
    String genderName = "";
    String categoryID = "";
    String genderId = "";
    String roundID = "";
    /**
     * Either "Singles" or "Doubles". It stays "Singles" until the type spinner or a stored match's
     * partner id changes it, so a match-list request sent before then carries entry_type "1".
     */
    String match_type = "Singles";
    String courtID = "";
    String playerID = "";
    /**
     * The ids of the two sides and their partners, where "" means that side has not been picked.
     * Rebuilding a side's spinner clears that side's id.
     */
    String player_one_id = "";
    String player_two_id = "";
    String player_one_img = "";
    String player_two_img = "";
    String player_one_partid = "";
    String player_two_partid = "";
    /**
     * Index into matchDetailsDTO's data for the stored match on show, read from the "position"
     * intent extra.
     */
    int position = 0;
    String roundName;
    String tournamentid;

    TournamentClient tournamentClient;
    private FloatingActionButton fab;
    TournamentDTO tournamentDTO;
    CategoryDTO categoryDTO;
    RoundDTO roundDTO;
    /**
     * Holds either the scheduled match list in mode "0" or the entry list in mode "1". Both arrive
     * as MatchListDTO and feed the player spinners, where spinner row i+1 is data index i.
     */
    MatchListDTO matchListDTO;
    CourtDTO courtDTO;
    MatchDetailsDTO matchDetailsDTO;
    Spinner round, categorySpinner, genderSpinner, playerSpinner, courtSpinner, playerTwoSpinner, singlesDoublesSpinner;
    EditText tournamentName;

    CardView nextButton;
    CardView nextBtn_match;
    /**
     * Each spinner list built here is made of maps in which PN_NAME maps to itself and PN_VALUE
     * maps to the shown label. Row 0 of every such list is a "Select ..." placeholder.
     */
    String PN_NAME = "name";
    String PN_VALUE = "value";
    private List<HashMap<String, String>> roundList;
    private List<HashMap<String, String>> categoryList;
    private List<HashMap<String, String>> genderList;
    private List<HashMap<String, String>> playerList;
    private List<HashMap<String, String>> playerTwoList;
    private List<HashMap<String, String>> singlesDoublesSppinnerList;
    private CustomSpinnerForAllwhite roundSpinnerAdepter;
    private CustomSpinnerForAllwhite categorySpinnerAdapter;
    private CustomSpinnerForAllwhite genderSpinnerAdepter;
    private CustomSpinnerForAllwhite playerSpinnerAdepter;
    private CustomSpinnerForAllwhite playerTwoSpinnerAdepter, singlesDoublesAdepter;
    private List<HashMap<String, String>> roundLabelList;
    private CustomSpinnerForAllwhite customSpinnerAdapter;
    RecyclerView rvDrawerMenu;
    LinearLayout rl_main;
    LinearLayout rl_matchDetails;
    Context context;


    private List<HashMap<String, String>> courtList;
    private CustomSpinnerForAllwhite courtSpinnerAdepter;
    Utilities utilities;
    AppSession appSession;
    private List<TournamentDTONew.Datum> TournamentDTOList;

    DrawerMenuAdapternew menuAdapter;
    TextView tv_change_passwod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_and_player_names);
        context = this;
        utilities = Utilities.getInstance(this);
        appSession = new AppSession(context);
        // The session user is dereferenced here, so a user must already be stored before this
        // screen opens. The id string is later sent as user_primary_id and used as the Firebase
        // node key.
        user_id = "" + appSession.getUser().getId();
        // initView reads the intent extras and picks the mode, so it must run after context,
        // utilities and appSession are set.
        initView();
    }

    /**
     * Shows the tournament list that the tournament-list response saved to the session. It copies
     * the list's data into TournamentDTOList, shows the recycler, hides the fetch label and gives
     * the recycler a vertical LinearLayoutManager.
     */
    public void setDrawerMenu() {
        AppSession appSession = new AppSession(context);
        TournamentDTOList = new ArrayList<>();
        TournamentDTOList.addAll(appSession.getUserTournamentDTONew().getData());
        rvDrawerMenu.setVisibility(View.VISIBLE);
        tv_fetch.setVisibility(View.GONE);
        mLinearLayoutManager = new LinearLayoutManager(context);
        rvDrawerMenu.setLayoutManager(mLinearLayoutManager);
    }

    LinearLayoutManager mLinearLayoutManager;

    /**
     * initialisation of views and actions of views
     */
    void initView() {

        tv_chair_umpname = findViewById(R.id.tv_chair_umpname);
        // The header shows the session user's first name and family name, joined by a space.
        tv_chair_umpname.setText(appSession.getUser().getFirst_name() + " " + appSession.getUser().getFamily_name());
        rl_matchDetails = findViewById(R.id.rl_match_details);
        ll_part_one = findViewById(R.id.ll_part_one);
        ll_part_two = findViewById(R.id.ll_part_two);
        ll_matchpart2 = findViewById(R.id.ll_matchpart2);
        ll_matchpart = findViewById(R.id.ll_matchpart);
        player2matchName = findViewById(R.id.player2matchName);
        player2matchNamepart2 = findViewById(R.id.player2matchNamepart2);
        tvdetailCategory = findViewById(R.id.tvcategory);
        tvdetailtourName = findViewById(R.id.tvtournamentName);
        tvdetailGendar = findViewById(R.id.tvgengar);
        tvdetailround = findViewById(R.id.tvRound);
        tvdetailCourt = findViewById(R.id.tvcourt);
        tvdetailp_one = findViewById(R.id.tvp_one);
        tvdetailp_two = findViewById(R.id.tvp_two);
        tvdetailp_one_part = findViewById(R.id.tvp_one_part);
        tvdetailp_two_part = findViewById(R.id.tvp_two_part);
        iv_language = findViewById(R.id.iv_language);
        // Flipping the language rebuilds whatever is on screen. Any player already picked in the
        // spinners is cleared and has to be picked again so that the stored names match the new
        // language.
        iv_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_matchpart2.setVisibility(View.GONE);
                ll_matchpart.setVisibility(View.GONE);
                // The flag shows the language now in use: "2" shows the usa drawable, "1" the
                // thailand one.
                if (language_type.equals("1")) {
                    language_type = "2";
                    iv_language.setImageDrawable(context.getResources().getDrawable(R.drawable.usa));
                } else {
                    language_type = "1";
                    iv_language.setImageDrawable(context.getResources().getDrawable(R.drawable.thailand));
                }
                // While the detail panel is showing, setMatchDetail redraws it. Through
                // addDataToFirebase it also writes the names again and sets the point and game
                // fields back to "0".
                if (ismatchDetailsget == "1") {
                    setMatchDetail();
                } else {
                    // In fetch mode one spinner holds whole matches, so the second list and its
                    // partner row stay hidden. The other modes rebuild both side spinners; in mode
                    // "2" those spinners sit hidden behind the typed-name panel.
                    if (match_details_type.equals("0")) {
                        lplayrlist2.setVisibility(View.GONE);
                        lplayerTwopartner.setVisibility(View.GONE);
                        setPlayerSppinner();
                    } else {
                        setPlayerOneSppinner();
                        setPlayerTWOSppinner();
                    }
                }
            }
        });

        tv_change_passwod = findViewById(R.id.tv_change_passwod);

        rvDrawerMenu = findViewById(R.id.rv_drawer_menu);
        tournamentName = findViewById(R.id.tournamentName);
        rl_main = findViewById(R.id.rl_main);
        lplayerOnePartner = findViewById(R.id.player1Name1);
        lplayrlist2 = findViewById(R.id.lplayrlist2);
        lplayerTwopartner = findViewById(R.id.player22);
        ll_player_spinner = findViewById(R.id.ll_player_spinner);
        ll_player_edit = findViewById(R.id.ll_player_edit);
        tv_fetch = findViewById(R.id.tv_fetch);
        player1Name = findViewById(R.id.player1Name);
        player2Name = findViewById(R.id.player2);
        nextButton = findViewById(R.id.nextBtn);
        nextBtn_match = findViewById(R.id.nextBtn_match);
        edit_p1 = findViewById(R.id.edit_p1);
        edit_p1_part = findViewById(R.id.edit_p1_part);
        edit_p2 = findViewById(R.id.edit_p2);
        edit_p2_part = findViewById(R.id.edit_p2_part);
        lleditp1part = findViewById(R.id.lleditp1part);
        lleditp2_part = findViewById(R.id.lleditp2_part);
        // Base URL for jsonDataRequest's Retrofit client. It ends in "/", which Retrofit requires
        // of a base URL.
        json_url = "https://scoring.example/webservices/score1.0.0/" + tournamentid + "/";

        // Fixed round labels; roundLabelList and adapter are built from them but the round spinner
        // is filled from the server in setRoundSppinner.
        String[] roundLabels = {"R 64", "R 32", "R 16", "QF", "SF", "Finals"};
        ArrayAdapter adapter;
        roundLabelList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "R 64");
        roundLabelList.add(map);
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put(PN_NAME, PN_NAME);
        map2.put(PN_VALUE, "R 32");
        roundLabelList.add(map2);
        map2 = new HashMap<String, String>();
        map2.put(PN_NAME, PN_NAME);
        map2.put(PN_VALUE, "R 16");
        roundLabelList.add(map2);
        map2 = new HashMap<String, String>();
        map2.put(PN_NAME, PN_NAME);
        map2.put(PN_VALUE, "QF");
        roundLabelList.add(map2);
        map2 = new HashMap<String, String>();
        map2.put(PN_NAME, PN_NAME);
        map2.put(PN_VALUE, "SF");
        roundLabelList.add(map2);
        map2 = new HashMap<String, String>();
        map2.put(PN_NAME, PN_NAME);
        map2.put(PN_VALUE, "Finals");
        roundLabelList.add(map2);

        adapter = new ArrayAdapter(this, R.layout.spinner_item, roundLabels);
        // Asks the server for this user's tournaments; a successful reply ends in setDrawerMenu.
        tv_fetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTournamentList();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tournamentNameInput = tournamentName.getText().toString();
                // Mode "2" reads the typed names before validating, because both the checks below
                // and the Firebase write use them.
                if (match_details_type.equals("2")) {
                    stredit_p1 = edit_p1.getText().toString();
                    stredit_p2 = edit_p2.getText().toString();
                    stredit_p1_part = edit_p1_part.getText().toString();
                    stredit_p2_part = edit_p2_part.getText().toString();
                    // the panel's names, a doubles side as "name / partner" like the spinner modes
                    player1NameInput = match_type.equals("Singles") ? stredit_p1 : stredit_p1 + " / " + stredit_p1_part;
                    player2NameInput = match_type.equals("Singles") ? stredit_p2 : stredit_p2 + " / " + stredit_p2_part;
                }

                // The checks run in screen order and stop at the first gap: tournament name,
                // category, gender, round, court, then players. Every passing branch runs the same
                // three steps in the same order: write to Firebase, save the MatchDTO to the
                // session, then open SelectPlayerCategory with request code 1.
                Intent myIntent = new Intent(TournamentAndPlayerNames.this, SelectPlayerCategory.class);
                if (tournamentNameInput.trim().length() == 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Enter tournament name", getString(R.string.ok), false);
                    tournamentName.requestFocus();
                } else if (categoryID.trim().length() == 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Please select category", getString(R.string.ok), false);
                } else if (genderId.trim().length() == 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Please select gender", getString(R.string.ok), false);
                } else if (roundID.trim().length() == 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Please select round", getString(R.string.ok), false);
                } else if (courtID.trim().length() == 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Please select Court", getString(R.string.ok), false);
                } else if (match_details_type.equals("2")) {
                    // Singles needs both typed names, and doubles also needs both partners; a name
                    // made only of spaces counts as empty because of trim. Example: player "Ann"
                    // with partner "Bea" sends "Ann / Bea" to Firebase, while the MatchDTO keeps
                    // "Ann" as the name and "Ann / Bea" as the doubles name.
                    if (match_type.equals("Singles")) {
                        if (stredit_p1.trim().length() == 0 || stredit_p2.trim().length() == 0) {
                            utilities.dialogOK(context, getString(R.string.app_name), "Please enter players name ", getString(R.string.ok), false);
                        } else {
                            addDataToFirebase();
                            setMatchDetails();
                            startActivityForResult(myIntent, 1);
                        }
                    } else {
                        if (stredit_p1.trim().length() == 0 || stredit_p2.trim().length() == 0 || stredit_p2_part.trim().length() == 0 || stredit_p1_part.trim().length() == 0) {
                            utilities.dialogOK(context, getString(R.string.app_name), "Please enter players name ", getString(R.string.ok), false);
                        } else {
                            addDataToFirebase();
                            setMatchDetails();
                            startActivityForResult(myIntent, 1);
                        }
                    }
                } else {
                    // Modes "0" and "1" need both side ids. In mode "0" one match pick fills both
                    // ids; in mode "1" each side has its own spinner, and rebuilding either
                    // spinner clears only that side's id.
                    if ((player_two_id.trim().length() == 0) || (player_one_id.trim().length() == 0)) {
                        utilities.dialogOK(context, getString(R.string.app_name), "Please select players", getString(R.string.ok), false);
                    } else {
                        addDataToFirebase();
                        setMatchDetails();
                        startActivityForResult(myIntent, 1);
                    }
                }
            }
        });

        // This button is used with the stored-match panel, where setMatchDetail hides nextButton.
        // It runs no checks: setMatchDetailsInfo takes every value from matchDetailsDTO at
        // position, and the Firebase write uses the names setMatchDetail left in the name inputs.
        nextBtn_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tournamentNameInput = tournamentName.getText().toString();

                addDataToFirebase();
                setMatchDetailsInfo();
                Intent myIntent = new Intent(TournamentAndPlayerNames.this, SelectPlayerCategory.class);
                startActivityForResult(myIntent, 1);
            }
        });

        // Opens ChangePassword with the user id under the "change" extra.
        tv_change_passwod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, ChangePassword.class);
                myIntent.putExtra("change", user_id);
                startActivity(myIntent);
            }
        });

        // Both panels start hidden, and each mode below decides what to show.
        rl_matchDetails.setVisibility(View.GONE);
        tv_fetch.setVisibility(View.GONE);

        // A missing "buttontype" extra opens the typed-names ("new") mode, as any other value does.
        String tournamentNames = getIntent().getStringExtra("tournamentName");
        tourID = getIntent().getStringExtra("tourID");
        String buttontype = getIntent().getStringExtra("buttontype");

        // Fetch mode: one spinner of scheduled matches supplies both sides at once, so the second
        // player list and both partner rows start hidden. No lists are requested here;
        // callgetMatchDeatils either shows the stored match or requests categories and courts.
        if ("fetch".equals(buttontype)) {
            ll_player_edit.setVisibility(View.GONE);
            ll_player_spinner.setVisibility(View.VISIBLE);
            match_details_type = "0";
            rl_main.setVisibility(View.VISIBLE);
            rl_matchDetails.setVisibility(View.GONE);
            tv_fetch.setVisibility(View.GONE);
            rvDrawerMenu.setVisibility(View.GONE);
            tournamentName.setText(tournamentNames);
            tvdetailtourName.setText(tournamentNames);

            // The spinner views are looked up before any set*Sppinner call, because each of those
            // calls sets an adapter on these fields.
            round = findViewById(R.id.round);
            categorySpinner = findViewById(R.id.categorySpinner);
            genderSpinner = findViewById(R.id.genderSpinner);
            courtSpinner = findViewById(R.id.spcourt);
            singlesDoublesSpinner = findViewById(R.id.spsinglesDoublesSpinner);
            playerSpinner = findViewById(R.id.sp_playrlist);
            playerTwoSpinner = findViewById(R.id.sp_playrlist2);
            lplayerOnePartner.setVisibility(View.GONE);
            lplayerTwopartner.setVisibility(View.GONE);
            lplayrlist2.setVisibility(View.GONE);

            // On these first builds no server data has arrived yet, so each list spinner holds
            // only its placeholder until a response rebuilds it.
            setCategorySppinner();
            setGenderSppinner();
            setRoundSppinner();
            setCourtSppinner();
            setPlayerSppinner();
            setSinglesDoublesSppinner();

            callgetMatchDeatils();
        } else if ("create".equals(buttontype)) {
            ll_player_edit.setVisibility(View.GONE);
            ll_player_spinner.setVisibility(View.VISIBLE);
            match_details_type = "1";
            rl_main.setVisibility(View.VISIBLE);
            tv_fetch.setVisibility(View.GONE);
            rvDrawerMenu.setVisibility(View.GONE);
            tournamentName.setText(tournamentNames);
            tvdetailtourName.setText(tournamentNames);

            round = findViewById(R.id.round);
            categorySpinner = findViewById(R.id.categorySpinner);
            genderSpinner = findViewById(R.id.genderSpinner);
            courtSpinner = findViewById(R.id.spcourt);
            playerSpinner = findViewById(R.id.sp_playrlist);
            singlesDoublesSpinner = findViewById(R.id.spsinglesDoublesSpinner);
            playerTwoSpinner = findViewById(R.id.sp_playrlist2);

            setCategorySppinner();
            setGenderSppinner();
            setRoundSppinner();
            setCourtSppinner();
            setPlayerOneSppinner();
            setPlayerTWOSppinner();
            setSinglesDoublesSppinner();

            // Both requests are sent now, and each response rebuilds its own spinner.
            callCategoryList();
            callCourtList();
        } else {
            // Any other buttontype, including a missing one, is typed-names mode: the edit panel
            // replaces the player spinners and the tournament name starts empty.
            match_details_type = "2";
            ll_player_edit.setVisibility(View.VISIBLE);
            ll_player_spinner.setVisibility(View.GONE);
            rl_main.setVisibility(View.VISIBLE);
            rl_matchDetails.setVisibility(View.GONE);
            tv_fetch.setVisibility(View.GONE);
            rvDrawerMenu.setVisibility(View.GONE);
            tournamentName.setText("");

            round = findViewById(R.id.round);
            categorySpinner = findViewById(R.id.categorySpinner);
            genderSpinner = findViewById(R.id.genderSpinner);
            courtSpinner = findViewById(R.id.spcourt);
            playerSpinner = findViewById(R.id.sp_playrlist);
            singlesDoublesSpinner = findViewById(R.id.spsinglesDoublesSpinner);
            playerTwoSpinner = findViewById(R.id.sp_playrlist2);

            setCategorySppinner();
            setGenderSppinner();
            setRoundSppinner();
            setCourtSppinner();
            setPlayerOneSppinner();
            setPlayerTWOSppinner();
            setSinglesDoublesSppinner();
            // tourID is emptied after the intent set it, so category, round and entry requests
            // made in this mode send an empty tour_id.
            tourID = "";

            callCategoryList();
            callCourtList();
        }
    }

    /**
     * Builds the MatchDTO for a stored match from matchDetailsDTO's row at position and saves it
     * to the session for the next screen. A gender code of "m" in any case is named Male, and
     * every other code is named Female. Mode "0" saves the row's own id as playerID; other modes
     * save the player-one id.
     */
    void setMatchDetailsInfo() {
        AppSession appSession = new AppSession(context);
        MatchDTO matchDTO = new MatchDTO();
        matchDTO.setTournamentName(tvdetailtourName.getText().toString());
        matchDTO.setTournamentId(tourID);
        matchDTO.setCategoryName(matchDetailsDTO.getData().get(position).getCategoryName());
        matchDTO.setPlayer_one_image(matchDetailsDTO.getData().get(position).getPlayer_one_image());
        matchDTO.setPlayer_two_image(matchDetailsDTO.getData().get(position).getPlayer_two_image());
        matchDTO.setCategryID(matchDetailsDTO.getData().get(position).getCategoryId().toString());
        matchDTO.setGender(matchDetailsDTO.getData().get(position).getGender().toString());
        if (matchDetailsDTO.getData().get(position).getGender().equalsIgnoreCase("m")) {
            matchDTO.setGenderName("Male");
        } else {
            matchDTO.setGenderName("Female");
        }
        matchDTO.setRoundName(matchDetailsDTO.getData().get(position).getRoundName());
        matchDTO.setRoundID(matchDetailsDTO.getData().get(position).getRound());
        // The DTO's match id field receives the row's scoring format id, turned into a String.
        matchDTO.setMatchId("" + matchDetailsDTO.getData().get(position).getScoringFormatId());
        matchDTO.setCourtNO(matchDetailsDTO.getData().get(position).getCourtName().toString());
        matchDTO.setCourtID(matchDetailsDTO.getData().get(position).getCourtsId().toString());
        if (match_details_type.equals("0")) {
            matchDTO.setPlayerID(matchDetailsDTO.getData().get(position).getId().toString());
        } else {
            matchDTO.setPlayerID(matchDetailsDTO.getData().get(position).getPlayerOneId().toString());
        }

        // In mode "2" the ids, names, match type and partner fields are left unset here; every
        // other mode fills them from the row.
        if (!match_details_type.equals("2")) {
            matchDTO.setPlayer_one_id(matchDetailsDTO.getData().get(position).getPlayerOneId().toString());
            matchDTO.setPlayer_two_id(matchDetailsDTO.getData().get(position).getPlayerTwoId().toString());
            // Thai names are used only when language is "1" and both sides' Thai names are
            // non-empty, so the two sides are never shown in different languages.
            if ((language_type.equals("1")) && (!"".equals(matchDetailsDTO.getData().get(position).getPlayerTwoThai())) && (!"".equals(matchDetailsDTO.getData().get(position).getPlayerOneThai()))) {

                matchDTO.setPlayer2Name("" + matchDetailsDTO.getData().get(position).getPlayerTwoThai());
                matchDTO.setPlayer1Name("" + matchDetailsDTO.getData().get(position).getPlayerOneThai());
            } else {
                matchDTO.setPlayer2Name("" + matchDetailsDTO.getData().get(position).getPlayerTwoEng());
                matchDTO.setPlayer1Name("" + matchDetailsDTO.getData().get(position).getPlayerOneEng());
            }

            // A partner id that is non-null and not empty marks the match as Doubles.
            if ((matchDetailsDTO.getData().get(position).getPlayerOnePartnerId() != null) && (!"".equals(matchDetailsDTO.getData().get(position).getPlayerOnePartnerId())))
                matchDTO.setMatch_type("Doubles");
            else
                matchDTO.setMatch_type("Singles");

            matchDTO.setMatch_details_type(match_details_type);
            // Partners follow the same rule, and both partners' Thai names must be non-empty
            // before Thai is used. The combined labels read "player / partner"; for example "Ann"
            // and "Bea" give "Ann / Bea".
            if ((matchDetailsDTO.getData().get(position).getPlayerOnePartnerId() != null) && (!"".equals(matchDetailsDTO.getData().get(position).getPlayerOnePartnerId()))) {
                matchDTO.setPlayer_one_partid(matchDetailsDTO.getData().get(position).getPlayerOnePartnerId());
                matchDTO.setPlayer_two_partid(matchDetailsDTO.getData().get(position).getPlayerTwoPartnerId());


                if ((language_type.equals("1")) && (!"".equals(matchDetailsDTO.getData().get(position).getPartnerTwoThai())) && (!"".equals(matchDetailsDTO.getData().get(position).getPartnerOneThai()))) {
                    matchDTO.setPlayer2PartName("" + matchDetailsDTO.getData().get(position).getPartnerTwoThai());
                    matchDTO.setPlayer1PartName("" + matchDetailsDTO.getData().get(position).getPartnerOneThai());
                    matchDTO.setPlayer1DoubleName(matchDetailsDTO.getData().get(position).getPlayerOneThai() + " / " + matchDetailsDTO.getData().get(position).getPartnerOneThai());
                    matchDTO.setPlayer2DoubleName(matchDetailsDTO.getData().get(position).getPlayerTwoThai() + " / " + matchDetailsDTO.getData().get(position).getPartnerTwoThai());
                } else {
                    matchDTO.setPlayer2PartName("" + matchDetailsDTO.getData().get(position).getPartnerTwoEng());
                    matchDTO.setPlayer1PartName("" + matchDetailsDTO.getData().get(position).getPartnerOneEng());
                    matchDTO.setPlayer1DoubleName(matchDetailsDTO.getData().get(position).getPlayerOneEng() + " / " + matchDetailsDTO.getData().get(position).getPartnerOneEng());
                    matchDTO.setPlayer2DoubleName(matchDetailsDTO.getData().get(position).getPlayerTwoEng() + " / " + matchDetailsDTO.getData().get(position).getPartnerTwoEng());
                }
            } else {
                // Singles stores "" in every partner field instead of leaving them unset.
                matchDTO.setPlayer_one_partid("");
                matchDTO.setPlayer_two_partid("");
                matchDTO.setPlayer2PartName("");
                matchDTO.setPlayer1PartName("");
                matchDTO.setPlayer1DoubleName("");
                matchDTO.setPlayer2DoubleName("");
            }
        }
        // Here table_type comes from the row, whereas setMatchDetails always stores "0".
        matchDTO.setTable_type("" + matchDetailsDTO.getData().get(position).getTable_type());
        matchDTO.setUser_id(user_id);
        appSession.setUserMatchDTO(matchDTO);
    }

    /**
     * Builds the MatchDTO from the form's current selections instead of a stored row and saves it
     * to the session. In the shown code it runs only after nextButton's checks pass, so the
     * category, gender, round and court ids are non-empty.
     */
    void setMatchDetails() {
        AppSession appSession = new AppSession(context);

        MatchDTO matchDTO = new MatchDTO();
        matchDTO.setTournamentName(tournamentNameInput);
        matchDTO.setTournamentId(tourID);
        matchDTO.setCategoryName(categoryName);
        matchDTO.setCategryID(categoryID);
        matchDTO.setGender(genderId);
        matchDTO.setGenderName(genderName);
        matchDTO.setRoundName(roundName);
        matchDTO.setRoundID(roundID);
        matchDTO.setTable_type("0");
        matchDTO.setCourtNO(courtNO);
        matchDTO.setCourtID(courtID);
        matchDTO.setPlayer_one_image(player_one_img);
        matchDTO.setPlayer_two_image(player_two_img);
        // In mode "0", playerID is the picked match row's id; in the other modes it repeats the
        // player-one id.
        if (match_details_type.equals("0")) {
            matchDTO.setPlayerID(playerID);
        } else {
            matchDTO.setPlayerID(player_one_id);
        }
        // Typed names have no server ids, so both id fields are "" and the names come straight
        // from the edit texts.
        if (match_details_type.equals("2")) {
            matchDTO.setPlayer_one_id("");
            matchDTO.setPlayer_two_id("");
            matchDTO.setPlayer2Name("" + stredit_p2);
            matchDTO.setPlayer1Name("" + stredit_p1);

            matchDTO.setMatch_type(match_type);
            matchDTO.setMatch_details_type(match_details_type);
            if (!match_type.equals("Singles")) {
                matchDTO.setPlayer_one_partid("");
                matchDTO.setPlayer_two_partid("");
                matchDTO.setPlayer2PartName("" + stredit_p2_part);
                matchDTO.setPlayer1PartName("" + stredit_p1_part);
                matchDTO.setPlayer1DoubleName(stredit_p1 + " / " + stredit_p1_part);
                matchDTO.setPlayer2DoubleName(stredit_p2 + " / " + stredit_p2_part);
            } else {
                matchDTO.setPlayer_one_partid("");
                matchDTO.setPlayer_two_partid("");
                matchDTO.setPlayer2PartName("");
                matchDTO.setPlayer1PartName("");
                matchDTO.setPlayer1DoubleName("");
                matchDTO.setPlayer2DoubleName("");
            }
        } else {
            // Here the names are the ones the spinner listeners stored. In doubles, the combined
            // label joins each player and partner with " / ".
            matchDTO.setPlayer_one_id(player_one_id);
            matchDTO.setPlayer_two_id(player_two_id);
            matchDTO.setPlayer2Name("" + player2NameInput);
            matchDTO.setPlayer1Name("" + player1NameInput);
            matchDTO.setMatch_type(match_type);
            matchDTO.setMatch_details_type(match_details_type);
            if (!match_type.equals("Singles")) {
                matchDTO.setPlayer_one_partid(player_one_partid);
                matchDTO.setPlayer_two_partid(player_two_partid);
                matchDTO.setPlayer2PartName("" + player2PartNameInput);
                matchDTO.setPlayer1PartName("" + player1PartNameInput);
                matchDTO.setPlayer1DoubleName(player1NameInput + " / " + player1PartNameInput);
                matchDTO.setPlayer2DoubleName(player2NameInput + " / " + player2PartNameInput);
            } else {
                matchDTO.setPlayer_one_partid("");
                matchDTO.setPlayer_two_partid("");
                matchDTO.setPlayer2PartName("");
                matchDTO.setPlayer1PartName("");
                matchDTO.setPlayer1DoubleName("");
                matchDTO.setPlayer2DoubleName("");
            }
        }
        matchDTO.setUser_id(user_id);
        appSession.setUserMatchDTO(matchDTO);
    }

    /*-----------Tournament List Api Call-----------*/
    private void callTournamentList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String URL = "https://scoring.example/webservices/score1.0.0/tournamentApi/getChariUmpireTournament";
            ArrayList<HashMap<String, String>> requestParms = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "user_primary_id");
            mapRequestParms.put(PN_VALUE, user_id);
            requestParms.add(mapRequestParms);

            new DBVolleyApiTask(context, URL, onTaskCompleted, requestParms, data, "", Request.Method.PUT, true);
        }

    }

    //Chair umpire tournament list response...
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {

            JSONObject jsonObject = null;
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("data")) {
                            Gson gson = new Gson();
                            TournamentDTONew tournamentDTONew = gson.fromJson(jsonObject.toString(), TournamentDTONew.class);
                            AppSession appSession = new AppSession(context);
                            appSession.setUserTournamentDTONew(tournamentDTONew);
                            setDrawerMenu();
                        } else {
                            utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                        }
                    } else {
                        utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };


    /*-----------CategoryList Api CallTask-----------*/
    private void callCategoryList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String URL = "https://scoring.example/webservices/score1.0.0/tournamentApi/getTournamentCategory";
            ArrayList<HashMap<String, String>> requestParms = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "tour_id");
            mapRequestParms.put(PN_VALUE, tourID);
            requestParms.add(mapRequestParms);

            new DBVolleyApiTask(context, URL, onTaskCompletedCategoryList, requestParms, data, "", Request.Method.PUT, true);
        }
    }

    //Category list response...
    OnTaskCompleted onTaskCompletedCategoryList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {

            JSONObject jsonObject = null;
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("data")) {
                            Gson gson = new Gson();
                            categoryDTO = gson.fromJson(jsonObject.toString(), CategoryDTO.class);
                            genderId = "";
                            setCategorySppinner();
                            setGenderSppinner();
                            if (match_details_type.equals("1")) {
                                callRoundList();
                            }
                        } else {
                            utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                        }
                    } else {
                        utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };


    /**
     * Rebuilds the category spinner from categoryDTO, or with only the placeholder while
     * categoryDTO is null, and attaches the listener that drives the rest of the form.
     */
    void setCategorySppinner() {


        categoryList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Category");
        categoryList.add(map);
        if (categoryDTO != null) {
            for (int i = 0; i < categoryDTO.getData().size(); i++) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put(PN_NAME, PN_NAME);
                map1.put(PN_VALUE, categoryDTO.getData().get(i).getCategoryName());
                categoryList.add(map1);
            }
        }

        categorySpinnerAdapter = new CustomSpinnerForAllwhite(this, R.layout.spinner_item2, categoryList, getResources().getColor(android.R.color.black));
        categorySpinner.setAdapter(categorySpinnerAdapter);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the placeholder and is ignored, which includes the selection a Spinner
                // reports after setAdapter. Row n maps to categoryDTO data index n-1; for example,
                // row 3 is index 2.
                if (position != 0) {
                    // Typed-names mode only records the category, and it asks for rounds once a
                    // gender has been chosen as well.
                    if (match_details_type.equals("2")) {
                        categoryID = "" + categoryDTO.getData().get(position - 1).getId();
                        categoryName = categoryList.get(position).get(PN_VALUE);
                        if ((genderId != "") && (categoryID != "")) {
                            callRoundList();
                        }
                    } else {
                        // The other modes reset whatever depends on the category: the gender
                        // spinner always, and in fetch mode also the round spinner, the round and
                        // match ids, and the cached round and match lists.
                        genderId = "";
                        setGenderSppinner();

                        if (match_details_type.equals("0")) {
                            setRoundSppinner();
                            roundID = "";
                            playerID = "";
                            matchListDTO = null;
                            roundDTO = null;
                        }
                        if (match_details_type.equals("0")) {
                            setPlayerSppinner();
                        } else if (match_details_type.equals("1") && match_type.equals("Singles")) {
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        } else {
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        }
                        categoryID = "" + categoryDTO.getData().get(position - 1).getId();
                        categoryName = categoryList.get(position).get(PN_VALUE);
                        // genderId was set to "" above, so on this path this check does not pass.
                        // Rounds then come from the gender listener in fetch mode and from the
                        // category response in create mode.
                        if ((genderId != "") && (categoryID != "")) {
                            callRoundList();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * The gender choices are fixed. A pick maps Male to "M", Female to "F" and anything else,
     * which here means Mixed, to "MF"; that code is what the server requests send.
     */
    void setGenderSppinner() {
        genderList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Gender");
        genderList.add(map);
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put(PN_NAME, PN_NAME);
        map1.put(PN_VALUE, "Male");
        genderList.add(map1);
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put(PN_NAME, PN_NAME);
        map2.put(PN_VALUE, "Female");
        genderList.add(map2);
        HashMap<String, String> map3 = new HashMap<String, String>();
        map3.put(PN_NAME, PN_NAME);
        map3.put(PN_VALUE, "Mixed");
        genderList.add(map3);

        genderSpinnerAdepter = new CustomSpinnerForAllwhite(this, R.layout.spinner_item2, genderList, getResources().getColor(android.R.color.black));
        genderSpinner.setAdapter(genderSpinnerAdepter);
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (match_details_type.equals("2")) {
                        genderName = (genderList.get(position).get(PN_VALUE));
                        if (genderName.equalsIgnoreCase("Male")) {
                            genderId = "M";
                        } else if (genderName.equalsIgnoreCase("Female")) {
                            genderId = "F";
                        } else {
                            genderId = "MF";
                        }
                        if ((genderId != "") && (categoryID != "")) {
                            callRoundList();
                        }
                    } else {

                        // In fetch mode a new gender clears the round, match and player choices
                        // and hides the partner rows, because rounds depend on gender. Create mode
                        // rebuilds both side spinners instead.
                        if (match_details_type.equals("0")) {
                            setRoundSppinner();
                            roundID = "";
                            playerID = "";
                            matchListDTO = null;
                            roundDTO = null;
                        }
                        if (match_details_type.equals("0")) {
                            ll_matchpart2.setVisibility(View.GONE);
                            ll_matchpart.setVisibility(View.GONE);
                            setPlayerSppinner();
                        } else if (match_details_type.equals("1") && match_type.equals("Singles")) {
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        } else {
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        }
                        genderName = (genderList.get(position).get(PN_VALUE));

                        if (genderName.equalsIgnoreCase("Male")) {
                            genderId = "M";
                        } else if (genderName.equalsIgnoreCase("Female")) {
                            genderId = "F";
                        } else {
                            genderId = "MF";
                        }
                        // With a category present, fetch mode asks for rounds and create mode asks
                        // for the entry list, because create mode's rounds were already requested
                        // by the category response.
                        if ((genderId != "") && (categoryID != "")) {
                            if (match_details_type.equals("0")) {
                                callRoundList();
                            } else {
                                callEntryList();
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Sets match_type and reloads whatever depends on it. Typed mode shows or hides the partner
     * inputs, fetch mode reloads the match list with the new entry_type, and create mode reloads
     * the entry list.
     */
    void setSinglesDoublesSppinner() {
        singlesDoublesSppinnerList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Type");
        singlesDoublesSppinnerList.add(map);
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put(PN_NAME, PN_NAME);
        map1.put(PN_VALUE, "Singles");
        singlesDoublesSppinnerList.add(map1);
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put(PN_NAME, PN_NAME);
        map2.put(PN_VALUE, "Doubles");
        singlesDoublesSppinnerList.add(map2);

        singlesDoublesAdepter = new CustomSpinnerForAllwhite(this, R.layout.spinner_item2, singlesDoublesSppinnerList, getResources().getColor(android.R.color.black));
        singlesDoublesSpinner.setAdapter(singlesDoublesAdepter);
        singlesDoublesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    ll_matchpart2.setVisibility(View.GONE);
                    ll_matchpart.setVisibility(View.GONE);
                    match_type = (singlesDoublesSppinnerList.get(position).get(PN_VALUE));
                    if (match_details_type.equals("2")) {
                        if (match_type.equals("Singles")) {
                            lleditp1part.setVisibility(View.GONE);
                            lleditp2_part.setVisibility(View.GONE);
                        } else {
                            lleditp1part.setVisibility(View.VISIBLE);
                            lleditp2_part.setVisibility(View.VISIBLE);
                        }
                    } else if (match_details_type.equals("0")) {
                        // The match list is requested with the ids that are current, even if some
                        // are still "". The player spinner is cleared now and refilled when the
                        // reply arrives.
                        callMetchList();
                        lplayrlist2.setVisibility(View.GONE);
                        lplayerTwopartner.setVisibility(View.GONE);
                        setPlayerSppinner();
                    } else {
                        callEntryList();
                        setPlayerOneSppinner();
                        setPlayerTWOSppinner();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * Asks for the rounds or groups of the chosen tournament, category and gender, and also sends
     * the mode as match_details_type. The reply goes to onTaskCompletedRoundList.
     */
    private void callRoundList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String URL = "https://scoring.example/webservices/score1.0.0/tournamentApi/getMatchRound";
            ArrayList<HashMap<String, String>> requestParms = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "tour_id");
            mapRequestParms.put(PN_VALUE, tourID);
            requestParms.add(mapRequestParms);
            mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "category_id");
            mapRequestParms.put(PN_VALUE, categoryID);
            requestParms.add(mapRequestParms);
            mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "gender");
            mapRequestParms.put(PN_VALUE, genderId);
            requestParms.add(mapRequestParms);
            mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "match_details_type");
            mapRequestParms.put(PN_VALUE, match_details_type);
            requestParms.add(mapRequestParms);

            ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();


            new DBVolleyApiTask(context, URL, onTaskCompletedRoundList, requestParms, data, "", Request.Method.PUT, true);
        }

    }

    //Round list response...
    OnTaskCompleted onTaskCompletedRoundList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {

            JSONObject jsonObject = null;
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("data")) {
                            Gson gson = new Gson();
                            roundDTO = gson.fromJson(jsonObject.toString(), RoundDTO.class);
                            setRoundSppinner();
                        } else {
                            roundDTO = null;
                            setRoundSppinner();
                            utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                        }
                    } else {
                        roundDTO = null;
                        setRoundSppinner();
                        utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };

    /**
     * Builds the round spinner from roundDTO, showing only the placeholder while roundDTO is null,
     * and records the picked round's id and name.
     */
    void setRoundSppinner() {
        roundList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Round/Group");
        roundList.add(map);
        if (roundDTO != null) {
            for (int i = 0; i < roundDTO.getData().size(); i++) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put(PN_NAME, PN_NAME);
                map1.put(PN_VALUE, roundDTO.getData().get(i).getName());
                roundList.add(map1);
            }
        }

        roundSpinnerAdepter = new CustomSpinnerForAllwhite(this, R.layout.spinner_item2, roundList, getResources().getColor(android.R.color.black));
        round.setAdapter(roundSpinnerAdepter);
        round.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (match_details_type.equals("2")) {
                        // Row n maps to roundDTO data index n-1; the label text becomes roundName,
                        // which is later written to Firebase and the MatchDTO.
                        roundID = "" + roundDTO.getData().get(position - 1).getId();
                        roundName = roundList.get(position).get(PN_VALUE);
                    } else {


                        // In fetch mode a new round means the picked match no longer applies, so
                        // the match list and player spinner are cleared before a new match list is
                        // requested. Create mode keeps its side spinners as they are.
                        if (match_details_type.equals("0")) {
                            matchListDTO = null;
                            playerID = "";
                        }
                        if (match_details_type.equals("0") && match_type.equals("Singles")) {
                            setPlayerSppinner();

                        } else if (match_details_type.equals("1") && match_type.equals("Singles")) {
                            // player lists are kept as they are
                        } else if (match_details_type.equals("0")) {
                            setPlayerSppinner();
                        }
                        roundID = "" + roundDTO.getData().get(position - 1).getId();
                        roundName = roundList.get(position).get(PN_VALUE);
                        // Matches are requested only in fetch mode, and only once gender and
                        // category are set.
                        if (match_details_type.equals("0") && genderId != "" && categoryID != "")
                            callMetchList();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * Courts are requested with no parameters; the reply goes to onTaskCompletedCourtList.
     */
    private void callCourtList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String URL = "https://scoring.example/webservices/score1.0.0/tournamentApi/getCourts";
            ArrayList<HashMap<String, String>> requestParms = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
            new DBVolleyApiTask(context, URL, onTaskCompletedCourtList, requestParms, data, "", Request.Method.PUT, true);
        }

    }

    //Court list response...
    OnTaskCompleted onTaskCompletedCourtList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {

            JSONObject jsonObject = null;
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("data")) {
                            Gson gson = new Gson();
                            courtDTO = gson.fromJson(jsonObject.toString(), CourtDTO.class);
                            setCourtSppinner();

                        } else {
                            utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                        }
                    } else {

                        utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };


    /**
     * Builds the court spinner from courtDTO. A pick stores the court id from data index n-1 and
     * keeps the label as courtNO.
     */
    void setCourtSppinner() {
        courtList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Court Name");
        courtList.add(map);

        if (courtDTO != null) {
            for (int i = 0; i < courtDTO.getData().size(); i++) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put(PN_NAME, PN_NAME);
                map1.put(PN_VALUE, courtDTO.getData().get(i).getCourtName());
                courtList.add(map1);
            }
        }

        courtSpinnerAdepter = new CustomSpinnerForAllwhite(this, R.layout.spinner_item2, courtList, getResources().getColor(android.R.color.black));
        courtSpinner.setAdapter(courtSpinnerAdepter);
        courtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    courtID = "" + courtDTO.getData().get(position - 1).getId();
                    courtNO = courtList.get(position).get(PN_VALUE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /*-----------MatchList CallTask-----------*/
    private void callMetchList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String URL = "https://scoring.example/webservices/score1.0.0/tournamentApi/getMatchList";
            ArrayList<HashMap<String, String>> requestParms = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "tour_id");
            mapRequestParms.put(PN_VALUE, tourID);
            requestParms.add(mapRequestParms);
            mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "category_id");
            mapRequestParms.put(PN_VALUE, categoryID);
            requestParms.add(mapRequestParms);
            mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "gender");
            mapRequestParms.put(PN_VALUE, genderId);
            requestParms.add(mapRequestParms);
            mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "round");
            mapRequestParms.put(PN_VALUE, roundID);
            requestParms.add(mapRequestParms);

            if (match_type.equals("Singles")) {
                mapRequestParms = new HashMap<String, String>();
                mapRequestParms.put(PN_NAME, "entry_type");
                mapRequestParms.put(PN_VALUE, "1");
                requestParms.add(mapRequestParms);
            } else {
                mapRequestParms = new HashMap<String, String>();
                mapRequestParms.put(PN_NAME, "entry_type");
                mapRequestParms.put(PN_VALUE, "2");
                requestParms.add(mapRequestParms);
            }

            ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();


            new DBVolleyApiTask(context, URL, onTaskCompletedMatchList, requestParms, data, "", Request.Method.PUT, true);
        }
    }

    //MatchList Task Complete Task...
    OnTaskCompleted onTaskCompletedMatchList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {

            JSONObject jsonObject = null;
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("data")) {
                            Gson gson = new Gson();
                            matchListDTO = gson.fromJson(jsonObject.toString(), MatchListDTO.class);
                            setPlayerSppinner();
                        } else {
                            utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                        }
                    } else {
                        utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };

    /**
     * Fetch-mode spinner. It clears all side ids and name labels, then lists one row per match,
     * labelled with player one's name. Picking a row fills both sides, their ids and images, and
     * in doubles both partners, all from that one row.
     */
    void setPlayerSppinner() {
        ll_matchpart2.setVisibility(View.GONE);
        ll_matchpart.setVisibility(View.GONE);
        playerID = "";
        player_one_id = "";
        player_two_id = "";
        player1Name.setText("");
        player2Name.setText("");
        lplayerOnePartner.setVisibility(View.GONE);

        playerList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Players");
        playerList.add(map);
        if (matchListDTO != null) {
            for (int i = 0; i < matchListDTO.getData().size(); i++) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put(PN_NAME, PN_NAME);
                // Thai label only when language "1" and the Thai name is not empty; otherwise the
                // English one.
                if ((language_type.equals("1")) && (!"".equals(matchListDTO.getData().get(i).getPlayerOneThai()))) {
                    map1.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneThai());
                } else {
                    map1.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneEng());
                }
                playerList.add(map1);
            }
        }

        playerSpinnerAdepter = new CustomSpinnerForAllwhite(this, R.layout.spinner_item2, playerList, getResources().getColor(android.R.color.black));
        playerSpinner.setAdapter(playerSpinnerAdepter);
        playerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // Row n maps to data index n-1. playerID keeps the match row's own id, and
                    // setMatchDetails saves that as playerID in this mode.
                    playerID = "" + matchListDTO.getData().get(position - 1).getId();
                    // Both names switch to Thai only when language is "1" and both sides' Thai
                    // names are non-empty.
                    lplayerOnePartner.setVisibility(View.VISIBLE);

                    // player two and player one assign texbox to value
                    if ((language_type.equals("1")) && (!"".equals(matchListDTO.getData().get(position - 1).getPlayerOneThai())) && (!"".equals(matchListDTO.getData().get(position - 1).getPlayerTwoThai()))) {
                        player1NameInput = matchListDTO.getData().get(position - 1).getPlayerOneThai();
                        player2NameInput = matchListDTO.getData().get(position - 1).getPlayerTwoThai();
                    } else {
                        player1NameInput = matchListDTO.getData().get(position - 1).getPlayerOneEng();
                        player2NameInput = matchListDTO.getData().get(position - 1).getPlayerTwoEng();
                    }
                    player1Name.setText(player2NameInput);

                    // Doubles shows both partner rows and stores partner ids and names from the same
                    // row.
                    if (!match_type.equals("Singles")) {
                        ll_matchpart2.setVisibility(View.VISIBLE);
                        ll_matchpart.setVisibility(View.VISIBLE);
                        player2matchName.setText(player2NameInput);
                        player_one_partid = matchListDTO.getData().get(position - 1).getPlayerOnePartnerId();
                        player_two_partid = matchListDTO.getData().get(position - 1).getPlayerTwoPartnerId();
                        if ((language_type.equals("1")) && (!"".equals(matchListDTO.getData().get(position - 1).getPartnerOneThai())) && (!"".equals(matchListDTO.getData().get(position - 1).getPartnerTwoThai()))) {
                            player1Name.setText(matchListDTO.getData().get(position - 1).getPartnerOneThai());
                            player2matchNamepart2.setText(matchListDTO.getData().get(position - 1).getPartnerTwoThai());
                            player2PartNameInput = matchListDTO.getData().get(position - 1).getPartnerTwoThai();
                            player1PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneThai();
                        } else {
                            player1Name.setText(matchListDTO.getData().get(position - 1).getPartnerOneEng());
                            player2matchNamepart2.setText(matchListDTO.getData().get(position - 1).getPartnerTwoEng());
                            player2PartNameInput = matchListDTO.getData().get(position - 1).getPartnerTwoEng();
                            player1PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneEng();
                        }
                    }
                    // Ids and images for both sides come from the same row, so the Next button's
                    // check for both ids passes after a single pick.
                    player_one_id = "" + matchListDTO.getData().get(position - 1).getPlayerOneId();
                    player_two_id = "" + matchListDTO.getData().get(position - 1).getPlayerTwoId();

                    player_one_img = "" + matchListDTO.getData().get(position - 1).getPlayer_one_image();
                    player_two_img = "" + matchListDTO.getData().get(position - 1).getPlayer_two_image();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /*-----------EntryList CallTask-----------*/
    private void callEntryList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String URL = "https://scoring.example/webservices/score1.0.0/tournamentApi/getTournamentEntryPlayerList";
            ArrayList<HashMap<String, String>> requestParms = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "tour_id");
            mapRequestParms.put(PN_VALUE, tourID);
            requestParms.add(mapRequestParms);
            mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "category_id");
            mapRequestParms.put(PN_VALUE, categoryID);
            requestParms.add(mapRequestParms);
            mapRequestParms = new HashMap<String, String>();
            mapRequestParms.put(PN_NAME, "gender");
            mapRequestParms.put(PN_VALUE, genderId);
            requestParms.add(mapRequestParms);

            ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
            new DBVolleyApiTask(context, URL, onTaskCompletedEntryList, requestParms, data, "", Request.Method.PUT, true);
        }
    }

    //Entry player list response...
    OnTaskCompleted onTaskCompletedEntryList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {

            JSONObject jsonObject = null;
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("data")) {
                            Gson gson = new Gson();
                            matchListDTO = gson.fromJson(jsonObject.toString(), MatchListDTO.class);
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        } else {
                            utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                        }
                    } else {
                        utilities.dialogOK(context, "", jsonObject.optString("message"), getString(R.string.ok), false);

                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };

    /**
     * Side-one spinner for create mode. It clears playerID and player_one_id but keeps
     * player_two_id, and lists each entry by its player-one name. A pick stores that entry's id,
     * player-one id, image and name.
     */
    void setPlayerOneSppinner() {
        ll_matchpart2.setVisibility(View.GONE);
        ll_matchpart.setVisibility(View.GONE);
        playerID = "";
        player_one_id = "";
        player1Name.setText("");
        player2Name.setText("");
        lplayerOnePartner.setVisibility(View.GONE);

        playerList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Players");
        playerList.add(map);
        if (matchListDTO != null) {
            for (int i = 0; i < matchListDTO.getData().size(); i++) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put(PN_NAME, PN_NAME);
                if ((language_type.equals("1")) && (!"".equals(matchListDTO.getData().get(i).getPlayerOneThai()))) {
                    map1.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneThai());
                } else {
                    map1.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneEng());
                }
                playerList.add(map1);
            }
        }
        playerSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, playerList, getResources().getColor(android.R.color.black));
        playerSpinner.setAdapter(playerSpinnerAdepter);
        playerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    playerID = "" + matchListDTO.getData().get(position - 1).getId();
                    player_one_id = "" + matchListDTO.getData().get(position - 1).getPlayerOneId();
                    player_one_img = "" + matchListDTO.getData().get(position - 1).getPlayer_one_image();
                    // player two and player one assign texbox to value
                    if ((language_type.equals("1")) && (!"".equals(matchListDTO.getData().get(position - 1).getPlayerOneThai()))) {
                        player1NameInput = "" + matchListDTO.getData().get(position - 1).getPlayerOneThai();
                    } else {
                        player1NameInput = "" + matchListDTO.getData().get(position - 1).getPlayerOneEng();
                    }
                    // In doubles, the entry's partner becomes side one's partner and is shown in
                    // the partner row; in singles that row stays hidden.
                    if (match_type.equals("Singles")) {
                        lplayerOnePartner.setVisibility(View.GONE);
                    } else {
                        if ((language_type.equals("1")) && (!"".equals(matchListDTO.getData().get(position - 1).getPartnerOneThai()))) {
                            player1PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneThai();
                        } else {
                            player1PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneEng();
                        }
                        player_one_partid = matchListDTO.getData().get(position - 1).getPlayerOnePartnerId();
                        lplayerOnePartner.setVisibility(View.VISIBLE);
                        player1Name.setText(player1PartNameInput);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Side-two spinner over the same entry list. It clears player_two_id, shows the second list
     * and hides its partner row until a doubles pick.
     */
    void setPlayerTWOSppinner() {
        ll_matchpart2.setVisibility(View.GONE);
        ll_matchpart.setVisibility(View.GONE);
        playerID = "";
        player_two_id = "";
        player1Name.setText("");
        player2Name.setText("");
        lplayrlist2.setVisibility(View.VISIBLE);
        lplayerTwopartner.setVisibility(View.GONE);

        playerTwoList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Players");
        playerTwoList.add(map);
        if (matchListDTO != null) {
            for (int i = 0; i < matchListDTO.getData().size(); i++) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put(PN_NAME, PN_NAME);
                if ((language_type.equals("1")) && (!"".equals(matchListDTO.getData().get(i).getPlayerOneThai()))) {
                    map1.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneThai());
                } else {
                    map1.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneEng());
                }
                playerTwoList.add(map1);
            }
        }
        playerTwoSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, playerTwoList, getResources().getColor(android.R.color.black));
        playerTwoSpinner.setAdapter(playerTwoSpinnerAdepter);
        playerTwoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    playerID = "" + matchListDTO.getData().get(position - 1).getId();
                    if ((language_type.equals("1")) && (!"".equals(matchListDTO.getData().get(position - 1).getPlayerOneThai()))) {
                        player2NameInput = matchListDTO.getData().get(position - 1).getPlayerOneThai();
                    } else {
                        player2NameInput = matchListDTO.getData().get(position - 1).getPlayerOneEng();
                    }
                    // Side two's id and image are that entry's player one's, since both spinners
                    // list the same entries.
                    player_two_id = "" + matchListDTO.getData().get(position - 1).getPlayerOneId();
                    player_two_img = "" + matchListDTO.getData().get(position - 1).getPlayer_one_image();
                    if (match_type.equals("Singles")) {
                        lplayerTwopartner.setVisibility(View.GONE);
                    } else {
                        if ((language_type.equals("1")) && (!"".equals(matchListDTO.getData().get(position - 1).getPartnerOneThai()))) {
                            player2PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneThai();
                        } else {
                            player2PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneEng();
                        }

                        // Side two's partner id and name also come from the entry's partner-one
                        // fields.
                        player_two_partid = matchListDTO.getData().get(position - 1).getPlayerOnePartnerId();
                        lplayerTwopartner.setVisibility(View.VISIBLE);
                        player2Name.setText(player2PartNameInput);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /*----------Tournament Details Request-----------*/
    public void jsonDataRequest() {
        tournamentClient = new Retrofit.Builder()
                .baseUrl(json_url)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(TournamentClient.class);

        Call<TournamentResponse> call = tournamentClient.tournamentDetails();
        call.enqueue(new Callback<TournamentResponse>() {
            @Override
            public void onResponse(Call<TournamentResponse> call, Response<TournamentResponse> response) {
                try {
                    if (response.body().getShortname() != null && !response.body().getShortname().equals("")) {
                        tournamentName.setText(response.body().getShortname());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TournamentResponse> call, Throwable t) {
                Log.i("Error Name", String.valueOf(t));
            }
        });
    }

    /*-----------Firebase Data Add-----------*/
    public void addDataToFirebase() {
        databaseReference = FirebaseDatabase.getInstance().getReference().child("" + user_id);
        databaseReference.child("Player1Name").setValue(player1NameInput);
        databaseReference.child("Player2Name").setValue(player2NameInput);
        databaseReference.child("TournamentName").setValue(tournamentNameInput);
        databaseReference.child("round").setValue(roundName);
        databaseReference.child("player1Points").setValue("0");
        databaseReference.child("player2Points").setValue("0");
        databaseReference.child("player1GamesSet1").setValue("0");
        databaseReference.child("player2GamesSet1").setValue("0");
        databaseReference.child("player1GamesSet2").setValue("0");
        databaseReference.child("player2GamesSet2").setValue("0");
        databaseReference.child("player1GamesSet3").setValue("0");
        databaseReference.child("player2GamesSet3").setValue("0");
        databaseReference.child("panelStatus").setValue("0");

        databaseReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /*-----------All Match Call And Set-----------*/
    private void callgetMatchDeatils() {
        AppSession appSession = new AppSession(context);
        matchDetailsDTO = appSession.getTournamentMatch();
        if (matchDetailsDTO != null && matchDetailsDTO.getSuccess() != null && matchDetailsDTO.getSuccess()) {
            if (matchDetailsDTO.getData() != null && matchDetailsDTO.getData().size() > 0) {
                ismatchDetailsget = "1";
                rl_matchDetails.setVisibility(View.VISIBLE);
                // The "position" extra must be a decimal integer string, because parseInt throws
                // on null or any other text. It indexes matchDetailsDTO's data, so it must be
                // below that list's size.
                position = Integer.parseInt(getIntent().getStringExtra("position"));
                setMatchDetail();
            } else {
                rl_main.setVisibility(View.VISIBLE);
                callCategoryList();
                callCourtList();
            }
        } else {
            rl_main.setVisibility(View.VISIBLE);
            callCategoryList();
            callCourtList();
        }
    }

    //Match details response...
    OnTaskCompleted onTaskCompletedMatchDeatils = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {

            JSONObject jsonObject = null;
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("data")) {
                            ismatchDetailsget = "1";
                            Gson gson = new Gson();
                            matchDetailsDTO = gson.fromJson(jsonObject.toString(), MatchDetailsDTO.class);
                            if (matchDetailsDTO.getData().size() == 1) {
                                rl_matchDetails.setVisibility(View.VISIBLE);
                                setMatchDetail();
                            } else {
                                setDrawerMenu();
                            }
                        } else {
                            rl_main.setVisibility(View.VISIBLE);

                            callCategoryList();
                            callCourtList();
                        }
                    } else {
                        rl_main.setVisibility(View.VISIBLE);

                        callCategoryList();
                        callCourtList();
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };

    /**
     * Fills the detail panel from matchDetailsDTO's row at position. It hides nextButton so only
     * nextBtn_match moves on, sets match_type from the partner id, and leaves the shown names in
     * player1NameInput and player2NameInput.
     */
    void setMatchDetail() {
        nextButton.setVisibility(View.GONE);
        tvdetailCategory.setText(matchDetailsDTO.getData().get(position).getCategoryName());

        // A gender code of "m" in any case shows Male; any other code shows Female.
        if (matchDetailsDTO.getData().get(position).getGender().equalsIgnoreCase("m")) {
            tvdetailGendar.setText("Male");
        } else {
            tvdetailGendar.setText("Female");
        }

        tvdetailround.setText(matchDetailsDTO.getData().get(position).getRoundName());
        tvdetailCourt.setText(matchDetailsDTO.getData().get(position).getCourtName().toString());

        // Thai is used only when language is "1" and both Thai names are non-empty. The same names
        // go into the name inputs that the Firebase write below uses.
        if ((language_type.equals("1")) && (!"".equals(matchDetailsDTO.getData().get(position).getPlayerOneThai())) && (!"".equals(matchDetailsDTO.getData().get(position).getPlayerTwoThai()))) {
            tvdetailp_one.setText(matchDetailsDTO.getData().get(position).getPlayerOneThai());
            tvdetailp_two.setText(matchDetailsDTO.getData().get(position).getPlayerTwoThai());

            player1NameInput = matchDetailsDTO.getData().get(position).getPlayerOneThai();
            player2NameInput = matchDetailsDTO.getData().get(position).getPlayerTwoThai();
        } else {
            tvdetailp_one.setText(matchDetailsDTO.getData().get(position).getPlayerOneEng());
            tvdetailp_two.setText(matchDetailsDTO.getData().get(position).getPlayerTwoEng());

            player1NameInput = matchDetailsDTO.getData().get(position).getPlayerOneEng();
            player2NameInput = matchDetailsDTO.getData().get(position).getPlayerTwoEng();
        }

        // A non-null, non-empty partner id makes this match Doubles, and each name input then
        // becomes "player / partner"; for example, "Ann" with "Bea" gives "Ann / Bea".
        if ((matchDetailsDTO.getData().get(position).getPlayerOnePartnerId() != null) && (!"".equals(matchDetailsDTO.getData().get(position).getPlayerOnePartnerId()))) {
            match_type = "Doubles";
            if ((language_type.equals("1")) && (!"".equals(matchDetailsDTO.getData().get(position).getPartnerOneThai())) && (!"".equals(matchDetailsDTO.getData().get(position).getPartnerTwoThai()))) {
                tvdetailp_one_part.setText(matchDetailsDTO.getData().get(position).getPartnerOneThai());
                tvdetailp_two_part.setText(matchDetailsDTO.getData().get(position).getPartnerTwoThai());
                player1NameInput = player1NameInput + " / " + matchDetailsDTO.getData().get(position).getPartnerOneThai();
                player2NameInput = player2NameInput + " / " + matchDetailsDTO.getData().get(position).getPartnerTwoThai();
            } else {
                tvdetailp_one_part.setText(matchDetailsDTO.getData().get(position).getPartnerOneEng());
                tvdetailp_two_part.setText(matchDetailsDTO.getData().get(position).getPartnerTwoEng());
                player1NameInput = player1NameInput + " / " + matchDetailsDTO.getData().get(position).getPartnerOneEng();
                player2NameInput = player2NameInput + " / " + matchDetailsDTO.getData().get(position).getPartnerTwoEng();
            }
            ll_part_one.setVisibility(View.VISIBLE);
            ll_part_two.setVisibility(View.VISIBLE);
        } else {
            ll_part_one.setVisibility(View.GONE);
            ll_part_two.setVisibility(View.GONE);
            match_type = "Singles";
        }
        // Writing here keeps Firebase in step with the names shown, so a language flip sends them
        // again and resets the score fields to "0".
        addDataToFirebase();
    }
}
