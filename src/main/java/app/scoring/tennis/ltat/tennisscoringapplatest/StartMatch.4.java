package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.Memento;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;
import com.google.firebase.database.DatabaseReference;
import java.text.SimpleDateFormat;
import java.util.List;

public class StartMatch extends AppCompatActivity {

    DatabaseReference databaseReference;
    player serverPlayer1, serverPlayer2;
    TextView player1PointKeeper, player2PointKeeper;
    Chronometer pointTimeView;
    Chronometer matchTimerChronometer;
    int player1TieBreakCounter, player2TieBreakCounter;
    TextView player1GameSet1, player2GameSet1, tbScoreSet1;
    TextView player1GameSet2, player2GameSet2, tbScoreSet2;
    TextView player1GameSet3, player2GameSet3, tbScoreSet3;
    TextView tv_msgp1,tv_msgp2;
    boolean issetWin;
    StringBuffer stringBuffer;

    private List<Memento> mementosPlayer1;
    private List<Memento> mementosPlayer2;

    private List<Memento> mementosPlayer11;
    private List<Memento> mementosPlayer22;

    String isMatchStatus;
    String primary_id;
    int undoCounter;
    Memento undoMementoPlayer1, undoMementoPlayer2,undoMementoPlayer11,undoMementoPlayer22;




    /**
     * No-advantage scoring: points move 0, 15, 30, 40, and the next point after 40 wins the game
     * whatever the opponent has. A value outside these four strings changes nothing here, but the
     * screen and set checks below still run.
     */
    public void player1GameWithoutAdvantage(player serverPlayer1, player serverPlayer2) {
        String score = String.valueOf(serverPlayer1.getPlayerPoints());
        if (score.equals("0")) {

            serverPlayer1.setPlayerPoints("15");
        } else if (score.equals("15")) {
            serverPlayer1.setPlayerPoints("30");
        } else if (score.equals("30")) {
            serverPlayer1.setPlayerPoints("40");

            // Player 1 may now be one point from the set or the match
            setMatchPointAndSetPOint(true,serverPlayer1,serverPlayer2);


        } else if (score.equals("40")) {
            // Game won: reset both players' points, switch service and add the game
            serverPlayer1.setPlayerPoints("0");
            serverPlayer2.setPlayerPoints("0");
            resetMatchPointAndSetPOint();
            changeService();
            serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame()+1);
            serverPlayer1.setGamePoint(true);
            serverPlayer2.setGamePoint(true);
            // Runs once per game won, right after the game count goes up.
            removeUndoIndex();

            updateScreen();
            firstGameLayout(serverPlayer1, serverPlayer2);
        }
        // Runs on every point, so the set winner and tie-break checks always see the updated game
        // count.
        updateScreen();
        playerSetWinner(serverPlayer1, serverPlayer2);
        tieBreakerForAllSets(serverPlayer1, serverPlayer2);
    }




    /**
     * Mirror of player1GameWithoutAdvantage with the players swapped. Any change to one should be
     * made to both.
     */
    public void player2GameWithoutAdvantage(player serverPlayer1, player serverPlayer2) {
        String score = String.valueOf(serverPlayer2.getPlayerPoints());
        if (score.equals("0")) {
            serverPlayer2.setPlayerPoints("15");
        } else if (score.equals("15")) {
            serverPlayer2.setPlayerPoints("30");
        } else if (score.equals("30")) {
            serverPlayer2.setPlayerPoints("40");
            // Player 2 may now be one point from the set or the match
            setMatchPointAndSetPOint(false,serverPlayer1,serverPlayer2);

        } else if (score.equals("40")) {
            // Game won: reset both players' points, switch service and add the game
            serverPlayer1.setPlayerPoints("0");
            serverPlayer2.setPlayerPoints("0");
            resetMatchPointAndSetPOint();
            changeService();
            serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() +1);
            serverPlayer2.setGamePoint(true);
            serverPlayer1.setGamePoint(true);
            removeUndoIndex();
            firstGameLayout(serverPlayer1, serverPlayer2);
        }
        updateScreen();
        playerSetWinner(serverPlayer1, serverPlayer2);
        tieBreakerForAllSets(serverPlayer1, serverPlayer2);
    }



    /**
     * Marks a set or match point for the player who just reached 40, and only while that player
     * leads in games. Example: 5-4 in games at 40-30 can be a set point, but 4-5 cannot. Match
     * point needs that player to already hold one set, so this assumes best of three.
     */
    private void setMatchPointAndSetPOint(boolean forPlayer1, player player1, player player2) {

        if (forPlayer1)
        {
            if (isSetPoint() && (player1.getPlayerGame() > player2.getPlayerGame())) {
                databaseReference.child("setPoint").setValue("1");
                tv_msgp1.setText("Set Point");
            }
            if (isMatchPoint() && (player1.getPlayerGame() > player2.getPlayerGame())) {
                if(serverPlayer1.getPlayerSet()==1 && serverPlayer2.getPlayerSet()==1){
                    databaseReference.child("matchPoint").setValue("1");
                    tv_msgp1.setText("Match Point");
                } else if(serverPlayer1.getPlayerSet()==1) {
                    databaseReference.child("matchPoint").setValue("1");
                    tv_msgp1.setText("Match Point");
                }

            }
        } else
        {

            if (isSetPoint() && (player2.getPlayerGame() > player1.getPlayerGame())) {
                databaseReference.child("setPoint").setValue("1");
                tv_msgp2.setText("Set Point");
            }
            if (isMatchPoint() && (player2.getPlayerGame() > player1.getPlayerGame())) {
                if(serverPlayer1.getPlayerSet()==1 && serverPlayer2.getPlayerSet()==1) {
                    databaseReference.child("matchPoint").setValue("1");
                    tv_msgp2.setText("Match Point");
                }else if(serverPlayer2.getPlayerSet()==1) {
                    databaseReference.child("matchPoint").setValue("1");
                    tv_msgp2.setText("Match Point");
                }

            }
        }

    }


    /**
     * Clears the database flag and both message views, but only for a flag that is currently set.
     */
    private void resetMatchPointAndSetPOint() {

        if (isSetPoint()) {
            databaseReference.child("setPoint").setValue("0");
            tv_msgp1.setText("");
            tv_msgp2.setText("");
        }
        if (isMatchPoint()) {
            databaseReference.child("matchPoint").setValue("0");
            tv_msgp1.setText("");
            tv_msgp2.setText("");
        }

    }

    private void setMatchAndSetPOintinTieBreak() {

        // Player 1 is one point from the tie-break only at 6 with the opponent on 5 or less, or
        // when leading by one from 7 up. Example: 6-5 and 8-7 qualify, but 6-6 and 7-7 fall
        // through to the clearing branch.
        if ((player1TieBreakCounter == 6 && player2TieBreakCounter <= 5) || (player1TieBreakCounter >= 7 && player2TieBreakCounter == (player1TieBreakCounter - 1))) {
            // Player 1 is one point from winning the tie-break
            if (isSetPoint()) {
                databaseReference.child("setPoint").setValue("1");
                tv_msgp1.setText("Set Point");
            }
            if (isMatchPoint()) {
                if(serverPlayer1.getPlayerSet()==1 && serverPlayer2.getPlayerSet()==1)
                {
                    databaseReference.child("matchPoint").setValue("1");
                    tv_msgp1.setText("Match Point");
                } else if(serverPlayer1.getPlayerSet()==1){
                    databaseReference.child("matchPoint").setValue("1");
                    tv_msgp1.setText("Match Point");
                }

            }
        } else if ((player2TieBreakCounter == 6 && player1TieBreakCounter <= 5) || (player2TieBreakCounter >= 7 && player1TieBreakCounter == (player2TieBreakCounter - 1))) {
            // Player 2 is one point from winning the tie-break
            if (isSetPoint()) {
                databaseReference.child("setPoint").setValue("1");
                tv_msgp2.setText("Set Point");
            }
            if (isMatchPoint()) {
                if(serverPlayer1.getPlayerSet()==1 && serverPlayer2.getPlayerSet()==1) {
                    databaseReference.child("matchPoint").setValue("1");
                    tv_msgp2.setText("Match Point");
                }else if(serverPlayer2.getPlayerSet()==1) {
                    databaseReference.child("matchPoint").setValue("1");
                    tv_msgp2.setText("Match Point");
                }

            }
        } else {
            // Flags are cleared only if they are currently on, which avoids writing to the
            // database on every tie-break point.
            if (isSetPoint()) {
                databaseReference.child("setPoint").setValue("0");
                tv_msgp1.setText("");
                tv_msgp2.setText("");
            }
            if (isMatchPoint()) {
                databaseReference.child("matchPoint").setValue("0");
                tv_msgp1.setText("");
                tv_msgp2.setText("");
            }
        }

    }


    private void setMatchAndSetPOintinTenTieBreak() {
        // Same rule for a ten-point tie-break, moved up to 9 and 10. Example: 9-8 and 11-10
        // qualify, 9-9 does not. Here set point and match point are both always set, so this
        // tie-break is treated as deciding the match.
        if((player1TieBreakCounter == 9 && player2TieBreakCounter <= 8) || (player1TieBreakCounter >= 10 && player2TieBreakCounter == (player1TieBreakCounter - 1))) {
            // Player 1 is one point from winning the ten-point tie-break
            databaseReference.child("setPoint").setValue("1");
            tv_msgp1.setText("Set Point");
            databaseReference.child("matchPoint").setValue("1");
            // This overwrites the "Set Point" text set just above, so only "Match Point" is ever
            // shown.
            tv_msgp1.setText("Match Point");
        } else if((player2TieBreakCounter == 9 && player1TieBreakCounter <= 8) || (player2TieBreakCounter >= 10 && player1TieBreakCounter == (player2TieBreakCounter - 1))) {
            // Player 2 is one point from winning the ten-point tie-break
            databaseReference.child("setPoint").setValue("1");
            tv_msgp2.setText("Set Point");
            databaseReference.child("matchPoint").setValue("1");
            tv_msgp2.setText("Match Point");

        }else{
            databaseReference.child("setPoint").setValue("0");
            tv_msgp1.setText("");
            tv_msgp2.setText("");
            databaseReference.child("matchPoint").setValue("0");
        }

    }

    /**
     * Each call installs a new tick listener and restarts the point clock from zero. Every tick
     * also writes the match clock text to the "matchTime" child in the database.
     */
    public void pointTimer() {
        pointTimeView = (Chronometer) findViewById(R.id.pointTimeCounter);
        pointTimeView.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                pointTimeView = chronometer;
                databaseReference.child("matchTime").setValue(matchTimerChronometer.getText().toString());
                // At 6-6 in games the warning is only timed when the combined tie-break points are
                // a multiple of 6. Example: 3-3 or 4-2 is timed, 4-3 is not. Any other tie-break
                // point gets no warning.
                if(serverPlayer1.getPlayerGame()==6 && serverPlayer2.getPlayerGame()==6)
                {
                    if(serverPlayer1.getPlayerGame()==6 && serverPlayer2.getPlayerGame()==6 && (player1TieBreakCounter+player2TieBreakCounter) % 6 ==0){
                        // At 00:00, which is just after a restart, the text is forced back to
                        // white so that a red blink from the last point stops showing.
                        if (pointTimeView.getText().toString().equals("00:00")) {
                            manageBlink();
                        } else if (pointTimeView.getText().toString().equals("00:45"))
                            manageBlinkEffect();
                    }
                } else if ((serverPlayer1.getPlayerGame()+serverPlayer2.getPlayerGame()) % 2 == 1) {
                    // Odd number of games played: warn at 00:45
                    if (pointTimeView.getText().toString().equals("00:00")) {
                        manageBlink();
                    } else if (pointTimeView.getText().toString().equals("00:45"))
                        manageBlinkEffect();
                } else if ((serverPlayer1.getPlayerGame()+serverPlayer2.getPlayerGame()) % 2 == 0) {
                    // Even number of games played: warn at 00:15
                    if (pointTimeView.getText().toString().equals("00:00")) {
                        manageBlink();
                    } else if (pointTimeView.getText().toString().equals("00:15"))
                        manageBlinkEffect();
                }

            }
        });

        pointTimeView.setBase(SystemClock.elapsedRealtime());
        pointTimeView.start();
    }

    // Blinks the point timer text between white and red
    private void manageBlinkEffect() {
        ObjectAnimator anim = ObjectAnimator.ofInt(pointTimeView,
                "textColor", Color.WHITE, Color.RED);
        anim.setDuration(500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }
    //method plays when timer reaches to 00:00
    private void manageBlink() {

        // Keeps the timer text white
        ObjectAnimator anim = ObjectAnimator.ofInt(pointTimeView,
                "textColor", Color.WHITE, Color.WHITE);
        anim.setDuration(1000); // duration 1 second
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }



    String winnerName;
    /**Alert dialogbox for winner
     * @param winnerName name shown as the match winner**/
    private void show_WinnerDialog(String winnerName) {
        // Both clocks are stopped and the match is marked complete before the dialog is built, so
        // the summary and the database show the final state even if the dialog is dismissed.
        matchTimerChronometer.stop();
        pointTimeView.stop();
        databaseReference.child("matchStatus").setValue("complete");
        setMatchPoint(false);
        setSetPoint(false);
        long dateTime=System.currentTimeMillis();
        // The pattern gives the month name followed by the month number. Example: "Mar 03 14, 2024
        // 3:05 PM" for a date in March.
        String DateTime = new SimpleDateFormat("MMM MM dd, yyyy h:mm a").format(dateTime);

        // The summary is written from the winner's side. A tie-break value of "0" counts as no
        // tie-break in that set. Only 2-0, 0-2, 2-1 and 1-2 set scores add lines. Any other score
        // leaves the dialog with just whatever stringBuffer already holds.
        if (serverPlayer1.getPlayerSet() == 2 && serverPlayer2.getPlayerSet() == 0) {

            if ((tbScoreSet1.getText().toString().equals("0") && tbScoreSet2.getText().toString().equals("0"))) {

                stringBuffer.append(player1GameSet1.getText().toString() + " - " + player2GameSet1.getText().toString() + " ");
                stringBuffer.append(player1GameSet2.getText().toString() + " - " + player2GameSet2.getText().toString() + "\n");

                stringBuffer.append("Time "+DateTime);

            } else{
                stringBuffer.append(player1GameSet1.getText().toString() + " - " + player2GameSet1.getText().toString() + " (" + tbScoreSet1.getText().toString() + ")");
                stringBuffer.append(player1GameSet2.getText().toString() + " - " + player2GameSet2.getText().toString() + " (" + tbScoreSet2.getText().toString() + ")" + "\n");

                stringBuffer.append("Time "+DateTime);
            }


        } else if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 2) {

            if ((tbScoreSet1.getText().toString().equals("0") && tbScoreSet2.getText().toString().equals("0"))) {

                stringBuffer.append(player2GameSet1.getText().toString() + " - " + player1GameSet1.getText().toString() + " ");
                stringBuffer.append(player2GameSet2.getText().toString() + " - " + player1GameSet2.getText().toString() + "\n");
                stringBuffer.append("Time "+DateTime);

            } else{
                stringBuffer.append(player2GameSet1.getText().toString() + " - " + player1GameSet1.getText().toString() + " (" + tbScoreSet1.getText().toString() + ")");
                stringBuffer.append(player2GameSet2.getText().toString() + " - " + player1GameSet2.getText().toString() + " (" + tbScoreSet2.getText().toString() + ")" + "\n");
                stringBuffer.append("Time "+DateTime);
            }

        } else if (serverPlayer1.getPlayerSet() == 2 && serverPlayer2.getPlayerSet() == 1) {

            if (tbScoreSet1.getText().toString().equals("0") && tbScoreSet2.getText().toString().equals("0") && tbScoreSet3.getText().toString().equals("0")) {

                stringBuffer.append(player1GameSet1.getText().toString() + " - " + player2GameSet1.getText().toString() + " ");
                stringBuffer.append(player1GameSet2.getText().toString() + " - " + player2GameSet2.getText().toString() + " ");
                stringBuffer.append(player1GameSet3.getText().toString() + " -  " + player2GameSet3.getText().toString() + "\n");
                stringBuffer.append("Time "+DateTime);

            }
            else{
            stringBuffer.append(player1GameSet1.getText().toString() + " - " + player2GameSet1.getText().toString() + " (" + tbScoreSet1.getText().toString() + ")");
            stringBuffer.append(player1GameSet2.getText().toString() + " - " + player2GameSet2.getText().toString() + " (" + tbScoreSet2.getText().toString() + ")");
            stringBuffer.append(player1GameSet3.getText().toString() + " -  " + player2GameSet3.getText().toString() + "(" + tbScoreSet3.getText().toString() + ")" + "\n");
            stringBuffer.append("Time "+DateTime);}

        } else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 2) {

            // This case checks only set 1's tie-break value, while the 2-1 case checks all three
            // sets.
            if (tbScoreSet1.getText().toString().equals("0")) {

                stringBuffer.append(player2GameSet1.getText().toString() + " - " + player1GameSet1.getText().toString() + " ");
                stringBuffer.append(player2GameSet2.getText().toString() + " - " + player1GameSet2.getText().toString() + " ");
                stringBuffer.append(player2GameSet3.getText().toString() + " -  " + player1GameSet3.getText().toString() + "\n");
                stringBuffer.append("Time "+DateTime);

            }
            else{
            stringBuffer.append(player2GameSet1.getText().toString() + " - " + player1GameSet1.getText().toString() + " (" + tbScoreSet1.getText().toString() + ")");
            stringBuffer.append(player2GameSet2.getText().toString() + " - " + player1GameSet2.getText().toString() + " (" + tbScoreSet2.getText().toString() + ")");
            stringBuffer.append(player2GameSet3.getText().toString() + " -  " + player1GameSet3.getText().toString() + "(" + tbScoreSet3.getText().toString() + ")" + "\n");
            stringBuffer.append("Time "+DateTime);}



        }


        this.winnerName = winnerName;
        AlertDialog.Builder altDialog = new AlertDialog.Builder(this);
        altDialog.setTitle(winnerName + " Won The Match");
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 5000 milliseconds, that is five seconds.
        v.vibrate(5000);
        altDialog.setMessage(stringBuffer.toString() + "\n");
        altDialog.setIcon(R.mipmap.trophy_icon_round);

        // Save only moves to the tournament list and closes this screen. Nothing is written here
        // apart from the status that was already set above.
        altDialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(StartMatch.this,TournamentList.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        StartMatch.this.finish();
                    }
                }

        );

        altDialog.show();


    }

    /**
     * A primary_id of "0" skips the call and the clearing of the court message. Every other value,
     * including null, runs them.
     */
    public void undo(View view) {



        if(!"0".equals(primary_id)){
            callTaskForphyoncourt();
            databaseReference.child("text_message").setValue("");
        }

        isMatchStatus="1";

         undoCounter++;

        // The point clock restarts only after the match clock has started, so an undo before the
        // first point leaves it idle.
        if(!matchTimerChronometer.getText().toString().equals("00:00")){
            pointTimer();
        }
        // The local state is rolled back first, then the remote undo task runs.
        justUndo();

        callTaskForundo();



    }
    /** Saves both players' current state to the undo lists, used for
     * tie-break scoring
     * @param serverPlayer1 first player
     * @param serverPlayer2 second player
     * @param ifTieBreak true to store the tie-break counters instead of the games*/
    public void addPointScoreToUndoListTieBreak(player serverPlayer1, player serverPlayer2,boolean ifTieBreak) {

        undoMementoPlayer1 = serverPlayer1.setStates(player1PointKeeper.getText().toString(),serverPlayer1.getPlayerGame(),serverPlayer1.getPlayerSet(),serverPlayer1.getGamePoint());
        mementosPlayer1.add(undoMementoPlayer1);
        if(ifTieBreak){
            // In a tie-break the game slot holds the tie-break counter rather than the game count,
            // so restoring from it must know which kind of entry it is.
            undoMementoPlayer11 = serverPlayer1.setStatesAllTie(player1PointKeeper.getText().toString(),player1TieBreakCounter,serverPlayer1.getPlayerSet(),serverPlayer1.isServing(),serverPlayer1.isLayout(),true,ifTieBreak,serverPlayer1.getGamePoint());
            mementosPlayer11.add(undoMementoPlayer11);
        }else{
            undoMementoPlayer11 = serverPlayer1.setStatesAllTie(player1PointKeeper.getText().toString(),serverPlayer1.getPlayerGame(),serverPlayer1.getPlayerSet(),serverPlayer1.isServing(),serverPlayer1.isLayout(),true,ifTieBreak,serverPlayer1.getGamePoint());
            mementosPlayer11.add(undoMementoPlayer11);
        }

        undoMementoPlayer2 = serverPlayer2.setStates(player2PointKeeper.getText().toString(),serverPlayer2.getPlayerGame(),serverPlayer2.getPlayerSet(),serverPlayer2.getGamePoint());
        mementosPlayer2.add(undoMementoPlayer2);
        if(ifTieBreak){
            undoMementoPlayer22 = serverPlayer2.setStatesAllTie(player2PointKeeper.getText().toString(),player2TieBreakCounter,serverPlayer2.getPlayerSet(),serverPlayer2.isServing(),serverPlayer2.isLayout(),true,ifTieBreak,serverPlayer2.getGamePoint());
            mementosPlayer22.add(undoMementoPlayer22);
        }else {
            undoMementoPlayer22 = serverPlayer2.setStatesAllTie(player2PointKeeper.getText().toString(),serverPlayer2.getPlayerGame(),serverPlayer2.getPlayerSet(),serverPlayer2.isServing(),serverPlayer2.isLayout(),true,ifTieBreak,serverPlayer2.getGamePoint());
            mementosPlayer22.add(undoMementoPlayer22);
        }
        // issetWin suppresses exactly one live update, the one for the point that won a set, and
        // then resets itself.
        if(!issetWin){
            callTaskForLivePointsUpdates(serverPlayer1,serverPlayer2,ifTieBreak,true,"","");
        }else {
            issetWin=false;
        }

    }

    /** Saves both players' current state to the undo lists, used for
     * normal scoring
     * @param serverPlayer1 first player
     * @param serverPlayer2 second player*/
    public void addPointScoreToUndoList(player serverPlayer1, player serverPlayer2) {
        Log.i("player1PointKeeper", serverPlayer1.getPlayerPoints().toString() +"   getPlayerSet>  "+serverPlayer1.getPlayerSet()+" getPlayerGamesState>  " + serverPlayer1.getPlayerGame());
        Log.i("player2PointKeeper", serverPlayer2.getPlayerPoints().toString() + "   getPlayerSet>  "+serverPlayer2.getPlayerSet()+" getPlayerGamesState>  " + serverPlayer2.getPlayerGame());

        undoMementoPlayer1 = serverPlayer1.setStates(player1PointKeeper.getText().toString(),serverPlayer1.getPlayerGame(),serverPlayer1.getPlayerSet(),serverPlayer1.getGamePoint());
        mementosPlayer1.add(undoMementoPlayer1);
        if(serverPlayer1.isLayout()){
            Log.i("gdplayer1","islayout true");
        }else {
            Log.i("gdplayer1","islayout false");
        }
        if(serverPlayer1.isServing()){
            Log.i("gdplayer1","isServing true");
        }else {
            Log.i("gdplayer1","isServing false");
        }
        // The false marks this as a normal-scoring entry, as opposed to a tie-break entry.
        undoMementoPlayer11 = serverPlayer1.setStatesAll(player1PointKeeper.getText().toString(),serverPlayer1.getPlayerGame(),serverPlayer1.getPlayerSet(),serverPlayer1.isServing(),serverPlayer1.isLayout(),false,serverPlayer1.getGamePoint());
        mementosPlayer11.add(undoMementoPlayer11);

        undoMementoPlayer2 = serverPlayer2.setStates(player2PointKeeper.getText().toString(),serverPlayer2.getPlayerGame(),serverPlayer2.getPlayerSet(),serverPlayer2.getGamePoint());
        mementosPlayer2.add(undoMementoPlayer2);
        undoMementoPlayer22 = serverPlayer2.setStatesAll(player2PointKeeper.getText().toString(),serverPlayer2.getPlayerGame(),serverPlayer2.getPlayerSet(),serverPlayer2.isServing(),serverPlayer2.isLayout(),false,serverPlayer2.getGamePoint());
        mementosPlayer22.add(undoMementoPlayer22);
        // Normal points are always sent as non-tie-break, with both flags false.
        if(!issetWin){
            callTaskForLivePointsUpdates(serverPlayer1,serverPlayer2,false,false,"","");
        }else {
            issetWin=false;
        }


    }


}
