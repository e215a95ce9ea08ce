/*
 * Lists the chair umpire's tournaments from a web service. For each row it offers three actions:
 * open an in-place match form, fetch the tournament's live matches, or open
 * TournamentAndPlayerNames to create a match. Every server call goes through DBVolleyApiTask as a
 * PUT with name/value maps, and each reply handler parses into a DTO field and rebuilds the
 * matching spinner, so the form fills in a chain: categories and courts after a row pick, rounds
 * after a gender pick, then matches or entries after a gender, round or type pick. Selections live
 * in string fields where an empty string means not chosen, and every spinner keeps a prompt at row
 * 0, so row p maps to data index p - 1. The next button checks those fields, writes the match's
 * opening state to the Firebase node named by the user id, saves a MatchDTO in AppSession and
 * starts SelectPlayerCategory.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Toast;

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
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnItemClickListener;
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
 * match_details_type picks the form's mode and nearly every listener branches on it. "0", set by
 * the form row action, lists scheduled matches in one spinner so one pick gives both sides. "2"
 * takes typed names from the edit_p* fields. Any other value fills two separate entry spinners,
 * one per side.
 */
public class TournamentList extends AppCompatActivity {
    /**
     * These spinners are looked up in onItemClickCallback, not in initView, so they stay null
     * until a row's form action runs; each set*Sppinner method calls setAdapter on one of them and
     * needs that lookup first.
     */
    Spinner playerSpinner, playerTwoSpinner, genderSpinner, courtSpinner, categorySpinner, round, singlesDoublesSpinner;
    /**
     * tournamentName is filled from the tapped row and read back by both next buttons; the edit_p*
     * fields hold typed player and partner names that the next button reads in mode "2".
     */
    EditText tournamentName, edit_p1, edit_p1_part, edit_p2, edit_p2_part;
    /**
     * Copied from the tournamentName field on either next button, then written to Firebase as
     * TournamentName and into the MatchDTO.
     */
    String tournamentNameInput = "";
    /**
     * tv_fetch requests the tournament list again, tv_change_passwod opens ChangePassword, and the
     * two player2match views show the second side's names in doubles.
     */
    TextView tv_fetch, tv_change_passwod, player2matchName, player2matchNamepart2;
    /**
     * Display name for side one. Spinner handlers set it from the Thai or English fields, the next
     * button builds it from typed names in mode "2", and addDataToFirebase sends it as
     * Player1Name.
     */
    String player1NameInput = "";
    LinearLayout ll_matchpart, ll_matchpart2, ll_player_edit, ll_player_spinner, rl_main, rl_matchDetails, ll_part_one, ll_part_two, lplayrlist2, lleditp1part, lleditp2_part;
    /**
     * Display name for side two, set the same ways as player1NameInput and sent as Player2Name.
     */
    String player2NameInput = "";
    /**
     * Holds the court's name text from the court spinner, not its id, and is saved as the MatchDTO
     * court number; unlike courtID it is not cleared when a new tournament row is picked.
     */
    String courtNO = "";
    /**
     * Partner names, set only by doubles picks; setMatchDetails joins them to the main names as
     * "name / partner".
     */
    String player1PartNameInput = "";
    String player2PartNameInput = "";
    FirebaseDatabase database;
    Utilities utilities;
    /**
     * Last parsed server replies. A null DTO makes its set*Sppinner method show only the prompt
     * row. matchListDTO holds either the match list or the entry list, whichever request answered
     * last, and every player spinner reads it.
     */
    MatchListDTO matchListDTO;
    MatchDetailsDTO matchDetailsDTO;
    CategoryDTO categoryDTO;
    RoundDTO roundDTO;
    TournamentDTO tournamentDTO;
    Context context;
    AppSession appSession;
    CourtDTO courtDTO;
    TournamentClient tournamentClient;
    /**
     * Points at the Firebase node named by user_id; setFCMData and addDataToFirebase each reassign
     * it before writing.
     */
    DatabaseReference databaseReference;
    RecyclerView rvDrawerMenu;
    /**
     * Created in setDrawerMenu and still null until the first successful tournament list reply,
     * which the language toggle checks before rebuilding.
     */
    DrawerMenuAdapternew menuAdapter;
    TextView player1Name, player2Name, tvdetailp_two_part, tvdetailp_two, tvdetailp_one_part,
            tvdetailp_one, tvdetailCourt, tvdetailround, tvdetailGendar, tvdetailtourName, tvdetailCategory, tv_chair_umpname;
    LinearLayout lplayerOnePartner, lplayerTwopartner;
    ImageView iv_language;
    CardView nextButton, nextBtn_match;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Each list backs one spinner: one map per row with the label under PN_VALUE, and row 0 a
     * prompt, so row p maps to data index p - 1 in the matching DTO.
     */
    private List<HashMap<String, String>> roundLabelList, courtList, playerList, playerTwoList, roundList, categoryList, genderList, singlesDoublesSppinnerList;
    private CustomSpinnerForAllwhite customSpinnerAdapter, playerSpinnerAdepter, playerTwoSpinnerAdepter, categorySpinnerAdapter,
            roundSpinnerAdepter, courtSpinnerAdepter, genderSpinnerAdepter, singlesDoublesAdepter;
    String roundName;
    /**
     * Rebuilt from AppSession by setDrawerMenu; the three row callbacks index it by adapter
     * position, so it must be the same list the adapter shows.
     */
    private List<TournamentDTONew.Datum> TournamentDTOList;
    /**
     * Selection state shared by all spinner listeners and requests. An empty string means not
     * chosen, which is what the next button tests. categoryID, roundID and courtID hold server
     * ids, genderId holds M, F or MF, and match_type holds the spinner label Singles or Doubles.
     */
    String tournamentid, tournamentNames = "", user_id = "", tourID = "", categoryName = "", match_details_type = "", genderName = "", categoryID = "", genderId = "", roundID = "", match_type = "Singles", courtID = "";
    /**
     * playerID holds the chosen match or entry id; the other four hold player and partner ids
     * taken from the chosen match or entries.
     */
    String playerID = "", player_one_id = "", player_two_id = "", player_one_partid = "", player_two_partid = "";
    /**
     * Map keys used both for spinner rows and for the request parameters handed to
     * DBVolleyApiTask.
     */
    String PN_NAME = "name";
    String PN_VALUE = "value";
    private FloatingActionButton fab;
    /**
     * ismatchDetailsget becomes "1" once a live-match reply with data arrives; the stredit_*
     * strings hold the typed names the next button reads in mode "2".
     */
    String ismatchDetailsget = "", stredit_p1 = "", stredit_p1_part = "", stredit_p2 = "", stredit_p2_part = "";
    /**
     * language_type is "1" or "2" and is passed to the drawer adapter as well as read by every
     * player spinner.
     */
    String language_type = "1", singlesDoublesID = "", singlesDoublesName = "";
    /**
     * Base URL for jsonDataRequest, built in initView with tournamentid as its last path segment;
     * Retrofit requires a base URL to end with a slash.
     */
    String json_url = "";
    /**
     * First row action: shows the in-place match form for the tapped tournament and starts loading
     * its categories and courts.
     */
    OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            // The form replaces the list: the fab, the typed-name rows and the tournament list are
            // hidden, and the spinner rows are shown.
            fab.setVisibility(View.GONE);
            ll_player_edit.setVisibility(View.GONE);
            ll_player_spinner.setVisibility(View.VISIBLE);
            // Mode "0" makes the player spinner list scheduled matches, so one pick fills both
            // sides and their ids.
            match_details_type = "0";
            menuAdapter.notifyDataSetChanged();
            rl_main.setVisibility(View.VISIBLE);
            rl_matchDetails.setVisibility(View.GONE);
            tv_fetch.setVisibility(View.GONE);
            rvDrawerMenu.setVisibility(View.GONE);
            // The tournament name is prefilled from the row but stays editable; the next button
            // reads whatever the field holds.
            tournamentName.setText(TournamentDTOList.get(position).getName());
            // Bound on each tap because the set*Sppinner calls below call setAdapter on these
            // spinners.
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
            // The choices made for an earlier tournament go with its spinners; setPlayerSppinner
            // clears the player ids.
            categoryID = "";
            genderId = "";
            roundID = "";
            courtID = "";
            match_type = "Singles";
            // The spinners are rebuilt from whatever DTOs are held now, for example the previous
            // tournament's categories, until the replies to the requests below replace them.
            setCategorySppinner();
            setGenderSppinner();
            setRoundSppinner();
            setCourtSppinner();
            setSinglesDoublesSppinner();
            setPlayerSppinner();
            // tourID must be set before callCategoryList, which sends it as tour_id.
            tourID = "" + TournamentDTOList.get(position).getTournamentId();
            // The two replies may arrive in either order; the category reply rebuilds the category
            // and gender spinners, the court reply the court spinner.
            callCategoryList();
            callCourtList();
        }
    };
    /**
     * Second row action: clears the user's live-score node, then fetches the tournament's live
     * matches, and onTaskCompletedMatchDeatils picks the next screen.
     */
    OnItemClickListener.OnItemClickCallback onItemClickCallbackfetch = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            setFCMData();
            // Kept in fields because the reply handler reads them into the next screen's extras
            // after this callback returns.
            tourID = "" + TournamentDTOList.get(position).getTournamentId();
            tournamentNames = "" + TournamentDTOList.get(position).getName();
            callgetMatchDeatils();
        }
    };
    /**
     * Third row action: clears the live-score node and opens TournamentAndPlayerNames in "create"
     * mode with the tapped tournament's id and name.
     */
    OnItemClickListener.OnItemClickCallback onItemClickCallbackCreate = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            setFCMData();
            tourID = "" + TournamentDTOList.get(position).getTournamentId();
            Intent intent = new Intent(TournamentList.this, TournamentAndPlayerNames.class);
            intent.putExtra("buttontype", "create");
            intent.putExtra("tournamentName", TournamentDTOList.get(position).getName());
            intent.putExtra("tourID", tourID);
            Toast.makeText(TournamentList.this, "create hf sadh", Toast.LENGTH_SHORT).show();
            startActivity(intent);
        }
    };

    /**
     * Handles the tournament list reply. A blank reply shows the server-error dialog; success with
     * data is parsed, stored in AppSession and shown; success false or no data shows the server's
     * message. A JSONException is only printed, so malformed text shows no dialog.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            try {
                if (!UtilMethod.isStringNullOrBlank(strResult)) {
                    JSONObject jObj = new JSONObject(strResult);
                    if (jObj.optBoolean("success")) {
                        //if data then parse it
                        if (jObj.has("data")) {
                            // The whole reply is parsed, not just its data array; setDrawerMenu
                            // reads the data list back from AppSession rather than from this local
                            // value.
                            TournamentDTONew tournamentListDTOS = new Gson().fromJson(jObj.toString(), TournamentDTONew.class);
                            AppSession appSession = new AppSession(context);
                            appSession.setUserTournamentDTONew(tournamentListDTOS);
                            setDrawerMenu();
                        } else {
                            utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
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
     * Handles the category reply. A failure shows the message dialog and leaves categoryDTO as it
     * was, so the category spinner keeps what the row tap built from the earlier DTO.
     */
    OnTaskCompleted onTaskCompletedCategoryList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            try {
                if (!UtilMethod.isStringNullOrBlank(strResult)) {
                    JSONObject jObj = new JSONObject(strResult);
                    if (jObj.optBoolean("success")) {
                        //if data then parse it
                        if (jObj.has("data")) {
                            Gson gson = new Gson();
                            categoryDTO = gson.fromJson(jObj.toString(), CategoryDTO.class);
                            // The gender spinner is rebuilt at its prompt, so genderId is cleared
                            // to match; an old gender would otherwise pass the next button's
                            // check.
                            genderId = "";
                            setCategorySppinner();
                            setGenderSppinner();
                            // In mode "1" the round list is requested straight from this reply
                            // rather than after a later pick.
                            if (match_details_type.equals("1")) {
                                callRoundList();
                            }

                        } else {
                            utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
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
     * Handles the round reply. A failed or data-less reply clears roundDTO and rebuilds the
     * spinner, so rounds from an earlier category or gender do not stay selectable; a blank reply
     * leaves them.
     */
    OnTaskCompleted onTaskCompletedRoundList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            try {
                if (!UtilMethod.isStringNullOrBlank(strResult)) {
                    JSONObject jObj = new JSONObject(strResult);
                    if (jObj.optBoolean("success")) {
                        //if data then parse it
                        if (jObj.has("data")) {
                            Gson gson = new Gson();
                            roundDTO = gson.fromJson(jObj.toString(), RoundDTO.class);
                            setRoundSppinner();

                        } else {
                            roundDTO = null;
                            setRoundSppinner();
                            utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        roundDTO = null;
                        setRoundSppinner();
                        utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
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
     * Handles the court reply; a failure leaves courtDTO and the court spinner as they were.
     */
    OnTaskCompleted onTaskCompletedCourtList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            try {
                if (!UtilMethod.isStringNullOrBlank(strResult)) {
                    JSONObject jObj = new JSONObject(strResult);
                    if (jObj.optBoolean("success")) {
                        //if data then parse it
                        if (jObj.has("data")) {
                            Gson gson = new Gson();
                            courtDTO = gson.fromJson(jObj.toString(), CourtDTO.class);
                            setCourtSppinner();

                        } else {
                            utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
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
     * Match list reply for mode "0": the single player spinner is rebuilt with one row per
     * scheduled match, and setPlayerSppinner clears the earlier pick.
     */
    OnTaskCompleted onTaskCompletedMatchList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            try {
                if (!UtilMethod.isStringNullOrBlank(strResult)) {
                    JSONObject jObj = new JSONObject(strResult);
                    if (jObj.optBoolean("success")) {
                        //if data then parse it
                        if (jObj.has("data")) {
                            Gson gson = new Gson();
                            matchListDTO = gson.fromJson(jObj.toString(), MatchListDTO.class);
                            setPlayerSppinner();

                        } else {
                            utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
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
     * Entry list reply: the same parsed list feeds both the side-one and side-two spinners, so
     * both sides pick from one pool of entries.
     */
    OnTaskCompleted onTaskCompletedEntryList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            try {
                if (!UtilMethod.isStringNullOrBlank(strResult)) {
                    JSONObject jObj = new JSONObject(strResult);
                    if (jObj.optBoolean("success")) {
                        //if data then parse it
                        if (jObj.has("data")) {
                            Gson gson = new Gson();
                            matchListDTO = gson.fromJson(jObj.toString(), MatchListDTO.class);
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        } else {
                            utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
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
     * The live-match reply decides the next screen. A non-empty data list opens
     * TournamentMatchList; an empty list, a reply without data or success false opens
     * TournamentAndPlayerNames. Each path first stores a DTO in AppSession, a new empty one on
     * failure, for the next screen to read. A blank reply only shows the server-error dialog.
     */
    OnTaskCompleted onTaskCompletedMatchDeatils = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            try {
                if (!UtilMethod.isStringNullOrBlank(strResult)) {
                    JSONObject jObj = new JSONObject(strResult);
                    if (jObj.optBoolean("success")) {
                        //if data then parse it
                        if (jObj.has("data")) {
                            ismatchDetailsget = "1";
                            Gson gson = new Gson();
                            matchDetailsDTO = gson.fromJson(jObj.toString(), MatchDetailsDTO.class);
                            // Example: {"success":true,"data":[]} gives a list of size 0 and goes
                            // to TournamentAndPlayerNames, the same screen a failed reply reaches.
                            if (matchDetailsDTO.getData().size() == 0) {
                                AppSession appSession = new AppSession(context);
                                appSession.setTournamentMatch(matchDetailsDTO);
                                Intent intent = new Intent(TournamentList.this, TournamentAndPlayerNames.class);
                                intent.putExtra("buttontype", "fetch");
                                intent.putExtra("tournamentName", tournamentNames);
                                intent.putExtra("position", "0");
                                intent.putExtra("tourID", tourID);
                                startActivity(intent);
                            } else {
                                AppSession appSession = new AppSession(context);
                                appSession.setTournamentMatch(matchDetailsDTO);
                                Intent intent = new Intent(TournamentList.this, TournamentMatchList.class);
                                intent.putExtra("buttontype", "fetch");
                                intent.putExtra("tournamentName", tournamentNames);
                                intent.putExtra("position", "0");
                                intent.putExtra("tourID", tourID);
                                startActivity(intent);
                            }

                        } else {
                            matchDetailsDTO = new MatchDetailsDTO();
                            AppSession appSession = new AppSession(context);
                            appSession.setTournamentMatch(matchDetailsDTO);
                            Intent intent = new Intent(TournamentList.this, TournamentAndPlayerNames.class);
                            intent.putExtra("buttontype", "fetch");
                            intent.putExtra("tournamentName", tournamentNames);
                            intent.putExtra("position", "0");
                            intent.putExtra("tourID", tourID);
                            startActivity(intent);
                        }
                    } else {
                        matchDetailsDTO = new MatchDetailsDTO();
                        AppSession appSession = new AppSession(context);
                        appSession.setTournamentMatch(matchDetailsDTO);
                        Intent intent = new Intent(TournamentList.this, TournamentAndPlayerNames.class);
                        intent.putExtra("buttontype", "fetch");
                        intent.putExtra("tournamentName", tournamentNames);
                        intent.putExtra("position", "0");
                        intent.putExtra("tourID", tourID);
                        startActivity(intent);
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context and utilities are set before initView because initView sends the tournament list
        // request, whose dialogs use both; user_id is read first because that request sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_and_player_names);
        context = this;
        utilities = Utilities.getInstance(this);
        appSession = new AppSession(context);
        // Stored as text because it names the Firebase node and is sent as user_primary_id.
        user_id = "" + appSession.getUser().getId();
        initView();
    }

    //setting drawer menu
    public void setDrawerMenu() {
        TournamentDTOList = new ArrayList<>();
        AppSession appSession = new AppSession(context);
        // Reads back what onTaskCompleted stored, so this must follow a successful tournament list
        // reply.
        TournamentDTOList.addAll(appSession.getUserTournamentDTONew().getData());
        //showing recycler view list
        rvDrawerMenu.setVisibility(View.VISIBLE);
        tv_fetch.setVisibility(View.GONE);
        mLinearLayoutManager = new LinearLayoutManager(context);
        rvDrawerMenu.setLayoutManager(mLinearLayoutManager);
        // The adapter receives the form, fetch and create callbacks in that order, matching the
        // three row actions.
        menuAdapter = new DrawerMenuAdapternew(this, TournamentDTOList, onItemClickCallback, onItemClickCallbackfetch, onItemClickCallbackCreate, language_type);
        rvDrawerMenu.setAdapter(menuAdapter);

    }

    //clearing firebase data
    private void setFCMData() {
        // getReference with the id as its path reaches the same node as
        // getReference().child(user_id) in addDataToFirebase.
        databaseReference = FirebaseDatabase.getInstance().getReference("" + user_id);
        databaseReference.child("text_message").setValue("");
        databaseReference.child("text_player").setValue("");
        databaseReference.child("aceStatus").setValue("0");
        databaseReference.child("table_type").setValue("");
        databaseReference.child("category_title").setValue("");
        databaseReference.child("round_name").setValue("");
        databaseReference.child("court_name").setValue("");
        databaseReference.child("aceStatus").setValue("0");
        databaseReference.child("Player1Name").setValue("");

        databaseReference.child("Player2Name").setValue("");
        databaseReference.child("TournamentName").setValue("");
        databaseReference.child("round").setValue("");

        databaseReference.child("player1Points").setValue("0");
        databaseReference.child("player2Points").setValue("0");

        databaseReference.child("player1GamesSet1").setValue("0");
        databaseReference.child("player2GamesSet1").setValue("0");

        databaseReference.child("player1GamesSet2").setValue("0");
        databaseReference.child("player2GamesSet2").setValue("0");

        databaseReference.child("player1GamesSet3").setValue("0");
        databaseReference.child("player2GamesSet3").setValue("0");

        databaseReference.child("panelStatus").setValue("0");

        databaseReference.child("MatchType").setValue("");
        databaseReference.child("Category").setValue("");
        databaseReference.child("Gender").setValue("");

        databaseReference.child("Toss").setValue("");
        databaseReference.child("ChoiceMadeByPlayer").setValue("");
        databaseReference.child("PlayerServingfirst").setValue("");
        databaseReference.child("PlayerLeftToChairWhenMatchStarted").setValue("");
        databaseReference.child("PlayerRightToChairWhen").setValue("");
        databaseReference.child("winner_name").setValue("");
        databaseReference.child("matchStatus").setValue("");

        databaseReference.child("matchPoint").setValue("0");
        databaseReference.child("setPoint").setValue("0");
        databaseReference.child("matchTiebreak").setValue("0");

        databaseReference.child("tieBreakStatus").setValue("0");
        databaseReference.child("service1").setValue("0");
        databaseReference.child("service2").setValue("0");

        databaseReference.child("matchTime").setValue("");
        databaseReference.child("set1FinishTime").setValue("");
        databaseReference.child("set2StartTime").setValue("");
        databaseReference.child("set3StartTime").setValue("");
        databaseReference.child("winner1").setValue("0");
        databaseReference.child("winner2").setValue("0");
    }

    /**
     * Initializing all views
     **/
    void initView() {
        tv_chair_umpname = findViewById(R.id.tv_chair_umpname);
        // Shows the chair umpire's first and family name joined by a space, read from the stored
        // user.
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

        // The floating button starts a brand-new tournament: it clears the live-score node and
        // opens TournamentAndPlayerNames in "new" mode with an empty tourID and name.
        fab = findViewById(R.id.create_match);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFCMData();
                Intent intent = new Intent(TournamentList.this, TournamentAndPlayerNames.class);
                intent.putExtra("buttontype", "new");
                intent.putExtra("tourID", "");
                intent.putExtra("tournamentName", "");
                Toast.makeText(TournamentList.this, "new hf sadh", Toast.LENGTH_SHORT).show();
                startActivity(intent);
            }
        });

        iv_language = findViewById(R.id.iv_language);
        // Toggles between language_type "1" and "2". The flag shows the language now in use.
        // Player names use the Thai fields only when language_type is "1".
        iv_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The doubles name rows are hidden; names already picked stay in the player fields
                // in the language they were chosen in.
                ll_matchpart2.setVisibility(View.GONE);
                ll_matchpart.setVisibility(View.GONE);
                if (language_type.equals("1")) {
                    language_type = "2";
                    iv_language.setImageDrawable(context.getResources().getDrawable(R.drawable.usa));
                } else {
                    language_type = "1";
                    iv_language.setImageDrawable(context.getResources().getDrawable(R.drawable.thailand));
                }
                // menuAdapter is null before the first list reply, so until then the toggle only
                // changes language_type and the flag.
                if (menuAdapter != null) {
                    setDrawerMenu();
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
        // Base URL for jsonDataRequest.
        json_url = "https://www.scorecenter.example/webservices/score1.0.0/" + tournamentid+"/";
        String[] roundLabels = new String[]{"R 64", "R 32", "R 16", "QF", "SF", "Finals"};
        // The request is asynchronous; its handler uses rvDrawerMenu and tv_fetch, both found
        // above.
        callTournamentList();

        // roundLabelList and adapter are built but never read anywhere in this class.
        roundLabelList = new ArrayList<>();
        HashMap<String, String> temp = new HashMap<>();
        temp.put(PN_NAME, PN_NAME);
        temp.put(PN_VALUE, "R 64");
        roundLabelList.add(temp);

        temp = new HashMap<>();
        temp.put(PN_NAME, PN_NAME);
        temp.put(PN_VALUE, "R 32");
        roundLabelList.add(temp);

        temp = new HashMap<>();
        temp.put(PN_NAME, PN_NAME);
        temp.put(PN_VALUE, "R 16");
        roundLabelList.add(temp);

        temp = new HashMap<>();
        temp.put(PN_NAME, PN_NAME);
        temp.put(PN_VALUE, "QF");
        roundLabelList.add(temp);

        temp = new HashMap<>();
        temp.put(PN_NAME, PN_NAME);
        temp.put(PN_VALUE, "SF");
        roundLabelList.add(temp);

        temp = new HashMap<>();
        temp.put(PN_NAME, PN_NAME);
        temp.put(PN_VALUE, "Finals");
        roundLabelList.add(temp);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item,
                roundLabels);

        // Sends the tournament list request again, for example after a network or server error
        // dialog.
        tv_fetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTournamentList();
            }
        });
        //tournament name next  button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tournamentNameInput = tournamentName.getText().toString();
                // In mode "2" the typed names are read first, so both the player checks and
                // setMatchDetails see them.
                if (match_details_type.equals("2")) {
                    stredit_p1 = edit_p1.getText().toString();
                    stredit_p2 = edit_p2.getText().toString();
                    stredit_p1_part = edit_p1_part.getText().toString();
                    stredit_p2_part = edit_p2_part.getText().toString();
                    // the panel's names, a doubles side as "name / partner" like the spinner modes
                    player1NameInput = match_type.equals("Singles") ? stredit_p1 : stredit_p1 + " / " + stredit_p1_part;
                    player2NameInput = match_type.equals("Singles") ? stredit_p2 : stredit_p2 + " / " + stredit_p2_part;
                }
                // Built before validation but started only when every check passes.
                Intent intent = new Intent(TournamentList.this, SelectPlayerCategory.class);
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
                    if (match_type.equals("Singles")) {
                        if (stredit_p1.trim().length() == 0 || stredit_p2.trim().length() == 0) {
                            utilities.dialogOK(context, getString(R.string.app_name), "Please enter players name ", getString(R.string.ok), false);
                        } else {
                            addDataToFirebase();
                            setMatchDetails();
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        if (stredit_p1.trim().length() == 0 || stredit_p2.trim().length() == 0 || stredit_p2_part.trim().length() == 0 || stredit_p1_part.trim().length() == 0) {
                            utilities.dialogOK(context, getString(R.string.app_name), "Please enter players name ", getString(R.string.ok), false);
                        } else {
                            addDataToFirebase();
                            setMatchDetails();
                            startActivityForResult(intent, 1);
                        }
                    }

                } else {
                    // Spinner modes need both player ids; in mode "0" one match pick sets both.
                    if (player_two_id.trim().length() == 0 || player_one_id.trim().length() == 0) {
                        utilities.dialogOK(context, getString(R.string.app_name), "Please select players", getString(R.string.ok), false);
                    } else {
                        addDataToFirebase();
                        setMatchDetails();
                        startActivityForResult(intent, 1);
                    }

                }

            }
        });

        //if start next
        nextBtn_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tournamentNameInput = tournamentName.getText().toString();
                addDataToFirebase();
                Intent intent = new Intent(TournamentList.this, SelectPlayerCategory.class);
                startActivityForResult(intent, 1);
            }
        });
        tv_change_passwod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChangePassword.class);
                // The user id is passed under the "change" extra.
                intent.putExtra("change", user_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Set match details to local storage
     **/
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
        matchDTO.setCourtNO(courtNO);
        matchDTO.setCourtID(courtID);
        // In mode "0" playerID is the chosen match's id; in other modes player one's id stands in
        // its place.
        if (match_details_type.equals("0")) {
            matchDTO.setPlayerID(playerID);
        } else {
            matchDTO.setPlayerID(player_one_id);
        }
        // Typed names carry no server ids, so the player and partner id fields are blank.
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
                // Example: "Ann" with partner "Bea" is stored as "Ann / Bea".
                matchDTO.setPlayer1DoubleName(stredit_p1 + " / " + stredit_p1_part);
                matchDTO.setPlayer2DoubleName(stredit_p2 + " / " + stredit_p2_part);
            } else {
                // Singles blanks every partner field, so values from an earlier doubles pick do
                // not carry into this MatchDTO.
                matchDTO.setPlayer_one_partid("");
                matchDTO.setPlayer_two_partid("");
                matchDTO.setPlayer2PartName("");
                matchDTO.setPlayer1PartName("");
                matchDTO.setPlayer1DoubleName("");
                matchDTO.setPlayer2DoubleName("");
            }

        } else {
            // Spinner modes store the ids and names set by the player spinner listeners.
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
                // The doubles names join each side's name and partner, the same "name / partner"
                // format as the typed-name branch.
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

    /**
     * Fetches the tournaments of the chair umpire
     **/
    private void callTournamentList() {

        // With no network it shows a dialog and returns without sending anything.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            return;
        }
        // params holds one-entry name/value maps; paramsFile stays empty, so no file is attached.
        ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> paramsFile = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put(PN_NAME, "user_primary_id");
        param.put(PN_VALUE, user_id);
        params.add(param);

        // Sends user_primary_id by PUT; onTaskCompleted handles the reply.
        new DBVolleyApiTask(context, "https://www.scorecenter.example/webservices/score1.0.0/tournamentApi/getChariUmpireTournament", onTaskCompleted, params, paramsFile,
                "", Request.Method.PUT, true);
    }
    /**
     * Category List
     **/
    private void callCategoryList() {

        // With no network it shows a dialog and returns without sending anything.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            return;
        }
        ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> paramsFile = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> param = new HashMap<String, String>();
        param.put(PN_NAME, "tour_id");
        param.put(PN_VALUE, tourID);
        params.add(param);

        // Sends tour_id, so tourID must already be set; onTaskCompletedCategoryList handles the
        // reply.
        new DBVolleyApiTask(context, "https://www.scorecenter.example/webservices/score1.0.0/tournamentApi/getTournamentCategory", onTaskCompletedCategoryList, params, paramsFile, "", Request.Method.PUT, true);
    }

    /**
     * Category Sppinner
     **/
    void setCategorySppinner() {

        // The prompt comes first and names follow in data order, so spinner position 2 is
        // categoryDTO.getData().get(1). Each call replaces both the adapter and the listener.
        categoryList = new ArrayList<>();
        HashMap<String, String> itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Select Category");
        categoryList.add(itemParams);
        if (categoryDTO != null) {
            for (int i = 0; i < categoryDTO.getData().size(); i++) {
                itemParams = new HashMap<>();
                itemParams.put(PN_NAME, PN_NAME);
                itemParams.put(PN_VALUE, categoryDTO.getData().get(i).getCategoryName());
                categoryList.add(itemParams);
            }
        }
        categorySpinnerAdapter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, categoryList, Color.BLACK);
        categorySpinner.setAdapter(categorySpinnerAdapter);
        categorySpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, which the spinner reports when a new adapter is set,
                // so rebuilding a spinner does not change the ids.
                if (position != 0) {
                    // Typed-name mode keeps the other choices and requests rounds only once gender
                    // is also set.
                    if (match_details_type.equals("2")) {
                        categoryID = "" + categoryDTO.getData().get(position - 1).getId();
                        categoryName = categoryList.get(position).get(PN_VALUE);
                        if (genderId != "" && categoryID != "") {
                            callRoundList();
                        }
                    } else {
                        // In other modes a new category resets gender; in mode "0" it also clears
                        // the round and match choice, since those lists depend on the category.
                        genderId = "";
                        setGenderSppinner();
                        if (match_details_type.equals("0")) {
                            roundID = "";
                            playerID = "";
                            matchListDTO = null;
                            roundDTO = null;
                            setRoundSppinner();
                        }
                        if (match_details_type.equals("0")) {
                            setPlayerSppinner();
                        } else if (match_details_type.equals("1")) {
                            if (match_type.equals("Singles")) {
                                setPlayerOneSppinner();
                                setPlayerTWOSppinner();

                            } else {
                                setPlayerOneSppinner();
                                setPlayerTWOSppinner();
                            }

                        } else {
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        }
                        categoryID = "" + categoryDTO.getData().get(position - 1).getId();
                        categoryName = categoryList.get(position).get(PN_VALUE);
                        // genderId was cleared just above, so this test fails here and the round
                        // request waits for a gender pick.
                        if (genderId != "" && categoryID != "") {
                            callRoundList();
                        }
                    }

                }

            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });
    }

    /**
     * GEnder Sppinner
     **/
    void setGenderSppinner() {
        // Fixed list; the chosen label maps to the id sent to the server: Male to M, Female to F,
        // and anything else, which here means Mixed, to MF.
        genderList = new ArrayList<>();
        HashMap<String, String> itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Select Gender");
        genderList.add(itemParams);

        itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Male");
        genderList.add(itemParams);

        itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Female");
        genderList.add(itemParams);

        itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Mixed");
        genderList.add(itemParams);

        genderSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, genderList, Color.BLACK);
        genderSpinner.setAdapter(genderSpinnerAdepter);
        genderSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (match_details_type.equals("2")) {
                        // Typed-name mode only records the gender and requests rounds once a
                        // category is set.
                        genderName = genderList.get(position).get(PN_VALUE);
                        if (genderName.equalsIgnoreCase("Male")) {
                            genderId = "M";
                        } else if (genderName.equalsIgnoreCase("Female")) {
                            genderId = "F";
                        } else {
                            genderId = "MF";
                        }
                        if (genderId != "" && categoryID != "") {
                            callRoundList();
                        }
                    } else {
                        // In mode "0" a new gender clears the round and match choice, because the
                        // round list depends on the gender.
                        if (match_details_type.equals("0")) {
                            roundID = "";
                            playerID = "";
                            matchListDTO = null;
                            roundDTO = null;
                            setRoundSppinner();
                        }
                        if (match_details_type.equals("0")) {
                            ll_matchpart2.setVisibility(View.GONE);
                            ll_matchpart.setVisibility(View.GONE);
                            setPlayerSppinner();
                        } else if (match_details_type.equals("1")) {
                            if (match_type.equals("Singles")) {
                                setPlayerOneSppinner();
                                setPlayerTWOSppinner();

                            } else {
                                setPlayerOneSppinner();
                                setPlayerTWOSppinner();
                            }

                        } else {
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        }
                        // genderName keeps the label for the MatchDTO, and genderId the short code
                        // for requests.
                        genderName = genderList.get(position).get(PN_VALUE);
                        if (genderName.equalsIgnoreCase("Male")) {
                            genderId = "M";
                        } else if (genderName.equalsIgnoreCase("Female")) {
                            genderId = "F";
                        } else {
                            genderId = "MF";
                        }
                        // Mode "0" goes on to the round list; other spinner modes fetch entries
                        // because they pick players, not matches. Example: in mode "0" with a
                        // category chosen, picking Female sends gender F to getMatchRound.
                        if (genderId != "" && categoryID != "") {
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
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });
    }

    /**
     * singles Double
     **/
    void setSinglesDoublesSppinner() {
        // Row labels double as values: match_type takes the chosen label, so later tests compare
        // against "Singles".
        singlesDoublesSppinnerList = new ArrayList<>();
        HashMap<String, String> itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Select Type");
        singlesDoublesSppinnerList.add(itemParams);

        itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Singles");
        singlesDoublesSppinnerList.add(itemParams);

        itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Doubles");
        singlesDoublesSppinnerList.add(itemParams);

        singlesDoublesAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2,
                singlesDoublesSppinnerList, Color.BLACK);
        singlesDoublesSpinner.setAdapter(singlesDoublesAdepter);
        singlesDoublesSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    ll_matchpart2.setVisibility(View.GONE);
                    ll_matchpart.setVisibility(View.GONE);
                    match_type = singlesDoublesSppinnerList.get(position).get(PN_VALUE);
                    // Typed-name mode only shows or hides the partner name fields.
                    if (match_details_type.equals("2")) {
                        if (match_type.equals("Singles")) {
                            lleditp1part.setVisibility(View.GONE);
                            lleditp2_part.setVisibility(View.GONE);
                        } else {
                            lleditp1part.setVisibility(View.VISIBLE);
                            lleditp2_part.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Mode "0" asks for the match list again, since the entry type it sends
                        // follows match_type, and rebuilds the one match spinner.
                        if (match_details_type.equals("0")) {
                            callMetchList();
                            lplayrlist2.setVisibility(View.GONE);
                            lplayerTwopartner.setVisibility(View.GONE);
                            setPlayerSppinner();
                        } else {
                            // Other spinner modes fetch entries and rebuild both side spinners.
                            callEntryList();
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        }
                    }


                }

            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });
    }

    /**
     * Round List
     **/
    private void callRoundList() {

        // With no network it shows a dialog and returns without sending anything.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            return;
        }
        ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> param = new HashMap<String, String>();
        param.put(PN_NAME, "tour_id");
        param.put(PN_VALUE, tourID);
        params.add(param);

        param = new HashMap<String, String>();
        param.put(PN_NAME, "category_id");
        param.put(PN_VALUE, categoryID);
        params.add(param);

        param = new HashMap<String, String>();
        param.put(PN_NAME, "gender");
        param.put(PN_VALUE, genderId);
        params.add(param);

        param = new HashMap<String, String>();
        param.put(PN_NAME, "match_details_type");
        param.put(PN_VALUE, match_details_type);
        params.add(param);

        ArrayList<HashMap<String, String>> paramsFile = new ArrayList<HashMap<String, String>>();
        // Sends tour_id, category_id, gender and match_details_type; onTaskCompletedRoundList
        // fills the round spinner from the reply.
        new DBVolleyApiTask(context, "https://www.scorecenter.example/webservices/score1.0.0/tournamentApi/getMatchRound", onTaskCompletedRoundList, params, paramsFile, "",
                Request.Method.PUT, true);
    }

    /**
     * Round Sppinner
     **/
    void setRoundSppinner() {
        // Round names follow the prompt in data order, so position p is roundDTO.getData().get(p -
        // 1).
        roundList = new ArrayList<>();
        HashMap<String, String> itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Select Round/Group");
        roundList.add(itemParams);
        if (roundDTO != null) {
            for (int i = 0; i < roundDTO.getData().size(); i++) {
                itemParams = new HashMap<>();
                itemParams.put(PN_NAME, PN_NAME);
                itemParams.put(PN_VALUE, roundDTO.getData().get(i).getName());
                roundList.add(itemParams);
            }
        }

        roundSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, roundList, Color.BLACK);
        round.setAdapter(roundSpinnerAdepter);
        round.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // Typed-name mode only records the round id and name.
                    if (match_details_type.equals("2")) {
                        roundID = "" + roundDTO.getData().get(position - 1).getId();
                        roundName = roundList.get(position).get(PN_VALUE);
                    } else {
                        // Mode "0" drops the match choice because the match list depends on the
                        // round.
                        if (match_details_type.equals("0")) {
                            matchListDTO = null;
                            playerID = "";
                        }
                        // Mode "0" singles uses the one match spinner; mode "0" doubles rebuilds
                        // the two side spinners instead, and mode "1" singles leaves them as they
                        // are.
                        if (match_details_type.equals("0") && match_type.equals("Singles")) {
                            setPlayerSppinner();
                        } else {
                            if (match_details_type.equals("1") && match_type.equals("Singles")) {
                            } else if (match_details_type.equals("0")) {
                                setPlayerOneSppinner();
                                setPlayerTWOSppinner();
                            }

                        }
                        roundID = "" + roundDTO.getData().get(position - 1).getId();
                        roundName = roundList.get(position).get(PN_VALUE);
                        // In mode "0" the match list for the new round is requested once category
                        // and gender are set.
                        if (match_details_type.equals("0")) {
                            if (genderId != "" && categoryID != "") {
                                callMetchList();
                            }
                        }

                    }

                }

            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });
    }

    /**
     * Court List
     **/
    private void callCourtList() {

        // With no network it shows a dialog and returns without sending anything.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            return;
        }
        ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();

        ArrayList<HashMap<String, String>> paramsFile = new ArrayList<HashMap<String, String>>();
        // Sends no parameters, so no tournament id is passed for the court list.
        new DBVolleyApiTask(context, "https://www.scorecenter.example/webservices/score1.0.0/tournamentApi/getCourts", onTaskCompletedCourtList, params, paramsFile, "", Request.Method.PUT, true);
    }

    /**
     * Court Sppinner
     **/
    void setCourtSppinner() {
        // courtID is cleared by the form row callback; a pick here sets it together with the
        // court's name in courtNO.
        courtList = new ArrayList<>();
        HashMap<String, String> itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Select Court Name");
        courtList.add(itemParams);

        if (courtDTO != null) {
            for (int i = 0; i < courtDTO.getData().size(); i++) {
                itemParams = new HashMap<>();
                itemParams.put(PN_NAME, PN_NAME);
                itemParams.put(PN_VALUE, courtDTO.getData().get(i).getCourtName());
                courtList.add(itemParams);
            }
        }

        courtSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, courtList, Color.BLACK);
        courtSpinner.setAdapter(courtSpinnerAdepter);
        courtSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    courtID = "" + courtDTO.getData().get(position - 1).getId();
                    courtNO = courtList.get(position).get(PN_VALUE);
                }

            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });
    }

    /**
     * Match list
     **/
    private void callMetchList() {

        // With no network it shows a dialog and returns without sending anything.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            return;
        }
        ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> param = new HashMap<String, String>();
        param.put(PN_NAME, "tour_id");
        param.put(PN_VALUE, tourID);
        params.add(param);

        param = new HashMap<String, String>();
        param.put(PN_NAME, "category_id");
        param.put(PN_VALUE, categoryID);
        params.add(param);

        param = new HashMap<String, String>();
        param.put(PN_NAME, "gender");
        param.put(PN_VALUE, genderId);
        params.add(param);

        param = new HashMap<String, String>();
        param.put(PN_NAME, "round");
        param.put(PN_VALUE, roundID);
        params.add(param);
        // entry_type is "1" for singles and "2" otherwise; for example match_type "Doubles" sends
        // 2.
        if (match_type.equals("Singles")) {
            param = new HashMap<String, String>();
            param.put(PN_NAME, "entry_type");
            param.put(PN_VALUE, "1");
            params.add(param);
        } else {
            param = new HashMap<String, String>();
            param.put(PN_NAME, "entry_type");
            param.put(PN_VALUE, "2");
            params.add(param);
        }

        ArrayList<HashMap<String, String>> paramsFile = new ArrayList<HashMap<String, String>>();

        // Sends tour_id, category_id, gender and round, so all four should be chosen first;
        // onTaskCompletedMatchList handles the reply.
        new DBVolleyApiTask(context, "https://www.scorecenter.example/webservices/score1.0.0/tournamentApi/getMatchList", onTaskCompletedMatchList, params, paramsFile, "", Request.Method.PUT, true);
    }

    /**
     * Player List
     **/
    void setPlayerSppinner() {
        // One row per scheduled match, labelled with its player-one name. The ids are cleared
        // first so a rebuilt spinner carries no stale pick and the next button asks for players
        // again.
        ll_matchpart2.setVisibility(View.GONE);
        ll_matchpart.setVisibility(View.GONE);
        playerID = "";
        player_one_id = "";
        player_two_id = "";
        player1Name.setText("");
        player2Name.setText("");
        lplayerOnePartner.setVisibility(View.GONE);
        playerList = new ArrayList<>();
        HashMap<String, String> itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Select Players");
        playerList.add(itemParams);
        if (matchListDTO != null) {
            for (int i = 0; i < matchListDTO.getData().size(); i++) {
                itemParams = new HashMap<>();
                itemParams.put(PN_NAME, PN_NAME);
                // An empty Thai name falls back to the English one, here and in the other
                // Thai-name checks.
                if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i).getPlayerOneThai())) {
                    itemParams.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneThai());
                } else {
                    itemParams.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneEng());
                }
                playerList.add(itemParams);
            }
        }

        playerSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, playerList, Color.BLACK);
        playerSpinner.setAdapter(playerSpinnerAdepter);
        playerSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // playerID takes the match's own id, which setMatchDetails stores in mode "0".
                    playerID = "" + matchListDTO.getData().get(position - 1).getId();
                    lplayerOnePartner.setVisibility(View.VISIBLE);
                    // The Thai names are used only when both are non-empty, so the two sides are
                    // never shown in mixed languages.
                    if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(position - 1).getPlayerOneThai()) && !"".equals(matchListDTO.getData().get(position - 1).getPlayerTwoThai())) {
                        player1NameInput = matchListDTO.getData().get(position - 1).getPlayerOneThai();
                        player2NameInput = matchListDTO.getData().get(position - 1).getPlayerTwoThai();
                    } else {
                        player1NameInput = matchListDTO.getData().get(position - 1).getPlayerOneEng();
                        player2NameInput = matchListDTO.getData().get(position - 1).getPlayerTwoEng();
                    }

                    // In singles the player1Name view shows the second player's name; in doubles
                    // it is overwritten below with partner one's name.
                    player1Name.setText(player2NameInput);
                    if (!match_type.equals("Singles")) {
                        // Doubles shows both team rows, with side two's name and partner and both
                        // partner ids.
                        ll_matchpart2.setVisibility(View.VISIBLE);
                        ll_matchpart.setVisibility(View.VISIBLE);
                        player2matchName.setText(player2NameInput);
                        player_one_partid = matchListDTO.getData().get(position - 1).getPlayerOnePartnerId();
                        player_two_partid = matchListDTO.getData().get(position - 1).getPlayerTwoPartnerId();
                        if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(position - 1).getPartnerOneThai()) && !"".equals(matchListDTO.getData().get(position - 1).getPartnerTwoThai())) {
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
                    // Both side ids come from the one match, so a single pick satisfies the next
                    // button's player check.
                    player_one_id = "" + matchListDTO.getData().get(position - 1).getPlayerOneId();
                    player_two_id = "" + matchListDTO.getData().get(position - 1).getPlayerTwoId();

                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });
    }

    /**
     * Entry List
     **/
    private void callEntryList() {

        // With no network it shows a dialog and returns without sending anything.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            return;
        }
        ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> param = new HashMap<String, String>();
        param.put(PN_NAME, "tour_id");
        param.put(PN_VALUE, tourID);
        params.add(param);

        param = new HashMap<String, String>();
        param.put(PN_NAME, "category_id");
        param.put(PN_VALUE, categoryID);
        params.add(param);

        param = new HashMap<String, String>();
        param.put(PN_NAME, "gender");
        param.put(PN_VALUE, genderId);
        params.add(param);

        ArrayList<HashMap<String, String>> paramsFile = new ArrayList<HashMap<String, String>>();

        // Sends tour_id, category_id and gender, with no round; the reply feeds both side
        // spinners.
        new DBVolleyApiTask(context, "https://www.scorecenter.example/webservices/score1.0.0/tournamentApi/getTournamentEntryPlayerList", onTaskCompletedEntryList, params, paramsFile, "", Request.Method.PUT, true);
    }

    /**
     * Player 1 List
     **/
    void setPlayerOneSppinner() {
        // Clears only side one's id, leaving player_two_id, so rebuilding this spinner keeps a
        // side-two pick.
        ll_matchpart2.setVisibility(View.GONE);
        ll_matchpart.setVisibility(View.GONE);
        playerID = "";
        player_one_id = "";
        player1Name.setText("");
        player2Name.setText("");
        lplayerOnePartner.setVisibility(View.GONE);
        playerList = new ArrayList<>();
        HashMap<String, String> itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Select Players");
        playerList.add(itemParams);
        if (matchListDTO != null) {
            for (int i = 0; i < matchListDTO.getData().size(); i++) {
                itemParams = new HashMap<>();
                itemParams.put(PN_NAME, PN_NAME);
                if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i).getPlayerOneThai())) {
                    itemParams.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneThai());
                } else {
                    itemParams.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneEng());
                }
                playerList.add(itemParams);
            }
        }

        playerSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, playerList, Color.BLACK);
        playerSpinner.setAdapter(playerSpinnerAdepter);
        playerSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // A pick sets side one's id and name from the entry's player-one fields, Thai
                    // when language_type is "1" and the Thai name is non-empty.
                    playerID = "" + matchListDTO.getData().get(position - 1).getId();
                    player_one_id = "" + matchListDTO.getData().get(position - 1).getPlayerOneId();
                    if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(position - 1).getPlayerOneThai())) {
                        player1NameInput = "" + matchListDTO.getData().get(position - 1).getPlayerOneThai();
                    } else {
                        player1NameInput = "" + matchListDTO.getData().get(position - 1).getPlayerOneEng();
                    }

                    // Doubles shows the partner row with the entry's partner-one name; singles
                    // hides it.
                    if (match_type.equals("Singles")) {
                        lplayerOnePartner.setVisibility(View.GONE);
                    } else {
                        if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(position - 1).getPartnerOneThai())) {
                            player1PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneThai();
                        } else {
                            player1PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneEng();
                        }
                        player_one_partid = matchListDTO.getData().get(position - 1).getPlayerTwoPartnerId();
                        lplayerOnePartner.setVisibility(View.VISIBLE);
                        player1Name.setText(player1PartNameInput);
                    }

                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });
    }

    /**
     * Player 2 List
     **/
    void setPlayerTWOSppinner() {
        // Clears only side two's id and shows the second player list, which this spinner backs.
        ll_matchpart2.setVisibility(View.GONE);
        ll_matchpart.setVisibility(View.GONE);
        playerID = "";
        player_two_id = "";
        player1Name.setText("");
        player2Name.setText("");
        lplayrlist2.setVisibility(View.VISIBLE);
        lplayerTwopartner.setVisibility(View.GONE);
        playerTwoList = new ArrayList<>();
        HashMap<String, String> itemParams = new HashMap<>();
        itemParams.put(PN_NAME, PN_NAME);
        itemParams.put(PN_VALUE, "Select Players");
        playerTwoList.add(itemParams);
        // Rows come from the same entries as side one, labelled with each entry's player-one name.
        if (matchListDTO != null) {
            for (int i = 0; i < matchListDTO.getData().size(); i++) {
                itemParams = new HashMap<>();
                itemParams.put(PN_NAME, PN_NAME);
                if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i).getPlayerOneThai())) {
                    itemParams.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneThai());
                } else {
                    itemParams.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneEng());
                }
                playerTwoList.add(itemParams);
            }
        }

        playerTwoSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, playerTwoList, Color.BLACK);
        playerTwoSpinner.setAdapter(playerTwoSpinnerAdepter);
        playerTwoSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // A pick fills side two from the entry's player-one and partner-one fields, as
                    // side one does.
                    playerID = "" + matchListDTO.getData().get(position - 1).getId();
                    if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(position - 1).getPlayerOneThai())) {
                        player2NameInput = matchListDTO.getData().get(position - 1).getPlayerOneThai();
                    } else {
                        player2NameInput = matchListDTO.getData().get(position - 1).getPlayerOneEng();
                    }
                    player_two_id = "" + matchListDTO.getData().get(position - 1).getPlayerOneId();
                    // Doubles shows the side-two partner row with the partner name; singles hides
                    // it.
                    if (match_type.equals("Singles")) {
                        lplayerTwopartner.setVisibility(View.GONE);
                    } else {
                        if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(position - 1).getPartnerOneThai())) {
                            player2PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneThai();
                        } else {
                            player2PartNameInput = matchListDTO.getData().get(position - 1).getPartnerOneEng();
                        }
                        player_two_partid = matchListDTO.getData().get(position - 1).getPlayerTwoPartnerId();
                        lplayerTwopartner.setVisibility(View.VISIBLE);
                        player2Name.setText(player2PartNameInput);
                    }

                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });
    }

    /**
     * retrofit json data call
     **/
    public void jsonDataRequest() {

        // Gson is registered before scalars, and Retrofit uses the first converter that accepts a
        // type, so TournamentResponse is read by Gson.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(json_url)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        tournamentClient = retrofit.create(TournamentClient.class);
        Call<TournamentResponse> call = tournamentClient.tournamentDetails();
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the text field
        // can be set directly in the handler.
        call.enqueue(new Callback<TournamentResponse>() {
            @Override
            public void onResponse(Call<TournamentResponse> call, Response<TournamentResponse> response) {
                // A non-empty shortname replaces the tournament name field. Any exception here,
                // such as from a null body on an error status, is only printed.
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
                // A failed call is only logged; the field keeps its text.
                Log.i("Error Name", String.valueOf(t));
            }
        });
    }

    /**
     * adding starting match data to firebase
     **/
    public void addDataToFirebase() {
        // Writes the match's opening state under the user's node: both names, the tournament name,
        // the round name, zero points, zero games for three sets and panelStatus "0". Keys not
        // listed here, such as toss and winner fields, keep whatever was last written; setFCMData
        // resets those.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("" + user_id);
        databaseReference.child("Player1Name").setValue(player1NameInput);
        databaseReference.child("Player2Name").setValue(player2NameInput);
        databaseReference.child("TournamentName").setValue(tournamentNameInput);//tournament name
        // roundName is set only by a round pick; before one it is null, and setValue(null) removes
        // the round key.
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
        // The listener's callbacks are all empty, so nothing is read back from the node here.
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

    /**
     * Fetches the live matches of the selected tournament
     **/
    private void callgetMatchDeatils() {

        // With no network it shows a dialog and returns without sending anything.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            return;
        }
        ArrayList<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> paramsFile = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put(PN_NAME, "tour_id");
        param.put(PN_VALUE, tourID);
        params.add(param);

        param = new HashMap<String, String>();
        param.put(PN_NAME, "user_primary_id");
        param.put(PN_VALUE, user_id);
        params.add(param);

        // Sends tour_id and user_primary_id; tourID and tournamentNames must be set first because
        // onTaskCompletedMatchDeatils puts them in the next screen's extras.
        new DBVolleyApiTask(context, "https://www.scorecenter.example/webservices/score1.0.0/tournamentApi/getLiveMatch", onTaskCompletedMatchDeatils, params, paramsFile,
                "", Request.Method.PUT, true);
    }

}
