package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Time;
import android.util.Log;
import android.widget.TextView;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.Memento;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnTaskCompleted;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;
import com.google.firebase.database.DatabaseReference;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StartMatch extends AppCompatActivity{

    TextView tbScoreSet1,tbScoreSet2,tbScoreSet3;
    TextView player1GameSet1,player2GameSet1;
    TextView player1GameSet2,player2GameSet2;
    TextView player1GameSet3,player2GameSet3;

    player serverPlayer1;
    player  serverPlayer2;

    int player1TieBreakCounter;
    int player2TieBreakCounter;

    MatchDTO matchDTO;
    String firstServer;
    private List<Memento> mementosPlayer1;
    private List<Memento> mementosPlayer2;

    Boolean player1ServingFirstInTieBreak;
    Boolean player2ServingFirstInTieBreak;
    public void timeAndShowPopup(player player1, player player2) {
        Log.i("mementosPlayer1 <<<  ", mementosPlayer1.toString());
        Log.i("mementosPlayer1 >>> ", mementosPlayer2.toString());
        //firstSet ->
        if (player1.getPlayerSet() == 0 && player2.getPlayerSet() == 0) {
            // In the first set (no sets yet for either player), 7-6 means the set went to a
            // tie-break. The loser's tie-break points go in brackets, e.g. "7 - 6(4)".
            if (player1.getPlayerGame() == 7 && player2.getPlayerGame() == 6) {
                // android.text.format.Time "%k:%M" gives a 24-hour hour padded with a space, not a
                // zero, e.g. " 9:05" or "14:30".
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player1.getPlayerName() + " Has Won The Set " + "\nScore " + String.valueOf(player1.getPlayerGame()) + " - " + String.valueOf(player2.getPlayerGame()) + "(" + String.valueOf(player2TieBreakCounter) + ")" + "\nSet finished at "+time.format("%k:%M"), "First Set Complete " + "\n");
                 databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
                // The first argument is the set number and the second is the winner's id taken
                // from matchDTO.
                callTaskForsetMatchDetails("1",matchDTO.getPlayer_one_id());
            }
            else if (player1.getPlayerGame() == 6 && player2.getPlayerGame() == 7){
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player2.getPlayerName() + " Has Won The Set " + "\nScore " + String.valueOf(player2.getPlayerGame()) + " - " + String.valueOf(player1.getPlayerGame()) + "(" + String.valueOf(player1TieBreakCounter) + ")" + "\nSet finished at "+time.format("%k:%M"), "First Complete " + "\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("1",matchDTO.getPlayer_two_id());
            }
        }

        //secondSet ->
        if(player1.getPlayerSet()==1 && player2.getPlayerSet()==0)
        {
            if(player1.getPlayerGame()==7 && player2.getPlayerGame()==6)
            {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player1.getPlayerName()+" Has Won The Set "+"\nScore "+String.valueOf(player1.getPlayerGame())+" - "+ String.valueOf(player2.getPlayerGame())+"(" + String.valueOf(player2TieBreakCounter) + ")" + "\nSet finished at "+time.format("%k:%M"),"First Set Complete"+"\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("1",matchDTO.getPlayer_one_id());

            }else{
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player1.getPlayerName()+" Has Won The Set "+"\nScore "+String.valueOf(player1.getPlayerGame())+" - "+ String.valueOf(player2.getPlayerGame()) + "\nSet finished at "+time.format("%k:%M"),"First Set Complete "+"\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("1",matchDTO.getPlayer_one_id());
            }

        }
        else if (player1.getPlayerSet() == 0 && player2.getPlayerSet() == 1) {
            if (player2.getPlayerGame() == 7 && player1.getPlayerGame() == 6) {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player2.getPlayerName() + " Has Won The Set " + "\nScore " + String.valueOf(player2.getPlayerGame()) + " - "  + String.valueOf(player1.getPlayerGame()) + "(" + String.valueOf(player1TieBreakCounter) + ")" + "\nSet finished at "+time.format("%k:%M"),"First Set Complete "+"\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("1",matchDTO.getPlayer_two_id());
            }else {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player2.getPlayerName() + " Has Won The Set " + "\nScore " + String.valueOf(player2.getPlayerGame()) + " - "  + String.valueOf(player1.getPlayerGame()) + "\nSet finished at "+time.format("%k:%M"), "First Set Complete " + "\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("1",matchDTO.getPlayer_two_id());
            }
        } else if (player1.getPlayerSet() == 1 && player2.getPlayerSet() == 1) {
            if (player2.getPlayerGame() == 7 && player1.getPlayerGame() == 6) {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player2.getPlayerName() + " Has Won The Set " + "\nScore " + String.valueOf(player2.getPlayerGame()) + " - "  + String.valueOf(player1.getPlayerGame()) + "(" + String.valueOf(player1TieBreakCounter) + ")" + "\nSet finished at "+time.format("%k:%M"), "Second Set Complete " + "\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("2",matchDTO.getPlayer_two_id());
            }else {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player2.getPlayerName() + " Has Won The Set " + "\nScore " + String.valueOf(player2.getPlayerGame()) + " - "  + String.valueOf(player1.getPlayerGame()) + "\nSet finished at "+time.format("%k:%M"), "Second Set Complete " + "\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("2",matchDTO.getPlayer_two_id());
            }
        }
        //thirdSet
        if(player1.getPlayerSet()==1 && player2.getPlayerSet()==1)
        {
            if(player1.getPlayerGame()==7 && player2.getPlayerGame()==6)
            {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player1.getPlayerName()+" Has Won The Set "+"\nScore "+String.valueOf(player1.getPlayerGame())+" - "+ String.valueOf(player2.getPlayerGame())+"(" + String.valueOf(player2TieBreakCounter) + ")" + "\nSet finished at "+time.format("%k:%M"),"Second Set Complete"+"\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("2",matchDTO.getPlayer_one_id());

            }else{
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player1.getPlayerName()+" Has Won The Set "+"\nScore "+String.valueOf(player1.getPlayerGame())+" - "+ String.valueOf(player2.getPlayerGame()) + "\nSet finished at "+time.format("%k:%M"),"Second Set Complete "+"\n");
                callTaskForsetMatchDetails("2",matchDTO.getPlayer_one_id());
            }
        }
    }
    /**
     * The dialog cannot be cancelled, so the only way to close it is "Start Next Set". That button
     * resets both game counts to 0 before the next set starts.
     */
    public void dialogs(String message, String title){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_sentiment_very_satisfied_black_24dp);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton("Start Next Set", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pointTimer();
                serverPlayer1.setPlayerGame(0);
                serverPlayer2.setPlayerGame(0);
                //Second set Start Point
                if(serverPlayer1.getPlayerSet()==1 && serverPlayer2.getPlayerSet()==0 || serverPlayer1.getPlayerSet()==0 && serverPlayer2.getPlayerSet()==1)
                {
                    Time time = new Time(Time.getCurrentTimezone());
                    time.setToNow();
                    databaseReference.child("set2StartTime").setValue(time.format("%k:%M"));
                    dialog.dismiss();
                    callTaskForsetStartTime("2","");
                }
                //ThirdSet Point
                else if(serverPlayer1.getPlayerSet()==1 && serverPlayer2.getPlayerSet()==1)
                {
                    Time time = new Time(Time.getCurrentTimezone());
                    time.setToNow();
                    databaseReference.child("set3StartTime").setValue(time.format("%k:%M"));
                    dialog.dismiss();
                    callTaskForsetStartTime("2","");
                }

            }
        });
        builder.show();
    }
    Context context;
    DatabaseReference databaseReference;
    /**
     * After a tie-break set, this puts the layout and service back in order for the next set. In
     * the first set, the first server is found by comparing firstServer with each player's id. In
     * later sets, the flags saved by the previous tie-break are used instead.
     */
    public void changeLayoutAfterTieBreak(player player1,player player2) {
        Log.i("AfterTieBreak", "changeLayoutAfterTieBreak");

        if(player1.getPlayerSet()==0 && player2.getPlayerSet()==0)
        {
            Log.i("AfterTieBreak",player1.getPlayerSet()+" player1 set");
            if(player1.getPlayerGame()==7 && player2.getPlayerGame()==6 || player1.getPlayerGame()==6 && player2.getPlayerGame()==7){
                Log.i("AfterTieBreak",player1.getPlayerGame()+" getPlayerGame");
                // If firstServer matches neither player id, neither flag is set here.
                if( matchDTO.getPlayer_one_id().equals(firstServer))
                {
                    Log.i("AfterTieBreak",firstServer+" firstServer");
                    player1ServingFirstInTieBreak=true;
                    player2ServingFirstInTieBreak=false;

                    // changeLayout runs only when the first server's isLayout is true.
                    // changeService runs only when that player is still serving, and it then swaps
                    // the flags so they show who serves first next time.
                    if(player1.isLayout())
                    {
                        changeLayout();
                    }
                    if(player1.isServing())
                    {

                        changeService();
                        player2ServingFirstInTieBreak=true;
                        player1ServingFirstInTieBreak=false;
                    }
                }else if(matchDTO.getPlayer_two_id().equals(firstServer)) {
                    Log.i("AfterTieBreak",firstServer+" firstServer22");
                    player2ServingFirstInTieBreak=true;
                    player1ServingFirstInTieBreak=false;
                    if(player2.isLayout())
                    {
                        changeLayout();
                    }
                    if(player2.isServing())
                    {
                        changeService();
                        player2ServingFirstInTieBreak=false;
                        player1ServingFirstInTieBreak=true;
                    }
                }
            }
        }
        else if(player1.getPlayerSet()==1 && player2.getPlayerSet()==0 || player1.getPlayerSet()==0 && player2.getPlayerSet()==1)
        {
            Log.i("AfterTieBreak",player1.getPlayerSet()+" player2 set");
            if(player1.getPlayerGame()==7 && player2.getPlayerGame()==6 || player1.getPlayerGame()==6 && player2.getPlayerGame()==7){
                Log.i("AfterTieBreak",player1.getPlayerGame()+" getPlayerGame22");
                if(player1ServingFirstInTieBreak)
                {
                    Log.i("AfterTieBreak",firstServer+" firstServer22 11");
                    player1ServingFirstInTieBreak=true;
                    player2ServingFirstInTieBreak=false;

                    if(player1.isLayout())
                    {
                        changeLayout();
                    }
                    if(player1.isServing())
                    {
                        changeService();
                        player2ServingFirstInTieBreak=true;
                        player1ServingFirstInTieBreak=false;
                    }
                }else if(player2ServingFirstInTieBreak) {


                    player2ServingFirstInTieBreak=true;
                    player1ServingFirstInTieBreak=false;
                    Log.i("AfterTieBreak",firstServer+" firstServer22 22");

                    if(player2.isLayout())
                    {changeLayout();
                    }
                    if(player2.isServing())
                    {
                        changeService();
                        player2ServingFirstInTieBreak=false;
                        player1ServingFirstInTieBreak=true;
                    }
                }
            }
        }else if(player1.getPlayerSet()==1 && player2.getPlayerSet()==1)
        {
            Log.i("AfterTieBreak",player1.getPlayerSet()+" player3 set");
            if(player1.getPlayerGame()==7 && player2.getPlayerGame()==6 || player1.getPlayerGame()==6 && player2.getPlayerGame()==7){
                Log.i("AfterTieBreak",player1.getPlayerGame()+" getPlayerGame33");
                if(player1ServingFirstInTieBreak)
                {
                    Log.i("AfterTieBreak",firstServer+" firstServe33 11");
                    player2ServingFirstInTieBreak=true;
                    player1ServingFirstInTieBreak=false;
                    if(player1.isLayout())
                    {
                        changeLayout();
                    }
                    if(player1.isServing())
                    {
                        changeService();
                        player2ServingFirstInTieBreak=true;
                        player1ServingFirstInTieBreak=false;
                    }
                }else if(player2ServingFirstInTieBreak) {


                    Log.i("AfterTieBreak",firstServer+" firstServe33 22");
                    player2ServingFirstInTieBreak=false;
                    player1ServingFirstInTieBreak=true;
                    // On this path, changeLayout and changeService run with no isLayout or
                    // isServing check. The flags end with player one serving first either way.
                    changeLayout();
                    changeService();
                    player2.isLayout();

                    if(player2.isServing()) {
                        player2ServingFirstInTieBreak = false;
                        player1ServingFirstInTieBreak = true;
                    }
                }
            }
        }
    }

    String status_id;
    String user_id;


    /**
     * Without a network, only the error dialog is shown and no request is made. Otherwise the user
     * id and the JSON are posted as name/value pairs. The result goes to onTaskCompleted.
     */
    private void callTaskLogin(String json) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            ArrayList<HashMap<String, String>> getdata = new ArrayList<>();
            ArrayList<HashMap<String, String>> postData = new ArrayList<>();
            HashMap<String, String> map1 = new HashMap<>();
            // Each HashMap holds one form field under the keys "name" and "value". DBVolleyApiTask
            // takes the list of these maps.
            map1.put("name", "userid");
            map1.put("value", user_id);
            postData.add(map1);

            HashMap<String, String> item = new HashMap<>();
            item.put("name","json");
            item.put("value", json);
            postData.add(item);

            new DBVolleyApiTask(context, "https://www.scores.example/webservices/score1.0.0/loginApi/userLogin", onTaskCompleted, postData, getdata, "", 1,true);
        }
    }

    OnTaskCompleted onTaskCompleted;

    Utilities utilities;
    String endTime;

    /**
     * Only MEDIA_MOUNTED counts as mounted. Read-only or removed storage returns false.
     */
    public boolean isSDCARDMounted(){
        String status = Environment.getExternalStorageState();
        if(status.equals(Environment.MEDIA_MOUNTED))
            return true;
        return false;
    }
    /**
     * If external storage is not mounted, the file goes in the app's private files directory and
     * folder is ignored. Otherwise folder is added to the external storage root and the
     * directories are created first. The result of mkdirs is not checked.
     */
    public File getNewFile(String folder,String fileName){
        File file;
        String external = Environment.getExternalStorageDirectory()+folder;
        if(!isSDCARDMounted())
            file = new File(getFilesDir(), fileName);
        else{
            File f = new File(external);
            f.mkdirs();
            file = new File(external, fileName);
        }
        return  file;
    }

    OnTaskCompleted onTaskCompletedw;
    private void callTaskForMatchComplete(String winnerID) {

        // SimpleDateFormat "hh:mm a" gives a 12-hour time with AM/PM, e.g. "02:05 PM". This format
        // differs from the "%k:%M" used for set times.
        endTime = new SimpleDateFormat("hh:mm a").format(new Date()).toString();

        // Without a network, nothing is sent. The end time above is still overwritten.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> getdata = new ArrayList<>();
            ArrayList<HashMap<String, String>> postData = new ArrayList<>();


            // Set 1 values
            String player_one_scores=player1GameSet1.getText().toString();
            String player_two_scores=player2GameSet1.getText().toString();

            // Set 2 values
            if((player1GameSet2.getText().toString()!="" && !player1GameSet2.getText().toString().equals("0")) || (player2GameSet2.getText().toString()!="" && !player2GameSet2.getText().toString().equals("0")))
            {
                player_one_scores+=","+player1GameSet2.getText().toString();
                player_two_scores+=","+player2GameSet2.getText().toString();
            }
            else
            {
                player_one_scores+=",";
                player_two_scores+=",";
            }

            // Set 3 values
            if((player1GameSet3.getText().toString()!="" && !player1GameSet3.getText().toString().equals("0")) || (player2GameSet3.getText().toString()!="" && !player2GameSet3.getText().toString().equals("0")))
            {
                player_one_scores+=","+player1GameSet3.getText().toString();
                player_two_scores+=","+player2GameSet3.getText().toString();
            }
            else
            {
                player_one_scores+=",";
                player_two_scores+=",";
            }

            // tie Break Values
            /** Tie Break Scores **/
            String tie_break_score = "";
            if((tbScoreSet1.getText().toString()!="" && !tbScoreSet1.getText().toString().equals("0")))
            {
                tie_break_score = tbScoreSet1.getText().toString()+",";
            }
            else
            {
                tie_break_score=",";
            }

            if((tbScoreSet2.getText().toString()!="" && !tbScoreSet2.getText().toString().equals("0")))
            {
                tie_break_score+=tbScoreSet2.getText().toString()+",";
            }
            else
            {
                tie_break_score+=",";
            }

            if((tbScoreSet3.getText().toString()!="" && !tbScoreSet3.getText().toString().equals("0")))
            {
                tie_break_score+=tbScoreSet3.getText().toString();
            }


            Log.i(getClass().getName(), "winnerID: " + winnerID);
            Log.i(getClass().getName(), "tie_break_score: " + tie_break_score);
            Log.i(getClass().getName(), "player_one_score: " + player_one_scores);
            Log.i(getClass().getName(), "player_two_score: " + player_two_scores);
            /** Winner **/
            String winner_id="";
            // Any id that does not match player one, empty ones included, makes player two the
            // winner.
            if(winnerID.equalsIgnoreCase(matchDTO.getPlayer_one_id()))
            {
                winner_id = matchDTO.getPlayer_one_id();

                // When status_id is "3", the winner1 and winner2 flags are not written to the
                // database. The winner and status are still posted to the server.
                if(!"3".equals(status_id)) {
                    databaseReference.child("winner1").setValue("1");
                    databaseReference.child("winner2").setValue("0");
                }
            }
            else
            {
                winner_id = matchDTO.getPlayer_two_id();

                if(!"3".equals(status_id)) {
                    databaseReference.child("winner1").setValue("0");
                    databaseReference.child("winner2").setValue("1");
                }
            }


            // Field order follows the order the maps are added to postData.
            HashMap<String, String> item1 = new HashMap<>();
            item1.put("name","tournament_id");
            item1.put("value", matchDTO.getTournamentId());
            postData.add(item1);

            HashMap<String, String> item2 = new HashMap<>();
            item2.put("name","table_type");
            item2.put("value", matchDTO.getTable_type());
            postData.add(item2);

            HashMap<String, String> item3 = new HashMap<>();
            item3.put("name","table_type");
            item3.put("value", matchDTO.getTable_type());
            postData.add(item3);


            HashMap<String, String> item5 = new HashMap<>();
            item5.put("name","match_id");
            // match_id is filled from getPlayerID on matchDTO.
            item5.put("value", matchDTO.getPlayerID());
            postData.add(item5);

            HashMap<String, String> item6 = new HashMap<>();
            item6.put("name","player_one_score");
            item6.put("value", player_one_scores);
            postData.add(item6);

            HashMap<String, String> item7 = new HashMap<>();
            item7.put("name","player_two_score");
            item7.put("value", player_two_scores);
            postData.add(item7);

            HashMap<String, String> item8 = new HashMap<>();
            item8.put("name","tie_break_score");
            item8.put("value", tie_break_score);
            postData.add(item8);

            HashMap<String, String> item9 = new HashMap<>();
            item9.put("name","player_winner");
            item9.put("value", winner_id);
            postData.add(item9);

            HashMap<String, String> item10 = new HashMap<>();
            item10.put("name","status_id");
            item10.put("value", status_id);
            postData.add(item10);

            HashMap<String, String> item11 = new HashMap<>();
            item11.put("name","chairumpire_id");
            // chairumpire_id is filled from the match's user id.
            item11.put("value", matchDTO.getUser_id());
            postData.add(item11);

            // The result is delivered to onTaskCompletedw, not onTaskCompleted.
            new DBVolleyApiTask(context, "https://www.scores.example/webservices/score1.0.0/scoreApi/updateMatchScore", onTaskCompletedw, postData, getdata, "", 1,false);
        }
    }

}
