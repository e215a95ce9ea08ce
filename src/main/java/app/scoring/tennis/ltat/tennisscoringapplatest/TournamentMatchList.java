/*
 * Lists the signed-in user's tournament matches and collects what is needed to set up one match:
 * tournament name, category, gender, round or group, court, singles or doubles, and the two sides.
 * Each server call goes through DBVolleyApiTask as a PUT with name/value parameter maps. Its
 * OnTaskCompleted handler parses the JSON with Gson into a DTO field and rebuilds a spinner, whose
 * selection listener fills ID fields and may start the next request, so choices cascade from
 * category and gender to round, then to a match or entry list, then to players. The string
 * match_details_type chooses the flow: "0" picks a scheduled match, other non-"2" values pick two
 * entries, and "2" takes typed names. On Next, the values go to a Firebase node keyed by the user
 * id and to a MatchDTO in AppSession before SelectPlayerCategory starts.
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

import app.scoring.tennis.ltat.tennisscoringapplatest.adapter.DrawerMatchAdapter;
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class TournamentMatchList extends AppCompatActivity {

    /**
     * Set to the activity itself in onCreate, then passed to dialogs, AppSession, adapters and
     * every DBVolleyApiTask.
     */
    Context context;
    Utilities utilities;
    TournamentDTO tournamentDTO;
    CourtDTO courtDTO;
    MatchListDTO matchListDTO;
    MatchDetailsDTO matchDetailsDTO;
    CategoryDTO categoryDTO;
    RoundDTO roundDTO;
    AppSession appSession;
    TextView tvdetailCategory, tvdetailtourName, tvdetailGendar, tvdetailround, tvdetailCourt, tvdetailp_one, tvdetailp_two, tvdetailp_one_part, tvdetailp_two_part;
    Spinner categorySpinner, genderSpinner, round, courtSpinner, playerSpinner, playerTwoSpinner, singlesDoublesSpinner;
    TextView player1Name,player2Name,player2matchName,player2matchNamepart2,tv_fetch;
    LinearLayout lplayerOnePartner,lplayrlist2, ll_player_edit, ll_part_two, ll_matchpart2, ll_matchpart,lplayerTwopartner;
    RecyclerView rvDrawerMenu;
    EditText tournamentName;
    FirebaseDatabase database;
    DatabaseReference databaseReference;
    private CustomSpinnerForAllwhite courtSpinnerAdepter,roundSpinnerAdepter,singlesDoublesAdepter, customSpinnerAdapter;
    private CustomSpinnerForAllwhite categorySpinnerAdapter, playerTwoSpinnerAdepter;
    private CustomSpinnerForAllwhite genderSpinnerAdepter, playerSpinnerAdepter;

    /**
     * Start as "" rather than null, so validation can call trim() on them before any selection.
     * Spinner listeners fill the player names, and setMatchDetails and addDataToFirebase copy them
     * out.
     */
    String tournamentNameInput = "", player1NameInput = "", player2NameInput = "",  courtNO = "", player1PartNameInput = "", player2PartNameInput = "";
    /**
     * language_type is "1" or "2" and is flipped by the flag image. When it is "1", the spinners
     * use the getPlayerOneThai-style getters if they return non-empty text, and otherwise the Eng
     * getters. The stredit_ values are copied from the four EditTexts only in mode "2".
     */
    String language_type = "1", ismatchDetailsget = "", stredit_p1 = "", stredit_p1_part = "", stredit_p2 = "", stredit_p2_part = "", singlesDoublesID = "", singlesDoublesName = "";

    LinearLayout rl_main, rl_matchDetails, ll_player_spinner;
    LinearLayout ll_part_one, lleditp1part, lleditp2_part;
    private FloatingActionButton fab;
    /**
     * match_details_type is the flow switch tested throughout the listeners ("0", "1" or "2"). It
     * starts as "", and "" matches none of those branches.
     */
    String json_url = "", user_id = "", tourID = "", categoryName = "", match_details_type = "";
    CardView nextButton, nextBtn_match;
    TextView tv_chair_umpname, tv_change_passwod;
    String tournamentNames = "", buttontype = "";
    ImageView iv_language;
    DrawerMatchAdapter menuAdapter;
    /**
     * genderId ends up as "M", "F" or "MF" once a gender is picked, and stays "" before that.
     * categoryID is the chosen category's id converted to text.
     */
    String genderName = "", categoryID = "", genderId = "";
    String roundID = "";
    String roundName;
    String tournamentid;
    /**
     * Holds the exact spinner label "Singles" or "Doubles", and every doubles check is written as
     * !match_type.equals("Singles"). Starting at "Singles" means singles rules apply until a type
     * is picked.
     */
    String match_type = "Singles", courtID = "";
    /**
     * All ids are kept as strings, and "" means not chosen. The Next button refuses to continue in
     * modes other than "2" while player_one_id or player_two_id is still "".
     */
    String playerID = "", player_one_id = "", player_two_id = "", player_one_partid = "", player_two_partid = "";
    LinearLayoutManager mLinearLayoutManager;
    TournamentClient tournamentClient;
    EditText edit_p1, edit_p1_part, edit_p2, edit_p2_part;
    /**
     * Replaced on each setDrawerMenu call. Click positions from the drawer adapter index into this
     * list.
     */
    private List<MatchDetailsDTO.Datum> liveMatchList;

    /**
     * Every list below holds maps with PN_VALUE as the shown label, and entry 0 is a placeholder.
     * Spinner position i therefore maps to DTO data index i - 1. For example, picking position 3
     * reads getData().get(2).
     */
    private List<HashMap<String, String>> roundLabelList;
    private List<HashMap<String, String>> courtList;
    private List<HashMap<String, String>> categoryList;
    private List<HashMap<String, String>> genderList;
    private List<HashMap<String, String>> roundList;
    private List<HashMap<String, String>> playerList;
    private List<HashMap<String, String>> playerTwoList;
    private List<HashMap<String, String>> singlesDoublesSppinnerList;

    /**
     * Keys shared by two map shapes. In spinner lists, PN_NAME maps to itself and PN_VALUE to the
     * label. In request parameter lists, PN_NAME holds the parameter name and PN_VALUE its value.
     */
    String PN_NAME = "name", PN_VALUE = "value";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView runs, because initView looks up every view
        // with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_and_player_names);

        context = this;
        utilities = Utilities.getInstance(this);
        appSession = new AppSession(context);
        // getStringExtra returns null for any extra the caller did not put, so tourID may reach
        // requests and intents as null.
        tournamentNames = getIntent().getStringExtra("tournamentName");
        tourID = getIntent().getStringExtra("tourID");
        buttontype = getIntent().getStringExtra("buttontype");
        // The numeric user id is turned into text by concatenation. It becomes the Firebase node
        // name and a request parameter.
        user_id = appSession.getUser().getId() + "";
        // Runs last, because initView needs appSession and the extras read above.
        initView();
    }

    /**
     * Clicks the adapter routes to this callback have no effect.
     */
    OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

        }
    };

    /**
     * Opens a screen for the tapped drawer row, using the row's status values to choose which
     * screen.
     */
    OnItemClickListener.OnItemClickCallback onItemClickCallbackfetch = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            // getStatus_id() is tested before getMatch_status(), so a row that meets both tests
            // takes this branch. Both branches send the same set of extras to StartMatch.
            if (liveMatchList.get(position).getStatus_id() == 3) {
                Toast.makeText(TournamentMatchList.this,"abomded",Toast.LENGTH_SHORT).show();
                Intent in = new Intent(TournamentMatchList.this, StartMatch.class);
                in.putExtra("buttontype", "fetch");
                // Numbers are turned into strings with "" + value, so StartMatch receives every
                // extra as text.
                in.putExtra("table_type", "" + liveMatchList.get(position).getTable_type());
                in.putExtra("language_type", "" + language_type);
                in.putExtra("tournamentName", tournamentNames);
                in.putExtra("match_id", liveMatchList.get(position).getId() + "");
                in.putExtra("tourID", tourID);
                startActivity(in);
            } else if (liveMatchList.get(position).getMatch_status() == 1) {
                Toast.makeText(TournamentMatchList.this,"already created",Toast.LENGTH_SHORT).show();
                Intent in = new Intent(TournamentMatchList.this, StartMatch.class);
                in.putExtra("buttontype", "fetch");
                in.putExtra("table_type", "" + liveMatchList.get(position).getTable_type());
                in.putExtra("tournamentName", tournamentNames);
                in.putExtra("language_type", "" + language_type);
                in.putExtra("match_id", liveMatchList.get(position).getId() + "");
                in.putExtra("tourID", tourID);
                startActivity(in);
            } else {
                Intent in = new Intent(TournamentMatchList.this, TournamentAndPlayerNames.class);
                in.putExtra("buttontype", "fetch");
                in.putExtra("tournamentName", tournamentNames);
                // The position is sent as a string, and it indexes liveMatchList as it is at
                // click time. setDrawerMenu rebuilds that list, so the index is only meaningful
                // while the stored session data is unchanged.
                in.putExtra("position", "" + position);
                in.putExtra("tourID", tourID);
                startActivity(in);
            }
        }
    };

    /**
     * Clicks routed here have no effect.
     */
    OnItemClickListener.OnItemClickCallback onItemClickCallbackCreate = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
           }
    };

    /**
     * Handles the getChariUmpireTournament response. An empty or blank body shows the server-error
     * dialog, success with a "data" key stores the parsed result, and every other case shows the
     * server's "message" text.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (UtilMethod.isStringNullOrBlank(response) == false) {
                    JSONObject jobj = new JSONObject(response);
                    // optBoolean returns false when "success" is missing or not a boolean, so such
                    // replies fall through to the message dialog.
                    if (jobj.optBoolean("success")) {
                        if (jobj.has("data")) {
                            Gson gson = new Gson();
                            // Gson reads the whole reply object, not only "data", so
                            // TournamentDTONew has to mirror the top-level JSON shape.
                            TournamentDTONew tournamentDTONew = gson.fromJson(jobj.toString(), TournamentDTONew.class);
                            AppSession appSession = new AppSession(context);
                            // The session is written before setDrawerMenu, because setDrawerMenu
                            // reads its rows from AppSession rather than from this response.
                            appSession.setUserTournamentDTONew(tournamentDTONew);
                            setDrawerMenu();

                        } else {
                            utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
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
     * Handles the category list. On success it replaces categoryDTO and rebuilds both the category
     * and gender spinners.
     */
    OnTaskCompleted onTaskCompletedCategoryList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (UtilMethod.isStringNullOrBlank(response) == false) {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.optBoolean("success")) {
                        if (jobj.has("data")) {
                            Gson gson = new Gson();
                            categoryDTO = gson.fromJson(jobj.toString(), CategoryDTO.class);
                            // Cleared because the gender spinner is rebuilt just below, which
                            // drops any earlier gender choice.
                            genderId = "";
                            setCategorySppinner();
                            setGenderSppinner();
                            // Mode "1" also asks for rounds straight away instead of waiting for a
                            // category and gender to be picked.
                            if (match_details_type.equals("1")) {
                                callRoundList();
                            }

                        } else {
                            utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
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
     * Handles the round list. Failures clear roundDTO and rebuild the spinner, so rounds from an
     * earlier category or gender are not left selectable.
     */
    OnTaskCompleted onTaskCompletedRoundList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (UtilMethod.isStringNullOrBlank(response) == false) {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.optBoolean("success")) {
                        if (jobj.has("data")) {
                            Gson gson = new Gson();
                            roundDTO = gson.fromJson(jobj.toString(), RoundDTO.class);
                            setRoundSppinner();
                        } else {
                            roundDTO = null;
                            setRoundSppinner();
                            utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        roundDTO = null;
                        setRoundSppinner();
                        utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
                    }
                } else {
                    // A blank body only shows the server error and leaves roundDTO and the round
                    // spinner unchanged.
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Handles the court list, replacing courtDTO and rebuilding the court spinner.
     */
    OnTaskCompleted onTaskCompletedCourtList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (UtilMethod.isStringNullOrBlank(response) == false) {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.optBoolean("success")) {
                        if (jobj.has("data")) {
                            Gson gson = new Gson();
                            courtDTO = gson.fromJson(jobj.toString(), CourtDTO.class);
                            setCourtSppinner();
                        } else {
                            utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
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
     * Handles getMatchList. Its rows become the single player spinner through setPlayerSppinner.
     */
    OnTaskCompleted onTaskCompletedMatchList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (UtilMethod.isStringNullOrBlank(response) == false) {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.optBoolean("success")) {
                        if (jobj.has("data")) {
                            Gson gson = new Gson();
                            matchListDTO = gson.fromJson(jobj.toString(), MatchListDTO.class);
                            setPlayerSppinner();
                        } else {
                            utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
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
     * Handles the entry list. It writes into the same matchListDTO field that getMatchList uses,
     * so whichever reply arrives last is the list every player spinner reads.
     */
    OnTaskCompleted onTaskCompletedEntryList = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (UtilMethod.isStringNullOrBlank(response) == false) {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.optBoolean("success")) {
                        if (jobj.has("data")) {
                            Gson gson = new Gson();
                             matchListDTO = gson.fromJson(jobj.toString(), MatchListDTO.class);

                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        } else {
                            utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(context, "", jobj.optString("message"), getString(R.string.ok), false);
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
     * Handles getLiveMatch. A reply with data shows the match-details panel. Any other successful
     * or failed reply shows the setup form and loads categories and courts.
     */
    OnTaskCompleted onTaskCompletedMatchDeatils = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (UtilMethod.isStringNullOrBlank(response) == false) {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.optBoolean("success")) {
                        if (jobj.has("data")) {
                            // Marks that details arrived. Nothing else in this class reads the
                            // flag.
                            ismatchDetailsget = "1";
                            Gson gson = new Gson();
                            matchDetailsDTO = gson.fromJson(jobj.toString(), MatchDetailsDTO.class);
                           rl_matchDetails.setVisibility(View.VISIBLE);

                        } else {
                            // With no live match, the user builds one from scratch, so both the
                            // category and the court requests start together.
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
     * Rebuilds the drawer from the tournament match rows held in AppSession. It creates a new
     * adapter each time, so the current language_type and any new session data take effect.
     */
    public void setDrawerMenu() {
        AppSession appSession = new AppSession(context);
        // A new list is made and filled with addAll, so later changes to liveMatchList do not
        // touch the list AppSession returned.
        liveMatchList = new ArrayList<>();
        liveMatchList.addAll(appSession.getTournamentMatch().getData());
        rvDrawerMenu.setVisibility(View.VISIBLE);
        // Showing the list hides the fetch prompt.
        tv_fetch.setVisibility(View.GONE);
        mLinearLayoutManager = new LinearLayoutManager(context);
        rvDrawerMenu.setLayoutManager(mLinearLayoutManager);
        // Three click callbacks are passed in. Only onItemClickCallbackfetch does anything.
        menuAdapter = new DrawerMatchAdapter(TournamentMatchList.this, liveMatchList, onItemClickCallback, onItemClickCallbackfetch, onItemClickCallbackCreate, language_type);
        rvDrawerMenu.setAdapter(menuAdapter);

    }
    /**
     * Looks up all views, wires the click listeners and fills the drawer from session data.
     * Spinners and lists are filled later by the request handlers.
     */
    void initView() {
        tv_chair_umpname = findViewById(R.id.tv_chair_umpname);
        // The header shows the session user's first and family name joined by one space.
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

        fab = findViewById(R.id.create_match);
        // The button starts hidden, but its listener is still attached, so making it visible is
        // enough to use it.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens TournamentAndPlayerNames in "new" mode with an empty tourID and
                // tournamentName.
                Intent in = new Intent(TournamentMatchList.this, TournamentAndPlayerNames.class);
                in.putExtra("buttontype", "new");
                in.putExtra("tourID", "");
                in.putExtra("tournamentName", "");
                Toast.makeText(TournamentMatchList.this,"new hf sadh",Toast.LENGTH_SHORT).show();
                startActivity(in);
            }
        });
        iv_language = findViewById(R.id.iv_language);
        // Flips between language "1" and "2" and swaps the flag image to match.
        iv_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The partner rows are hidden because their text was set in the old language. A
                // new player selection fills them again.
                ll_matchpart2.setVisibility(View.GONE);
                ll_matchpart.setVisibility(View.GONE);
                if (language_type.equals("1")) {
                    language_type = "2";
                    iv_language.setImageDrawable(context.getResources().getDrawable(R.drawable.usa));
                } else {
                    language_type = "1";
                    iv_language.setImageDrawable(context.getResources().getDrawable(R.drawable.thailand));
                }

                // The drawer is rebuilt only when an adapter exists, because the rebuild passes
                // language_type into a new DrawerMatchAdapter.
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

        // Base address for jsonDataRequest, built from tournamentid.
        json_url = "https://api.scoring.example/webservices/score1.0.0/" + tournamentid + "/";

        String[] roundLabels = new String[]{
                "R 64",
                "R 32",
                "R 16",
                "QF",
                "SF",
                "Finals"
        };
        // categorySpinner and the other spinner fields are never assigned in this class, so the
        // setters that call setAdapter on them need the fields set elsewhere first.
        setDrawerMenu();

        // roundLabelList, roundLabels and the adapter just below hold fixed round labels, but
        // nothing in this class attaches them to a view.
        roundLabelList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "R 64");
        roundLabelList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "R 32");
        roundLabelList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "R 16");
        roundLabelList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "QF");
        roundLabelList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "SF");
        roundLabelList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Finals");
        roundLabelList.add(map);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, roundLabels);
        // Asks the server for the user's tournaments again. Its handler stores them and refreshes
        // the drawer.
        tv_fetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTournamentList();
            }
        });

        // Checks the form in a fixed order. The first missing value shows a single dialog and
        // stops. Only when everything passes does it save the match and move on.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tournamentNameInput = tournamentName.getText().toString();
                // The typed names matter only in mode "2". Other modes take names from the
                // spinners.
                if (match_details_type.equals("2")) {
                    stredit_p1 = edit_p1.getText().toString();
                    stredit_p2 = edit_p2.getText().toString();
                    stredit_p1_part = edit_p1_part.getText().toString();
                    stredit_p2_part = edit_p2_part.getText().toString();
                }

                // The intent is built on every click but is started only on the success paths
                // below.
                Intent in = new Intent(TournamentMatchList.this, SelectPlayerCategory.class);
                // Order of checks: tournament name, category, gender, round, court, then players.
                // For example, with a name and a category but no gender, only "Please select
                // gender" appears.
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
                } else {

                    if (match_details_type.equals("2")) {
                        // Singles in mode "2" needs two typed names. Doubles also needs both
                        // partner names.
                        if (match_type.equals("Singles")) {

                            if (stredit_p1.trim().length() == 0 || stredit_p2.trim().length() == 0) {
                                utilities.dialogOK(context, getString(R.string.app_name), "Please enter players name ", getString(R.string.ok), false);
                            } else {
                                // The Firebase write and the session MatchDTO are both done before
                                // SelectPlayerCategory starts, which is launched with request code
                                // 1.
                                addDataToFirebase();
                                setMatchDetails();
                                startActivityForResult(in, 1);
                            }
                        } else {
                            if (stredit_p1.trim().length() == 0 || stredit_p2.trim().length() == 0 || stredit_p2_part.trim().length() == 0 || stredit_p1_part.trim().length() == 0) {
                                utilities.dialogOK(context, getString(R.string.app_name), "Please enter players name ", getString(R.string.ok), false);
                            } else {
                                addDataToFirebase();
                                setMatchDetails();
                                startActivityForResult(in, 1);
                            }
                        }
                    } else {
                        // Outside mode "2", both sides must have been picked from the spinners,
                        // which set player_one_id and player_two_id.
                        if (player_two_id.trim().length() == 0 || player_one_id.trim().length() == 0) {
                            utilities.dialogOK(context, getString(R.string.app_name), "Please select players", getString(R.string.ok), false);
                        } else {
                            addDataToFirebase();
                            setMatchDetails();
                            startActivityForResult(in, 1);
                        }
                    }

                }
            }
        });

        // Skips all validation and setMatchDetails. It writes whatever values are current to
        // Firebase and opens SelectPlayerCategory.
        nextBtn_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tournamentNameInput = tournamentName.getText().toString();
                addDataToFirebase();
                Intent in1 = new Intent(TournamentMatchList.this, SelectPlayerCategory.class);
                startActivityForResult(in1, 1);
            }
        });

        // Opens ChangePassword with the user id in the "change" extra.
        tv_change_passwod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, ChangePassword.class);
                in.putExtra("change", user_id);
                startActivity(in);
            }
        });
    }

   /**
    * Copies the current selections into a new MatchDTO and stores it in AppSession, replacing what
    * was stored before.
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
        matchDTO.setCourtNO(courtNO);
        matchDTO.setCourtID(courtID);
        // Mode "0" stores the chosen match's id as the player id. Other modes store player one's
        // id.
        if (match_details_type.equals("0")) {
            matchDTO.setPlayerID(playerID);
        } else {
            matchDTO.setPlayerID(player_one_id);
        }

        // Typed names carry no ids, so the id fields are blank and the names come from the
        // EditText values.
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
                // Doubles names join player and partner with " / ". For example, "A" and partner
                // "B" give "A / B".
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
        // Both DTO branches end here, so the user id is saved in every mode.
        matchDTO.setUser_id(user_id);
        appSession.setUserMatchDTO(matchDTO);
    }

    /**
     * Requests the user's tournaments with user_primary_id as the only parameter. Its handler
     * refreshes the drawer.
     */
    private void callTournamentList() {
        // With no network, only a dialog is shown and no request is made.
        if (utilities.isNetworkAvailable() == false) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String url = "https://api.scoring.example/webservices/score1.0.0/tournamentApi/getChariUmpireTournament";
            ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();
            ArrayList<HashMap<String, String>> headerList = new ArrayList<>();

            HashMap<String, String> params = new HashMap<>();
            params.put(PN_NAME, "user_primary_id");
            params.put(PN_VALUE, user_id);
            paramsList.add(params);
            // The request sends user_primary_id as its only parameter.
            // DBVolleyApiTask is started by its constructor, so the new instance is not kept.
            new DBVolleyApiTask(context, url, onTaskCompleted, paramsList, headerList, "", Request.Method.PUT, true);
        }
    }

    /**
     * Requests the categories for the tourID received from the intent.
     */
    private void callCategoryList() {
        if (utilities.isNetworkAvailable() == false) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String url = "https://api.scoring.example/webservices/score1.0.0/tournamentApi/getTournamentCategory";
            ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();
            ArrayList<HashMap<String, String>> headerList = new ArrayList<>();

            HashMap<String, String> params = new HashMap<>();
            params.put(PN_NAME, "tour_id");
            params.put(PN_VALUE, tourID);
            paramsList.add(params);

            new DBVolleyApiTask(context, url, onTaskCompletedCategoryList, paramsList, headerList, "", Request.Method.PUT, true);
        }
    }

    /**
     * Rebuilds the category spinner from categoryDTO. When categoryDTO is null, only the "Select
     * Category" placeholder remains.
     */
    void setCategorySppinner() {
        categoryList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Category");
        categoryList.add(map);
        if (categoryDTO != null) {
            for (int i = 0; i < categoryDTO.getData().size(); i++) {
                map = new HashMap<String, String>();
                map.put(PN_NAME, PN_NAME);
                map.put(PN_VALUE, categoryDTO.getData().get(i).getCategoryName());
                categoryList.add(map);
            }
        }
        categorySpinnerAdapter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, categoryList, Color.BLACK);
        categorySpinner.setAdapter(categorySpinnerAdapter);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so picking it leaves every field unchanged.
                if (position != 0) {
                    if (match_details_type.equals("2")) {
                        // Category ids are looked up at position - 1 to skip the placeholder. For
                        // example, position 1 reads getData().get(0).
                        categoryID = "" + categoryDTO.getData().get(position - 1).getId();
                        categoryName = categoryList.get(position).get(PN_VALUE);
                        if (genderId != "" && categoryID != "") {
                            callRoundList();
                        }
                    } else {
                        // In spinner modes, a new category resets the gender and the player lists,
                        // because both depend on the category.
                        genderId = "";
                        setGenderSppinner();
                        // In mode "0" roundDTO is nulled before the round spinner is rebuilt, so
                        // the spinner lists no rounds of the previous category until the next fetch.
                        if (match_details_type.equals("0")) {
                            roundID = "";
                            playerID = "";
                            matchListDTO = null;
                            roundDTO = null;
                            setRoundSppinner();
                        }
                        // Mode "0" rebuilds the single match spinner. Every other mode rebuilds
                        // both entry spinners.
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
                        // Because genderId was just reset to "", this round request waits until a
                        // gender is picked again.
                        if (genderId != "" && categoryID != "") {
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
     * Rebuilds the gender spinner with three fixed choices after the placeholder.
     */
    void setGenderSppinner() {
        genderList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Gender");
        genderList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Male");
        genderList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Female");
        genderList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Mixed");
        genderList.add(map);


        genderSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, genderList, Color.BLACK);

        genderSpinner.setAdapter(genderSpinnerAdepter);

        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    if (match_details_type.equals("2")) {
                        genderName = genderList.get(i).get(PN_VALUE);
                        // Maps the label to the server code: "Male" becomes "M", "Female" becomes
                        // "F", and anything else, which here is "Mixed", becomes "MF".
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
                        // Mode "0" drops the previous round and match choices, since both depend
                        // on gender.
                        if (match_details_type.equals("0")) {
                            roundID = "";
                            playerID = "";
                            matchListDTO = null;
                            roundDTO = null;
                            setRoundSppinner();
                        }
                        if (match_details_type.equals("0")) {
                            // The partner rows belong to the previous match choice, so they are
                            // hidden.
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

                        genderName = genderList.get(i).get(PN_VALUE);
                        if (genderName.equalsIgnoreCase("Male")) {
                            genderId = "M";
                        } else if (genderName.equalsIgnoreCase("Female")) {
                            genderId = "F";
                        } else {
                            genderId = "MF";
                        }
                        // With category and gender known, mode "0" loads rounds next, while other
                        // modes load the entry list directly.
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Rebuilds the match type spinner with "Singles" and "Doubles" after the placeholder.
     */
    void setSinglesDoublesSppinner() {
        singlesDoublesSppinnerList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Type");
        singlesDoublesSppinnerList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Singles");
        singlesDoublesSppinnerList.add(map);

        map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Doubles");
        singlesDoublesSppinnerList.add(map);

        singlesDoublesAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, singlesDoublesSppinnerList, Color.BLACK);

        singlesDoublesSpinner.setAdapter(singlesDoublesAdepter);

        singlesDoublesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    ll_matchpart2.setVisibility(View.GONE);
                    ll_matchpart.setVisibility(View.GONE);
                    // The chosen label is stored as is, and later checks compare it with
                    // "Singles".
                    match_type = singlesDoublesSppinnerList.get(i).get(PN_VALUE);
                    if (match_details_type.equals("2")) {
                        // In mode "2", only doubles shows the partner EditTexts.
                        if (match_type.equals("Singles")) {
                          lleditp1part.setVisibility(View.GONE);
                        lleditp2_part.setVisibility(View.GONE);
                        } else {
                            lleditp1part.setVisibility(View.VISIBLE);
                            lleditp2_part.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Mode "0" refetches matches for the new type and hides the player-two
                        // spinner row, because a match row already contains both sides.
                        if (match_details_type.equals("0")) {
                            callMetchList();
                            lplayrlist2.setVisibility(View.GONE);
                            lplayerTwopartner.setVisibility(View.GONE);
                            setPlayerSppinner();
                        } else {
                            // Other modes refetch entries and reset both entry spinners until the
                            // reply arrives.
                            callEntryList();
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Requests rounds for the chosen tour, category and gender. The current match_details_type is
     * sent as well.
     */
    private void callRoundList() {
        if (utilities.isNetworkAvailable() == false) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String url = "https://api.scoring.example/webservices/score1.0.0/tournamentApi/getMatchRound";
            ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();

            HashMap<String, String> params = new HashMap<>();
            params.put(PN_NAME, "tour_id");
            params.put(PN_VALUE, tourID);
            paramsList.add(params);

            params = new HashMap<String, String>();
            params.put(PN_NAME, "category_id");
            params.put(PN_VALUE, categoryID);
            paramsList.add(params);

            params = new HashMap<String, String>();
            params.put(PN_NAME, "gender");
            params.put(PN_VALUE, genderId);
            paramsList.add(params);

            params = new HashMap<String, String>();
            params.put(PN_NAME, "match_details_type");
            params.put(PN_VALUE, match_details_type);
            paramsList.add(params);

            ArrayList<HashMap<String, String>> headerList = new ArrayList<>();

            new DBVolleyApiTask(context, url, onTaskCompletedRoundList, paramsList, headerList, "", Request.Method.PUT, true);
        }
    }

    /**
     * Rebuilds the round spinner from roundDTO. A null roundDTO leaves only the "Select
     * Round/Group" placeholder.
     */
    void setRoundSppinner() {
        roundList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Round/Group");
        roundList.add(map);
        if (roundDTO != null) {
            for (int i = 0; i < roundDTO.getData().size(); i++) {
                map = new HashMap<String, String>();
                map.put(PN_NAME, PN_NAME);
                map.put(PN_VALUE, roundDTO.getData().get(i).getName());
                roundList.add(map);
            }
        }
        roundSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, roundList, Color.BLACK);
        round.setAdapter(roundSpinnerAdepter);

        round.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Mode "2" only records the round. No player list depends on it.
                    if (match_details_type.equals("2")) {
                        roundID = "" + roundDTO.getData().get(i - 1).getId();
                        roundName = roundList.get(i).get(PN_VALUE);
                    } else {
                        // Mode "0" clears the previous match choice, because the match list is
                        // fetched per round.
                        if (match_details_type.equals("0")) {
                            matchListDTO = null;
                            playerID = "";
                        }
                        // Mode "0" singles rebuilds the match spinner, mode "1" singles leaves the
                        // entry spinners alone, and mode "0" doubles rebuilds both entry spinners.
                        if (match_details_type.equals("0") && match_type.equals("Singles")) {
                            setPlayerSppinner();
                        } else if (match_details_type.equals("1") && match_type.equals("Singles")) {
                        } else if (match_details_type.equals("0")) {
                            setPlayerOneSppinner();
                            setPlayerTWOSppinner();
                        }
                        // Round ids use position - 1 to skip the placeholder row.
                        roundID = "" + roundDTO.getData().get(i - 1).getId();
                        roundName = roundList.get(i).get(PN_VALUE);
                        // Only mode "0" fetches a match list for the round. Entry modes already
                        // loaded players when the gender was picked.
                        if (match_details_type.equals("0")) {
                            if (genderId != "" && categoryID != "") {
                                callMetchList();
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void callCourtList() {
        if (utilities.isNetworkAvailable() == false) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String url = "https://api.scoring.example/webservices/score1.0.0/tournamentApi/getCourts";
            ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();

            ArrayList<HashMap<String, String>> headerList = new ArrayList<>();

            // getCourts is sent with no parameters, so the court list does not depend on the
            // tournament.
            new DBVolleyApiTask(context, url, onTaskCompletedCourtList, paramsList, headerList, "", Request.Method.PUT, true);
        }
    }

    /**
     * Rebuilds the court spinner from courtDTO. A null courtDTO leaves only the placeholder.
     */
    void setCourtSppinner() {
        courtList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Court Name");
        courtList.add(map);
        if (courtDTO != null) {
            for (int i = 0; i < courtDTO.getData().size(); i++) {
                map = new HashMap<String, String>();
                map.put(PN_NAME, PN_NAME);
                map.put(PN_VALUE, courtDTO.getData().get(i).getCourtName());
                courtList.add(map);
            }
        }
        courtSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, courtList, Color.BLACK);
        courtSpinner.setAdapter(courtSpinnerAdepter);

        courtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // courtID takes the server id, while courtNO takes the shown court name.
                    // setMatchDetails stores both.
                    courtID = "" + courtDTO.getData().get(i - 1).getId();
                    courtNO = courtList.get(i).get(PN_VALUE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Requests matches for the chosen tour, category, gender and round. Its handler fills the
     * single match spinner.
     */
    private void callMetchList() {
        if (utilities.isNetworkAvailable() == false) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String url = "https://api.scoring.example/webservices/score1.0.0/tournamentApi/getMatchList";
            ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();

            HashMap<String, String> params = new HashMap<>();
            params.put(PN_NAME, "tour_id");
            params.put(PN_VALUE, tourID);
            paramsList.add(params);

            params = new HashMap<String, String>();
            params.put(PN_NAME, "category_id");
            params.put(PN_VALUE, categoryID);
            paramsList.add(params);

            params = new HashMap<String, String>();
            params.put(PN_NAME, "gender");
            params.put(PN_VALUE, genderId);
            paramsList.add(params);

            params = new HashMap<String, String>();
            params.put(PN_NAME, "round");
            params.put(PN_VALUE, roundID);
            paramsList.add(params);

            // entry_type is "1" for singles and "2" for every other match_type value.
            if (match_type.equals("Singles")) {
                params = new HashMap<String, String>();
                params.put(PN_NAME, "entry_type");
                params.put(PN_VALUE, "1");
                paramsList.add(params);
            } else {
                params = new HashMap<String, String>();
                params.put(PN_NAME, "entry_type");
                params.put(PN_VALUE, "2");
                paramsList.add(params);
            }

            ArrayList<HashMap<String, String>> headerList = new ArrayList<>();

            new DBVolleyApiTask(context, url, onTaskCompletedMatchList, paramsList, headerList, "", Request.Method.PUT, true);
        }
    }

    /**
     * Fills the mode "0" spinner, with one row per scheduled match labelled by player one's name.
     * Picking a row sets both sides at once.
     */
    void setPlayerSppinner() {
        ll_matchpart2.setVisibility(View.GONE);
        ll_matchpart.setVisibility(View.GONE);
        // Every player id and name label is reset first, so a rebuilt list never keeps a selection
        // from the previous list.
        playerID = "";
        player_one_id = "";
        player_two_id = "";
        player1Name.setText("");
        player2Name.setText("");
        lplayerOnePartner.setVisibility(View.GONE);
        playerList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Players");
        playerList.add(map);
        if (matchListDTO != null) {
            for (int i = 0; i < matchListDTO.getData().size(); i++) {
                map = new HashMap<String, String>();
                map.put(PN_NAME, PN_NAME);
                // The Thai name is used only when language "1" is active and that name is
                // non-empty. Otherwise the English name is shown.
                if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i).getPlayerOneThai())) {
                    map.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneThai());
                } else {
                    map.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneEng());
                }
                playerList.add(map);
            }
        }
        playerSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, playerList, Color.BLACK);
        playerSpinner.setAdapter(playerSpinnerAdepter);
        playerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // playerID takes the match row id. setMatchDetails uses it as the player id in
                    // mode "0".
                    playerID = "" + matchListDTO.getData().get(i - 1).getId();
                    lplayerOnePartner.setVisibility(View.VISIBLE);
                    // Thai names are used only when both players have non-empty Thai names, so the
                    // two sides never mix languages.
                    if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i - 1).getPlayerOneThai()) && !"".equals(matchListDTO.getData().get(i - 1).getPlayerTwoThai())) {
                        player1NameInput = matchListDTO.getData().get(i - 1).getPlayerOneThai();
                        player2NameInput = matchListDTO.getData().get(i - 1).getPlayerTwoThai();
                    } else {
                        player1NameInput = matchListDTO.getData().get(i - 1).getPlayerOneEng();
                        player2NameInput = matchListDTO.getData().get(i - 1).getPlayerTwoEng();
                    }
                    player1Name.setText(player2NameInput);
                    // For doubles, the partner rows are shown and both partner ids and names are
                    // taken from the same match row.
                    if (!match_type.equals("Singles")) {
                        ll_matchpart2.setVisibility(View.VISIBLE);
                        ll_matchpart.setVisibility(View.VISIBLE);
                        player2matchName.setText(player2NameInput);
                        player_one_partid = matchListDTO.getData().get(i - 1).getPlayerOnePartnerId();
                        player_two_partid = matchListDTO.getData().get(i - 1).getPlayerTwoPartnerId();
                        if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i - 1).getPartnerOneThai()) && !"".equals(matchListDTO.getData().get(i - 1).getPartnerTwoThai())) {
                            player1Name.setText(matchListDTO.getData().get(i - 1).getPartnerOneThai());
                            player2matchNamepart2.setText(matchListDTO.getData().get(i - 1).getPartnerTwoThai());
                            player2PartNameInput = matchListDTO.getData().get(i - 1).getPartnerTwoThai();
                            player1PartNameInput = matchListDTO.getData().get(i - 1).getPartnerOneThai();
                        } else {
                            player1Name.setText(matchListDTO.getData().get(i - 1).getPartnerOneEng());
                            player2matchNamepart2.setText(matchListDTO.getData().get(i - 1).getPartnerTwoEng());
                            player2PartNameInput = matchListDTO.getData().get(i - 1).getPartnerTwoEng();
                            player1PartNameInput = matchListDTO.getData().get(i - 1).getPartnerOneEng();
                        }
                    }
                    // Player ids are set on every valid pick. These are the fields the Next button
                    // checks.
                    player_one_id = "" + matchListDTO.getData().get(i - 1).getPlayerOneId();
                    player_two_id = "" + matchListDTO.getData().get(i - 1).getPlayerTwoId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Requests the tournament's entries for the chosen category and gender. Its handler fills both
     * entry spinners from one list.
     */
    private void callEntryList() {
        if (utilities.isNetworkAvailable() == false) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String url = "https://api.scoring.example/webservices/score1.0.0/tournamentApi/getTournamentEntryPlayerList";
            ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();

            HashMap<String, String> params = new HashMap<>();
            params.put(PN_NAME, "tour_id");
            params.put(PN_VALUE, tourID);
            paramsList.add(params);

            params = new HashMap<String, String>();
            params.put(PN_NAME, "category_id");
            params.put(PN_VALUE, categoryID);
            paramsList.add(params);

            params = new HashMap<String, String>();
            params.put(PN_NAME, "gender");
            params.put(PN_VALUE, genderId);
            paramsList.add(params);

            ArrayList<HashMap<String, String>> headerList = new ArrayList<>();

            new DBVolleyApiTask(context, url, onTaskCompletedEntryList, paramsList, headerList, "", Request.Method.PUT, true);
        }
    }

    /**
     * Fills the player-one entry spinner from matchListDTO. It clears only player one's id, so
     * player two's choice survives unless its own spinner is rebuilt too.
     */
    void setPlayerOneSppinner() {
        ll_matchpart2.setVisibility(View.GONE);
        ll_matchpart.setVisibility(View.GONE);
        playerID = "";
        player_one_id = "";
        player1Name.setText("");
        player2Name.setText("");
        lplayerOnePartner.setVisibility(View.GONE);
        playerList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Players");
        playerList.add(map);
        if (matchListDTO != null) {
            for (int i = 0; i < matchListDTO.getData().size(); i++) {
                map = new HashMap<String, String>();
                map.put(PN_NAME, PN_NAME);
                // Each row is labelled by the entry's player one name, in Thai when language "1"
                // has one.
                if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i).getPlayerOneThai())) {
                    map.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneThai());
                } else {
                    map.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneEng());
                }
                playerList.add(map);
            }
        }
        playerSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, playerList, Color.BLACK);
        playerSpinner.setAdapter(playerSpinnerAdepter);
        playerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // The entry's own player one id becomes side one. playerID is overwritten by
                    // whichever entry spinner was picked last.
                    playerID = "" + matchListDTO.getData().get(i - 1).getId();
                    player_one_id = "" + matchListDTO.getData().get(i - 1).getPlayerOneId();
                    if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i - 1).getPlayerOneThai())) {
                        player1NameInput = "" + matchListDTO.getData().get(i - 1).getPlayerOneThai();
                    } else {
                        player1NameInput = "" + matchListDTO.getData().get(i - 1).getPlayerOneEng();
                    }
                    // Doubles adds the entry's partner and shows the partner row. Singles keeps
                    // the partner row hidden.
                    if (!match_type.equals("Singles")) {

                        if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i - 1).getPartnerOneThai())) {
                            player1PartNameInput = matchListDTO.getData().get(i - 1).getPartnerOneThai();
                        } else {
                            player1PartNameInput = matchListDTO.getData().get(i - 1).getPartnerOneEng();
                        }
                        player_one_partid = matchListDTO.getData().get(i - 1).getPlayerTwoPartnerId();
                        lplayerOnePartner.setVisibility(View.VISIBLE);
                        player1Name.setText(player1PartNameInput);
                    } else {
                        lplayerOnePartner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the player-two spinner from the same entry list as player one. Picking a row fills
     * side two and clears only player_two_id first.
     */
    void setPlayerTWOSppinner() {
        ll_matchpart2.setVisibility(View.GONE);
        ll_matchpart.setVisibility(View.GONE);
        playerID = "";
        player_two_id = "";
        player1Name.setText("");
        player2Name.setText("");
        // The second-player row is made visible here, although the mode "0" path in the type
        // spinner hides it.
        lplayrlist2.setVisibility(View.VISIBLE);
        lplayerTwopartner.setVisibility(View.GONE);
        playerTwoList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(PN_NAME, PN_NAME);
        map.put(PN_VALUE, "Select Players");
        playerTwoList.add(map);
        if (matchListDTO != null) {
            for (int i = 0; i < matchListDTO.getData().size(); i++) {
                map = new HashMap<String, String>();
                map.put(PN_NAME, PN_NAME);
                if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i).getPlayerOneThai())) {
                    map.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneThai());
                } else {
                    map.put(PN_VALUE, matchListDTO.getData().get(i).getPlayerOneEng());
                }
                playerTwoList.add(map);
            }
        }
        playerTwoSpinnerAdepter = new CustomSpinnerForAllwhite(context, R.layout.spinner_item2, playerTwoList, Color.BLACK);
        playerTwoSpinner.setAdapter(playerTwoSpinnerAdepter);
        playerTwoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    playerID = "" + matchListDTO.getData().get(i - 1).getId();
                    if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i - 1).getPlayerOneThai())) {
                        player2NameInput = matchListDTO.getData().get(i - 1).getPlayerOneThai();
                    } else {
                        player2NameInput = matchListDTO.getData().get(i - 1).getPlayerOneEng();
                    }
                    // Side two takes the chosen entry's player one id, because both spinners list
                    // the same entries.
                    player_two_id = "" + matchListDTO.getData().get(i - 1).getPlayerOneId();
                    if (match_type.equals("Singles")) {
                        lplayerTwopartner.setVisibility(View.GONE);
                    } else {
                        if (language_type.equals("1") && !"".equals(matchListDTO.getData().get(i - 1).getPartnerOneThai())) {
                            player2PartNameInput = matchListDTO.getData().get(i - 1).getPartnerOneThai();
                        } else {
                            player2PartNameInput = matchListDTO.getData().get(i - 1).getPartnerOneEng();
                        }
                        player_two_partid = matchListDTO.getData().get(i - 1).getPlayerTwoPartnerId();
                        lplayerTwopartner.setVisibility(View.VISIBLE);
                        player2Name.setText(player2PartNameInput);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Builds a Retrofit client against json_url on every call. Retrofit requires a base URL that
     * ends in "/", which is why json_url is built with a trailing slash. Gson is registered before
     * Scalars and accepts every type, so Gson converts every body and the scalars converter is
     * never asked.
     */
    public void jsonDataRequest() {
        tournamentClient = new Retrofit.Builder()
                .baseUrl(json_url) //Note the trailing "/" is critical
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(TournamentClient.class);
        // The call is asynchronous. The tournament name field is filled later from the callback.
        tournamentClient.tournamentDetails().enqueue(new retrofit2.Callback<TournamentResponse>() {
            @Override
            public void onResponse(Call<TournamentResponse> call, Response<TournamentResponse> response) {
                // A null body or any other exception in reading it is printed and ignored. A null
                // or empty shortname leaves the field as it was.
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
                // A failed request only logs the throwable under the tag "Error Name".
                Log.i("Error Name", String.valueOf(t));
            }
        });
    }

    /**
     * Writes the match header and a zeroed score board under a Firebase node named after the user
     * id, so each new match replaces that user's previous values.
     */
    public void addDataToFirebase() {
        databaseReference = FirebaseDatabase.getInstance().getReference().child("" + user_id);
        databaseReference.child("Player1Name").setValue(player1NameInput);
        databaseReference.child("Player2Name").setValue(player2NameInput);
        databaseReference.child("TournamentName").setValue(tournamentNameInput);
        // roundName is null until a round is picked, and Firebase setValue(null) deletes that
        // child instead of storing a value.
        databaseReference.child("round").setValue(roundName);
        // Points, games for three sets and panelStatus all start as the string "0", not as
        // numbers.
        databaseReference.child("player1Points").setValue("0");
        databaseReference.child("player2Points").setValue("0");
        databaseReference.child("player1GamesSet1").setValue("0");
        databaseReference.child("player2GamesSet1").setValue("0");
        databaseReference.child("player1GamesSet2").setValue("0");
        databaseReference.child("player2GamesSet2").setValue("0");
        databaseReference.child("player1GamesSet3").setValue("0");
        databaseReference.child("player2GamesSet3").setValue("0");
        databaseReference.child("panelStatus").setValue("0");

        // Each call registers another listener on the user's node, and every callback here is
        // empty.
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
     * Asks for the live match of this tour and user. Its handler chooses between showing the
     * details panel and showing the setup form.
     */
    private void callgetMatchDeatils() {
        if (utilities.isNetworkAvailable() == false) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            String url = "https://api.scoring.example/webservices/score1.0.0/tournamentApi/getLiveMatch";
            ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();

            HashMap<String, String> params = new HashMap<>();
            params.put(PN_NAME, "tour_id");
            params.put(PN_VALUE, tourID);
            paramsList.add(params);


            params = new HashMap<String, String>();
            params.put(PN_NAME, "user_primary_id");
            params.put(PN_VALUE, user_id);
            paramsList.add(params);

            ArrayList<HashMap<String, String>> headerList = new ArrayList<>();

            new DBVolleyApiTask(context, url, onTaskCompletedMatchDeatils, paramsList, headerList, "", Request.Method.PUT, true);
        }
    }
}
