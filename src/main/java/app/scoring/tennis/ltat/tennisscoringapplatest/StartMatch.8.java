package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.Memento;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnTaskCompleted;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Scoring screen for one match. Its live state is mirrored to the Firebase node named by the
 * umpire's user id, and match status changes are posted to the score API.
 */
public class StartMatch extends AppCompatActivity {

    AppSession appSession;
    String categoryName;
    Context context;
    String courtNO;
    DatabaseReference databaseReference;
    String firstServer;
    String genderName;
    String leftToChair;
    MatchDTO matchDTO;
    String matchId;
    Chronometer matchTimerChronometer;
    Button player1;
    TextView player1GameSet1;
    TextView player1GameSet2;
    TextView player1GameSet3;
    String player1Name;
    TextView player1PointKeeper;
    String player1Points;
    Button player1winner;
    Button player2;
    TextView player2GameSet1;
    TextView player2GameSet2;
    TextView player2GameSet3;
    String player2Name;
    TextView player2PointKeeper;
    String player2Points;
    Button player2winner;
    Chronometer pointTimeView;
    String rightToChair;
    String roundName;
    String setNo;
    TextView tbScoreSet1;
    TextView tbScoreSet2;
    TextView tbScoreSet3;
    String toss;
    String tournamentId;
    TextView tv_msgp1;
    TextView tv_msgp2;
    Memento undoMementoPlayer1;
    Memento undoMementoPlayer11;
    Memento undoMementoPlayer2;
    Memento undoMementoPlayer22;
    String user_id;
    String winnerName;
    StringBuffer stringBuffer;
    String acestatus;
    String isMatchStatus;
    String status_id;
    String primary_id;
    player serverPlayer1;
    player serverPlayer2;
    private List<Memento> mementosPlayer1;
    private List<Memento> mementosPlayer2;
    private List<Memento> mementosPlayer11;
    private List<Memento> mementosPlayer22;
    String tournamentName;
    String table_type;
    String endTime;
    String choice;
    String matchtype;
    Utilities utilities;
    OnTaskCompleted onTaskCompletephyoncourt;
    OnTaskCompleted onTaskCompletedliveMatch;

    /**
     * Offers the match-ending options for the player named by playername. Each option maps to a
     * status_id: Walk Over "1", Retired "2", Abandoned "3", Not Played "4". Physio on Court leaves
     * status_id empty. A type of "1" puts the message on player 1's side; any other value puts it
     * on player 2's side.
     */
    void showOptionDialog(final String playername, final String winnerName, final String type) {

        AlertDialog.Builder builder = new AlertDialog.Builder(StartMatch.this);
        builder.setIcon(R.drawable.newlogo);
        builder.setTitle("Select:-");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(StartMatch.this, android.R.layout.select_dialog_singlechoice);

        // The first list leaves out "Not Played" and "Walk Over". Every other match gets all five
        // options.
        if (isMatchStatus == "1")
        {
            arrayAdapter.add("Physio on Court");
            arrayAdapter.add("Abandoned");
            arrayAdapter.add("Retired");
        }
        else
        {
            arrayAdapter.add("Physio on Court");
            arrayAdapter.add("Abandoned");
            arrayAdapter.add("Not Played");
            arrayAdapter.add("Retired");
            arrayAdapter.add("Walk Over");
        }

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                String info = "";

                if (strName.equalsIgnoreCase("Abandoned")) {
                    status_id = "3";
                    // An abandoned match has no winner, so the stored winner name is cleared. The
                    // other ending options keep the winner passed in.
                    StartMatch.this.winnerName = "";

                    info = "Match Abandoned, To Restart Later (TBA)";
                } else if (strName.equalsIgnoreCase("Not Played")) {
                    status_id = "4";
                    StartMatch.this.winnerName = winnerName;
                    info = "Match Not Played";
                } else if (strName.equalsIgnoreCase("Retired"))
                {
                    String ply1set1score, ply1set2score, ply1set3score, ply2set1score, ply2set2score, ply2set3score, tb1set1score, tb1set2score, tb1set3score;
                    ply1set1score = player1GameSet1.getText().toString();
                    ply1set2score = player1GameSet2.getText().toString();
                    ply1set3score = player1GameSet3.getText().toString();
                    ply2set1score = player2GameSet1.getText().toString();
                    ply2set2score = player2GameSet2.getText().toString();
                    ply2set3score = player2GameSet3.getText().toString();
                    tb1set1score = tbScoreSet1.getText().toString();
                    tb1set2score = tbScoreSet2.getText().toString();
                    tb1set3score = tbScoreSet3.getText().toString();

                    status_id = "2";
                    StartMatch.this.winnerName = winnerName;
                    // The message is built as "Name Retires From Match (a-b, c-d, e-f)", with each
                    // pair being player 1's games then player 2's games for sets 1 to 3.
                    info = playername + " Retires From Match" +
                            " (" + player1GameSet1.getText().toString() + "-" + player2GameSet1.getText().toString() + ", " + player1GameSet2.getText().toString() + "-" + player2GameSet2.getText().toString() + ", " + player1GameSet3.getText().toString() + "-" + player2GameSet3.getText().toString() + ")";

                } else if (strName.equalsIgnoreCase("Walk Over")) {
                    status_id = "1";
                    StartMatch.this.winnerName = winnerName;
                    info = winnerName + " Wins (W/O)";
                } else {
                    info = "Physio On Court " + playername;
                    status_id = "";
                }

                // These two writes happen before the branch below, so the panel shows the message
                // for every option, physio included.
                databaseReference.child("text_message").setValue(info);
                databaseReference.child("text_player").setValue(playername);

                // A non-empty status ends the match: the status is written to Firebase, the
                // completion task runs, and the winner dialog closes out the screen. An empty
                // status (physio) only records physio time.
                if (status_id != "")
                {
                    databaseReference.child("matchStatus").setValue(strName);
                    callTaskForMatchComplete("");

                    StartMatch.this.show_optionWinnerDialog(info);
                    if (type.equals("1")) {
                        tv_msgp1.setText(info);
                        tv_msgp2.setText("");
                    } else {
                        tv_msgp1.setText("");
                        tv_msgp2.setText(info);
                    }
                }
                else
                {
                    callTaskForphyoncourt();
                }
                // This runs for every option, so the physio message also appears on the chosen
                // player's side.
                if(type.equals("1"))
                {
                    tv_msgp1.setText(info);
                    tv_msgp2.setText("");
                }
                else
                {
                    tv_msgp1.setText("");
                    tv_msgp2.setText(info);
                }
                Toast.makeText(context, strName, Toast.LENGTH_LONG).show();

            }
        });
        builder.show();
    }

    private void show_confirmationDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(StartMatch.this);
        builder.setTitle("Are You Sure You Want To Swap Players Side?");
        builder.setCancelable(false);
        builder.setMessage("");

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                StartMatch.this.changeLayout();
            }
        });

        builder.show();
    }

    /**
     * Stops both timers and clears the match point and set point markers. The message is appended
     * to the shared stringBuffer, so earlier appended text shows above it. winnerName is replaced
     * by the full message text. The dialog cannot be cancelled, so Save is the only way out.
     */
    private void show_optionWinnerDialog(String matchinfo) {

        //stop chronometers
        matchTimerChronometer.stop();
        pointTimeView.stop();

        //clear match point and set point
        setMatchPoint(false);
        setSetPoint(false);

        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM MM dd, yyyy h:mm a");
        String dateString = sdf.format(date);

        String matchInfo = matchinfo;

        stringBuffer.append(matchInfo);
        // From here on, winnerName holds the display message, not just a player name.
        winnerName = matchInfo;

        AlertDialog.Builder builder = new AlertDialog.Builder(StartMatch.this);
        builder.setTitle("Match");
        builder.setCancelable(false);

        // Vibrates for five seconds to signal that the match has ended.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 5000 milliseconds
        v.vibrate(5000);

        builder.setMessage(stringBuffer.toString() + "\n");
        builder.setIcon(R.mipmap.trophy_icon_round);

            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //back to the tournament list
                    Intent intent = new Intent(StartMatch.this, TournamentList.class);
                    // CLEAR_TOP together with NEW_TASK returns to the existing TournamentList if
                    // it is in the stack and drops the activities above it. finish() then removes
                    // this screen as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    StartMatch.this.finish();
                }
            });

        builder.show();
    }

    /**
     * Posts the physio-on-court event. When primary_id is "0", only a start time is sent. Any
     * other value sends only an end time, and the unused field goes as an empty string. Times use
     * the "hh:mm a" format, for example "03:07 PM". The local status_id hides the field of the
     * same name and is always "1" here. The server reply goes to onTaskCompletephyoncourt.
     */
    private void callTaskForphyoncourt() {
        String start_time, end_time;
        start_time = end_time = "";
        String status_id = "1";
        if (primary_id == "0") {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            start_time = sdf.format(new Date());
            start_time = start_time.toString();
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            end_time = sdf.format(new Date());
            end_time = end_time.toString();
        }
        // With no network, only an error dialog is shown. Nothing is sent or queued for later.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            // Each request parameter is a map with a "name" key and a "value" key. The list order
            // is the order in which the parameters are added.
            ArrayList<HashMap<String, String>> paramsArray = new ArrayList<>();
            HashMap<String, String> param = new HashMap<>();
            param.put("name", "match_id");
            param.put("value", matchDTO.getPlayerID());
            paramsArray.add(param);

            HashMap<String, String> param1 = new HashMap<>();
            param1.put("name", "primary_id");
            param1.put("value", primary_id);
            paramsArray.add(param1);

            HashMap<String, String> param2 = new HashMap<>();
            param2.put("name", "start_time");
            param2.put("value", start_time);
            paramsArray.add(param2);

            HashMap<String, String> param3 = new HashMap<>();
            param3.put("name", "end_time");
            param3.put("value", end_time);
            paramsArray.add(param3);

            HashMap<String, String> param4 = new HashMap<>();
            param4.put("name", "chair_umpire_id");
            param4.put("value", matchDTO.getUser_id());
            paramsArray.add(param4);

            HashMap<String, String> param5 = new HashMap<>();
            param5.put("name", "status_id");
            param5.put("value", status_id);
            paramsArray.add(param5);

            HashMap<String, String> param6 = new HashMap<>();
            param6.put("name", "table_type");
            param6.put("value", matchDTO.getTable_type());
            paramsArray.add(param6);

            // No files are uploaded, so the file list stays empty.
            ArrayList<HashMap<String, String>> fileType = new ArrayList<>();

            new DBVolleyApiTask(context, "https://api.example/webservices/score1.0.0/scoreApi/updateMatchStatus", onTaskCompletephyoncourt, paramsArray, fileType, "", 1, false);
        }
    }

    /**
     * Requests the match data from the server. endTime is stamped before the network check, so it
     * is updated even when offline. A language of "1" sends "tha"; any other value sends "eng".
     * The reply goes to onTaskCompletedliveMatch.
     */
    private void callTaskGetMatchData(String match_id, String tournament_id, String language) {

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        endTime = sdf.format(new Date());
        endTime = endTime.toString();

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> paramsArray = new ArrayList<>();
            HashMap<String, String> param = new HashMap<>();
            param.put("name", "match_id");
            param.put("value", match_id);
            paramsArray.add(param);

            HashMap<String, String> param1 = new HashMap<>();
            param1.put("name", "tournament_id");
            param1.put("value", tournament_id);
            paramsArray.add(param1);

            HashMap<String, String> param2 = new HashMap<>();
            param2.put("name", "table_type");
            param2.put("value", table_type);
            paramsArray.add(param2);

            HashMap<String, String> param3 = new HashMap<>();
            param3.put("name", "site_lang");
            if(language.equals("1")) {
                param3.put("value", "tha");
            }
            else
            {
                param3.put("value", "eng");
            }
            paramsArray.add(param3);

            ArrayList<HashMap<String, String>> fileType = new ArrayList<>();

            new DBVolleyApiTask(context, "https://api.example/webservices/score1.0.0/scoreApi/uploadMatchScoreToApp", onTaskCompletedliveMatch, paramsArray, fileType, "", 2, false);
        }
    }

    /**
     * Loads the match from the session into the screen and the Firebase node. The views,
     * serverPlayer1/serverPlayer2 and the four memento lists must already exist before this is
     * called. panelchecked controls whether category, round and court are also published.
     */
    public void setInitData(boolean panelchecked)
    {
        matchDTO = appSession.getUserMatchDTO();
        // An empty partner id means a singles match. Otherwise each side shows two names on
        // separate lines, for example "A\nB".
        if (matchDTO.getPlayer_one_partid().equals("")) {
            player1Name = matchDTO.getPlayer1Name();
            player2Name = matchDTO.getPlayer2Name();
        }
        else
        {
            player1Name = matchDTO.getPlayer1Name() + "\n" + matchDTO.getPlayer1PartName();
            player2Name = matchDTO.getPlayer2Name() + "\n" + matchDTO.getPlayer2PartName();
        }
        firstServer = matchDTO.getFirstserver();
        toss = matchDTO.getToss();
        choice = matchDTO.getChoice();
        matchId = matchDTO.getMatchId();
        matchtype = matchDTO.getMatchTypeName();
        leftToChair = matchDTO.getLefttochair();
        rightToChair = matchDTO.getRighttochair();
        tournamentId = matchDTO.getTournamentId();
        user_id = matchDTO.getUser_id();
        courtNO = matchDTO.getCourtNO();
        setNo = matchDTO.getSetCount();
        categoryName = matchDTO.getCategoryName();
        genderName=matchDTO.getGender();
        roundName = matchDTO.getRoundName();
        tournamentName = matchDTO.getTournamentName();
        // The starting points are read from the point views as they stand now.
        player1Points = player1PointKeeper.getText().toString();
        player2Points = player2PointKeeper.getText().toString();
        player1.setText(player1Name);
        player2.setText(player2Name);
        player1winner.setText(player1Name);
        player2winner.setText(player2Name);
        if (matchDTO != null) {
            checkfirstLayout();
        }
        // Every write below goes under the node named by user_id, so each umpire has one live
        // node. The "" + prefix turns a null id into the text "null" instead of failing.
        databaseReference = FirebaseDatabase.getInstance().getReference("" + user_id);

        // Clears the message from any earlier match on the same node.
        databaseReference.child("text_message").setValue("");
        databaseReference.child("text_player").setValue("");

        acestatus = "0";
        databaseReference.child("aceStatus").setValue(acestatus);

        // table_type is always published. The panel fields below are written only when
        // panelchecked is true.
        databaseReference.child("table_type").setValue(matchDTO.getTable_type());



        if(panelchecked) {
            databaseReference.child("category_title").setValue(matchDTO.getCategoryName());
            databaseReference.child("round_name").setValue(matchDTO.getRoundName());
            databaseReference.child("court_name").setValue(matchDTO.getCourtNO());
        }



        databaseReference.child("aceStatus").setValue("0");

        if (matchDTO != null) {
            checkfirstserver();
        }
        // Seeds the undo history with the starting state. This runs after checkfirstserver so that
        // the serving and layout flags captured in the full mementos are already set. Each player
        // keeps two histories: one with points, games and sets only, and one that also includes
        // serve and layout.
        undoMementoPlayer1 = serverPlayer1.setStates(player1PointKeeper.getText().toString(), serverPlayer1.getPlayerGame(), serverPlayer1.getPlayerSet(), false);
        mementosPlayer1.add(undoMementoPlayer1);
        undoMementoPlayer2 = serverPlayer2.setStates(player2PointKeeper.getText().toString(), serverPlayer2.getPlayerGame(), serverPlayer2.getPlayerSet(), false);
        mementosPlayer2.add(undoMementoPlayer2);

        undoMementoPlayer11 = serverPlayer1.setStatesAll(player1PointKeeper.getText().toString(), serverPlayer1.getPlayerGame(), serverPlayer1.getPlayerSet(), serverPlayer1.isServing(),serverPlayer1.isLayout(), false,false);
        mementosPlayer11.add(undoMementoPlayer11);

        undoMementoPlayer22 = serverPlayer2.setStatesAll(player2PointKeeper.getText().toString(), serverPlayer2.getPlayerGame(), serverPlayer2.getPlayerSet(), serverPlayer2.isServing(),serverPlayer2.isLayout(), false,false);
        mementosPlayer22.add(undoMementoPlayer22);

        // Names are set on the player models after the mementos are taken, so the initial mementos
        // are built from state that does not depend on the name.
        serverPlayer1.setPlayerName(player1Name);
        serverPlayer2.setPlayerName(player2Name);
        setMatchFormate();
        // when the panel flags a change, take the player names from it and reset the flag
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                Log.i("fdsf","dfdsfsooooo"+ snapshot.child("panelStatus").getValue());
                if (snapshot != null && snapshot.child("panelStatus").getValue() != null && snapshot.child("panelStatus").getValue().toString().equals("1") ){
                    player1Name = snapshot.child("Player1Name").getValue().toString();
                    player2Name = snapshot.child("Player2Name").getValue().toString();
                    player1.setText(player1Name);
                    player2.setText(player2Name);
                    player1winner.setText(player1Name);
                    player2winner.setText(player2Name);

                    // The Handler is created inside the Firebase callback, so it posts to that
                    // callback's thread. The 2000 ms delay keeps the flag at "1" long enough for
                    // other readers of the node to see it before it is reset.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                databaseReference.child("panelStatus").setValue("0");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("matchlog", "onCancelled", databaseError.toException());
            }
        });



    }

    public void removeUndoIndex() {}
}
