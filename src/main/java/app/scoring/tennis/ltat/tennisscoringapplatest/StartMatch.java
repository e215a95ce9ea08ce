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
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class StartMatch extends AppCompatActivity {
    String acestatus;
    DatabaseReference databaseReference;
    Chronometer matchTimerChronometer;
    String player1Name;

    String player2Name;
    Chronometer pointTimeView;
    Button btnAce, player2winner, player1winner;
    String matchId;

    int player1TieBreakCounter = 0, player2TieBreakCounter = 0;
    MatchDTO matchDTO;

    String isMatchStatus;
    String ismatchRestrt;
    String primary_id;
    player serverPlayer1;
    player serverPlayer2;

    public void updatescore() {


        // Firebase calls onDataChange once with the current value and again on every change under
        // this reference. Each child's panelStatus is logged on every update.
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                for (DataSnapshot pdatasnapshot : dataSnapshot.getChildren()) {
                    String panelStatus = pdatasnapshot.child("panelStatus").getValue(String.class);
                    Log.i("sonu", panelStatus);

                }


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("sonu", "onCancelled", error.toException());
            }
        });
    }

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
    String user_id;

    public void updateScreen() {


        // The number of sets each player has won picks the column that shows the current games. At
        // 0-0 the games go to set 1, and the set 2 and set 3 nodes are reset to "0" so a new match
        // does not show old games.
        if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {
            player1PointKeeper.setText(serverPlayer1.getPlayerPoints());
            player2PointKeeper.setText(serverPlayer2.getPlayerPoints());
            player1GameSet1.setText(String.valueOf(serverPlayer1.getPlayerGame()));
            player2GameSet1.setText(String.valueOf(serverPlayer2.getPlayerGame()));
            // This is the only place the reference to this user's node is obtained. The later
            // branches write through it, so this branch must have run first.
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
            isCheckMatchWin(player1Name,matchDTO.getPlayer_one_id());
        }
       else if (serverPlayer1.getPlayerSet() <= 1 && serverPlayer2.getPlayerSet() == 2) {
            isCheckMatchWin(player2Name,matchDTO.getPlayer_two_id());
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
            boolean iswin = ismatchTieWin();
            if (iswin) {
                matchWin(playerName,player_id);
            }
        } else {
            matchWin(playerName,player_id);
        }
    }


    String winnerName;

    void matchWin(String playerName,String player_id) {
        // Clears the set and match point indicators, stops both timers and vibrates for 10000 ms
        // (ten seconds). It then stores the winner before the completion task and the dialog use
        // it.
        setMatchPoint(false);
        setSetPoint(false);

         Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        matchTimerChronometer.stop();
        pointTimeView.stop();

        v.vibrate(10000);

        winnerName = playerName;
        callTaskForMatchComplete(player_id);
        show_WinnerDialog(playerName);
        // The tiebreak flag is reset in the database so a following match does not start in
        // tiebreak mode.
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
            isCheckMatchWin(player1Name,matchDTO.getPlayer_one_id());
        } else if (serverPlayer1.getPlayerSet() <= 1 && serverPlayer2.getPlayerSet() == 2) {
            isCheckMatchWin(player2Name,matchDTO.getPlayer_two_id());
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
            TenPointsTieBreaker(serverPlayer1, serverPlayer2);
        } else if (matchId.equals("3") || matchId.equals("4") || matchId.equals("5") || matchId.equals("6")) {
            // SET 1
            if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0
            ) {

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
                isCheckMatchWin(player1Name,matchDTO.getPlayer_one_id());

            } else if (serverPlayer1.getPlayerSet() <= 1 && serverPlayer2.getPlayerSet() == 2) {
                isCheckMatchWin(player2Name,matchDTO.getPlayer_two_id());
            }
        }

    }

    //####################### MANAGE TIE BREAK ####################################


    //**************************************** Player ONe Match TieBreak *****************************************
    void playerOneMatchTieBreakClick(player player1, player player2) {
        // In the tiebreak, each point raises a counter instead of the game score. The counter is
        // shown and stored in the set 3 column.
        pointTimer();
        player1TieBreakCounter++;

        changeServiceInTieBreak(true);
        player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
        databaseReference.child("player1GamesSet3").setValue(player1GameSet3.getText().toString());
        // MATCH AND SET POINT IN 10 POINT TIEBREAK
        setMatchAndSetPOintinTenTieBreak();
        // The undo entry is recorded after the counter and display change and before the win
        // check.
        addPointScoreToUndoListTieBreak(serverPlayer1, serverPlayer2, true);

        // Ten-point tiebreak rule: reaching 10 wins only with a lead of at least two (10-8 wins,
        // 10-9 does not). Past 10, the point that makes the lead exactly two wins (11-9, 12-10).
        // The win is only applied on SDK 16 or higher.
        if (player1TieBreakCounter == 10 && player2TieBreakCounter <= 8) {
            if (Build.VERSION.SDK_INT >= 16) {
                player1WonTenTieBreak(player1, player2);

            }
        } else if (player1TieBreakCounter > 10) {
            if (player2TieBreakCounter == player1TieBreakCounter - 2) {
                if (Build.VERSION.SDK_INT >= 16) {
                    player1WonTenTieBreak(player1, player2);
                }
            }
        }


    }

    //**************************************** Player Two Match TieBreak *****************************************

    void playerTwoMatchTieBreakClick(player player1, player player2) {
        pointTimer();
        player2TieBreakCounter++;

        changeServiceInTieBreak(true);
        player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
        databaseReference.child("player2GamesSet3").setValue(player2GameSet3.getText().toString());
        // MATCH AND SET POINT IN 10 POINT TIEBREAK
        setMatchAndSetPOintinTenTieBreak();
        addPointScoreToUndoListTieBreak(serverPlayer1, serverPlayer2, true);

        // Mirror of player one's rule. For example, player two at 10 against 8 wins, and 11
        // against 9 wins after a 10-9 lead.
        if (player2TieBreakCounter == 10 && player1TieBreakCounter <= 8) {
            if (Build.VERSION.SDK_INT >= 16) {
                player2WontenTieBreak(player1, player2);

            }
        } else if (player2TieBreakCounter > 10) {
            if (player1TieBreakCounter == player2TieBreakCounter - 2) {

                if (Build.VERSION.SDK_INT >= 16) {
                    player2WontenTieBreak(player1, player2);
                }
            }
        }


    }

    //####################################  ISPLAYING 10 POINTS TIE BREAKER ####################################

    public void TenPointsTieBreaker(player serverPlayer1, player serverPlayer2) {
        // Marks the match as tiebreak-decided, and isCheckMatchWin depends on this. Points are
        // reset to zero only when ismatchRestrt is "0", so a restarted match keeps its stored
        // points.
        isMatchTieBreack = "1";
        Log.i("matchId>>", "TenPointsTieBreaker " + " matchId>> " + " " + matchId);
        if (ismatchRestrt == "0") {
            serverPlayer1.setPlayerPoints("0");
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            serverPlayer2.setPlayerPoints("0");

        }
        // Publishes the tiebreak state and current points so that readers of the database switch
        // to tiebreak display.
        databaseReference.child("matchTiebreak").setValue("1");
        databaseReference.child("player1Points").setValue(serverPlayer1.getPlayerPoints());
        databaseReference.child("player2Points").setValue(serverPlayer2.getPlayerPoints());
        //\\\\Click ACe
        btnAce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (primary_id != "0") {
                    callTaskForphyoncourt();
                    databaseReference.child("text_message").setValue("");
                }
                isMatchStatus = "1";


                // the ace goes to whoever is serving
                if (StartMatch.this.serverPlayer1.isServing()) {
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


                if (primary_id != "0") {
                    callTaskForphyoncourt();
                    databaseReference.child("text_message").setValue("");

                }

                isMatchStatus = "1";
                // A winner button point is not an ace, so aceStatus is cleared before the point is
                // counted.
                databaseReference.child("aceStatus").setValue("0");
                acestatus = "0";
                playerOneMatchTieBreakClick(serverPlayer1, serverPlayer2);

            }
        });


        //****************************** Player two Winner button click ************************************
        player2winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (primary_id != "0") {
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
        // Same win rule as the click handlers, checked for both sides without saying who won. The
        // match-win branch of the caller has already picked the player. Returns false while
        // neither side has reached 10 with a two-point lead.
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

    boolean istenShortGame(player serverPlayer1, player serverPlayer2) {
        // True only at exactly 5 games to 4 in player one's favour. The reverse order of players
        // returns false.
        if (serverPlayer1.getPlayerGame() == 5 && serverPlayer2.getPlayerGame() == 4) {
            return true;
        } else {
            return false;
        }
    }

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
        // Formats "0", "1", "2" and "7" use six-game sets, "3" to "6" use four-game short sets.
        // Any other id only clears the set and match point flags.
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
                // Set point at 5 games against 4 or fewer. The match-point test reads the activity
                // fields serverPlayer1 and serverPlayer2, not the parameters. With sets at 1-0 or
                // 1-1 for player one, this set point is also a match point.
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

                // Player two's side of the set point check, so the match-point test looks at
                // player two's set count.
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
            setSetPoint(false);
            setMatchPoint(false);
        }
    }

    public void ShortSetWinnerCode(player player1, player player2) {
        // Short sets are won at 4 games against 2 or fewer, or at 5-3. From 3-3 the set needs a
        // two-game margin or a 4-4 decider, which is flagged as set point.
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
            // 3 games against 2 or fewer puts the leader one game from a 4-game short set, so it
            // is set point, and match point once that player already holds a set.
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
            // At 4-4 in a short set, the next game decides the set, so both players are on set
            // point. It is also match point if either player already holds a set.
            if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            } else if (serverPlayer2.getPlayerSet() == 1) {
                setMatchPoint(true);
            } else if (serverPlayer1.getPlayerSet() == 1) {
                setMatchPoint(true);
            }
            setSetPoint(true);
        } else {
            // Any score not covered above, such as 2-2 or 1-0, clears both indicators so stale set
            // or match point markers are not shown.
            setSetPoint(false);
            setMatchPoint(false);
        }
    }
}
