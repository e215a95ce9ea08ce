package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;
import com.google.firebase.database.DatabaseReference;

/**
 * Scoring screen: keeps the two players' serve and court-side flags, the fault/double-fault
 * buttons and the Firebase score node in step with each point.
 */
public class StartMatch extends AppCompatActivity {


    Button faultBtn,doubleFault;
    int doubleFaultButtonPressed, player1TieBreakCounter,player2TieBreakCounter;
    int firstFaultCountPlayer1,firstFaultCountPlayer2;
    ImageView player1Serving, player2Serving;
    boolean matchPointPointStatus,setpointStatus;
    player serverPlayer1, serverPlayer2;
    LinearLayout  playerScoreButtonKeeper;
    Button player1winner, player2winner, chair;
    String primary_id, matchId;
    String isMatchStatus, faultStatus, doubleFaultStatus;
    DatabaseReference databaseReference;
    Chronometer pointTimeView;
    MatchDTO matchDTO;
    long pointStopTime;
    Boolean set1TieBreakServer;


    /**
     * Switches ends: flips which player has the layout flag, then reorders the buttons to match.
     * The flags and the button order must change together, or later calls to setLayout reorder the
     * wrong way.
     */
    public void changeLayout() {

        Log.i("AfterTieBreak", "changeLayout");

        if (serverPlayer1.isLayout()) {
            Log.i("AfterTieBreak", "serverPlayer1");
            serverPlayer1.setLayout(false);
            serverPlayer2.setLayout(true);
            viewChanger();
        } else {
            Log.i("AfterTieBreak", "serverPlayer2");
            serverPlayer1.setLayout(true);
            serverPlayer2.setLayout(false);
            alternateView();

        }

    }

    /**
     * Reapplies the button order from the current layout flag without changing it. When
     * serverPlayer1 does not have the layout flag, player 2's button goes first.
     */
    public void setLayout() {
        if (!serverPlayer1.isLayout()) {
            viewChanger();
        } else {
            alternateView();
        }

    }

    /**
     * Puts the buttons in the order player 2, chair, player 1. Each view is removed before it is
     * added back, because addView throws if the view still has a parent.
     */
    public void viewChanger() {
        View v = playerScoreButtonKeeper.getChildAt(0);
        View v2 = playerScoreButtonKeeper.getChildAt(1);
        View v3 = playerScoreButtonKeeper.getChildAt(2);
        playerScoreButtonKeeper.removeView(player1winner);
        playerScoreButtonKeeper.removeView(chair);
        playerScoreButtonKeeper.removeView(player2winner);
        playerScoreButtonKeeper.addView(player2winner);
        playerScoreButtonKeeper.addView(chair);
        playerScoreButtonKeeper.addView(player1winner);

    }

    /**
     * Puts the buttons in the order player 1, chair, player 2, the reverse of viewChanger.
     */
    public void alternateView() {
        View v = playerScoreButtonKeeper.getChildAt(0);
        View v2 = playerScoreButtonKeeper.getChildAt(1);
        View v3 = playerScoreButtonKeeper.getChildAt(2);
        playerScoreButtonKeeper.removeView(player2winner);
        playerScoreButtonKeeper.removeView(chair);
        playerScoreButtonKeeper.removeView(player1winner);
        playerScoreButtonKeeper.addView(player1winner);
        playerScoreButtonKeeper.addView(chair);
        playerScoreButtonKeeper.addView(player2winner);

    }


    /**
     * Switches ends after every odd total of games in the set, while neither player has more than
     * 6 games. For example 1-0 (total 1) or 3-2 (total 5) switches ends, and 2-2 does not. It only
     * acts at set scores 0-0, 1-0, 0-1 and 1-1; any other set score leaves the layout alone.
     */
    public void firstGameLayout(player player1, player player2)
    {
        if ((player1.getPlayerSet() == 0) && (player2.getPlayerSet() == 0)) {
            if (player1.getPlayerGame() <= 6 && player2.getPlayerGame() <= 6) {
                // The 1-0 case always has an odd total, so it switches ends the same way as the
                // general odd-total branch below.
                if ((player1.getPlayerGame() == 1 && player2.getPlayerGame() == 0) || (player1.getPlayerGame() == 0 && player2.getPlayerGame() == 1)) {
                    if (((player1.getPlayerGame() + player2.getPlayerGame()) % 2 == 1)) {
                        changeLayout();
                    }
                } else if ((player1.getPlayerGame() + player2.getPlayerGame()) % 2 == 1) {
                    changeLayout();
                }
            }
        } else if ((player1.getPlayerSet() == 1 && player2.getPlayerSet() == 0) || (player1.getPlayerSet() == 0 && player2.getPlayerSet() == 1)) {
            if (player1.getPlayerGame() <= 6 && player2.getPlayerGame() <= 6) {
                if ((player1.getPlayerGame() == 1 && player2.getPlayerGame() == 0) || (player1.getPlayerGame() == 0 && player2.getPlayerGame() == 1)) {

                    if (((player1.getPlayerGame() + player2.getPlayerGame()) % 2 == 1)) {
                        changeLayout();
                    }
                } else if ((player1.getPlayerGame() + player2.getPlayerGame()) % 2 == 1) {
                    changeLayout();
                }
            }

        } else if ((player1.getPlayerSet() == 1 && player2.getPlayerSet() == 1)) {
            if (player1.getPlayerGame() <= 6 && player2.getPlayerGame() <= 6) {
                if ((player1.getPlayerGame() == 1 && player2.getPlayerGame() == 0) || (player1.getPlayerGame() == 0 && player2.getPlayerGame() == 1)) {
                    if (((player1.getPlayerGame() + player2.getPlayerGame()) % 2 == 1)) {
                        changeLayout();
                    }
                } else if ((player1.getPlayerGame() + player2.getPlayerGame()) % 2 == 1) {
                    changeLayout();
                }
            }

        }


    }

    /**
     * Sets the opening server from the match data, shows that player's serve icon with a 100 ms
     * fade, and writes the matching service1/service2 flags ("1" for serving, "0" for not).
     */
    public void checkfirstserver() {
        if (matchDTO.getPlayer_one_id().equals(matchDTO.getFirstserver())) {
            serverPlayer1.setServing(true);
            set1TieBreakServer=true;
            player2Serving.animate().alpha(0f).setDuration(100);
            player1Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("1");
            databaseReference.child("service2").setValue("0");
        } else {
            player1Serving.animate().alpha(0f).setDuration(100);
            player2Serving.animate().alpha(1f).setDuration(100);
            serverPlayer2.setServing(true);
            set1TieBreakServer=true;
            databaseReference.child("service1").setValue("0");
            databaseReference.child("service2").setValue("1");
        }
    }

    /**
     * Decides the starting ends: the player whose id matches lefttochair gets the layout flag, and
     * the buttons are ordered to match.
     */
    public void checkfirstLayout() {
        if (matchDTO.getPlayer_one_id().equals(matchDTO.getLefttochair())) {
            serverPlayer1.setLayout(true);
            alternateView();
        } else {
            serverPlayer2.setLayout(true);
            viewChanger();
        }
    }

    /**
     * Mirrors the current serving flag to the icons and to Firebase; it never changes who serves.
     */
    public void setService() {
        if (serverPlayer1.isLayout()) {

            Log.i("gvserverPlayer1", "islayout true");
        } else {
            Log.i("gvgdplayer1", "islayout false");
        }

        if (serverPlayer1.isServing()) {
            Log.i("gvserverPlayer1", "isServing true");
            databaseReference.child("service1").setValue("1");
            databaseReference.child("service2").setValue("0");
            player2Serving.animate().alpha(0f).setDuration(100);
            player1Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("1");
            databaseReference.child("service2").setValue("0");
        } else {
            Log.i("gvserverPlayer1", "isServing false");
            databaseReference.child("service1").setValue("0");
            databaseReference.child("service2").setValue("1");
            player1Serving.animate().alpha(0f).setDuration(100);
            player2Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("0");
            databaseReference.child("service2").setValue("1");
        }

    }


    /**
     * Passes serve to the other player. It updates the local flags, the icons and the Firebase
     * service flags together so they stay consistent.
     */
    public void changeService() {
        if (serverPlayer1.isServing()) {
            serverPlayer1.setServing(false);
            serverPlayer2.setServing(true);
            player1Serving.animate().alpha(0f).setDuration(100);
            player2Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("0");
            databaseReference.child("service2").setValue("1");

        } else {
            serverPlayer1.setServing(true);
            serverPlayer2.setServing(false);
            player2Serving.animate().alpha(0f).setDuration(100);
            player1Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("1");
            databaseReference.child("service2").setValue("0");
        }


    }

    /**
     * Tie-break serve and end changes. This applies at 6-6 games, when setFlag is true, or when
     * isShortGame holds.
     */
    public void changeServiceInTieBreak(boolean setFlag)
    {
        // Counts the points played so far in the tie-break, for example 4-2 gives 6.
        int totalTieBreakPoints = player1TieBreakCounter + player2TieBreakCounter;
        Log.i("sonu", "dgd>>>>  " + totalTieBreakPoints);
        if ((serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6) || setFlag || isShortGame(serverPlayer1, serverPlayer2)) {
            Log.i("sonu", "dgd>>>>t  " + totalTieBreakPoints);
            // Switches ends after every 6 points played (6, 12, ...). A total of 0 also satisfies
            // this check.
            if ((totalTieBreakPoints % 6) == 0)
            {
                Log.i("sonu", "dgd>>>>ttttttt  " + totalTieBreakPoints);
                changeLayout();
            }
            else if(((serverPlayer1.getPlayerGame() == 7 && serverPlayer2.getPlayerGame() == 6) || istenShortGame(serverPlayer1, serverPlayer2))){
                firstGameLayout(serverPlayer1,serverPlayer2);
            }
            if ((player1TieBreakCounter != (player2TieBreakCounter + 2)) || (player2TieBreakCounter != (player2TieBreakCounter + 2))) {
                // Serve changes after the first point and then after every odd total: 1, 3, 5 and
                // so on. This gives the usual one-then-two serve rotation.
                if ((player1TieBreakCounter + player2TieBreakCounter) == 1) {
                    changeService();

                } else if ((totalTieBreakPoints % 2) == 1) {
                    changeService();
                }
            }

        }
    }

    /**
     * fault record calculated during fault click
     */
    public void fault(View myView) {

        // When primary_id is "0", the on-court call and the clearing of text_message are skipped.
        if (!"0".equals(primary_id)) {
            callTaskForphyoncourt();
            databaseReference.child("text_message").setValue("");
        }
        isMatchStatus = "1";

        // A fault restarts the point timer from zero and leaves it stopped until the next point
        // begins.
        pointTimeView.setBase(SystemClock.elapsedRealtime());
        pointStopTime = 0;
        pointTimeView.stop();
        faultStatus = "1";
        // After a first fault, the fault button is swapped for the double-fault button so that the
        // next press records the second serve. An undo snapshot is taken before anything else
        // changes.
        if (serverPlayer1.isServing()) {
            firstFaultCountPlayer1++;       //TODO add condition for setting to 0 for second fault
            faultBtn.setVisibility(View.GONE);
            doubleFault.setVisibility(View.VISIBLE);
            addPointScoreToUndoList(serverPlayer1,serverPlayer2);
        } else if (serverPlayer2.isServing()) {
            firstFaultCountPlayer2++;       //TODO add condition for setting to 0 for second fault
            faultBtn.setVisibility(View.GONE);
            doubleFault.setVisibility(View.VISIBLE);
            addPointScoreToUndoList(serverPlayer1,serverPlayer2);

        }
    }

    /**
     * In a tie-break, a double fault gives the point to the receiver: player 2 if player 1 is
     * serving, and the reverse.
     */
    void setTieBreakInDoublefault() {
        if (serverPlayer1.isServing()) {
            playerTwoTieBreakClick(serverPlayer1, serverPlayer2);
            doubleFault.setVisibility(View.GONE);
        } else if (serverPlayer2.isServing()) {
            playerOneTieBreakClick(serverPlayer1, serverPlayer2);
            doubleFault.setVisibility(View.GONE);
        }
    }

    /**
     * double fault record calculated during double fault click
     */
    public void doubleFault(View myView) {


        if (!"0".equals(primary_id)) {
            callTaskForphyoncourt();
            databaseReference.child("text_message").setValue("");
        }

        isMatchStatus = "1";
        doubleFaultStatus = "1";
        // The counter goes to 1 and is reset to 0 straight away, so every press hides the
        // double-fault button.
        if(++doubleFaultButtonPressed==1){
            doubleFault.setVisibility(View.GONE);
            doubleFaultButtonPressed=0;

        }
        pointTimer();
        addPointScoreToUndoList(serverPlayer1,serverPlayer2);

        // matchId picks the format. "0" and "3" play advantage games; the others play without
        // advantage. "0", "1", "2" and "7" go to a tie-break at 6-6; "3", "4", "5" and "6" go to
        // one at 4-4. At one set all, "2", "7", "5" and "6" play a match tie-break instead of
        // games. In every branch the point goes to the receiver.
        if (matchId.equals("0")) {
            if (serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6) {
                setTieBreakInDoublefault();
            } else {
                if (serverPlayer1.isServing()) {
                    player2GameWithAdvantage(serverPlayer1, serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                    setMatchPointAndSetPOint(false,serverPlayer1,serverPlayer2);
                } else if (serverPlayer2.isServing()) {
                    player1GameWithAdvantage(serverPlayer1, serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);
                    setMatchPointAndSetPOint(true, serverPlayer1, serverPlayer2);

                }
            }
        } else if (matchId.equals("3")) {
            if ((serverPlayer1.getPlayerGame() == 4 && serverPlayer2.getPlayerGame() == 4)) {
                setTieBreakInDoublefault();
            } else {
                if (serverPlayer1.isServing()) {
                    player2GameWithAdvantage(serverPlayer1, serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                    setMatchPointAndSetPOint(false,serverPlayer1,serverPlayer2);
                } else if (serverPlayer2.isServing()) {
                    player1GameWithAdvantage(serverPlayer1, serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                    setMatchPointAndSetPOint(true, serverPlayer1, serverPlayer2);

                }
            }
        } else if (matchId.equals("1")) {
            if (serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6) {
                setTieBreakInDoublefault();

            } else {
                if (serverPlayer1.isServing()) {
                    player2GameWithoutAdvantage(serverPlayer1, serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                    setMatchPointAndSetPOint(false,serverPlayer1,serverPlayer2);
                } else if (serverPlayer2.isServing()) {
                    player1GameWithoutAdvantage(serverPlayer1, serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                    setMatchPointAndSetPOint(true, serverPlayer1, serverPlayer2);

                }
            }
        } else if (matchId.equals("4")) {
            if ((serverPlayer1.getPlayerGame() == 4 && serverPlayer2.getPlayerGame() == 4)) {
                setTieBreakInDoublefault();

            } else {
                if (serverPlayer1.isServing()) {
                    player2GameWithoutAdvantage(serverPlayer1, serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                    setMatchPointAndSetPOint(false,serverPlayer1,serverPlayer2);
                } else if (serverPlayer2.isServing()) {
                    player1GameWithoutAdvantage(serverPlayer1, serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                    setMatchPointAndSetPOint(true, serverPlayer1, serverPlayer2);

                }
            }
        } else if (matchId.equals("2")||matchId.equals("7")) {
            if ((serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)) {

                if ((serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6)) {
                    setTieBreakInDoublefault();
                } else {
                    if (serverPlayer1.isServing()) {
                        player2GameWithoutAdvantage(serverPlayer1, serverPlayer2);
                        addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                        setMatchPointAndSetPOint(false,serverPlayer1,serverPlayer2);
                    } else if (serverPlayer2.isServing()) {
                        player1GameWithoutAdvantage(serverPlayer1, serverPlayer2);
                        addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                        setMatchPointAndSetPOint(true, serverPlayer1, serverPlayer2);

                    }
                }
            } else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {           // for tie break

                if (serverPlayer1.isServing()) {
                    playerTwoMatchTieBreakClick(serverPlayer1, serverPlayer2);
                    doubleFault.setVisibility(View.GONE);
                } else if (serverPlayer2.isServing()) {
                    doubleFault.setVisibility(View.GONE);
                    playerOneMatchTieBreakClick(serverPlayer1, serverPlayer2);
                }
            }

        } else if (matchId.equals("5")||matchId.equals("6")) {
            if ((serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)) {
                if (serverPlayer1.getPlayerGame() == 4 && serverPlayer2.getPlayerGame() == 4) {
                    setTieBreakInDoublefault();
                } else {
                    if (serverPlayer1.isServing()) {
                        player2GameWithoutAdvantage(serverPlayer1, serverPlayer2);
                        addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                        setMatchPointAndSetPOint(false,serverPlayer1,serverPlayer2);
                    } else if (serverPlayer2.isServing()) {
                        player1GameWithoutAdvantage(serverPlayer1, serverPlayer2);
                        addPointScoreToUndoList(serverPlayer1,serverPlayer2);

                        setMatchPointAndSetPOint(true, serverPlayer1, serverPlayer2);

                    }
                }
            }
            else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                // for tie break
                if (serverPlayer1.isServing()) {
                    playerTwoMatchTieBreakClick(serverPlayer1, serverPlayer2);
                    doubleFault.setVisibility(View.GONE);
                } else if (serverPlayer2.isServing()) {
                    playerOneMatchTieBreakClick(serverPlayer1, serverPlayer2);
                    doubleFault.setVisibility(View.GONE);
                }
            }
        }

    }

    private boolean isSetPoint(){
        return setpointStatus;
    }
    private boolean isMatchPoint(){
        return  matchPointPointStatus;
    }

    /**
     * Only clearing is written to Firebase: false stores "0" under matchPoint, while true changes
     * only the local flag.
     */
    private void setMatchPoint(boolean isMatchPoint){

        matchPointPointStatus=isMatchPoint;
        if(!isMatchPoint){
            databaseReference.child("matchPoint").setValue("0");
        }
    }
    /**
     * Same rule as setMatchPoint: only false writes "0" under setPoint.
     */
    private void setSetPoint(boolean isSetPoint){
        setpointStatus=isSetPoint;
        if(!isSetPoint){
            databaseReference.child("setPoint").setValue("0");
        }

    }

    /**
     * Scores one point for player 1 in an advantage game. The points go 0, 15, 30, 40. At 40-40
     * the point gives "Ad". If the opponent holds "Ad", the score returns to 40-40. From 40
     * against a lower score, or from "Ad", the point wins the game.
     */
    public void player1GameWithAdvantage(player player1, player player2)
    {
        String pp1 = String.valueOf(player1.getPlayerPoints());
        if(pp1.equals("0"))
        {
            player1.setPlayerPoints("15");
        }
        else if(pp1.equals("15"))
        {
            player1.setPlayerPoints("30");
        }
        else if(pp1.equals("30"))
        {
            player1.setPlayerPoints("40");
            // Reaching 40 while a set or match point is already flagged: the flag is recomputed
            // against a lower opposing score, and cleared when the opponent is also at 40.
            if((isSetPoint()||isMatchPoint())&&(player2.getPlayerPoints().equals("0")||player2.getPlayerPoints().equals("15")||player2.getPlayerPoints().equals("30")))
            {
                setMatchPointAndSetPOint(true,player1,player2);
            }else if((isSetPoint()||isMatchPoint())&&(player2.getPlayerPoints().equals("40")))
            {
                resetMatchPointAndSetPOint();

            }
        }
        else if(pp1.equals("40"))
        {
            if((player2.getPlayerPoints().equals("40")))
            {
                // Advantage to player 1, so a set or match point may now apply.
                player1.setPlayerPoints("Ad");
                setMatchPointAndSetPOint(true,player1,player2);

            }
            else if(player2.getPlayerPoints().equals("Ad"))
            {
                // Player 2's advantage is cancelled, so the score goes back to deuce and any set
                // or match point is cleared.
                player2.setPlayerPoints("40");
                player1.setPlayerPoints("40");
                if(isSetPoint()||isMatchPoint()){
                    resetMatchPointAndSetPOint();

                }
            }
            else
            {
                // Game won from 40: points reset, serve passes, the game count goes up by one, and
                // ends switch on an odd game total.
                player1.setPlayerPoints("0");
                player2.setPlayerPoints("0");
                changeService();              //changeservice

                resetMatchPointAndSetPOint();
                player1.setPlayerGame(player1.getPlayerGame()+1);
                player2.setGamePoint(true);
                player1.setGamePoint(true);
                // Once a game is won, the undo entries for its points are dropped, so undo cannot
                // reach back into that finished game.
                removeUndoIndex();
                firstGameLayout(player1,player2);
                updateScreen();
            }

        }
        else
        {
            // Any other value, in practice "Ad", means player 1 wins the game with the same steps
            // as winning from 40.
            player1.setPlayerPoints("0");
            player2.setPlayerPoints("0");
            player1.setPlayerGame(player1.getPlayerGame()+1);
            player2.setGamePoint(true);
            player1.setGamePoint(true);
            resetMatchPointAndSetPOint();
            removeUndoIndex();
            firstGameLayout(player1,player2);
            changeService();              //changeservice

            updateScreen();

        }

        updateScreen();
        // Set-winner and tie-break checks run after every point, so they have to tolerate points
        // that do not end a game.
        playerSetWinner(player1,player2);
        tieBreakerForAllSets(player1,player2);

    }

    /**
     * Mirror of player1GameWithAdvantage for player 2. Here the set or match point calls pass
     * false to mean player 2.
     */
    public void player2GameWithAdvantage(player player1, player player2)
    {
        String pp1 = String.valueOf(player2.getPlayerPoints());
        if (pp1.equals("0")) {
            player2.setPlayerPoints("15");
        } else if (pp1.equals("15")) {
            player2.setPlayerPoints("30");
        } else if (pp1.equals("30")) {
            player2.setPlayerPoints("40");
            if ((isSetPoint()||isMatchPoint()) && (player1.getPlayerPoints().equals("0") || player1.getPlayerPoints().equals("15") || player1.getPlayerPoints().equals("30"))) {
                setMatchPointAndSetPOint(false,player1,player2);
            } else if ((isSetPoint()||isMatchPoint()) && (player1.getPlayerPoints().equals("40"))) {

                resetMatchPointAndSetPOint();

            }
        } else if (pp1.equals("40")) {
            if ((player1.getPlayerPoints().equals("40"))) {
                player2.setPlayerPoints("Ad");
                setMatchPointAndSetPOint(false,player1,player2);
            } else if (player1.getPlayerPoints().equals("Ad")) {
                player2.setPlayerPoints("40");
                player1.setPlayerPoints("40");
                if(isSetPoint()||isMatchPoint()){

                    resetMatchPointAndSetPOint();

                }

            } else {
                // Player 2 wins the game from 40. Unlike the player 1 version, the screen is only
                // refreshed once, at the end.
                resetMatchPointAndSetPOint();
                player1.setPlayerPoints("0");
                player2.setPlayerPoints("0");
                changeService();              //changeservice

                player2.setPlayerGame(player2.getPlayerGame()+1);
                player2.setGamePoint(true);
                player1.setGamePoint(true);
                removeUndoIndex();
                firstGameLayout(player1,player2);

            }

        } else {
            resetMatchPointAndSetPOint();
            player1.setPlayerPoints("0");
            player2.setPlayerPoints("0");
            player2.setPlayerGame(player2.getPlayerGame()+1);
            player2.setGamePoint(true);
            player1.setGamePoint(true);
            removeUndoIndex();
            firstGameLayout(player1,player2);
            changeService();              //changeservice

        }

        updateScreen();
        playerSetWinner(player1,player2);
        tieBreakerForAllSets(player1,player2);

    }

}
