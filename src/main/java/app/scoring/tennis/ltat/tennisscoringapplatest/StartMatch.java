package app.scoring.tennis.ltat.tennisscoringapplatest;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.LiveMatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import com.google.gson.Gson;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.format.Time;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.Memento;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnTaskCompleted;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.UtilMethod;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;
import android.os.Bundle;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Scoring screen: keeps the two players' serve and court-side flags, the fault/double-fault
 * buttons and the Firebase score node in step with each point. Its live state is mirrored to the
 * Firebase node named by the umpire's user id, and match status changes are posted to the score
 * API.
 */
public class StartMatch extends AppCompatActivity {
    /**
     * Ace flag of the last point: "1" when the ace button scored it, "0" otherwise. It is mirrored
     * to aceStatus and sent as is_ace in each live point post, so it has to be set before the
     * point is recorded.
     */
    String acestatus;
    /**
     * Reference to the Firebase node named by user_id. setInitData creates it, and updateScreen
     * and the set-win handlers fetch it again. Score, service and banner values are written under
     * it as children.
     */
    DatabaseReference databaseReference;
    /**
     * Match clock. Every point-clock tick copies its text to matchTime, and its base supplies
     * stop_time in live posts and the paused offset kept in stopTime.
     */
    Chronometer matchTimerChronometer;
    /**
     * Side one's display name. For doubles the partner's name follows on a second line, and the
     * panel listener in setInitData can replace it.
     */
    String player1Name;

    String player2Name;
    /**
     * Point clock. pointTimer restarts it for each point, and a fault or a pause resets it to
     * 00:00.
     */
    Chronometer pointTimeView;
    /**
     * Ace and point buttons. setPointButtons, tieBreak and TenPointsTieBreaker each replace their
     * click listeners, so what a press does depends on the phase bound last.
     */
    Button btnAce, player2winner, player1winner;
    /**
     * Format code read from MatchDTO.getMatchId, a string from "0" to "7" that is compared with
     * equals throughout. It picks advantage or no-ad games, long or short sets, and whether one
     * set all goes to a ten-point tie-break.
     */
    String matchId;

    /**
     * Points in the current set tie-break or ten-point match tie-break. They stay 0 in regular
     * games and are cleared when a set is won. Undo and restart restore them from saved state.
     */
    int player1TieBreakCounter = 0, player2TieBreakCounter = 0;
    /**
     * Match set-up taken from AppSession by setInitData. It holds the player ids, names, format,
     * ends and first server.
     */
    MatchDTO matchDTO;

    /**
     * Becomes "1" once a point, fault, double fault or undo has been recorded. From then on,
     * showOptionDialog leaves Not Played and Walk Over out of its choices.
     */
    String isMatchStatus;
    /**
     * Restart marker: "0" for a new match, "1" after setLiveMatchData. While it is "0", entering a
     * tie-break zeroes the point scores; while it is "1", the restored points are kept.
     */
    String ismatchRestrt;
    /**
     * Open physio break id. "0" means no break is open. Otherwise it holds the id returned by
     * updateMatchStatus, and the next point, fault, double fault or undo calls
     * callTaskForphyoncourt to close the break.
     */
    String primary_id;
    /**
     * Model objects for the two sides. They hold the point string, games, sets and the serving and
     * layout flags, and every handler reads and changes these two instances.
     */
    player serverPlayer1;
    player serverPlayer2;
    /** The listeners this screen adds to its Firebase node; onDestroy removes them. */
    ValueEventListener panelStatusListener, panelNamesListener;

    /**
     * Registers a listener on databaseReference that logs the panelStatus child of each direct
     * child of the node. databaseReference must already be set, which setInitData does.
     */
    public void updatescore() {


        // Firebase calls onDataChange once with the current value and again on every change under
        // this reference, until the listener is removed: by the next call here or by onDestroy.
        // Each child's panelStatus is logged on every update.
        if (panelStatusListener != null) {
            databaseReference.removeEventListener(panelStatusListener);
        }
        panelStatusListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                for (DataSnapshot pdatasnapshot : dataSnapshot.getChildren()) {
                    // A child without panelStatus gives null here, and the concatenation logs it
                    // as the text null.
                    String panelStatus = pdatasnapshot.child("panelStatus").getValue(String.class);
                    Log.i("sonu", "" + panelStatus);

                }


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("sonu", "onCancelled", error.toException());
            }
        });
    }

    /**
     * Score views. The point keepers show the current point (15, 30, 40, Ad) or, during a set
     * tie-break, the tie-break counter. The game views hold one column per set, and during a
     * ten-point match tie-break the set 3 columns show its points.
     */
    TextView
            player1PointKeeper,
            player1GameSet1,
            player1GameSet2,
            player1GameSet3,
            //
            player2PointKeeper,
            player2GameSet1,
            player2GameSet2,
            player2GameSet3;
    /**
     * Umpire id from MatchDTO. It names the Firebase node that the whole screen writes to.
     */
    String user_id;

    /**
     * Shows the current points and games and copies them to Firebase, choosing the set column from
     * the set counts: 0-0 fills set 1, one set played fills set 2, one set all fills set 3. Once a
     * player holds two sets it calls isCheckMatchWin instead, so any handler that raises a set
     * count and then calls this method ends the match here. Example: sets 1-0 and games 3-2 write
     * "3" and "2" to the set 2 views and GamesSet2 children, and "0" to both set 3 children.
     */
    public void updateScreen() {


        // First set: the later set columns in Firebase are zeroed, so a display shows no games for
        // sets not yet played.
        if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {
            player1PointKeeper.setText(serverPlayer1.getPlayerPoints());
            player2PointKeeper.setText(serverPlayer2.getPlayerPoints());
            player1GameSet1.setText(String.valueOf(serverPlayer1.getPlayerGame()));
            player2GameSet1.setText(String.valueOf(serverPlayer2.getPlayerGame()));
            // The reference to this user's node, as setInitData (which runs before any score is
            // shown, for a resumed match too) obtained it; the later branches write through it.
            databaseReference = FirebaseDatabase.getInstance().getReference("" + user_id);
            databaseReference.child("player1Points").setValue(serverPlayer1.getPlayerPoints());
            databaseReference.child("player2Points").setValue(serverPlayer2.getPlayerPoints());
            databaseReference.child("player1GamesSet1").setValue(player1GameSet1.getText().toString());
            databaseReference.child("player2GamesSet1").setValue(player2GameSet1.getText().toString());
            //Set 2
            databaseReference.child("player1GamesSet2").setValue("0");
            databaseReference.child("player2GamesSet2").setValue("0");
            //Set 3
            databaseReference.child("player1GamesSet3").setValue("0");
            databaseReference.child("player2GamesSet3").setValue("0");

        }

        else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || serverPlayer2.getPlayerSet() == 1 && serverPlayer1.getPlayerSet() == 0) {
            // Reached at sets 1-0 or 0-1, because && binds tighter than || in the test, so the
            // second set column is filled.
            player1PointKeeper.setText(serverPlayer1.getPlayerPoints());
            player2PointKeeper.setText(serverPlayer2.getPlayerPoints());

            Log.i("dfds", "dsf>> " + serverPlayer1.getPlayerGame());
            Log.i("dfds22", "ds222f>> " + serverPlayer2.getPlayerGame());
            player1GameSet2.setText(String.valueOf(serverPlayer1.getPlayerGame()));
            player2GameSet2.setText(String.valueOf(serverPlayer2.getPlayerGame()));
            databaseReference.child("player1Points").setValue(serverPlayer1.getPlayerPoints());
            databaseReference.child("player2Points").setValue(serverPlayer2.getPlayerPoints());
            databaseReference.child("player1GamesSet2").setValue(player1GameSet2.getText().toString());
            databaseReference.child("player2GamesSet2").setValue(player2GameSet2.getText().toString());
            //Set 3
            databaseReference.child("player1GamesSet3").setValue("0");
            databaseReference.child("player2GamesSet3").setValue("0");
        }
     else   if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1 ) {
            // One set all: the third set column is filled.
            player1PointKeeper.setText(serverPlayer1.getPlayerPoints());
            player2PointKeeper.setText(serverPlayer2.getPlayerPoints());

            player1GameSet3.setText(String.valueOf(serverPlayer1.getPlayerGame()));
            player2GameSet3.setText(String.valueOf(serverPlayer2.getPlayerGame()));

            databaseReference.child("player1Points").setValue(serverPlayer1.getPlayerPoints());
            databaseReference.child("player2Points").setValue(serverPlayer2.getPlayerPoints());
            databaseReference.child("player1GamesSet3").setValue(player1GameSet3.getText().toString());
            databaseReference.child("player2GamesSet3").setValue(player2GameSet3.getText().toString());

        }
      else if (serverPlayer1.getPlayerSet() == 2 && serverPlayer2.getPlayerSet() <= 1) {
            // Player one holds two sets and player two at most one. The match ends unless a
            // ten-point tie-break is still undecided, which isCheckMatchWin tests.
            isCheckMatchWin(player1Name,matchDTO.getPlayer_one_id());
        }
       else if (serverPlayer1.getPlayerSet() <= 1 && serverPlayer2.getPlayerSet() == 2) {
            // Mirror case for player two, whose winner id comes from
            // DetailsConfirmation.playerTwoKey, as in changeLayoutAfterTieBreak and
            // showOptionDialog.
            isCheckMatchWin(player2Name,DetailsConfirmation.playerTwoKey(matchDTO));
        }





    }

    /**
     * ##########################################################################
     *  CHECK MATCH WIN
     * ##########################################################################
     */
    void isCheckMatchWin(String playerName,String player_id) {
        // CHECK TIE BREK
        if (isMatchTieBreack.equals("1")) {
            // When isMatchTieBreack is "1" (set by TenPointsTieBreaker), a two-set lead ends the
            // match only if ismatchTieWin finds the ten-point tie-break decided. It reads the live
            // counters, so the ten-point win handlers keep them at their final values until after
            // updateScreen has run.
            boolean iswin = ismatchTieWin();
            if (iswin) {
                matchWin(playerName,player_id);
            }
        } else {
            // Outside a match tie-break, a two-set lead ends the match at once.
            matchWin(playerName,player_id);
        }
    }


    String winnerName;

    /**
     * Closes the match: clears both banner flags and their Firebase values, stops both clocks,
     * vibrates, posts the result, shows the winner dialog and writes matchTiebreak "0". The result
     * post reads the score views, so the final games must already be on screen from earlier
     * updateScreen calls.
     */
    void matchWin(String playerName,String player_id) {
        setMatchPoint(false);
        setSetPoint(false);

         Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        matchTimerChronometer.stop();
        pointTimeView.stop();

        // Vibrator.vibrate takes milliseconds, so the phone vibrates for ten seconds.
        v.vibrate(10000);

        winnerName = playerName;
        // status_id is still "" here unless showOptionDialog chose an ending, so a match played
        // out is posted with an empty status.
        callTaskForMatchComplete(player_id);
        show_WinnerDialog(playerName);
        databaseReference.child("matchTiebreak").setValue("0");



    }

    /**
     * ############################################################################
     *  playerSetWinner
     * ############################################################################
     **/

    public void playerSetWinner(player serverPlayer1, player serverPlayer2) {


        //  SHOW MATCH WIN WHEN PLAYER ONE WIN ALL SET1,SET2,SET3
        // SET 1
        if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0
        ) {
            // Runs after every regular point. This first chain judges the set in play through
            // setWinnerCode while neither player holds two sets, and hands a two-set lead to
            // isCheckMatchWin. The block below then reads the set counts again, so a set won in
            // this chain can move play straight into the ten-point tie-break.
            setWinnerCode(serverPlayer1, serverPlayer2);

        }// SET 2
        else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0
                || serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1) {
            setWinnerCode(serverPlayer1, serverPlayer2);
        }
        // SET 3
        else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1
        ) {

            setWinnerCode(serverPlayer1, serverPlayer2);

        }
        /****************** MATCH WIN SHOW **************/
        else if (serverPlayer1.getPlayerSet() == 2 && serverPlayer2.getPlayerSet() <= 1) {
            // A two-set lead takes the same check that updateScreen runs, so either path can end
            // the match.
            isCheckMatchWin(player1Name,matchDTO.getPlayer_one_id());
        } else if (serverPlayer1.getPlayerSet() <= 1 && serverPlayer2.getPlayerSet() == 2) {
            isCheckMatchWin(player2Name,DetailsConfirmation.playerTwoKey(matchDTO));
        }


        /**
         *#########################################################################
         * Ten points TieBreak
         *##########################################################################
         */
        if (matchId.equals("2") && serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1
                || matchId.equals("5") && serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1
                || matchId.equals("6") && serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1
                || matchId.equals("7") && serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1
                ) {
            // Formats "2", "5", "6" and "7" at one set all switch to the ten-point match
            // tie-break. Example: in format "2", player one takes the second set 6-3.
            // setWinnerCode above calls player1WonTheSet, the sets become 1-1, and this test then
            // rebinds the buttons through TenPointsTieBreaker.
            TenPointsTieBreaker(serverPlayer1, serverPlayer2);
        } else if (matchId.equals("3") || matchId.equals("4") || matchId.equals("5") || matchId.equals("6")) {
            // SET 1
            if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0
            ) {

               // Short-set formats run setWinnerCode once more, and it hands them to
               // ShortSetWinnerCode. If the first call won the set the games are already 0-0, and
               // at 0-0 ShortSetWinnerCode only clears the two banner flags.
               setWinnerCode(serverPlayer1, serverPlayer2);

            }// SET 2
            else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0
                    || serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1) {
               setWinnerCode(serverPlayer1, serverPlayer2);
            }
            // SET 3
            else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1
            ) {

                setWinnerCode(serverPlayer1, serverPlayer2);

            }
            // the set that won the match has already shown it (updateScreen in player1WonTheSet)
        }

    }

    //####################### MANAGE TIE BREAK ####################################


    //**************************************** Player ONe Match TieBreak *****************************************
    void playerOneMatchTieBreakClick(player player1, player player2) {
        // Scores one point of the ten-point match tie-break for player one. The steps run in this
        // order: restart the point clock, add the point, rotate service and ends, show the counter
        // in the set 3 column and in Firebase, update the banner, store the undo snapshot (which
        // posts the point), reset the serve buttons, and only then test for the win.
        pointTimer();
        player1TieBreakCounter++;

        // A true setFlag makes changeServiceInTieBreak act whatever the game score. The match
        // tie-break starts after a set win has reset the games to 0-0.
        changeServiceInTieBreak(true);
        player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
        databaseReference.child("player1GamesSet3").setValue(player1GameSet3.getText().toString());
        // MATCH AND SET POINT IN 10 POINT TIEBREAK
        setMatchAndSetPOintinTenTieBreak();
        // With the true flag, the full snapshot stores the tie-break counters in its games slot,
        // and justUndo reads them back from there when a match tie-break point is undone.
        addPointScoreToUndoListTieBreak(serverPlayer1, serverPlayer2, true);
        firstServe();

        // Win rule: ten points with the opponent on eight or fewer, or more than ten with a
        // two-point lead. Example: 10-8 wins here, 10-9 plays on, and 12-10 wins in the branch
        // below because 10 equals 12 minus 2.
        if (player1TieBreakCounter == 10 && player2TieBreakCounter <= 8) {
            // The win handler runs only on API 16 (Jelly Bean) or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                player1WonTenTieBreak(player1, player2);

            }
        } else if (player1TieBreakCounter > 10) {
            if (player2TieBreakCounter == player1TieBreakCounter - 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    player1WonTenTieBreak(player1, player2);
                }
            }
        }


    }

    //**************************************** Player Two Match TieBreak *****************************************

    void playerTwoMatchTieBreakClick(player player1, player player2) {
        // Player two's version of playerOneMatchTieBreakClick, with the same order of steps and
        // the same win rule.
        pointTimer();
        player2TieBreakCounter++;

        changeServiceInTieBreak(true);
        player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
        databaseReference.child("player2GamesSet3").setValue(player2GameSet3.getText().toString());
        // MATCH AND SET POINT IN 10 POINT TIEBREAK
        setMatchAndSetPOintinTenTieBreak();
        addPointScoreToUndoListTieBreak(serverPlayer1, serverPlayer2, true);
        firstServe();

        if (player2TieBreakCounter == 10 && player1TieBreakCounter <= 8) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                player2WonTenTieBreak(player1, player2);

            }
        } else if (player2TieBreakCounter > 10) {
            if (player1TieBreakCounter == player2TieBreakCounter - 2) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    player2WonTenTieBreak(player1, player2);
                }
            }
        }


    }

    //####################################  ISPLAYING 10 POINTS TIE BREAKER ####################################

    public void TenPointsTieBreaker(player serverPlayer1, player serverPlayer2) {
        // Enters the ten-point match tie-break: marks it for isCheckMatchWin, writes matchTiebreak
        // "1" and the points, and binds the three buttons to the match tie-break handlers.
        // playerSetWinner calls it when the sets reach one all, and justUndo calls it again when
        // undo steps back into a match tie-break.
        isMatchTieBreack = "1";
        Log.i("matchId>>", "TenPointsTieBreaker " + " matchId>> " + " " + matchId);
        // Points are zeroed only for a new match. A restored match keeps the points that
        // setLiveMatchData read.
        if ("0".equals(ismatchRestrt)) {
            serverPlayer1.setPlayerPoints("0");
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            serverPlayer2.setPlayerPoints("0");

        }
        databaseReference.child("matchTiebreak").setValue("1");
        databaseReference.child("player1Points").setValue(serverPlayer1.getPlayerPoints());
        databaseReference.child("player2Points").setValue(serverPlayer2.getPlayerPoints());
        //\\\\Click ACe
        btnAce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A primary_id other than "0" means a physio break is open. This point closes it
                // and clears the Firebase message.
                if (!"0".equals(primary_id)) {
                    callTaskForphyoncourt();
                    databaseReference.child("text_message").setValue("");
                }
                isMatchStatus = "1";


                // the ace goes to whoever is serving
                if (StartMatch.this.serverPlayer1.isServing()) {
                    // acestatus is set before the click handler runs, because the undo snapshot
                    // inside that handler posts the point with is_ace.
                    acestatus = "1";
                    databaseReference.child("aceStatus").setValue("1");

                    //////////////////////////////////////////////////////////////

                    playerOneMatchTieBreakClick(serverPlayer1, serverPlayer2);
                } else {
                    acestatus = "1";
                    databaseReference.child("aceStatus").setValue("1");
                    //////////////////////////////////////////////////////////////
                    playerTwoMatchTieBreakClick(serverPlayer1, serverPlayer2);
                }


            }
        });


        //\\\\Winner Button Click
        player1winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!"0".equals(primary_id)) {
                    callTaskForphyoncourt();
                    databaseReference.child("text_message").setValue("");

                }

                // A winner-button point is not an ace, so the ace flag is cleared locally and in
                // Firebase before scoring.
                isMatchStatus = "1";
                databaseReference.child("aceStatus").setValue("0");
                acestatus = "0";
                playerOneMatchTieBreakClick(serverPlayer1, serverPlayer2);

            }
        });


        //****************************** Player two Winner button click ************************************
        player2winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!"0".equals(primary_id)) {
                    callTaskForphyoncourt();
                    databaseReference.child("text_message").setValue("");
                }

                isMatchStatus = "1";
                databaseReference.child("aceStatus").setValue("0");
                acestatus = "0";
                playerTwoMatchTieBreakClick(serverPlayer1, serverPlayer2);

            }
        });

    }

    //####################################  10 POINTS TIE BREAK WIN ####################################

    boolean ismatchTieWin() {
        // True when either player has won the ten-point tie-break, by the rule the click handlers
        // test. Example: counters 7-10 return true from the first block, 9-11 from the second, and
        // 10-9 return false.
        if (player2TieBreakCounter == 10 && player1TieBreakCounter <= 8) {
            return true;

        } else if (player2TieBreakCounter > 10) {
            if (player1TieBreakCounter == player2TieBreakCounter - 2) {
                return true;


            }
        }

        if (player1TieBreakCounter == 10 && player2TieBreakCounter <= 8) {
            return true;

        } else if (player1TieBreakCounter > 10) {
            if (player2TieBreakCounter == player1TieBreakCounter - 2) {
                return true;


            }
        }

        return false;
    }

    //------------------------------------------------------------------------------------------
    String isMatchTieBreack;

    /**
     * True only at exactly 5-4 with player one ahead. changeServiceInTieBreak tests it alongside
     * 7-6.
     */
    boolean istenShortGame(player serverPlayer1, player serverPlayer2) {
        if (serverPlayer1.getPlayerGame() == 5 && serverPlayer2.getPlayerGame() == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True at 4-4 in the short-set formats "3", "4", "5" and "6", where that score starts a
     * tie-break. At 4-4 in other formats it is false.
     */
    boolean isShortGame(player serverPlayer1, player serverPlayer2) {
        // ***************** FOR SHORT SET GAME 4/4 *****************
        if (serverPlayer1.getPlayerGame() == 4 && serverPlayer2.getPlayerGame() == 4) {
            if (matchId.equals("3") || matchId.equals("4") || matchId.equals("5") || matchId.equals("6")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     *##########################################################################
     * Set Winner code
     * ##########################################################################
     */
    public void setWinnerCode(player player1,player player2){
        // Standard sets for formats "0", "1", "2" and "7". A set is won at six games with the
        // opponent on four or fewer, or at 7-5; a 7-6 set is closed by the tie-break handlers
        // instead. The other branches only arm the set point and match point flags when a player
        // is one game from the set. setMatchPointAndSetPOint then shows a banner once that player
        // reaches 40 while ahead in games.
        if (matchId.equals("0") || matchId.equals("1") || matchId.equals("2") || matchId.equals("7")) {


            // when you have game number 6 and opponent have game number between 0 to 4 ( includes 4 too)
            if (player1.getPlayerGame() == 6 && player2.getPlayerGame() <= 4) {
                player1WonTheSet(player1, player2);
                setSetPoint(false);
                setMatchPoint(false);
            }
            // when you have game number 7 and opponent have game number is 5
            else if (player1.getPlayerGame() == 7 && player2.getPlayerGame() == 5) {
                player1WonTheSet(player1, player2);
                setSetPoint(false);
                setMatchPoint(false);
            }
            // when you have game number between 0 to 4 ( includes 4 too)  and opponent have game number is 6
            else if (player1.getPlayerGame() <= 4 && player2.getPlayerGame() == 6) {
                setSetPoint(false);
                setMatchPoint(false);
                player2WonTheSet(player1, player2);
            }
            // when you have game number 5 and opponenet game number is 7
            else if (player1.getPlayerGame() == 5 && player2.getPlayerGame() == 7) {
                player2WonTheSet(player1, player2);
                setSetPoint(false);
                setMatchPoint(false);
            }
            //When  both s have game number 5
            else if (player1.getPlayerGame() == 5 && player2.getPlayerGame() == 5) {
                setSetPoint(false);
                setMatchPoint(false);

            }
            //When  you have game number 5 and opponent have 0 to 4 ( includes 4 too)
            else if (player1.getPlayerGame() == 5 && player2.getPlayerGame() <= 4) {
                // Example: games 5-3 at sets 1-0 arm both flags, because player one already holds
                // a set. At sets 0-0 only the set point flag is armed, and the match point flag
                // keeps its earlier value.
                setSetPoint(true);
                if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    setMatchPoint(true);
                } else if (serverPlayer1.getPlayerSet() == 1) {
                    setMatchPoint(true);
                }
            }
            //When  you have game number 6 and opponent have 5
            else if (player1.getPlayerGame() == 6 && player2.getPlayerGame() == 5) {
                setSetPoint(true);
                if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    setMatchPoint(true);
                } else if (serverPlayer1.getPlayerSet() == 1) {
                    setMatchPoint(true);
                }
            }
            //When you have game number between  0 to 4 ( includes 4 too ) and opponent have game number is 5
            else if (player1.getPlayerGame() <= 4 && player2.getPlayerGame() == 5) {

                setSetPoint(true);
                if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    setMatchPoint(true);
                } else if (serverPlayer2.getPlayerSet() == 1) {
                    setMatchPoint(true);
                }
            }
            //When you have game number 5 and opponent have game number 6
            else if (player1.getPlayerGame() == 5 && player2.getPlayerGame() == 6) {
                setSetPoint(true);
                if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    setMatchPoint(true);
                } else if (serverPlayer2.getPlayerSet() == 1) {
                    setMatchPoint(true);
                }

            }
            //When you have game number 6 and opponent have game number 6
            else if (player1.getPlayerGame() == 6 && player2.getPlayerGame() == 6) {
                // At 6-6 the flags are armed for a player who already has a set, so
                // setMatchAndSetPOintinTieBreak can show the banner during the tie-break.
                setSetPoint(true);
                if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    setMatchPoint(true);
                } else if (serverPlayer2.getPlayerSet() == 1) {
                    setMatchPoint(true);
                } else if (serverPlayer1.getPlayerSet() == 1) {
                    setMatchPoint(true);
                }

            }
        }
        else if (matchId.equals("3") || matchId.equals("4") || matchId.equals("5") || matchId.equals("6")) {
            ShortSetWinnerCode(player1, player2);
        }
        else {
            // Any other format code clears both flags.
            setSetPoint(false);
            setMatchPoint(false);
        }
    }

    /**
     * Short sets: a set is won at four games with the opponent on two or fewer, or at 5-3; 5-4 is
     * reached only through the tie-break. The flags are armed at 3 against two or fewer, at 4-3
     * and at 4-4, the same pattern as setWinnerCode moved down two games.
     */
    public void ShortSetWinnerCode(player player1, player player2) {
        if (player1.getPlayerGame() == 4 && player2.getPlayerGame() <= 2) {
            setSetPoint(false);

            player1WonTheSet(player1, player2);

        }
        // when you have game number 5 and opponent have game number 3
        else if (player1.getPlayerGame() == 5 && player2.getPlayerGame() == 3) {
            setSetPoint(false);
            player1WonTheSet(player1, player2);

        }
        // when you have game number 0 to 2  and opponent have game number 4
        else if (player1.getPlayerGame() <= 2 && player2.getPlayerGame() == 4) {
            setSetPoint(false);
            player2WonTheSet(player1, player2);
        }
        // when you have game number 3 and opponent have game number is 5
        else if (player1.getPlayerGame() == 3 && player2.getPlayerGame() == 5) {
            player2WonTheSet(player1, player2);
            setSetPoint(false);
        }
        //When  bot have game number 3
        else if (player1.getPlayerGame() == 3 && player2.getPlayerGame() == 3) {
            setSetPoint(false);
            setMatchPoint(false);

        }
        //When  you have game number 3 and opponent have 0 to 2 ( includes 2 too)
        else if (player1.getPlayerGame() == 3 && player2.getPlayerGame() <= 2) {
            setSetPoint(true);
            if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            } else if (serverPlayer1.getPlayerSet() == 1) {
                setMatchPoint(true);
            }
        }
        //When  you have game number 4 and opponent have 3
        else if (player1.getPlayerGame() == 4 && player2.getPlayerGame() == 3) {
            setSetPoint(true);
            if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            } else if (serverPlayer1.getPlayerSet() == 1) {
                setMatchPoint(true);
            }
        }
        //When you have game number between  0 to 2 ( includes 2 too ) and opponent have game number is 3
        else if (player1.getPlayerGame() <= 2 && player2.getPlayerGame() == 3) {

            setSetPoint(true);
            if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            } else if (serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            }
        }
        //When you have game number 3 and opponent have game number 4
        else if (player1.getPlayerGame() == 3 && player2.getPlayerGame() == 4) {
            if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            } else if (serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            }
            setSetPoint(true);

        }
        //When you have game number 4 and opponent have game number 4
        else if (player1.getPlayerGame() == 4 && player2.getPlayerGame() == 4) {
            if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            } else if (serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            } else if (serverPlayer1.getPlayerSet() == 1) {
                setMatchPoint(true);
            }
            setSetPoint(true);
        } else {
            setSetPoint(false);
            setMatchPoint(false);
        }
    }

	/**
	 * Row of tie-break scores. It stays hidden until displayTieBreakScore or a restore first shows
	 * it.
	 */
	LinearLayout tbLayout;
	/**
	 * Loser's tie-break points for sets 1 to 3. They are also posted as tie_break_score and
	 * printed in parentheses by the winner dialog.
	 */
	TextView tbScoreSet1, tbScoreSet2, tbScoreSet3;
	/**
	 * Set when a set has just been won and already posted with its winner. The next undo snapshot
	 * then skips its own live post and clears the flag, so the set-winning point is not sent
	 * twice.
	 */
	boolean issetWin;
	/**
	 * "1" while a set tie-break is being played, "0" otherwise.
	 */
	String isSetTieBreack;
	/**
	 * Set number sent as set_no. It starts at 1 and rises by one each time a set is won.
	 */
	int setNoApi;


	/**
	 * Scores one set tie-break point for player two. The counter is shown in the point keeper and
	 * the player2Points child, and changeServiceInTieBreak(false) rotates service and ends only at
	 * 6-6 or a short-set 4-4. The set ends at seven points with the opponent on five or fewer, or
	 * beyond seven with a two-point lead: 7-5 and 9-7 win, 7-6 plays on.
	 */
	void playerTwoTieBreakClick(final player player1, final player player2) {
		isMatchStatus = "1";
		pointTimer();
		player2TieBreakCounter++;
		changeServiceInTieBreak(false);
		player2PointKeeper.setText(String.valueOf(player2TieBreakCounter));
		databaseReference.child("player2Points").setValue(String.valueOf(player2TieBreakCounter));
		addPointScoreToUndoListTieBreak(serverPlayer1, serverPlayer2, false);
		firstServe();
		// Runs after the snapshot, so the banner reflects the new count before the win test.
		setMatchAndSetPOintinTieBreak();

		if (player2TieBreakCounter == 7 && player1TieBreakCounter <= 5) {
			// The winner flags set here tell displayTieBreakScore whose counter to show as the
			// loser's.
			if (isSetTieWin()) {
				player2WonTieBreak = true;
				player1WonTieBreak = false;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					player2WonTieBreak(player1, player2);
				}
			}
		} else if (player2TieBreakCounter > 7) {
			if (player1TieBreakCounter == player2TieBreakCounter - 2) {
				if (isSetTieWin()) {
					player2WonTieBreak = true;
					player1WonTieBreak = false;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						player2WonTieBreak(player1, player2);
					}
				}
			}
		}
	}

	/**
	 * Player one's version of playerTwoTieBreakClick, with the same win rule.
	 */
	void playerOneTieBreakClick(final player player1, final player player2) {
		pointTimer();
		player1TieBreakCounter++;
		changeServiceInTieBreak(false);
		player1PointKeeper.setText(String.valueOf(player1TieBreakCounter));
		databaseReference.child("player1Points").setValue(String.valueOf(player1TieBreakCounter));

		// The snapshot takes the point keeper text, which now holds the tie-break counter, so
		// justUndo can parse it back into the counters.
		addPointScoreToUndoListTieBreak(serverPlayer1, serverPlayer2, false);
		firstServe();
		setMatchAndSetPOintinTieBreak();
		if (player1TieBreakCounter == 7 && player2TieBreakCounter <= 5) {
			player1WonTieBreak = true;
			player2WonTieBreak = false;
			if (isSetTieWin() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				player1WonTieBreak(player1, player2);
			}
		} else if (player1TieBreakCounter > 7) {
			if ((player2TieBreakCounter) == player1TieBreakCounter - 2) {
				if (isSetTieWin()) {
					player1WonTieBreak = true;
					player2WonTieBreak = false;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						player1WonTieBreak(player1, player2);
					}
				}

			}
		}
	}


	/**
	 * Which player won the last set tie-break; displayTieBreakScore writes the other player's
	 * counter. onCreate sets both to false, because the if tests unbox them.
	 */
	Boolean player1WonTieBreak, player2WonTieBreak;

	// True once either player has seven points with the other on five or less, or leads by two beyond seven.
	boolean isSetTieWin() {
		boolean isTieWin;
		isTieWin = false;
		if (player1TieBreakCounter == 7 && player2TieBreakCounter <= 5) {

			isTieWin = true;
		} else if (player1TieBreakCounter > 7) {
			if (player2TieBreakCounter == player1TieBreakCounter - 2) {
				isTieWin = true;
			}
		}
		 if (player2TieBreakCounter == 7 && player1TieBreakCounter <=5) {
			isTieWin = true;
		} else if (player2TieBreakCounter > 7) {
			if (player1TieBreakCounter == player2TieBreakCounter - 2) {
				isTieWin = true;
			}
		}
		return isTieWin;
	}

	/**
	 * Binds the buttons to set tie-break scoring once the games reach 6-6, or 4-4 in short-set
	 * formats; at any other score only the two markers change. tieBreakerForAllSets calls it after
	 * every regular point. justUndo calls it with isRestarted true, so a restored tie-break keeps
	 * its points and its first-server flags.
	 */
	public void tieBreak(final player player1, final player player2, final boolean isRestarted) {
		// Both markers are written on every call, before the score is tested.
		isMatchTieBreack = "0";
		isSetTieBreack = "1";
		if ((player1.getPlayerGame() == 6 && player2.getPlayerGame() == 6) || (isShortGame(player1, player2))) {
			// Points are zeroed only on a fresh start. After a restart the restored point scores
			// are kept. The player serving now serves first in the tie-break, so the other one
			// serves first in the next set (changeLayoutAfterTieBreak).
			if (isRestarted == false && "0".equals(ismatchRestrt)) {
				player1.setPlayerPoints("0");
				player2.setPlayerPoints("0");
				player1ServingFirstInTieBreak = player1.isServing();
				player2ServingFirstInTieBreak = player2.isServing();
			}
			// tieBreakStatus "1" tells the Firebase display that a set tie-break is on. The
			// tie-break win handlers write "0".
			databaseReference.child("tieBreakStatus").setValue("1");
			btnAce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!"0".equals(primary_id)) {
						databaseReference.child("text_message").setValue("");
						callTaskForphyoncourt();
					}
					isMatchStatus = "1";
					acestatus = "1";
					databaseReference.child("aceStatus").setValue("1");
					if (serverPlayer1.isServing()) {
						playerOneTieBreakClick(serverPlayer1, serverPlayer2);
					} else {
						playerTwoTieBreakClick(serverPlayer1, serverPlayer2);
					}
				}
			});
			player1winner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!"0".equals(primary_id)) {
						callTaskForphyoncourt();
						databaseReference.child("text_message").setValue("");
					}
					isMatchStatus = "1";
					acestatus = "0";
					databaseReference.child("aceStatus").setValue("0");
					playerOneTieBreakClick(serverPlayer1, serverPlayer2);
				}
			});
			player2winner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!"0".equals(primary_id)) {
						callTaskForphyoncourt();
						databaseReference.child("text_message").setValue("");
					}
					isMatchStatus = "1";
					acestatus = "0";
					databaseReference.child("aceStatus").setValue("0");
					playerTwoTieBreakClick(serverPlayer1, serverPlayer2);
				}
			});
		}
	}

	/**
	 * Shows the tie-break row and writes the loser's counter into the column of the set being
	 * finished. The handlers call it before raising the winner's set count, so the set counts
	 * still name that set. Example: at sets 1-0, player two winning the tie-break 7-4 puts "4" in
	 * tbScoreSet2.
	 */
	public void displayTieBreakScore(player serverPlayer1, player serverPlayer2) {
		tbLayout.setVisibility(View.VISIBLE);

		// The list covers the format codes "0" to "7".
		if (matchId.equals("0") || matchId.equals("1") || matchId.equals("3") || matchId.equals("4") || matchId.endsWith("2") || matchId.equals("5") || matchId.equals("6") || matchId.equals("7")) {
			if (player1WonTieBreak) {
				if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {
					tbScoreSet1.setText(String.valueOf(player2TieBreakCounter));
				} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)) {
					tbScoreSet2.setText(String.valueOf(player2TieBreakCounter));
				} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
					tbScoreSet3.setText(String.valueOf(player2TieBreakCounter));
				}
			} else if (player2WonTieBreak) {
				if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {
					tbScoreSet1.setText(String.valueOf(player1TieBreakCounter));
				} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)) {
					tbScoreSet2.setText(String.valueOf(player1TieBreakCounter));
				} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
					tbScoreSet3.setText(String.valueOf(player1TieBreakCounter));
				}
			}
		}

	}

	/**
	 * Closes a set tie-break won by player one. The game rises to 7-6 (or 5-4), ends and service
	 * are set for the next set, points are zeroed, the buttons return to regular games, the
	 * loser's score is shown, and the point is posted with player one's id. updateScreen then
	 * writes the final games into the finished set's column before the set count rises.
	 */
	public void player1WonTieBreak(player serverPlayer1, player serverPlayer2) {
		isSetTieBreack = "0";
		databaseReference.child("tieBreakStatus").setValue("0");
		setSetPoint(false);
		setMatchPoint(false);
		// Formats with advantage games rebind through gameWithAdvantage; the branch below rebinds
		// to no-ad games.
		if (matchId.equals("0") || matchId.equals("3") || matchId.equals("6") || matchId.equals("7")) {
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			gameWithAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			pointTimeView.stop();
			// Written before the set count rises, so the 7-6 lands in the column of the set just
			// won.
			updateScreen();
			// From here the set counts name the next set. timeAndShowPopup relies on that to word
			// its dialog, and the second updateScreen below writes 0-0 into the next column or
			// ends the match.
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			timeAndShowPopup(serverPlayer1, serverPlayer2);
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			// Cleared only after timeAndShowPopup has printed the loser's tie-break points.
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
			serverPlayer1.setPlayerGame(0);
			serverPlayer2.setPlayerGame(0);
			updateScreen();
		} else if (matchId.equals("1") || matchId.equals("4") || matchId.equals("2") || matchId.equals("5")) {
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			gameWithOutAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			pointTimeView.stop();
			updateScreen();
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			timeAndShowPopup(serverPlayer1, serverPlayer2);
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
			serverPlayer1.setPlayerGame(0);
			serverPlayer2.setPlayerGame(0);
			updateScreen();
		}
		// the set won on the tie-break is finished: the next points belong to the next set
		setNoApi = setNoApi + 1;
	}

	/**
	 * Player two's version of player1WonTieBreak, with the same order of steps.
	 */
	private void player2WonTieBreak(player serverPlayer1, player serverPlayer2) {
		isSetTieBreack = "0";
		setSetPoint(false);
		setMatchPoint(false);
		databaseReference.child("tieBreakStatus").setValue("0");
		if (matchId.equals("0") || matchId.equals("3") || matchId.equals("6") || matchId.equals("7")) {
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			gameWithAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			pointTimeView.stop();
			updateScreen();
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			timeAndShowPopup(serverPlayer1, serverPlayer2);
			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
			serverPlayer1.setPlayerGame(0);
			serverPlayer2.setPlayerGame(0);
			updateScreen();
		} else if (matchId.equals("1") || matchId.equals("4") || matchId.equals("2") || matchId.equals("5")) {
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			gameWithOutAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			pointTimeView.stop();
			updateScreen();
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			timeAndShowPopup(serverPlayer1, serverPlayer2);
			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
			serverPlayer1.setPlayerGame(0);
			serverPlayer2.setPlayerGame(0);
			updateScreen();
		}
		setNoApi = setNoApi + 1;
	}

	/**
	 * Closes the ten-point match tie-break for player one. The set count rises before
	 * updateScreen, so updateScreen reaches its two-set branch and isCheckMatchWin. ismatchTieWin
	 * there still sees the final counters, because they are reset only afterwards.
	 */
	public void player1WonTenTieBreak(player serverPlayer1, player serverPlayer2) {
		if (matchId.equals("0") || matchId.equals("3") || matchId.equals("6") || matchId.equals("7")) {
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			gameWithAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			pointTimeView.stop();
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			updateScreen();
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		} else if (matchId.equals("1") || matchId.equals("4")) {
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			gameWithOutAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			pointTimeView.stop();
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			updateScreen();
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		} else if (matchId.equals("2") || matchId.equals("5")) {
			// Formats "2" and "5" copy the final counters into the set 3 views, which the result
			// post and the winner dialog then read as the third set's score. Example: a 10-7
			// finish shows 10 and 7 in the set 3 columns.
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
			player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
			firstGameLayout(serverPlayer1, serverPlayer2);
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			pointTimeView.stop();
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			updateScreen();
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		}

	}


	/**
	 * Player two's version of player1WonTenTieBreak.
	 */
	private void player2WonTenTieBreak(player serverPlayer1, player serverPlayer2) {
		if (matchId.equals("0") || matchId.equals("3") || matchId.equals("6") || matchId.equals("7")) {
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			gameWithAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			// the point goes out before updateScreen posts the match result, as for player one
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			pointTimeView.stop();
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			updateScreen();
			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		} else if (matchId.equals("1") || matchId.equals("4")) {
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			gameWithOutAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			pointTimeView.stop();
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			updateScreen();
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		} else if (matchId.equals("2") || matchId.equals("5")) {
			// Formats "2" and "5" copy the counters into the set 3 views before updateScreen
			// reaches the two-set branch.
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			pointTimeView.stop();
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
			player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			updateScreen();

			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
		}

	}

	/**
	 * Closes a regular set won by player one. The set count rises before the post and the popup,
	 * so both see the new count. The popup also reads the games, which are reset only after it.
	 * The closing updateScreen writes 0-0 into the next set's column, or ends the match when this
	 * was player one's second set.
	 */
	public void player1WonTheSet(player serverPlayer1, player serverPlayer2) {
		// setNoApi rises before the post, so the set-winning point is sent with the next set's
		// number.
		setNoApi = setNoApi + 1;
		setMatchPoint(false);
		setSetPoint(false);
		// Fetched again, so the writes below go to the current user_id node.
		databaseReference = FirebaseDatabase.getInstance().getReference("" + user_id);
		serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
		issetWin = true;
		callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
		pointTimeView.stop();
		timeAndShowPopup(serverPlayer1, serverPlayer2);
		databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
		serverPlayer1.setPlayerGame(0);
		serverPlayer2.setPlayerGame(0);
		player1TieBreakCounter = 0;
		player2TieBreakCounter = 0;
		updateScreen();

	}

	/**
	 * Player two's version of player1WonTheSet.
	 */
	public void player2WonTheSet(player serverPlayer1, player serverPlayer2) {
		setNoApi = setNoApi + 1;
		setMatchPoint(false);
		setSetPoint(false);
		databaseReference = FirebaseDatabase.getInstance().getReference("" + user_id);
		serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
		issetWin = true;
		callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
		pointTimeView.stop();
		timeAndShowPopup(serverPlayer1, serverPlayer2);
		databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
		player1TieBreakCounter = 0;
		player2TieBreakCounter = 0;
		serverPlayer1.setPlayerGame(0);
		serverPlayer2.setPlayerGame(0);
		updateScreen();

	}

	/**
	 * Offers a tie-break in each of the three sets. tieBreak checks the game score itself, and
	 * once a player holds two sets nothing is called.
	 */
	public void tieBreakerForAllSets(player serverPlayer1, player serverPlayer2) {
		if ((serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0)) {
			tieBreak(serverPlayer1, serverPlayer2, false);
		} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)) {
			tieBreak(serverPlayer1, serverPlayer2, false);
		} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
			tieBreak(serverPlayer1, serverPlayer2, false);
		}
	}

    /**
     * Fault and double fault buttons. Only one is visible at a time: fault for a first serve, and
     * double fault after a fault.
     */
    Button faultBtn,doubleFault;
    /**
     * Press counter of the double fault button. It goes back to 0 in the same press that brings it
     * to 1.
     */
    int doubleFaultButtonPressed;
    int firstFaultCountPlayer1,firstFaultCountPlayer2;
    ImageView player1Serving, player2Serving;
    /**
     * Armed flags from setWinnerCode and ShortSetWinnerCode. A banner appears only when a flag is
     * set and a player reaches 40, or is one point from a tie-break win.
     */
    boolean matchPointStatus,setpointStatus;
    /**
     * Row holding player one's button, the chair button and player two's button. Their order shows
     * which player is left of the chair.
     */
    LinearLayout  playerScoreButtonKeeper;
    Button chair;
    /**
     * "1" or "0" strings posted as is_fault and is_double_fault.
     */
    String faultStatus, doubleFaultStatus;
    long pointStopTime;
    Boolean set1TieBreakServer;


    /**
     * Swaps ends. The player holding the layout flag passes it to the other, and the buttons are
     * reordered so the new holder's button comes first, left of the chair. Example: with player
     * one left of the chair, the row becomes player two, chair, player one.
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
     * Reapplies the button order from the current flags without changing them. Undo and restore
     * use it after putting the flags back.
     */
    public void setLayout() {
        if (!serverPlayer1.isLayout()) {
            viewChanger();
        } else {
            alternateView();
        }

    }

    /**
     * Rebuilds the row as player two, chair, player one. All three buttons are removed first, so
     * the re-added order is exact.
     */
    public void viewChanger() {
        playerScoreButtonKeeper.removeView(player1winner);
        playerScoreButtonKeeper.removeView(chair);
        playerScoreButtonKeeper.removeView(player2winner);
        playerScoreButtonKeeper.addView(player2winner);
        playerScoreButtonKeeper.addView(chair);
        playerScoreButtonKeeper.addView(player1winner);

    }

    public void alternateView() {
        playerScoreButtonKeeper.removeView(player2winner);
        playerScoreButtonKeeper.removeView(chair);
        playerScoreButtonKeeper.removeView(player1winner);
        playerScoreButtonKeeper.addView(player1winner);
        playerScoreButtonKeeper.addView(chair);
        playerScoreButtonKeeper.addView(player2winner);

    }


    /**
     * Changes ends after every game that leaves an odd total in the set, while both players have
     * at most six games and neither holds two sets. Both inner tests check the same odd total, so
     * 1-0 and 0-1 behave like any other odd score. Example: 3-2 makes five games and swaps, 4-2
     * does not. After a tie-break, 7-6 fails the six-game test, and changeLayoutAfterTieBreak sets
     * the ends instead.
     */
    public void firstGameLayout(player player1, player player2)
    {
        if ((player1.getPlayerSet() == 0) && (player2.getPlayerSet() == 0)) {
            if (player1.getPlayerGame() <= 6 && player2.getPlayerGame() <= 6) {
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
     * Marks the set-up's first server as serving, shows the ball icon on that side, and writes
     * service1 and service2. The other player's serving flag is not touched here.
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
     * Gives the layout flag to the player set up left of the chair, and orders the buttons to
     * match.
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
     * Pushes the current serving flags to the icons and to Firebase without changing them, so undo
     * and restore can redraw the service after putting the flags back.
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
     * Hands the serve to the other player, moving the icon and the Firebase flags with it. Every
     * won game calls it.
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
     * Rotates service and ends during a tie-break, counted from the points played so far, this
     * point included. It acts at 6-6, at a short-set 4-4, or whenever setFlag is true, which the
     * match tie-break passes. Ends change whenever the total is a multiple of six, and the serve
     * passes after the first point and after every odd total. Example: after points 1, 3 and 5 the
     * serve passes, after 2 and 4 it stays, and after point 6 the players also change ends.
     */
    public void changeServiceInTieBreak(boolean setFlag)
    {
        int totalTieBreakPoints = player1TieBreakCounter + player2TieBreakCounter;
        Log.i("sonu", "dgd>>>>  " + totalTieBreakPoints);
        if ((serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6) || setFlag || isShortGame(serverPlayer1, serverPlayer2)) {
            Log.i("sonu", "dgd>>>>t  " + totalTieBreakPoints);
            if ((totalTieBreakPoints % 6) == 0)
            {
                Log.i("sonu", "dgd>>>>ttttttt  " + totalTieBreakPoints);
                changeLayout();
            }
            else if(((serverPlayer1.getPlayerGame() == 7 && serverPlayer2.getPlayerGame() == 6) || istenShortGame(serverPlayer1, serverPlayer2))){
                firstGameLayout(serverPlayer1,serverPlayer2);
            }
            if ((player1TieBreakCounter != (player2TieBreakCounter + 2)) || (player2TieBreakCounter != (player1TieBreakCounter + 2))) {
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

        if (!"0".equals(primary_id)) {
            callTaskForphyoncourt();
            databaseReference.child("text_message").setValue("");
        }
        isMatchStatus = "1";

        // A fault restarts the point from 00:00 with the clock stopped. The next scored point
        // starts it again through pointTimer.
        pointTimeView.setBase(SystemClock.elapsedRealtime());
        pointStopTime = 0;
        pointTimeView.stop();
        // Stays "1" through the next point's post, so a point won after a first fault is sent with
        // is_fault "1". firstServe or the double fault handler clears it.
        faultStatus = "1";
        if (serverPlayer1.isServing()) {
            firstFaultCountPlayer1++;       //TODO add condition for setting to 0 for second fault
            faultBtn.setVisibility(View.GONE);
            doubleFault.setVisibility(View.VISIBLE);
            // The snapshot posts the fault as its own live entry with the unchanged score, and one
            // undo steps back over it.
            addPointScoreToUndoList(serverPlayer1,serverPlayer2);
        } else if (serverPlayer2.isServing()) {
            firstFaultCountPlayer2++;       //TODO add condition for setting to 0 for second fault
            faultBtn.setVisibility(View.GONE);
            doubleFault.setVisibility(View.VISIBLE);
            addPointScoreToUndoList(serverPlayer1,serverPlayer2);

        }
    }

    /**
     * In a set tie-break a double fault gives the point to the receiver, the player who is not
     * serving.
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
        // The counter reaches 1 and returns to 0 in every press, so each double fault shows the
        // fault button again for the next first serve.
        if(++doubleFaultButtonPressed==1){
            doubleFault.setVisibility(View.GONE);
            faultBtn.setVisibility(View.VISIBLE);
            doubleFaultButtonPressed=0;

        }
        pointTimer();
        // A snapshot of the score before the point is stored and posted first. The regular-game
        // branches below store another one after scoring, so undo steps back through both.
        addPointScoreToUndoList(serverPlayer1,serverPlayer2);

        // matchId picks the format. "0", "3", "6" and "7" play advantage games; the others play
        // without advantage. "0", "1", "2" and "7" go to a tie-break at 6-6; "3", "4", "5" and "6" go to
        // one at 4-4. At one set all, "2", "7", "5" and "6" play a match tie-break instead of
        // games. In every branch the point goes to the receiver.
        if (matchId.equals("0")) {
            // In format "0" at 6-6 a set tie-break is in play, so the receiver's point goes
            // through setTieBreakInDoublefault.
            if (serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6) {
                setTieBreakInDoublefault();
            } else {
                if (serverPlayer1.isServing()) {
                    player2GameWithAdvantage(serverPlayer1, serverPlayer2);
                    // The second snapshot records the score after the point and posts it.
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
            // In these formats, sets 0-0, 1-0 or 0-1 play regular games with a tie-break at 6-6.
            // At one set all, the double fault scores a match tie-break point for the receiver.
            if ((serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)) {

                if ((serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6)) {
                    setTieBreakInDoublefault();
                } else {
                    // "7" plays advantage games (setMatchFormate), "2" no-ad games
                    if (serverPlayer1.isServing() && matchId.equals("7")) {
                        player2GameWithAdvantage(serverPlayer1, serverPlayer2);
                        addPointScoreToUndoList(serverPlayer1,serverPlayer2);
                        setMatchPointAndSetPOint(false,serverPlayer1,serverPlayer2);
                    } else if (serverPlayer2.isServing() && matchId.equals("7")) {
                        player1GameWithAdvantage(serverPlayer1, serverPlayer2);
                        addPointScoreToUndoList(serverPlayer1,serverPlayer2);
                        setMatchPointAndSetPOint(true, serverPlayer1, serverPlayer2);
                    } else if (serverPlayer1.isServing()) {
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
                    // "6" plays advantage games (setMatchFormate), "5" no-ad games
                    if (serverPlayer1.isServing() && matchId.equals("6")) {
                        player2GameWithAdvantage(serverPlayer1, serverPlayer2);
                        addPointScoreToUndoList(serverPlayer1,serverPlayer2);
                        setMatchPointAndSetPOint(false,serverPlayer1,serverPlayer2);
                    } else if (serverPlayer2.isServing() && matchId.equals("6")) {
                        player1GameWithAdvantage(serverPlayer1, serverPlayer2);
                        addPointScoreToUndoList(serverPlayer1,serverPlayer2);
                        setMatchPointAndSetPOint(true, serverPlayer1, serverPlayer2);
                    } else if (serverPlayer1.isServing()) {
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
        // Cleared only after the posts above, so they still carry the earlier fault flag.
        faultStatus = "0";
    }

    private boolean isSetPoint(){
        return setpointStatus;
    }
    private boolean isMatchPoint(){
        return  matchPointStatus;
    }

    /**
     * Arming only stores the flag; the banner and the Firebase value "1" come later from
     * setMatchPointAndSetPOint. Disarming writes "0" at once.
     */
    private void setMatchPoint(boolean isMatchPoint){

        matchPointStatus=isMatchPoint;
        if(!isMatchPoint){
            databaseReference.child("matchPoint").setValue("0");
        }
    }
    private void setSetPoint(boolean isSetPoint){
        setpointStatus=isSetPoint;
        if(!isSetPoint){
            databaseReference.child("setPoint").setValue("0");
        }

    }

    /**
     * Advances player one's point under advantage scoring: 0, 15, 30, 40, then Ad from deuce, back
     * to deuce when the opponent had Ad, and the game on the next point. Example: 40-30 wins the
     * game, 40-40 becomes Ad-40, 40-Ad becomes 40-40, and Ad-40 falls to the last branch and wins
     * the game. Every call then redraws the score and runs the set and tie-break checks.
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
            // On reaching 40, an armed flag shows the banner when the opponent is below 40. When
            // the opponent is also on 40 it is deuce, and the banners are cleared instead.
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
                player1.setPlayerPoints("Ad");
                setMatchPointAndSetPOint(true,player1,player2);

            }
            else if(player2.getPlayerPoints().equals("Ad"))
            {
                player2.setPlayerPoints("40");
                player1.setPlayerPoints("40");
                if(isSetPoint()||isMatchPoint()){
                    resetMatchPointAndSetPOint();

                }
            }
            else
            {
                // Game won: the points are zeroed, the serve passes, the banners clear and the
                // game is counted. The ends are then checked against the new game total before the
                // redraw.
                player1.setPlayerPoints("0");
                player2.setPlayerPoints("0");
                changeService();              //changeservice

                resetMatchPointAndSetPOint();
                player1.setPlayerGame(player1.getPlayerGame()+1);
                player2.setGamePoint(true);
                player1.setGamePoint(true);
                removeUndoIndex();
                firstGameLayout(player1,player2);
                updateScreen();
            }

        }
        else
        {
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

        // Runs after every point, so set wins, banners and tie-break entry are decided on the new
        // score. playerSetWinner may close the set, and tieBreakerForAllSets may rebind the
        // buttons.
        updateScreen();
        playerSetWinner(player1,player2);
        tieBreakerForAllSets(player1,player2);

    }

    /**
     * Player two's version of player1GameWithAdvantage. After a won game it redraws only once, at
     * the end.
     */
    public void player2GameWithAdvantage(player player1, player player2)
    {
        String pp2 = String.valueOf(player2.getPlayerPoints());
        if (pp2.equals("0")) {
            player2.setPlayerPoints("15");
        } else if (pp2.equals("15")) {
            player2.setPlayerPoints("30");
        } else if (pp2.equals("30")) {
            player2.setPlayerPoints("40");
            if ((isSetPoint()||isMatchPoint()) && (player1.getPlayerPoints().equals("0") || player1.getPlayerPoints().equals("15") || player1.getPlayerPoints().equals("30"))) {
                setMatchPointAndSetPOint(false,player1,player2);
            } else if ((isSetPoint()||isMatchPoint()) && (player1.getPlayerPoints().equals("40"))) {

                resetMatchPointAndSetPOint();

            }
        } else if (pp2.equals("40")) {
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

    /**
     * Banner views for each side. They show set point, match point, or the text of a chosen match
     * ending.
     */
    TextView tv_msgp1,tv_msgp2;
    /**
     * Text of the end-of-match dialog, built by show_WinnerDialog or show_optionWinnerDialog.
     */
    StringBuffer stringBuffer;

    /**
     * Short snapshots per player (points, games, sets and the game point flag), one for each
     * recorded point.
     */
    private List<Memento> mementosPlayer1;
    private List<Memento> mementosPlayer2;

    /**
     * Full snapshots that also keep the serving, layout and tie-break flags; justUndo restores
     * from these. Entries are added to both lists together, and removed or cleared together, so
     * their sizes stay equal.
     */
    private List<Memento> mementosPlayer11;
    private List<Memento> mementosPlayer22;
    /**
     * Undo presses since the last scored point. playPoint sets it back to 0.
     */
    int undoCounter;
    Memento undoMementoPlayer1, undoMementoPlayer2,undoMementoPlayer11,undoMementoPlayer22;




    /**
     * Advances player one's point under no-ad scoring: 0, 15, 30, 40. From 40 the next point wins
     * the game whatever the opponent has, so 40-40 is decided by a single point.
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
            removeUndoIndex();

            updateScreen();
            firstGameLayout(serverPlayer1, serverPlayer2);
        }
        updateScreen();
        playerSetWinner(serverPlayer1, serverPlayer2);
        tieBreakerForAllSets(serverPlayer1, serverPlayer2);
    }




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
     * Shows a banner for the player who has just reached 40, but only when the matching flag is
     * armed and that player leads in games. Example: at games 5-4, with both flags armed and
     * player one holding a set, the view shows "Set Point" and then "Match Point" overwrites it.
     * At 5-5 nothing is shown.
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
     * Clears both banners and their Firebase values when a flag is armed. The flags themselves
     * stay armed for the next 40.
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

    /**
     * Shows or clears the tie-break banner. A player is one point from the set at six with the
     * opponent on five or fewer, or at seven or more with the opponent one behind. Example: 6-4
     * and 8-7 mark player one, while 6-6 and 7-7 clear the banners.
     */
    private void setMatchAndSetPOintinTieBreak() {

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


    /**
     * The same test for the ten-point tie-break: nine with the opponent on eight or fewer, or ten
     * or more and one ahead. No armed flag is needed, since each such point is both set and match
     * point, and "Match Point" replaces "Set Point" in the same view.
     */
    private void setMatchAndSetPOintinTenTieBreak() {
        if((player1TieBreakCounter == 9 && player2TieBreakCounter <= 8) || (player1TieBreakCounter >= 10 && player2TieBreakCounter == (player1TieBreakCounter - 1))) {
            // Player 1 is one point from winning the ten-point tie-break
            databaseReference.child("setPoint").setValue("1");
            tv_msgp1.setText("Set Point");
            databaseReference.child("matchPoint").setValue("1");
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
     * Restarts the point clock from 00:00 and replaces its tick listener, so only one listener is
     * active. Each tick copies the match clock to matchTime and changes the point clock's colour
     * at set times, chosen by the game count.
     */
    public void pointTimer() {
        pointTimeView = (Chronometer) findViewById(R.id.pointTimeCounter);
        pointTimeView.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                pointTimeView = chronometer;
                databaseReference.child("matchTime").setValue(matchTimerChronometer.getText().toString());
                // At 6-6 the colour change runs only while the tie-break points played are a
                // multiple of six, the totals at which changeServiceInTieBreak changes ends.
                if(serverPlayer1.getPlayerGame()==6 && serverPlayer2.getPlayerGame()==6)
                {
                    if(serverPlayer1.getPlayerGame()==6 && serverPlayer2.getPlayerGame()==6 && (player1TieBreakCounter+player2TieBreakCounter) % 6 ==0){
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

    /** The running blink of the point timer; the next one stops it. */
    ObjectAnimator blinkAnimator;

    // Blinks the point timer text between white and red
    private void manageBlinkEffect() {
        // Animates the text colour from white to red over half a second and back, with no end.
        // ArgbEvaluator blends the colours channel by channel instead of as plain integers. Any
        // earlier blink is cancelled first, so two animators never compete for the colour.
        ObjectAnimator anim = ObjectAnimator.ofInt(pointTimeView,
                "textColor", Color.WHITE, Color.RED);
        anim.setDuration(500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        blinkAnimator = anim;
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
        // Cancelling the red blink and running a white-to-white animation leaves the text steadily
        // white.
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        blinkAnimator = anim;
        anim.start();
    }
    /**Alert dialogbox for winner
     * @param winnerName name shown as the match winner**/
    private void show_WinnerDialog(String winnerName) {
        // Stops both clocks, marks the match complete in Firebase and clears the banners before
        // the score text is built.
        matchTimerChronometer.stop();
        pointTimeView.stop();
        databaseReference.child("matchStatus").setValue("complete");
        setMatchPoint(false);
        setSetPoint(false);
        long dateTime=System.currentTimeMillis();
        // The pattern gives the month name, then the month number, day and year, and a 12-hour
        // time.
        String DateTime = new SimpleDateFormat("MMM MM dd, yyyy h:mm a").format(dateTime);

        // The score is printed winner first. When the tie-break views of the sets played all read
        // "0", the plain games are used; otherwise every set carries its tie-break view in
        // parentheses. Example: a 2-0 win 6-4 6-3 with no tie-break gives "6 - 4 6 - 3", followed
        // by the time.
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

            if (tbScoreSet1.getText().toString().equals("0") && tbScoreSet2.getText().toString().equals("0") && tbScoreSet3.getText().toString().equals("0")) {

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
        v.vibrate(5000);
        altDialog.setMessage(stringBuffer.toString() + "\n");
        altDialog.setIcon(R.mipmap.trophy_icon_round);

        // Save returns to the tournament list, clearing the activities above it, and finishes this
        // screen.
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

    public void undo(View view) {



        // Undo first closes any open physio break, as a point does.
        if(!"0".equals(primary_id)){
            callTaskForphyoncourt();
            databaseReference.child("text_message").setValue("");
        }

        isMatchStatus="1";

         undoCounter++;

        // The point clock restarts only once the match clock has left 00:00, so an undo before the
        // match starts leaves it stopped.
        if(!matchTimerChronometer.getText().toString().equals("00:00")){
            pointTimer();
        }
        justUndo();

        // The service is told to drop its last point after the local state has been restored.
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
            // For the match tie-break, the counter goes into the games slot of the full snapshot,
            // and justUndo reads it back from getPlayerGame. A set tie-break stores the games, and
            // its counter travels in the point keeper text.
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
        // A set that has just ended was already posted with its winner, so this snapshot only
        // clears issetWin. Otherwise the point is posted with the set tie-break flag and, for the
        // match tie-break, the match tie-break flag.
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

        // The points come from the point keeper text and the rest from the player object, so the
        // views must already show the new score when this runs.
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
        // The full snapshot is stored with its tie-break flag false, which justUndo reads as
        // regular play.
        undoMementoPlayer11 = serverPlayer1.setStatesAll(player1PointKeeper.getText().toString(),serverPlayer1.getPlayerGame(),serverPlayer1.getPlayerSet(),serverPlayer1.isServing(),serverPlayer1.isLayout(),false,serverPlayer1.getGamePoint());
        mementosPlayer11.add(undoMementoPlayer11);

        undoMementoPlayer2 = serverPlayer2.setStates(player2PointKeeper.getText().toString(),serverPlayer2.getPlayerGame(),serverPlayer2.getPlayerSet(),serverPlayer2.getGamePoint());
        mementosPlayer2.add(undoMementoPlayer2);
        undoMementoPlayer22 = serverPlayer2.setStatesAll(player2PointKeeper.getText().toString(),serverPlayer2.getPlayerGame(),serverPlayer2.getPlayerSet(),serverPlayer2.isServing(),serverPlayer2.isLayout(),false,serverPlayer2.getGamePoint());
        mementosPlayer22.add(undoMementoPlayer22);
        // Posts the point as a regular one, unless a set was just won and posted.
        if(!issetWin){
            callTaskForLivePointsUpdates(serverPlayer1,serverPlayer2,false,false,"","");
        }else {
            issetWin=false;
        }


    }

    /**
     * Steps the score back one recorded entry. With two or more full snapshots, the last is
     * dropped and the one before it is applied to both players. The restored flags then say
     * whether play returns to the ten-point tie-break, a set tie-break or regular games, and the
     * buttons, counters and banners are set to match. Example: entries start, A, B become start,
     * A, and the screen shows A.
     */
    public void justUndo(){
        Log.i("gdjustUndo", mementosPlayer11.size() + "");
        // Nothing has been recorded, so undo does nothing.
        if(mementosPlayer11.size()==0&&mementosPlayer22.size()==0){

        }
        else if(mementosPlayer22.size()>1&&mementosPlayer11.size()>1){


                Log.i("Player 1 data I1", mementosPlayer11.get(mementosPlayer11.size() - 1).getPlayerPointsState());
                Log.i("Player 2 data I1 ", mementosPlayer22.get(mementosPlayer22.size() - 1).getPlayerPointsState());
                Log.i("Player 1 data I1", mementosPlayer11.get(mementosPlayer11.size() - 1).getPlayerGamesState() + "");
                Log.i("Player 2 data I1 ", mementosPlayer22.get(mementosPlayer22.size() - 1).getPlayerGamesState() + "");
                Log.i("Player 1 data I1", mementosPlayer11.get(mementosPlayer11.size() - 1).getPlayerSetsState() + "");
                Log.i("Player 2 data I1 ", mementosPlayer22.get(mementosPlayer22.size() - 1).getPlayerSetsState() + "");

                // drop the current state and restore the one saved before it
                mementosPlayer11.remove(mementosPlayer11.size() - 1);
                mementosPlayer22.remove(mementosPlayer22.size() - 1);

                // The entry now last is the state to return to. It stays in the list, so the next
                // undo can step further back.
                serverPlayer1.undo(mementosPlayer11.get(mementosPlayer11.size() - 1));
                serverPlayer2.undo(mementosPlayer22.get(mementosPlayer22.size() - 1));
                player1PointKeeper.setText(mementosPlayer11.get(mementosPlayer11.size() - 1).getPlayerPointsState());
                serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());

                player2PointKeeper.setText(mementosPlayer22.get(mementosPlayer22.size() - 1).getPlayerPointsState());
                serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
                if(serverPlayer1.isMatchTiebreak()){
                    Log.i("Player 2 > ", serverPlayer2.getPlayerGame()+"" );
                    Log.i("Player 1>> ", serverPlayer1.getPlayerGame()+"" );

                    databaseReference.child("matchTiebreak").setValue("1");
                    // The match tie-break snapshot kept the counters in its games slot.
                    player2TieBreakCounter = serverPlayer2.getPlayerGame();
                    player1TieBreakCounter =serverPlayer1.getPlayerGame();
                    TenPointsTieBreaker(serverPlayer1, serverPlayer2);
                    setMatchAndSetPOintinTenTieBreak();

                }
                else
                if(serverPlayer1.isTiebreak()){

                    databaseReference.child("tieBreakStatus").setValue("1");
                    // A set tie-break snapshot kept the counters as the point keeper text, so
                    // parsing gives the numbers back.
                    player2TieBreakCounter = Integer.parseInt(serverPlayer2.getPlayerPoints());
                    player1TieBreakCounter = Integer.parseInt(serverPlayer1.getPlayerPoints());
                    // At 6-6 or 4-4 none of its 7-6 tests match, so the ends and service stay as
                    // restored.
                    changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
                    setMatchAndSetPOintinTieBreak();
                    // back in a tie-break that had ended: the buttons score tie-break points again
                    tieBreak(serverPlayer1, serverPlayer2, true);


                }
                else{
                    databaseReference.child("matchTiebreak").setValue("0");
                    databaseReference.child("tieBreakStatus").setValue("0");
                    player2TieBreakCounter =0;
                    player1TieBreakCounter = 0;
                    // matchId "0", "3", "6" or "7" selects scoring with advantage; every other id
                    // uses the no-advantage rules.
                    if(matchId.equals("0")||matchId.equals("3")||matchId.equals("6")||matchId.equals("7")){
                        gameWithAdvantage(serverPlayer1, serverPlayer2);
                    }
                    else{
                        gameWithOutAdvantage(serverPlayer1, serverPlayer2);
                    }
                    // back at the start of a tie-break (6-6, 4-4 or one set all) it is one again
                    playerSetWinner(serverPlayer1, serverPlayer2);
                    tieBreakerForAllSets(serverPlayer1, serverPlayer2);
                    // Banners are cleared only when player one's banner shows one, and player
                    // two's is cleared with it.
                    if(tv_msgp1.getText().equals("Set Point")||tv_msgp1.getText().equals("Match Point")){
                        databaseReference.child("setPoint").setValue("0");
                        tv_msgp1.setText("");
                        tv_msgp2.setText("");
                        databaseReference.child("matchPoint").setValue("0");
                    }
                }


                updateScreen();
                setService();
                setLayout();
                // Undo may step back across a won set, so both set counts are written again.
                databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
                databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());



        }
        else if(mementosPlayer11.size()==1||mementosPlayer11.size()==1){
            // With one entry, set(0, get(0)) returns that same entry, so the start state is
            // restored before both lists are emptied.
            serverPlayer1.undo(mementosPlayer11.set(0, mementosPlayer11.get(mementosPlayer11.size()-1)));
            serverPlayer2.undo(mementosPlayer22.set(0, mementosPlayer22.get(mementosPlayer22.size()-1)));
            Log.i("Player 1 data", mementosPlayer1.get(0).getPlayerPointsState());
            Log.i("Player 2 data", mementosPlayer2.get(0).getPlayerPointsState());
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            serverPlayer1.setPlayerPoints("0");
            serverPlayer2.setPlayerPoints("0");

            mementosPlayer11.clear();
            mementosPlayer22.clear();
            updateScreen();
            setService();
            setLayout();
        }
        else if(mementosPlayer1.size()==2||mementosPlayer2.size()==2){
            Log.i("Player 1 data I1", mementosPlayer1.get(1).getPlayerPointsState());
            Log.i("Player 2 data I1 ", mementosPlayer2.get(1).getPlayerPointsState());
            serverPlayer1.undo(mementosPlayer1.set(1, mementosPlayer1.get(0)));
            serverPlayer2.undo(mementosPlayer2.set(1, mementosPlayer2.get(0)));
            player1PointKeeper.setText(mementosPlayer1.get(1).getPlayerPointsState());
            serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());

            player2PointKeeper.setText(mementosPlayer2.get(1).getPlayerPointsState());
            serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
            mementosPlayer1.remove(1);
            mementosPlayer2.remove(1);
        }
        else if(mementosPlayer1.size()==3||mementosPlayer2.size()==3){
            try {
                Log.i("Player 1 data I2", mementosPlayer1.get(2).getPlayerPointsState());
                Log.i("Player 2 data I2 ", mementosPlayer2.get(2).getPlayerPointsState());
                serverPlayer1.undo(mementosPlayer1.set(2, mementosPlayer1.get(1)));
                serverPlayer2.undo(mementosPlayer2.set(2, mementosPlayer2.get(1)));
                Log.i("Player 1 data I2 AUDO", mementosPlayer1.get(2).getPlayerPointsState());
                Log.i("Player 2 data I2 Audo", mementosPlayer2.get(2).getPlayerPointsState());

                player1PointKeeper.setText(mementosPlayer1.get(2).getPlayerPointsState());
                serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());
                player2PointKeeper.setText(mementosPlayer2.get(2).getPlayerPointsState());
                serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
                mementosPlayer1.remove(2);
                mementosPlayer2.remove(2);
            }
            catch (Exception e){

            }
        }
        else if(mementosPlayer1.size()==4||mementosPlayer2.size()==4){
            try {
                Log.i("Player 1 data I3", mementosPlayer1.get(3).getPlayerPointsState());
                Log.i("Player 2 data I3 ", mementosPlayer2.get(3).getPlayerPointsState());
                serverPlayer1.undo(mementosPlayer1.set(3, mementosPlayer1.get(2)));
                serverPlayer2.undo(mementosPlayer2.set(3, mementosPlayer2.get(2)));
                Log.i("Player 1 data I3 AUDO", mementosPlayer1.get(3).getPlayerPointsState());
                Log.i("Player 2 data I3 Audo", mementosPlayer2.get(3).getPlayerPointsState());

                player1PointKeeper.setText(mementosPlayer1.get(3).getPlayerPointsState());
                serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());
                player2PointKeeper.setText(mementosPlayer2.get(3).getPlayerPointsState());
                serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
                mementosPlayer1.remove(3);
                mementosPlayer2.remove(3);
            }
            catch (Exception e){

            }
        }
        else if(mementosPlayer1.size()==5||mementosPlayer2.size()==5){
            try {
                Log.i("Player 1 data I4", mementosPlayer1.get(4).getPlayerPointsState());
                Log.i("Player 2 data I4 ", mementosPlayer2.get(4).getPlayerPointsState());
                serverPlayer1.undo(mementosPlayer1.set(4, mementosPlayer1.get(3)));
                serverPlayer2.undo(mementosPlayer2.set(4, mementosPlayer2.get(3)));
                Log.i("Player 1 data I4 AUDO", mementosPlayer1.get(4).getPlayerPointsState());
                Log.i("Player 2 data I4 Audo", mementosPlayer2.get(4).getPlayerPointsState());

                player1PointKeeper.setText(mementosPlayer1.get(4).getPlayerPointsState());
                serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());
                player2PointKeeper.setText(mementosPlayer2.get(4).getPlayerPointsState());
                serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
                mementosPlayer1.remove(4);
                mementosPlayer2.remove(4);
            }
            catch (Exception e){

            }
        }
        else if(mementosPlayer1.size()==6||mementosPlayer2.size()==6){
            try {
                Log.i("Player 1 data I5", mementosPlayer1.get(5).getPlayerPointsState());
                Log.i("Player 2 data I5 ", mementosPlayer2.get(5).getPlayerPointsState());
                serverPlayer1.undo(mementosPlayer1.set(5, mementosPlayer1.get(4)));
                serverPlayer2.undo(mementosPlayer2.set(5, mementosPlayer2.get(4)));
                Log.i("Player 1 data I5 AUDO", mementosPlayer1.get(5).getPlayerPointsState());
                Log.i("Player 2 data I5 Audo", mementosPlayer2.get(5).getPlayerPointsState());

                player1PointKeeper.setText(mementosPlayer1.get(5).getPlayerPointsState());
                serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());
                player2PointKeeper.setText(mementosPlayer2.get(5).getPlayerPointsState());
                serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
                mementosPlayer1.remove(5);
                mementosPlayer2.remove(5);
            }
            catch (Exception e){

            }
        }
        else if(mementosPlayer1.size()==7||mementosPlayer2.size()==7){
            try {
                Log.i("Player 1 data I6", mementosPlayer1.get(6).getPlayerPointsState());
                Log.i("Player 2 data I6 ", mementosPlayer2.get(6).getPlayerPointsState());
                serverPlayer1.undo(mementosPlayer1.set(6, mementosPlayer1.get(5)));
                serverPlayer2.undo(mementosPlayer2.set(6, mementosPlayer2.get(5)));
                Log.i("Player 1 data I6 AUDO", mementosPlayer1.get(6).getPlayerPointsState());
                Log.i("Player 2 data I6 Audo", mementosPlayer2.get(6).getPlayerPointsState());

                player1PointKeeper.setText(mementosPlayer1.get(6).getPlayerPointsState());
                serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());
                player2PointKeeper.setText(mementosPlayer2.get(6).getPlayerPointsState());
                serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
                mementosPlayer1.remove(6);
                mementosPlayer2.remove(6);
            }
            catch (Exception e){

            }
        }
        else if(mementosPlayer1.size()==8||mementosPlayer2.size()==8){
            try {
                Log.i("Player 1 data I7", mementosPlayer1.get(7).getPlayerPointsState());
                Log.i("Player 2 data I7 ", mementosPlayer2.get(7).getPlayerPointsState());
                serverPlayer1.undo(mementosPlayer1.set(7, mementosPlayer1.get(6)));
                serverPlayer2.undo(mementosPlayer2.set(7, mementosPlayer2.get(6)));
                Log.i("Player 1 data I7 AUDO", mementosPlayer1.get(7).getPlayerPointsState());
                Log.i("Player 2 data I7 Audo", mementosPlayer2.get(7).getPlayerPointsState());

                player1PointKeeper.setText(mementosPlayer1.get(7).getPlayerPointsState());
                serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());
                player2PointKeeper.setText(mementosPlayer2.get(7).getPlayerPointsState());
                serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
                mementosPlayer1.remove(7);
                mementosPlayer2.remove(7);
            }
            catch (Exception e){

            }
        }


        else if(mementosPlayer1.size()==9||mementosPlayer2.size()==9){
            try {
                Log.i("Player 1 data I8", mementosPlayer1.get(8).getPlayerPointsState());
                Log.i("Player 2 data I8 ", mementosPlayer2.get(8).getPlayerPointsState());
                serverPlayer1.undo(mementosPlayer1.set(8, mementosPlayer1.get(7)));
                serverPlayer2.undo(mementosPlayer2.set(8, mementosPlayer2.get(7)));
                Log.i("Player 1 data I8 AUDO", mementosPlayer1.get(7).getPlayerPointsState());
                Log.i("Player 2 data I8 AUDO", mementosPlayer2.get(7).getPlayerPointsState());

                player1PointKeeper.setText(mementosPlayer1.get(8).getPlayerPointsState());
                serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());
                player2PointKeeper.setText(mementosPlayer2.get(8).getPlayerPointsState());
                serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
                mementosPlayer1.remove(8);
                mementosPlayer2.remove(8);
            }
            catch (Exception e){

            }
        }
    }

    /**
     * First server key from the set-up. changeLayoutAfterTieBreak compares it with each player's
     * key after a first-set tie-break.
     */
    String firstServer;

    /**
     * Which player the last set tie-break treated as first server; the next tie-break set starts
     * from these. They are boxed, so onCreate sets both to false before any if unboxes them.
     */
    Boolean player1ServingFirstInTieBreak;
    Boolean player2ServingFirstInTieBreak;
    /**
     * Shows the set-end dialog, stores the finish time in Firebase and posts the set's winner. It
     * runs after the winner's set count has risen, so 1-0 or 0-1 means the first set has just
     * ended and 1-1 means the second. A 7-6 set adds the loser's tie-break points, so callers
     * clear the counters only afterwards. Example: player two takes the second set 6-4, giving
     * sets 1-1 and games 4-6, so Second Set Complete is shown. No dialog appears once a player has
     * two sets.
     */
    public void timeAndShowPopup(player player1, player player2) {
        Log.i("mementosPlayer1 <<<  ", mementosPlayer1.toString());
        Log.i("mementosPlayer1 >>> ", mementosPlayer2.toString());
        //firstSet ->
        if (player1.getPlayerSet() == 0 && player2.getPlayerSet() == 0) {
            if (player1.getPlayerGame() == 7 && player2.getPlayerGame() == 6) {
                // Time.format with %k:%M gives the 24-hour hour, space padded, and the minutes.
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player1.getPlayerName() + " Has Won The Set " + "\nScore " + String.valueOf(player1.getPlayerGame()) + " - " + String.valueOf(player2.getPlayerGame()) + "(" + String.valueOf(player2TieBreakCounter) + ")" + "\nSet finished at "+time.format("%k:%M"), "First Set Complete " + "\n");
                 databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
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
                databaseReference.child("set2FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("2",matchDTO.getPlayer_two_id());
            }else if (player2.getPlayerGame() > player1.getPlayerGame()) {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player2.getPlayerName() + " Has Won The Set " + "\nScore " + String.valueOf(player2.getPlayerGame()) + " - "  + String.valueOf(player1.getPlayerGame()) + "\nSet finished at "+time.format("%k:%M"), "Second Set Complete " + "\n");
                databaseReference.child("set2FinishTime").setValue(time.format("%k:%M"));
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
                databaseReference.child("set2FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("2",matchDTO.getPlayer_one_id());

            }else if (player1.getPlayerGame() > player2.getPlayerGame()) {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(player1.getPlayerName()+" Has Won The Set "+"\nScore "+String.valueOf(player1.getPlayerGame())+" - "+ String.valueOf(player2.getPlayerGame()) + "\nSet finished at "+time.format("%k:%M"),"Second Set Complete "+"\n");
                databaseReference.child("set2FinishTime").setValue(time.format("%k:%M"));
                callTaskForsetMatchDetails("2",matchDTO.getPlayer_one_id());
            }
        }
    }
    /**
     * Set-end dialog that cannot be cancelled. Start Next Set restarts the point clock, stores the
     * next set's start time in Firebase and posts it: set 2 after sets 1-0 or 0-1, set 3 at one
     * set all.
     */
    public void dialogs(String message, String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                    callTaskForsetStartTime("3","");
                }

            }
        });
        builder.show();
    }
    /**
     * Activity context used by the dialogs and requests; onCreate sets it to this.
     */
    Context context;
    /**
     * After a tie-break set, this puts the layout and service back in order for the next set. In
     * the first set, the first server is found by comparing firstServer with each player's key. In
     * later sets, the flags saved by the previous tie-break are used instead.
     */
    public void changeLayoutAfterTieBreak(player player1,player player2) {
        Log.i("AfterTieBreak", "changeLayoutAfterTieBreak");

        if(player1.getPlayerSet()==0 && player2.getPlayerSet()==0)
        {
            Log.i("AfterTieBreak",player1.getPlayerSet()+" player1 set");
            // Only a 7-6 set is handled. A short set ended 5-4 by a tie-break, and the undo call
            // at 6-6, leave the ends and service as they are.
            if(player1.getPlayerGame()==7 && player2.getPlayerGame()==6 || player1.getPlayerGame()==6 && player2.getPlayerGame()==7){
                Log.i("AfterTieBreak",player1.getPlayerGame()+" getPlayerGame");
                // firstServer holds player one's id or player two's key (DetailsConfirmation.playerKey).
                if( matchDTO.getPlayer_one_id().equals(firstServer))
                {
                    Log.i("AfterTieBreak",firstServer+" firstServer");
                    player1ServingFirstInTieBreak=true;
                    player2ServingFirstInTieBreak=false;

                    // If the first server holds the layout flag, the ends are swapped. If that
                    // player is still serving, the serve passes and the flags are flipped to
                    // match.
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
                }else if(DetailsConfirmation.playerTwoKey(matchDTO).equals(firstServer)) {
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
                // Later sets start from the flags the previous tie-break left, not from
                // firstServer.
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
                    // In the third set this branch swaps ends and serve without testing who holds
                    // them.
                    changeLayout();
                    changeService();

                    if(player2.isServing()) {
                        player2ServingFirstInTieBreak = false;
                        player1ServingFirstInTieBreak = true;
                    }
                }
            }
        }
    }

    /**
     * Match ending code for updateMatchScore: "" for a match played out, otherwise "1" Walk Over,
     * "2" Retired, "3" Abandoned or "4" Not Played, as showOptionDialog sets them.
     */
    String status_id;


    /**
     * Posts the user id and a JSON text to the login service. With no network it shows the network
     * error dialog and sends nothing.
     */
    private void callTaskLogin(String json) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            ArrayList<HashMap<String, String>> getdata = new ArrayList<>();
            ArrayList<HashMap<String, String>> postData = new ArrayList<>();
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("name", "userid");
            map1.put("value", user_id);
            postData.add(map1);

            HashMap<String, String> item = new HashMap<>();
            item.put("name","json");
            item.put("value", json);
            postData.add(item);

            new DBVolleyApiTask(context, "https://www.scores.example/webservices/score1.0.0/loginApi/userLogin", onTaskCompleted, postData, getdata, "", Request.Method.POST, true);
        }
    }

    /**
     * The answer to callTaskLogin.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            // When readAnswer accepts the answer, its message is shown in an OK dialog. A failure
            // has already been shown by readAnswer.
            JSONObject jObj = readAnswer(strResult);
            if (jObj != null) {
                utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
            }
        }
    };

    Utilities utilities;
    String endTime;

    /**
     * True when external storage is mounted for reading and writing.
     */
    public boolean isSDCARDMounted(){
        String status = Environment.getExternalStorageState();
        if(status.equals(Environment.MEDIA_MOUNTED))
            return true;
        return false;
    }
    /**
     * Builds a file in external storage under folder, creating the folders, or in the app's
     * private files when storage is not mounted. The folder is appended to the storage path as
     * text, so it needs a leading separator: folder "/Scores" and name "m.txt" give
     * <storage>/Scores/m.txt.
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

    /**
     * The answer to the match result (updateMatchScore); the winner dialog is already showing.
     */
    OnTaskCompleted onTaskCompletedw = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            if (readAnswer(strResult) != null) {
                Log.i("matchScore", strResult);
            }
        }
    };
    /**
     * Posts the final result. Each player's games become a comma list of three slots: set 1
     * always, and sets 2 and 3 only when either player's view shows something other than "0".
     * Example: 6-4 3-6 10-8 gives "6,3,10" and "4,6,8", while 6-4 6-2 gives "6,6," and "4,2,".
     * With no network it shows the error dialog and posts nothing.
     */
    private void callTaskForMatchComplete(String winnerID) {

        // Stored in endTime, a field that every later request overwrites.
        endTime = new SimpleDateFormat("hh:mm a").format(new Date());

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
            // The tie-break slots follow the same scheme, with commas after the first two only.
            // Example: a tie-break only in set 1, lost with 5 points, gives "5,,"; one only in set
            // 3 gives ",,5".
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
            // A winner id equal to player one's, ignoring case, names player one; anything else
            // names player two.
            if(winnerID.equalsIgnoreCase(matchDTO.getPlayer_one_id()))
            {
                winner_id = matchDTO.getPlayer_one_id();

                // An abandoned match writes no winner to Firebase.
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
            // The match is identified by getPlayerID here, as in every request in this class.
            item5.put("name","match_id");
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
            item11.put("value", matchDTO.getUser_id());
            postData.add(item11);

            new DBVolleyApiTask(context, "https://www.scores.example/webservices/score1.0.0/scoreApi/updateMatchScore", onTaskCompletedw, postData, getdata, "", Request.Method.POST, false);
        }
    }

    /**
     * The answer to the match set-up, the set times (liveMatch) and undo (undoMatchSocre).
     */
    OnTaskCompleted onTaskCompleteMatchDetails = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            if (readAnswer(strResult) != null) {
                Log.i("liveMatch", strResult);
            }
        }
    };
    /**
     * The answer to a point (liveMatchScore).
     */
    OnTaskCompleted onTaskCompleteLivePointsMatchDetails = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            if (readAnswer(strResult) != null) {
                Log.i("livePoint", strResult);
            }
        }
    };
    String startTime;
    String   currentRightToChair,  currentLeftToChair;
    String setNo;
    /**
     * Registers a new match with the service: ids, names, format, toss, ends and first server.
     * Every set start and end time carries startTime, and the pause, resume and stop times carry
     * endTime, which is taken now. The set winners are sent empty and draw_id as "0".
     */
    private void callTaskForMatchDetails(){
        endTime = new SimpleDateFormat("hh:mm a").format(new Date());
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();

            HashMap<String, String> map5 = new HashMap<>();
            map5.put("name", "tournament_id");
            map5.put("value", matchDTO.getTournamentId());
            mapParam.add(map5);

            HashMap<String, String> map6 = new HashMap<>();
            map6.put("name", "table_type");
            map6.put("value", matchDTO.getTable_type());
            mapParam.add(map6);

            HashMap<String, String> map7 = new HashMap<>();
            map7.put("name", "chairumpire_id");
            map7.put("value", matchDTO.getUser_id());
            mapParam.add(map7);


            HashMap<String, String> map8 = new HashMap<>();
            map8.put("name", "draw_id");
            map8.put("value", "0");
            mapParam.add(map8);

            HashMap<String, String> map9 = new HashMap<>();
            map9.put("name", "match_id");
            map9.put("value", matchDTO.getPlayerID());
            mapParam.add(map9);

            HashMap<String, String> map10 = new HashMap<>();
            map10.put("name", "round_id");
            map10.put("value", matchDTO.getRoundID());
            mapParam.add(map10);

            HashMap<String, String> map11 = new HashMap<>();
            map11.put("name", "match_start_time");
            map11.put("value", startTime);
            mapParam.add(map11);

            HashMap<String, String> map12 = new HashMap<>();
            map12.put("name", "player_category_id");
            map12.put("value", matchDTO.getCategryID());
            mapParam.add(map12);

            HashMap<String, String> map13 = new HashMap<>();
            map13.put("name", "player_gender");
            map13.put("value", matchDTO.getGender());
            mapParam.add(map13);

            HashMap<String, String> map14 = new HashMap<>();
            map14.put("name", "player_one_id");
            map14.put("value", matchDTO.getPlayer_one_id());
            mapParam.add(map14);


            HashMap<String, String> map1 = new HashMap<>();
            map1.put("name", "player_one_name");
            map1.put("value", matchDTO.getPlayer1Name());
            mapParam.add(map1);

            HashMap<String, String> map15 = new HashMap<>();
            map15.put("name", "partner_one_name");
            map15.put("value", matchDTO.getPlayer1PartName());
            mapParam.add(map15);

            HashMap<String, String> map16 = new HashMap<>();
            map16.put("name", "partner_one_id");
            map16.put("value", matchDTO.getPlayer_one_partid());
            mapParam.add(map16);

            HashMap<String, String> map17 = new HashMap<>();
            map17.put("name", "player_two_id");
            map17.put("value", matchDTO.getPlayer_two_id());
            mapParam.add(map17);

            HashMap<String, String> map18 = new HashMap<>();
            map18.put("name", "player_two_name");
            map18.put("value", matchDTO.getPlayer2Name());
            mapParam.add(map18);

            HashMap<String, String> map19 = new HashMap<>();
            map19.put("name", "partner_two_id");
            map19.put("value", matchDTO.getPlayer_two_partid());
            mapParam.add(map19);

            HashMap<String, String> mapPartnerTwoName = new HashMap<>();
            mapPartnerTwoName.put("name", "partner_two_name");
            mapPartnerTwoName.put("value", matchDTO.getPlayer2PartName());
            mapParam.add(mapPartnerTwoName);

            HashMap<String, String> map20 = new HashMap<>();
            map20.put("name", "match_format_id");
            map20.put("value", matchDTO.getMatchId());
            mapParam.add(map20);

            HashMap<String, String> map21 = new HashMap<>();
            map21.put("name", "toss_won");
            map21.put("value", matchDTO.getToss());
            mapParam.add(map21);

            HashMap<String, String> map22 = new HashMap<>();
            map22.put("name", "elected_to");
            map22.put("value", matchDTO.getToss());
            mapParam.add(map22);

            HashMap<String, String> map23 = new HashMap<>();
            map23.put("name", "left_of_chair");
            map23.put("value", matchDTO.getLefttochair());
            mapParam.add(map23);

            HashMap<String, String> map24 = new HashMap<>();
            map24.put("name", "right_of_chair");
            map24.put("value", matchDTO.getRighttochair());
            mapParam.add(map24);

            HashMap<String, String> map25 = new HashMap<>();
            map25.put("name", "serving_first");
            map25.put("value", matchDTO.getFirstserver());
            mapParam.add(map25);

            HashMap<String, String> map26 = new HashMap<>();
            map26.put("name", "set_one_start_time");
            map26.put("value", startTime);
            mapParam.add(map26);

            HashMap<String, String> map27 = new HashMap<>();
            map27.put("name", "match_court_id");
            map27.put("value", matchDTO.getCourtID());
            mapParam.add(map27);

            HashMap<String, String> map28 = new HashMap<>();
            map28.put("name", "set_one_end_time");
            map28.put("value", startTime);
            mapParam.add(map28);

            HashMap<String, String> map29 = new HashMap<>();
            map29.put("name", "set_two_start_time");
            map29.put("value", startTime);
            mapParam.add(map29);

            HashMap<String, String> map30 = new HashMap<>();
            map30.put("name", "set_two_end_time");
            map30.put("value", startTime);
            mapParam.add(map30);

            HashMap<String, String> map31 = new HashMap<>();
            map31.put("name", "set_three_start_time");
            map31.put("value", startTime);
            mapParam.add(map31);

            HashMap<String, String> map32 = new HashMap<>();
            map32.put("name", "set_three_end_time");
            map32.put("value", startTime);
            mapParam.add(map32);

            HashMap<String, String> map33 = new HashMap<>();
            map33.put("name", "player_set_one_winner");
            map33.put("value", "");
            mapParam.add(map33);

            HashMap<String, String> map34 = new HashMap<>();
            map34.put("name", "Player_set_two_winner");
            map34.put("value", "");
            mapParam.add(map34);

            HashMap<String, String> map35 = new HashMap<>();
            map35.put("name", "player_set_three_winner");
            map35.put("value", "");
            mapParam.add(map35);

            HashMap<String, String> map36 = new HashMap<>();
            map36.put("name", "match_end_time");
            map36.put("value", endTime);
            mapParam.add(map36);

            HashMap<String, String> map37 = new HashMap<>();
            map37.put("name", "match_pause_time");
            map37.put("value", endTime);
            mapParam.add(map37);

            HashMap<String, String> map38 = new HashMap<>();
            map38.put("name", "match_resume_time");
            map38.put("value", endTime);
            mapParam.add(map38);

            HashMap<String, String> map39 = new HashMap<>();
            map39.put("name", "match_stop_time");
            map39.put("value", endTime);
            mapParam.add(map39);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/liveMatch", onTaskCompleteMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }
    /**
     * Posts a finished set. "1" sends the set one end time, the set two start time and the set one
     * winner; "2" sends the set two end, the set three start and the winner; "3" sends the set
     * three end and the winner. Each also sends the same time as match_end_time, with empty pause,
     * resume and stop times. Example: ("2", id) at 5:40 pm sends set_two_end_time and
     * set_three_start_time as "05:40 PM" in an English locale.
     */
    private void callTaskForsetMatchDetails(String setNoOne,String winner) {
        String setEndTime = new SimpleDateFormat("hh:mm a").format(new Date());
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();

            HashMap<String, String> map5 = new HashMap<>();
            map5.put("name", "tournament_id");
            map5.put("value", matchDTO.getTournamentId());
            mapParam.add(map5);

            HashMap<String, String> map6 = new HashMap<>();
            map6.put("name", "table_type");
            map6.put("value", matchDTO.getTable_type());
            mapParam.add(map6);

            HashMap<String, String> map7 = new HashMap<>();
            map7.put("name", "chairumpire_id");
            map7.put("value", matchDTO.getUser_id());
            mapParam.add(map7);

            HashMap<String, String> map9 = new HashMap<>();
            map9.put("name", "match_id");
            map9.put("value", matchDTO.getPlayerID());
            mapParam.add(map9);

            if(setNoOne.equalsIgnoreCase("1")){
                HashMap<String, String> map28 = new HashMap<>();
                map28.put("name", "set_one_end_time");
                map28.put("value", setEndTime);
                mapParam.add(map28);

                HashMap<String, String> map29 = new HashMap<>();
                map29.put("name", "set_two_start_time");
                map29.put("value", setEndTime);
                mapParam.add(map29);

                HashMap<String, String> map33 = new HashMap<>();
                map33.put("name", "player_set_one_winner");
                map33.put("value", winner);
                mapParam.add(map33);

            }else if(setNoOne.equalsIgnoreCase("2")){

                HashMap<String, String> map29 = new HashMap<>();
                map29.put("name", "set_two_end_time");
                map29.put("value", setEndTime);
                mapParam.add(map29);

                HashMap<String, String> map31 = new HashMap<>();
                map31.put("name", "set_three_start_time");
                map31.put("value", setEndTime);
                mapParam.add(map31);

                HashMap<String, String> map33 = new HashMap<>();
                map33.put("name", "Player_set_two_winner");
                map33.put("value", winner);
                mapParam.add(map33);

            }
            else if(setNoOne.equalsIgnoreCase("3")){
                HashMap<String, String> map31 = new HashMap<>();
                map31.put("name", "set_three_end_time");
                map31.put("value", setEndTime);
                mapParam.add(map31);

                HashMap<String, String> map33 = new HashMap<>();
                map33.put("name", "player_set_three_winner");
                map33.put("value", winner);
                mapParam.add(map33);

            }

            HashMap<String, String> map36 = new HashMap<>();
            map36.put("name", "match_end_time");
            map36.put("value", setEndTime);
            mapParam.add(map36);

            HashMap<String, String> map37 = new HashMap<>();
            map37.put("name", "match_pause_time");
            map37.put("value", "");
            mapParam.add(map37);

            HashMap<String, String> map38 = new HashMap<>();
            map38.put("name", "match_resume_time");
            map38.put("value", "");
            mapParam.add(map38);

            HashMap<String, String> map39 = new HashMap<>();
            map39.put("name", "match_stop_time");
            map39.put("value", "");
            mapParam.add(map39);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/liveMatch", onTaskCompleteMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }

    /**
     * Posts the start time of set "2" or "3". Any other number sends only the common fields.
     */
    private void callTaskForsetStartTime(String setNo,String winner) {
        String setStartTime = new SimpleDateFormat("hh:mm a").format(new Date());
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();

            HashMap<String, String> map5 = new HashMap<>();
            map5.put("name", "tournament_id");
            map5.put("value", matchDTO.getTournamentId());
            mapParam.add(map5);

            HashMap<String, String> map6 = new HashMap<>();
            map6.put("name", "table_type");
            map6.put("value", matchDTO.getTable_type());
            mapParam.add(map6);

            HashMap<String, String> map7 = new HashMap<>();
            map7.put("name", "chairumpire_id");
            map7.put("value", matchDTO.getUser_id());
            mapParam.add(map7);

            HashMap<String, String> map9 = new HashMap<>();
            map9.put("name", "match_id");
            map9.put("value", matchDTO.getPlayerID());
            mapParam.add(map9);

            if(setNo.equalsIgnoreCase("2")){
                HashMap<String, String> map29 = new HashMap<>();
                map29.put("name", "set_two_start_time");
                map29.put("value", setStartTime);
                mapParam.add(map29);

            }else if(setNo.equalsIgnoreCase("3")){

                HashMap<String, String> map31 = new HashMap<>();
                map31.put("name", "set_three_start_time");
                map31.put("value", setStartTime);
                mapParam.add(map31);

            }

            HashMap<String, String> map36 = new HashMap<>();
            map36.put("name", "match_end_time");
            map36.put("value", setStartTime);
            mapParam.add(map36);

            HashMap<String, String> map37 = new HashMap<>();
            map37.put("name", "match_pause_time");
            map37.put("value", "");
            mapParam.add(map37);

            HashMap<String, String> map38 = new HashMap<>();
            map38.put("name", "match_resume_time");
            map38.put("value", "");
            mapParam.add(map38);

            HashMap<String, String> map39 = new HashMap<>();
            map39.put("name", "match_stop_time");
            map39.put("value", "");
            mapParam.add(map39);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/liveMatch", onTaskCompleteMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }
    /**
     * Posts one point with the full state: serving flags, ends, point texts, games, sets,
     * tie-break counters, and the ace, fault and double fault flags. pointWinner is "" for an
     * ordinary point and the winner's id for a set-winning point.
     */
    private void callTaskForLivePointsUpdates(player player1,player player2,boolean isMatchTiebreak,boolean isSetTiebreak,String pointWinner,String setNumber) {
        endTime = new SimpleDateFormat("hh:mm a").format(new Date());
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();

            HashMap<String, String> map1 = new HashMap<>();
            map1.put("name", "winner_name");
            map1.put("value", pointWinner);
            mapParam.add(map1);

            HashMap<String, String> map = new HashMap<>();
            map.put("name", "winner_id");
            map.put("value", "");
            mapParam.add(map);

            // Base minus now is the negative elapsed match time in milliseconds: a clock started
            // 90 seconds ago gives "-90000".
            long myElapsedRealtime = matchTimerChronometer.getBase() - SystemClock.elapsedRealtime();
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("name", "stop_time");
            map2.put("value", myElapsedRealtime+"");
            mapParam.add(map2);


            HashMap<String, String> mapOne = new HashMap<>();
            mapOne.put("name", "match_id");
            mapOne.put("value", matchDTO.getPlayerID());
            mapParam.add(mapOne);


            HashMap<String, String> mapfours = new HashMap<>();
            mapfours.put("name", "set_no");
            // Read when the post is built, so a set-winning post carries whatever setNoApi holds
            // at that moment.
            mapfours.put("value", setNoApi+"");
            mapParam.add(mapfours);

            // the ends now: the player with the layout flag is left of the chair (checkfirstLayout)
            currentLeftToChair = player1.isLayout() ? matchDTO.getPlayer_one_id() : matchDTO.getPlayer_two_id();
            currentRightToChair = player1.isLayout() ? matchDTO.getPlayer_two_id() : matchDTO.getPlayer_one_id();
            HashMap<String, String> mapfives = new HashMap<>();
            mapfives.put("name", "left_of_chair");
            mapfives.put("value", currentLeftToChair+"");
            mapParam.add(mapfives);

            HashMap<String, String> mapsixes = new HashMap<>();
            mapsixes.put("name", "right_of_chair");
            mapsixes.put("value", currentRightToChair+"");
            mapParam.add(mapsixes);

            // Each serving flag is sent as "1" or "0".
            if(player1.getServing()){
                HashMap<String, String> mapServing = new HashMap<>();
                mapServing.put("name", "p1_serving");
                mapServing.put("value", "1");
                mapParam.add(mapServing);
            }else {
                HashMap<String, String> mapServing = new HashMap<>();
                mapServing.put("name", "p1_serving");
                mapServing.put("value", "0");
                mapParam.add(mapServing);
            }
            if(player2.getServing()){
                HashMap<String, String> mapServing = new HashMap<>();
                mapServing.put("name", "p2_serving");
                mapServing.put("value", "1");
                mapParam.add(mapServing);
            }else{
                HashMap<String, String> mapServing = new HashMap<>();
                mapServing.put("name", "p2_serving");
                mapServing.put("value", "0");
                mapParam.add(mapServing);

            }
            HashMap<String, String> mapPointOne = new HashMap<>();
            mapPointOne.put("name", "p1_point");
            // The point texts come from the views, so during a set tie-break they carry the
            // tie-break counters.
            mapPointOne.put("value", player1PointKeeper.getText().toString());
            mapParam.add(mapPointOne);

            HashMap<String, String> mapPointTwo = new HashMap<>();
            mapPointTwo.put("name", "p2_point");
            mapPointTwo.put("value", player2PointKeeper.getText().toString());
            mapParam.add(mapPointTwo);

            HashMap<String, String> mapScore = new HashMap<>();
            mapScore.put("name", "p1_set_score");
            mapScore.put("value", player1.getPlayerGame()+"");
            mapParam.add(mapScore);
            HashMap<String, String> mapScoretwo = new HashMap<>();
            mapScoretwo.put("name", "p2_set_score");
            mapScoretwo.put("value", player2.getPlayerGame()+"");
            mapParam.add(mapScoretwo);

            HashMap<String, String> mapTieBreak = new HashMap<>();
            mapTieBreak.put("name", "tie_break_score");
            // Only a set tie-break point sends the loser's tie-break view for the current set,
            // picked by setNoApi, and the third set sends "0" while its view is empty. Regular and
            // match tie-break points send "".
            if(isSetTiebreak && !isMatchTiebreak){
                    setNo = setNoApi+"";
                    if (setNo.equals("1")) {
                        mapTieBreak.put("value",tbScoreSet1.getText().toString());
                    } else if (setNo.equals("2")) {
                        mapTieBreak.put("value",tbScoreSet2.getText().toString());
                    } else if (setNo.equals("3")) {
                        String  scoreThird = tbScoreSet3.getText().toString();
                        if (scoreThird != null && !scoreThird.equalsIgnoreCase("")) {
                            mapTieBreak.put("value",tbScoreSet3.getText().toString());
                        } else {
                            mapTieBreak.put("value","0");
                        }
                    }
            }else{
                mapTieBreak.put("value","");
            }

            mapParam.add(mapTieBreak);

            HashMap<String, String> mapTieScoreTwo = new HashMap<>();
            mapTieScoreTwo.put("name", "p2_tie_break_score");
            mapTieScoreTwo.put("value", player2TieBreakCounter+"");
            mapParam.add(mapTieScoreTwo);

            HashMap<String, String> mapTieScoreOne = new HashMap<>();
            mapTieScoreOne.put("name", "p1_tie_break_score");
            mapTieScoreOne.put("value", player1TieBreakCounter+"");
            mapParam.add(mapTieScoreOne);

            HashMap<String, String> mapAce = new HashMap<>();
            mapAce.put("name", "is_ace");
            mapAce.put("value", acestatus);
            mapParam.add(mapAce);

            HashMap<String, String> mapTieBreakOne = new HashMap<>();
            mapTieBreakOne.put("name", "is_tie_break");
            // is_tie_break follows isSetTiebreak, which every tie-break snapshot passes as true,
            // match tie-break points included.
            if(isSetTiebreak){
                mapTieBreakOne.put("value", "1");
            }else{
                mapTieBreakOne.put("value", "0");
            }
            mapParam.add(mapTieBreakOne);

            HashMap<String, String> matchFlag = new HashMap<>();
            matchFlag.put("name", "is_match_tie_break");
            if(isMatchTiebreak){
                matchFlag.put("value", "1");
            }else{
                matchFlag.put("value", "0");
            }
            mapParam.add(matchFlag);

            HashMap<String, String> matchPoint = new HashMap<>();
            matchPoint.put("name", "match_point");
            matchPoint.put("value", "");
            mapParam.add(matchPoint);

            HashMap<String, String> setOne = new HashMap<>();
            setOne.put("name", "p_one_set");
            setOne.put("value", player1.getPlayerSet()+"");
            mapParam.add(setOne);

            HashMap<String, String> setTwo = new HashMap<>();
            setTwo.put("name", "p_two_set");
            setTwo.put("value", player2.getPlayerSet()+"");
            mapParam.add(setTwo);

            HashMap<String, String> setPoint = new HashMap<>();
            setPoint.put("name", "set_point");
            setPoint.put("value", "");
            mapParam.add(setPoint);

            HashMap<String, String> setTime = new HashMap<>();
            setTime.put("name","point_time");
            setTime.put("value", endTime);
            mapParam.add(setTime);

            HashMap<String, String> chairumpire = new HashMap<>();
            chairumpire.put("name","chair_umpires_id");
            chairumpire.put("value", matchDTO.getUser_id());
            mapParam.add(chairumpire);

            HashMap<String, String> isfault = new HashMap<>();
            isfault.put("name","is_fault");
            isfault.put("value", faultStatus);
            mapParam.add(isfault);

            HashMap<String, String> isDouble = new HashMap<>();
            isDouble.put("name","is_double_fault");
            isDouble.put("value", doubleFaultStatus);
            mapParam.add(isDouble);

            HashMap<String, String> tableType = new HashMap<>();
            tableType.put("name","table_type");
            tableType.put("value", matchDTO.getTable_type());
            mapParam.add(tableType);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/liveMatchScore", onTaskCompleteLivePointsMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }
    /**
     * Tells the service to undo its last point for this match.
     */
    private void callTaskForundo() {
        endTime = new SimpleDateFormat("hh:mm a").format(new Date());
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();
            HashMap<String, String> map45 = new HashMap<>();
            map45.put("name", "match_id");
            map45.put("value", matchDTO.getPlayerID());
            mapParam.add(map45);

            HashMap<String, String> chairUmpire = new HashMap<>();
            chairUmpire.put("name","chair_umpires_id");
            chairUmpire.put("value", matchDTO.getUser_id());
            mapParam.add(chairUmpire);

            HashMap<String, String> tabletype = new HashMap<>();
            tabletype.put("name","table_type");
            tabletype.put("value", matchDTO.getTable_type());
            mapParam.add(tabletype);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/undoMatchSocre", onTaskCompleteMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }

    /**
     * Session store holding the MatchDTO that setInitData reads and setLiveMatchData writes.
     */
    AppSession appSession;
    String categoryName;
    String courtNO;
    String genderName;
    String leftToChair;
    Button player1NameButton;
    String player1Points;
    Button player2NameButton;
    String player2Points;
    String rightToChair;
    String roundName;
    String toss;
    String tournamentId;
    String tournamentName;
    /**
     * Table type from the launching intent. It is sent with the requests and written to Firebase.
     */
    String table_type;
    String choice;
    String matchtype;
    /**
     * The answer to updateMatchStatus: a physio record without an end time has started, and its
     * id goes into primary_id so the next point ends it; once ended primary_id is "0" again.
     */
    OnTaskCompleted onTaskCompletephyoncourt = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String strResult) {
            JSONObject jObj = readAnswer(strResult);
            if (jObj != null) {
                JSONObject data = jObj.optJSONObject("data");
                // optString gives "" for a missing end_time, which counts as blank, so the break
                // stays open.
                if (UtilMethod.isStringNullOrBlank(data.optString("end_time"))) {
                    primary_id = data.optString("primary_id");
                } else {
                    primary_id = "0";
                }
            }
        }
    };
    /**
     * The answer of uploadMatchScoreToApp for a restarted match (buttontype "fetch"): the match
     * goes to setLiveMatchData (readAnswer shows a failure).
     */
    OnTaskCompleted onTaskCompletedliveMatch = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            JSONObject jobj = readAnswer(response);
            if (jobj != null) {
                // Gson maps the whole answer onto LiveMatchDTO, and only its data part is used.
                LiveMatchDTO liveMatchDTO = new Gson().fromJson(jobj.toString(), LiveMatchDTO.class);
                setLiveMatchData(liveMatchDTO.getData());
            }
        }
    };

    /**
     * Restarts a match from what the service kept: the set-up becomes the MatchDTO in AppSession
     * (the names come in the language asked for), setInitData runs on it, and the recorded points
     * give back the score. A point row with a winner_name closed a set: its games go to that set's
     * column and the loser's tie-break points, if the set had a tie-break, to its tie-break score.
     * The last row gives games, points, tie-break counters, serve and ends, unless it closed a set.
     */
    void setLiveMatchData(LiveMatchDTO.Data data) {
        LiveMatchDTO.Data.Setting setting = data.getSetting();
        MatchDTO match = new MatchDTO();
        match.setTournamentId("" + setting.getTournamentId());
        match.setTournamentName(tournamentName);
        match.setTable_type(table_type);
        match.setUser_id("" + setting.getChairumpireId());
        match.setPlayerID("" + setting.getMatchId());
        match.setRoundID(setting.getRoundId());
        match.setCategryID("" + setting.getPlayerCategoryId());
        match.setGender(setting.getPlayerGender());
        match.setCourtID("" + setting.getMatchCourtId());
        match.setPlayer_one_id(setting.getPlayerOneId());
        match.setPlayer1Name(setting.getPlayerOneName());
        match.setPlayer_one_partid(setting.getPartnerOneId());
        match.setPlayer1PartName(setting.getPartnerOneName());
        match.setPlayer_two_id(setting.getPlayerTwoId());
        match.setPlayer2Name(setting.getPlayerTwoName());
        match.setPlayer_two_partid(setting.getPartnerTwoId());
        match.setPlayer2PartName(setting.getPartnerTwoName());
        match.setMatchId("" + setting.getMatchFormatId());
        match.setToss(setting.getTossWon());
        match.setChoice(setting.getElectedTo());
        match.setLefttochair(setting.getLeftOfChair());
        match.setRighttochair(setting.getRightOfChair());
        match.setFirstserver(setting.getServingFirst());
        appSession.setUserMatchDTO(match);
        // The restart marker is set before any tie-break code runs, so the restored points are
        // kept.
        ismatchRestrt = "1";

        TextView[] games1 = {player1GameSet1, player1GameSet2, player1GameSet3};
        TextView[] games2 = {player2GameSet1, player2GameSet2, player2GameSet3};
        TextView[] tieBreaks = {tbScoreSet1, tbScoreSet2, tbScoreSet3};
        LiveMatchDTO.Data.GameScore last = null;
        for (LiveMatchDTO.Data.GameScore row : data.getGameScore()) {
            last = row;
            if (!UtilMethod.isStringNullOrBlank(row.getWinnerName())) {
                // The sets counted so far give the column: the first row that closes a set fills
                // set 1, the second fills set 2.
                int set = serverPlayer1.getPlayerSet() + serverPlayer2.getPlayerSet();
                boolean p1Won = row.getWinnerName().equals(match.getPlayer_one_id());
                games1[set].setText("" + row.getP1SetScore());
                games2[set].setText("" + row.getP2SetScore());
                // A winner's tie-break score other than "0" means the set had a tie-break, and the
                // loser's score is shown. Example: a set won 7-6 with a 7-4 tie-break shows "4".
                if (!"0".equals(p1Won ? row.getP1TieBreakScore() : row.getP2TieBreakScore())) {
                    tbLayout.setVisibility(View.VISIBLE);
                    tieBreaks[set].setText(p1Won ? row.getP2TieBreakScore() : row.getP1TieBreakScore());
                }
                if (p1Won) {
                    serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
                } else {
                    serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
                }
            }
        }
        if (last != null && UtilMethod.isStringNullOrBlank(last.getWinnerName())) {
            serverPlayer1.setPlayerGame(last.getP1SetScore());
            serverPlayer2.setPlayerGame(last.getP2SetScore());
            serverPlayer1.setPlayerPoints(last.getP1Point());
            serverPlayer2.setPlayerPoints(last.getP2Point());
            // The tie-break scores arrive as text; a value that is not a number throws
            // NumberFormatException here.
            player1TieBreakCounter = Integer.parseInt(last.getP1TieBreakScore());
            player2TieBreakCounter = Integer.parseInt(last.getP2TieBreakScore());
        }
        // The point keepers are filled before setInitData, which takes their text for the first
        // undo snapshot.
        player1PointKeeper.setText(serverPlayer1.getPlayerPoints());
        player2PointKeeper.setText(serverPlayer2.getPlayerPoints());
        // panelchecked false skips the category, round and court titles. checkfirstserver and
        // checkfirstLayout apply the set-up's serve and ends, which the last row then overrides.
        setInitData(false);
        if (last != null) {
            isMatchStatus = "1";
            setNoApi = last.getSetNo();
            serverPlayer1.setServing(last.getP1Serving() == 1);
            serverPlayer2.setServing(last.getP2Serving() == 1);
            serverPlayer1.setLayout(matchDTO.getPlayer_one_id().equals(last.getLeftOfChair()));
            serverPlayer2.setLayout(!serverPlayer1.isLayout());
            // setInitData took the first undo state with the first server and ends
            mementosPlayer11.set(0, serverPlayer1.setStatesAll(serverPlayer1.getPlayerPoints(), serverPlayer1.getPlayerGame(), serverPlayer1.getPlayerSet(), serverPlayer1.isServing(), serverPlayer1.isLayout(), false, false));
            mementosPlayer22.set(0, serverPlayer2.setStatesAll(serverPlayer2.getPlayerPoints(), serverPlayer2.getPlayerGame(), serverPlayer2.getPlayerSet(), serverPlayer2.isServing(), serverPlayer2.isLayout(), false, false));
        }
        // Redraws from the restored players. In a match tie-break at one set all, the set 3 views
        // are overwritten just below with the counters.
        updateScreen();
        setService();
        setLayout();
        databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
        databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
        if (last != null && last.getIsMatchTieBreak() == 1) {
            player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
            player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
            databaseReference.child("player1GamesSet3").setValue(player1GameSet3.getText().toString());
            databaseReference.child("player2GamesSet3").setValue(player2GameSet3.getText().toString());
        }
        // the checks every point runs: set and match point, the tie-breaks (points kept: ismatchRestrt)
        playerSetWinner(serverPlayer1, serverPlayer2);
        tieBreakerForAllSets(serverPlayer1, serverPlayer2);
    }

    /**
     * Offers physio or a match ending for the player whose name was pressed; winnerName is the
     * other player, and type "1" means player one was pressed. Before any point has been recorded,
     * Not Played and Walk Over are offered too. An ending writes the text and status to Firebase,
     * posts the result and shows the end dialog, while physio opens a break through
     * callTaskForphyoncourt.
     */
    void showOptionDialog(final String playername, final String winnerName, final String type) {

        AlertDialog.Builder builder = new AlertDialog.Builder(StartMatch.this);
        builder.setIcon(R.drawable.newlogo);
        builder.setTitle("Select:-");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(StartMatch.this, android.R.layout.select_dialog_singlechoice);

        if ("1".equals(isMatchStatus))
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
                    StartMatch.this.winnerName = "";

                    info = "Match Abandoned, To Restart Later (TBA)";
                } else if (strName.equalsIgnoreCase("Not Played")) {
                    status_id = "4";
                    StartMatch.this.winnerName = winnerName;
                    info = "Match Not Played";
                } else if (strName.equalsIgnoreCase("Retired"))
                {
                    status_id = "2";
                    StartMatch.this.winnerName = winnerName;
                    // Example text: "A Retires From Match (6-4, 2-3, 0-0)", with every set column
                    // as it is shown.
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

                databaseReference.child("text_message").setValue(info);
                databaseReference.child("text_player").setValue(playername);

                if (!status_id.isEmpty())
                {
                    databaseReference.child("matchStatus").setValue(strName);
                    // The player who was not pressed is posted as winner: type "1" sends player
                    // two's key, otherwise player one's id.
                    callTaskForMatchComplete(type.equals("1") ? DetailsConfirmation.playerTwoKey(matchDTO) : matchDTO.getPlayer_one_id());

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

    /**
     * Asks before swapping ends by hand. Yes calls changeLayout, which moves the layout flags too.
     */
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
     * End dialog for a chosen ending: stops both clocks, clears the banners, appends the ending
     * text and vibrates for five seconds. Save returns to the tournament list.
     */
    private void show_optionWinnerDialog(String matchInfo) {

        //stop chronometers
        matchTimerChronometer.stop();
        pointTimeView.stop();

        //clear match point and set point
        setMatchPoint(false);
        setSetPoint(false);

        stringBuffer.append(matchInfo);
        winnerName = matchInfo;

        AlertDialog.Builder builder = new AlertDialog.Builder(StartMatch.this);
        builder.setTitle("Match");
        builder.setCancelable(false);

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(5000);

        builder.setMessage(stringBuffer.toString() + "\n");
        builder.setIcon(R.mipmap.trophy_icon_round);

            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //back to the tournament list
                    Intent intent = new Intent(StartMatch.this, TournamentList.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    StartMatch.this.finish();
                }
            });

        builder.show();
    }

    /**
     * Opens or closes a physio break with the service. With primary_id "0" it sends a start time
     * and an empty end time; otherwise it sends the open id with an end time. The answer sets
     * primary_id for the next call, and the local status_id "1" is sent, not the field of that
     * name.
     */
    private void callTaskForphyoncourt() {
        String start_time, end_time;
        start_time = end_time = "";
        String status_id = "1";
        if ("0".equals(primary_id)) {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            start_time = sdf.format(new Date());
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            end_time = sdf.format(new Date());
        }
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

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

            ArrayList<HashMap<String, String>> fileType = new ArrayList<>();

            new DBVolleyApiTask(context, "https://api.example/webservices/score1.0.0/scoreApi/updateMatchStatus", onTaskCompletephyoncourt, paramsArray, fileType, "", Request.Method.POST, false);
        }
    }

    /**
     * Fetches a stored match for a restart, sending site_lang "tha" when language is "1" and "eng"
     * otherwise. The answer goes to setLiveMatchData.
     */
    private void callTaskGetMatchData(String match_id, String tournament_id, String language) {

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        endTime = sdf.format(new Date());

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

            new DBVolleyApiTask(context, "https://api.example/webservices/score1.0.0/scoreApi/uploadMatchScoreToApp", onTaskCompletedliveMatch, paramsArray, fileType, "", Request.Method.PUT, false);
        }
    }

    /**
     * Prepares the screen from the MatchDTO in the session: names, set-up fields, ends, the
     * Firebase node and its starting values, serve, the first undo snapshots, the point buttons
     * and the panel listener. The order matters: checkfirstLayout writes nothing to Firebase, but
     * databaseReference must be set before checkfirstserver writes the service flags. The
     * snapshots follow that call, so they include the first server.
     */
    public void setInitData(boolean panelchecked)
    {
        matchDTO = appSession.getUserMatchDTO();
        // No partner id and no partner name means a singles match (typed doubles have names but no
        // ids). Otherwise each side shows two names on separate lines, for example "A\nB".
        if (matchDTO.getPlayer_one_partid().equals("") && UtilMethod.isStringNullOrBlank(matchDTO.getPlayer1PartName())) {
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
        player1Points = player1PointKeeper.getText().toString();
        player2Points = player2PointKeeper.getText().toString();
        player1NameButton.setText(player1Name);
        player2NameButton.setText(player2Name);
        player1winner.setText(player1Name);
        player2winner.setText(player2Name);
        if (matchDTO != null) {
            checkfirstLayout();
        }
        databaseReference = FirebaseDatabase.getInstance().getReference("" + user_id);

        databaseReference.child("text_message").setValue("");
        databaseReference.child("text_player").setValue("");

        acestatus = "0";
        databaseReference.child("aceStatus").setValue(acestatus);

        databaseReference.child("table_type").setValue(matchDTO.getTable_type());



        // The titles are written only for a new match; a restart passes false.
        if(panelchecked) {
            databaseReference.child("category_title").setValue(matchDTO.getCategoryName());
            databaseReference.child("round_name").setValue(matchDTO.getRoundName());
            databaseReference.child("court_name").setValue(matchDTO.getCourtNO());
        }



        databaseReference.child("aceStatus").setValue("0");

        if (matchDTO != null) {
            checkfirstserver();
        }
        // These first entries are the start state that justUndo falls back on.
        undoMementoPlayer1 = serverPlayer1.setStates(player1PointKeeper.getText().toString(), serverPlayer1.getPlayerGame(), serverPlayer1.getPlayerSet(), false);
        mementosPlayer1.add(undoMementoPlayer1);
        undoMementoPlayer2 = serverPlayer2.setStates(player2PointKeeper.getText().toString(), serverPlayer2.getPlayerGame(), serverPlayer2.getPlayerSet(), false);
        mementosPlayer2.add(undoMementoPlayer2);

        undoMementoPlayer11 = serverPlayer1.setStatesAll(player1PointKeeper.getText().toString(), serverPlayer1.getPlayerGame(), serverPlayer1.getPlayerSet(), serverPlayer1.isServing(),serverPlayer1.isLayout(), false,false);
        mementosPlayer11.add(undoMementoPlayer11);

        undoMementoPlayer22 = serverPlayer2.setStatesAll(player2PointKeeper.getText().toString(), serverPlayer2.getPlayerGame(), serverPlayer2.getPlayerSet(), serverPlayer2.isServing(),serverPlayer2.isLayout(), false,false);
        mementosPlayer22.add(undoMementoPlayer22);

        serverPlayer1.setPlayerName(player1Name);
        serverPlayer2.setPlayerName(player2Name);
        setMatchFormate();
        // when the panel flags a change, take the player names from it and reset the flag
        panelNamesListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                Log.i("fdsf","dfdsfsooooo"+ snapshot.child("panelStatus").getValue());
                if (snapshot != null && snapshot.child("panelStatus").getValue() != null && snapshot.child("panelStatus").getValue().toString().equals("1") ){
                    player1Name = snapshot.child("Player1Name").getValue().toString();
                    player2Name = snapshot.child("Player2Name").getValue().toString();
                    player1NameButton.setText(player1Name);
                    player2NameButton.setText(player2Name);
                    player1winner.setText(player1Name);
                    player2winner.setText(player2Name);

                    // The flag is reset two seconds later on the main thread. The change fires
                    // this listener again with "0", which it ignores.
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

    // Drops nothing: undo steps back across a won game (and set), so its entries stay.
    public void removeUndoIndex() {}

    /** A closed screen no longer hears its Firebase node. */
    @Override
    protected void onDestroy() {
        if (panelStatusListener != null) {
            databaseReference.removeEventListener(panelStatusListener);
        }
        if (panelNamesListener != null) {
            databaseReference.removeEventListener(panelNamesListener);
        }
        super.onDestroy();
    }

    /**
     * The paused match clock as a negative offset from elapsedRealtime (base minus now at pause).
     */
    long stopTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_match);
        context = this;
        utilities = Utilities.getInstance(this);
        appSession = new AppSession(context);
        // setInitData needs the players and the undo lists; the flags are compared before any
        // tie-break, physio or match end sets them.
        serverPlayer1 = new player();
        serverPlayer2 = new player();
        mementosPlayer1 = new ArrayList<>();
        mementosPlayer2 = new ArrayList<>();
        mementosPlayer11 = new ArrayList<>();
        mementosPlayer22 = new ArrayList<>();
        primary_id = "0";
        ismatchRestrt = "0";
        isMatchTieBreack = "0";
        isSetTieBreack = "0";
        faultStatus = "0";
        doubleFaultStatus = "0";
        status_id = "";
        setNoApi = 1;
        player1WonTieBreak = false;
        player2WonTieBreak = false;
        player1ServingFirstInTieBreak = false;
        player2ServingFirstInTieBreak = false;
        stringBuffer = new StringBuffer();

        player1winner = (Button) findViewById(R.id.player1winner);
        player2winner = (Button) findViewById(R.id.player2winner);
        btnAce = (Button) findViewById(R.id.btnAce);
        player1NameButton = (Button) findViewById(R.id.player1Name);
        player2NameButton = (Button) findViewById(R.id.player2Name);
        chair = (Button) findViewById(R.id.chair);
        faultBtn = (Button) findViewById(R.id.fautltBtn);
        doubleFault = (Button) findViewById(R.id.doubleFault);
        matchTimerChronometer = (Chronometer) findViewById(R.id.matchTimerChronometer);
        pointTimeView = (Chronometer) findViewById(R.id.pointTimeCounter);
        player1PointKeeper = (TextView) findViewById(R.id.player1pointKeeper);
        player2PointKeeper = (TextView) findViewById(R.id.player2PointKeeper);
        player1GameSet1 = (TextView) findViewById(R.id.player1gamesSet1);
        player1GameSet2 = (TextView) findViewById(R.id.player1gamesSet2);
        player1GameSet3 = (TextView) findViewById(R.id.player1gamesSet3);
        player2GameSet1 = (TextView) findViewById(R.id.player2gamesSet1);
        player2GameSet2 = (TextView) findViewById(R.id.player2gamesSet2);
        player2GameSet3 = (TextView) findViewById(R.id.player2gamesSet3);
        player1Serving = (ImageView) findViewById(R.id.player1Serve);
        player2Serving = (ImageView) findViewById(R.id.player2Serve);
        playerScoreButtonKeeper = (LinearLayout) findViewById(R.id.playerScoreButtonKeeper);
        tbLayout = (LinearLayout) findViewById(R.id.tieBreakLayout);
        tbScoreSet1 = (TextView) findViewById(R.id.tbScoreSet1);
        tbScoreSet2 = (TextView) findViewById(R.id.tbScoreSet2);
        tbScoreSet3 = (TextView) findViewById(R.id.tbScoreSet3);
        tv_msgp1 = (TextView) findViewById(R.id.tv_msgp1);
        tv_msgp2 = (TextView) findViewById(R.id.tv_msgp2);

        final Button startMatchTimer = (Button) findViewById(R.id.startMatchTimer);
        final Button pauseMatchTimer = (Button) findViewById(R.id.pauseMatchTimer);
        Button stopMatchTimer = (Button) findViewById(R.id.stopMatchTimer);
        // Start resumes the clock from where pause left it and restarts the point clock.
        startMatchTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointTimer();
                // Adding the negative stopTime puts the base in the past. Example: paused at 2:00,
                // stopTime is -120000, and the clock resumes from 02:00.
                matchTimerChronometer.setBase(SystemClock.elapsedRealtime() + stopTime);
                matchTimerChronometer.start();
                startMatchTimer.setVisibility(View.GONE);
                pauseMatchTimer.setVisibility(View.VISIBLE);
                pauseMatchTimer.setBackground(getResources().getDrawable(R.drawable.togglebg));
            }
        });
        pauseMatchTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset is the negative elapsed time, and the point clock goes back to 00:00.
                stopTime = matchTimerChronometer.getBase() - SystemClock.elapsedRealtime();
                matchTimerChronometer.stop();
                pointTimeView.stop();
                pointTimeView.setBase(SystemClock.elapsedRealtime());
                startMatchTimer.setVisibility(View.VISIBLE);
                pauseMatchTimer.setVisibility(View.GONE);
            }
        });
        // Stop puts the match clock back to 00:00.
        stopMatchTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base becomes now, so the clock reads 00:00.
                matchTimerChronometer.setBase(SystemClock.elapsedRealtime());
                stopTime = 0;
                matchTimerChronometer.stop();
                startMatchTimer.setVisibility(View.VISIBLE);
                pauseMatchTimer.setVisibility(View.GONE);
            }
        });
        // A name button offers physio and the match endings for that player; the chair swaps ends.
        player1NameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(player1Name, player2Name, "1");
            }
        });
        player2NameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(player2Name, player1Name, "2");
            }
        });
        chair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_confirmationDialog();
            }
        });

        // The intent decides the route: "fetch" restarts a stored match, and anything else starts
        // the match in the session.
        table_type = getIntent().getStringExtra("table_type");
        if ("fetch".equals(getIntent().getStringExtra("buttontype"))) {
            // A started or abandoned match: onTaskCompletedliveMatch builds it from the answer.
            tournamentName = getIntent().getStringExtra("tournamentName");
            callTaskGetMatchData(getIntent().getStringExtra("match_id"), getIntent().getStringExtra("tourID"), getIntent().getStringExtra("language_type"));
        } else {
            // A new match from the set-up screens: the MatchDTO in the session.
            setInitData(true);
            // startTime is taken before callTaskForMatchDetails, which sends it as the match and
            // set times.
            startTime = new SimpleDateFormat("hh:mm a").format(new Date());
            callTaskForMatchDetails();
        }
    }

    /**
     * Binds the point buttons and the ace button to games with advantage, as tieBreak and
     * TenPointsTieBreaker bind them for tie-breaks; the tie-break handlers call it again when a
     * tie-break ends.
     */
    void gameWithAdvantage(player p1, player p2) {
        setPointButtons(p1, p2, true);
    }

    /**
     * Same as gameWithAdvantage for no-ad games: at 40-40 the next point wins the game.
     */
    void gameWithOutAdvantage(player p1, player p2) {
        setPointButtons(p1, p2, false);
    }

    /**
     * Binds both point buttons and the ace button to playPoint with the given scoring. The binding
     * lasts until a tie-break handler or the next call replaces the listeners.
     */
    void setPointButtons(final player p1, final player p2, final boolean advantage) {
        player1winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPoint(p1, p2, true, false, advantage);
            }
        });
        player2winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPoint(p1, p2, false, false, advantage);
            }
        });
        // the ace goes to whoever is serving
        btnAce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ace goes to player one when player one's serving flag is set, and to player
                // two otherwise.
                playPoint(p1, p2, p1.isServing(), true, advantage);
            }
        });
    }

    /**
     * One point of a game: ends a physio break, scores the point, then records it for undo, which
     * also posts it to the service. The serve sequence starts again with a first serve.
     */
    void playPoint(player p1, player p2, boolean forPlayer1, boolean ace, boolean advantage) {
        if (!"0".equals(primary_id)) {
            callTaskForphyoncourt();
            databaseReference.child("text_message").setValue("");
        }
        isMatchStatus = "1";
        acestatus = ace ? "1" : "0";
        databaseReference.child("aceStatus").setValue(acestatus);
        // Only the double fault flag is cleared before the post; firstServe clears the fault flag
        // after it.
        doubleFaultStatus = "0";
        pointTimer();
        if (forPlayer1 && advantage) {
            player1GameWithAdvantage(p1, p2);
        } else if (forPlayer1) {
            player1GameWithoutAdvantage(p1, p2);
        } else if (advantage) {
            player2GameWithAdvantage(p1, p2);
        } else {
            player2GameWithoutAdvantage(p1, p2);
        }
        // Recorded after scoring, so the snapshot holds the new score. A set-winning point skips
        // the post here, because the set handler already sent it.
        addPointScoreToUndoList(p1, p2);
        firstServe();
        // A new point ends the run of undo presses.
        undoCounter = 0;
    }

    /** After a point the next one starts again with a first serve. */
    void firstServe() {
        faultStatus = "0";
        doubleFaultStatus = "0";
        doubleFault.setVisibility(View.GONE);
        faultBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Advantage games for formats "0", "3", "6" and "7", no-ad games for "1", "2", "4" and "5".
     */
    void setMatchFormate() {
        if (matchId.equals("0") || matchId.equals("3") || matchId.equals("6") || matchId.equals("7")) {
            gameWithAdvantage(serverPlayer1, serverPlayer2);
        } else {
            gameWithOutAdvantage(serverPlayer1, serverPlayer2);
        }
    }

    /**
     * The service's answer when it succeeded with data; otherwise shows its message (server_error
     * for an empty answer) and gives null.
     */
    JSONObject readAnswer(String strResult) {
        try {
            if (!UtilMethod.isStringNullOrBlank(strResult)) {
                JSONObject jObj = new JSONObject(strResult);
                if (jObj.optBoolean("success") && jObj.has("data")) {
                    return jObj;
                }
                utilities.dialogOK(context, "", jObj.optString("message"), getString(R.string.ok), false);
            } else {
                utilities.dialogOK(context, "", getString(R.string.server_error), getString(R.string.ok), false);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, with no dialog, and gives null like a failed answer.
            e.printStackTrace();
        }
        return null;
    }
}
