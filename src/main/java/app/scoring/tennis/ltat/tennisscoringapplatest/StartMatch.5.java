package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.Memento;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;
import com.google.firebase.database.DatabaseReference;
import java.util.List;

public class StartMatch extends AppCompatActivity {



    TextView player1PointKeeper;
    TextView player2PointKeeper;
    DatabaseReference databaseReference;
    String matchId;
    /**
     * These hold games during a match tiebreak, points during a set tiebreak, and 0 otherwise, as
     * set in justUndo.
     */
    int player1TieBreakCounter;
    int player2TieBreakCounter;

    player serverPlayer1;
    player serverPlayer2;
    /**
     * There are two separate memento stacks per player. justUndo consults mementosPlayer11/22
     * before mementosPlayer1/2.
     */
    private List<Memento> mementosPlayer1;
    private List<Memento> mementosPlayer2;
    private List<Memento> mementosPlayer11;
    private List<Memento> mementosPlayer22;
    TextView tv_msgp1;
    TextView tv_msgp2;

    /**
     * Undoes one scoring step for both players. The branch is picked by the sizes of the two
     * memento stacks, the mementosPlayer11/22 pair first, then the mementosPlayer1/2 pair. When
     * both mementosPlayer11 and mementosPlayer22 are empty the first branch does nothing, so the
     * chain never reaches the mementosPlayer1/2 branches in that case.
     */
    public void justUndo(){
        Log.i("gdjustUndo", mementosPlayer11.size() + "");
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

                // The precondition size > 1 guarantees an element remains after the removal above.
                // Both players are restored from the same depth, so the two stacks must stay the
                // same length.
                serverPlayer1.undo(mementosPlayer11.get(mementosPlayer11.size() - 1));
                serverPlayer2.undo(mementosPlayer22.get(mementosPlayer22.size() - 1));
                player1PointKeeper.setText(mementosPlayer11.get(mementosPlayer11.size() - 1).getPlayerPointsState());
                // The model's points are read back from the TextView so the model holds exactly
                // the string that is displayed.
                serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());

                player2PointKeeper.setText(mementosPlayer22.get(mementosPlayer22.size() - 1).getPlayerPointsState());
                serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());
                // The match tiebreak is tested before the ordinary tiebreak, so it wins if both
                // flags are set. In a match tiebreak the counters come from games; in a set
                // tiebreak they come from points.
                if(serverPlayer1.isMatachTiebreak()){
                    Log.i("Player 2 > ", serverPlayer2.getPlayerGame()+"" );
                    Log.i("Player 1>> ", serverPlayer1.getPlayerGame()+"" );

                    databaseReference.child("matchTiebreak").setValue("1");
                    player2TieBreakCounter = serverPlayer2.getPlayerGame();
                    player1TieBreakCounter =serverPlayer1.getPlayerGame();
                    TenPointsTieBreaker(serverPlayer1, serverPlayer2);
                    setMatchAndSetPOintinTenTieBreak();

                }
                else
                if(serverPlayer1.isTiebreak()){

                    databaseReference.child("tieBreakStatus").setValue("1");
                    // parseInt throws NumberFormatException for non-numeric points. This relies on
                    // tiebreak points always being stored as plain digits.
                    player2TieBreakCounter = Integer.parseInt(serverPlayer2.getPlayerPoints());
                    player1TieBreakCounter = Integer.parseInt(serverPlayer1.getPlayerPoints());
                    changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
                    setMatchAndSetPOintinTieBreak();


                }
                else{
                    // Outside any tiebreak, both database flags and both local counters are reset
                    // to 0. This keeps the remote state in step with the restored score.
                    databaseReference.child("matchTiebreak").setValue("0");
                    databaseReference.child("tieBreakStatus").setValue("0");
                    player2TieBreakCounter =0;
                    player1TieBreakCounter = 0;
                    // matchId "0" or "3" selects scoring with advantage; every other id uses the
                    // no-advantage rules.
                    if(matchId.equals("0")||matchId.equals("3")){
                        gameWithAdvantage(serverPlayer1, serverPlayer2);
                    }
                    else{
                        gameWithOutAdvantage(serverPlayer1, serverPlayer2);
                    }
                    // A Set Point or Match Point message can be stale after an undo. It is cleared
                    // on screen, and both database flags are reset together.
                    if(tv_msgp1.getText().equals("Set Point")||tv_msgp1.getText().equals("Match Point")){
                        databaseReference.child("setPoint").setValue("0");
                        tv_msgp1.setText("");
                        tv_msgp2.setText("");
                        databaseReference.child("matchPoint").setValue("0");
                    }
                }


                // These run only after the players and keepers are restored, so the screen,
                // service and layout reflect the restored state.
                updateScreen();
                setService();
                setLayout();



        }
        else if(mementosPlayer11.size()==1||mementosPlayer11.size()==1){
            // List.set returns the element it replaces. With size 1 this writes index 0 onto
            // itself, so undo receives that single saved state.
            serverPlayer1.undo(mementosPlayer11.set(0, mementosPlayer11.get(mementosPlayer11.size()-1)));
            serverPlayer2.undo(mementosPlayer22.set(0, mementosPlayer22.get(mementosPlayer22.size()-1)));
            // This reads mementosPlayer1/2 rather than the 11/22 pair, so it throws
            // IndexOutOfBoundsException if those lists are empty.
            Log.i("Player 1 data", mementosPlayer1.get(0).getPlayerPointsState());
            Log.i("Player 2 data", mementosPlayer2.get(0).getPlayerPointsState());
            // Points are forced to "0" instead of read from the memento, because this is the last
            // saved state and both stacks are cleared right after.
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
            // set(1, get(0)) hands undo the old index 1 element and copies state 0 into slot 1.
            // The keepers then show state 0's points before slot 1 is dropped. For example, size 2
            // becomes size 1 with only state 0 left.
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
            // Any exception is swallowed here. Steps already done before the throw, such as the
            // undo calls or setText, stay applied with no log.
            try {
                Log.i("Player 1 data I2", mementosPlayer1.get(2).getPlayerPointsState());
                Log.i("Player 2 data I2 ", mementosPlayer2.get(2).getPlayerPointsState());
                // Same pattern one level deeper. Undo gets the old index 2 state, the display
                // takes index 1's points, then index 2 is removed so size 3 becomes 2. The
                // branches for sizes 4 to 9 repeat this at their own index.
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

}
