/*
 * Scores a best-of-three tennis match on screen and mirrors the score to the Firebase Realtime
 * Database under the node named by user_id. The two point buttons carry click handlers chosen by
 * the format code matchId ("0" to "5"). Ordinary scoring moves each player's point string through
 * 0, 15, 30 and 40 (and Ad in the advantage formats). It then hands off to playerSetWinner,
 * setWinnerCode or ShortSetWinnerCode and tieBreakerForAllSets, which may swap in seven-point or
 * ten-point tie-break handlers whose winner methods later restore ordinary ones. updateScreen
 * copies points and games into the column of the set in play, writes them out and detects a won
 * match, which opens a result dialog that can save a PDF with iText. Each scored point pushes
 * snapshots of both players onto memento lists that justUndo pops to roll back the score, server,
 * ends and scoring phase, while service, end changes and the colour of a per-point clock follow
 * the running game and tie-break totals.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.scoring.tennis.ltat.tennisscoringapplatest.model.Memento;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.UserResponse;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnTaskCompleted;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.UtilMethod;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

import com.android.volley.Request;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StartMatch14auf extends AppCompatActivity {
    private static final String TAG = "sonu";
    /**
     * player1winner and player2winner are the two point buttons. Their click listeners are
     * replaced as the match moves between ordinary scoring, a seven-point tie-break and a
     * ten-point tie-break, and viewChanger and alternateView reorder them around chair to show
     * which side each player is on.
     */
    Button player1winner, player2winner, stopMatchTimer, startMatchTimer, pauseMatchTimer, player1, player2, undoBtn,doubleFault,faultBtn,chair,tieBreakButton;
    /**
     * player1PointKeeper and player2PointKeeper show the current point strings, or the running
     * counts during a seven-point tie-break. The GameSet views hold games per set column, and
     * tbScoreSet1 to tbScoreSet3 show the losing player's tie-break points for a set.
     */
    TextView player1PointTV, player1GameSet1, player1GameSet2, player2PointTV, player2GameSet1, player2GameSet2, firstServerTV, tossWinnerTV,
            set1,set2,player1GameSet3,player2GameSet3,playerFirstTV,playerSecondTV,winningTimeTV,player1PointKeeper, player2PointKeeper,
    tbScoreSet1,tbScoreSet2,tbScoreSet3,tournamentNameTV,winnerNameTV,winnerScoreTV;
    /**
     * matchId is the format code, compared throughout as a string from "0" to "5". firstServer,
     * leftToChair and rightToChair are player names compared with the button texts to pick the
     * first server and the starting ends. user_id names the database node that every score value
     * is written under.
     */
    String player1Name, player2Name, winnerName, player1Points, player2Points, matchId,firstServer,leftToChair,rightToChair,tournamentId,user_id;
    /**
     * Holds the result text built by show_WinnerDialog. addTitlePage reads it again, so the PDF
     * carries a score only after the dialog text has been built.
     */
    StringBuffer stringBuffer = new StringBuffer();
    /** The winner dialog once shown: every place that sees the match won calls show_WinnerDialog. */
    AlertDialog winnerDialog;
    /**
     * matchTimerChronometer runs for the whole match, and its text "00:00" is taken to mean the
     * match has not started. pointTimeView is restarted for each point, and its text drives the
     * colour warnings in pointTimer.
     */
    Chronometer matchTimerChronometer,pointTimeView;
    DatabaseReference databaseReference;
    FirebaseDatabase database;
    /**
     * At pause, stopTime stores the match clock's base minus the current uptime: a negative offset
     * such as -65000 after 1:05 of play. The start button sets the base to now plus that offset,
     * so the clock resumes at 01:05. fault resets pointStopTime to zero.
     */
    long stopTime = 0,pointStopTime=0;
    /**
     * player1TieBreakCounter and player2TieBreakCounter count points in whichever tie-break is
     * running, seven-point or ten-point. The handlers, changeServiceInTieBreak,
     * displayTieBreakScore and timeAndShowPopup read them, and a set win sets them back to zero.
     */
    int player1GamesSet1,player1GamesSet2,player2PointCounter,player1PointCounter,player1set,player2set,player2TieBreakCounter,player1TieBreakCounter,player1GamesSet3=0,player2GamesSet3=0;
    /**
     * serverPlayer1 and serverPlayer2 hold each player's point string, games in the current set,
     * sets won, serving flag and layout flag. The scoring paths here receive them as p1 and p2, so
     * p1 is serverPlayer1 in every call this screen makes.
     */
    player serverPlayer1 = new player();
    player serverPlayer2 = new player();
    /**
     * player1WonTieBreak and player2WonTieBreak are set to true when a tie-break ends, and
     * displayTieBreakScore clears both once it has shown that tie-break's score.
     */
    Boolean viewChangerLayout = false,alternateLayout=true,set1TieBreakServer=false,player1WonTieBreak=false,player2WonTieBreak=false,player1ServingTieBreak=false,player2ServingTieBreak=false;
    int player2GamesSet2;
    int player2GamesSet1;
    /**
     * playerScoreButtonKeeper is the row holding both point buttons and the chair button,
     * reordered to show the ends. tbLayout is the tie-break score row that displayTieBreakScore
     * makes visible.
     */
    LinearLayout playerScoreButtonKeeper,playerNameButtonKeeper,servingBallKeeper,playerPointsKeeper,gameKeeperset1,gameKeeperSet2,gameKeeperset3,scoreBoard,tbLayout;
    /**
     * Serve icons: the server's icon is faded in to full alpha and the other's faded out over 100
     * ms.
     */
    ImageView player1Serving,player2Serving;
    TextView set3;
    /**
     * First-fault counts per player, incremented by fault for whichever player is marked as
     * serving.
     */
    int firstFaultCountPlayer1=0,firstFaultCountPlayer2=0,doubleFaultCountPlayer1=0,doubleFaultCountPlayer2=0;
    Boolean isPointCounterRunning=false;
    /**
     * Counts undo presses since the last scored point. The ordinary point handlers set it back to
     * zero, and undo shows a warning on the fifth press in a row.
     */
    int undoCounter=0;
    /**
     * mementosPlayer1 and mementosPlayer2 hold snapshots of points, games, sets and game point for
     * each player. The lists ending in 11 and 22 hold fuller snapshots that also carry serving,
     * layout and tie-break flags, and justUndo works from those first.
     */
    private List<Memento> mementosPlayer1 = new ArrayList<>();
    private List<Memento> mementosPlayer2= new ArrayList<>();
    private List<Memento> mementosPlayer11 = new ArrayList<>();
    private List<Memento> mementosPlayer22= new ArrayList<>();
    /**
     * The snapshot most recently pushed onto each of the four lists.
     */
    Memento undoMementoPlayer1,undoMementoPlayer2,undoMementoPlayer11,undoMementoPlayer22;
    /**
     * Set only by changeLayoutAfterTieBreak. After the first set, it reads these instead of
     * firstServer to decide who serves the set that follows a tie-break.
     */
    Boolean player1ServingFirstInTieBreak=false,player2ServingFirstInTieBreak=false;
    /**
     * Raised to one and reset to zero within the same doubleFault call, so it is zero between
     * presses.
     */
    int doubleFaultButtonPressed = 0;

    /**
     * Subdirectory below external storage where getNewFile places saved PDFs.
     */
    String PDF_DIRECTORY = "/DCIM/TennisScoringApp";
    /**
     * Shared helper used for the network check and the OK dialogs in callTaskLogin and its
     * callback.
     */
    Utilities utilities = Utilities.getInstance(this);
    /** The listener onCreate puts on the umpire's node for the panel's renames. */
    ValueEventListener panelListener;
    /** The animator that colours the point clock now; a new one cancels it. */
    ObjectAnimator blinkAnimator;




    /**
     * Reads the match settings from the launching intent, binds the views, sets the starting ends
     * and server, seeds the undo lists, wires the clock buttons, installs the point handlers for
     * the format and starts listening for name changes from the panel. matchId is compared with
     * equals, so the intent must supply it. The name extras are only passed as arguments to
     * equals, so a missing one just fails those comparisons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_match);
        player1Name = getIntent().getStringExtra("player1name");
        player2Name = getIntent().getStringExtra("player2name");
        firstServer=getIntent().getStringExtra("firstserver");
        matchId=getIntent().getStringExtra("matchId");
        leftToChair=getIntent().getStringExtra("leftToChair");
        rightToChair=getIntent().getStringExtra("rightToChair");
        tournamentId=getIntent().getStringExtra("tournamentId");
        user_id=getIntent().getStringExtra("user_id");


        player1winner=findViewById(R.id.player1winner);
        player2winner=findViewById(R.id.player2winner);
        startMatchTimer=findViewById(R.id.startMatchTimer);
        stopMatchTimer=findViewById(R.id.stopMatchTimer);
        pauseMatchTimer=findViewById(R.id.pauseMatchTimer);
        matchTimerChronometer=findViewById(R.id.matchTimerChronometer);
        pointTimeView=findViewById(R.id.pointTimeCounter);
        player1=findViewById(R.id.player1Name);
        player2=findViewById(R.id.player2Name);

        player1PointKeeper=findViewById(R.id.player1pointKeeper);
        player2PointKeeper=findViewById(R.id.player2PointKeeper);

        player1GameSet1=findViewById(R.id.player1gamesSet1);
        player1GameSet2=findViewById(R.id.player1gamesSet2);
        player2GameSet1=findViewById(R.id.player2gamesSet1);
        player2GameSet2=findViewById(R.id.player2gamesSet2);
        player1GameSet3=findViewById(R.id.player1gamesSet3);
        player2GameSet3=findViewById(R.id.player2gamesSet3);
        undoBtn=findViewById(R.id.undoBtn);
        player1Serving=findViewById(R.id.player1Serve);
        player2Serving=findViewById(R.id.player2Serve);


        // The point strings start from whatever text the layout gives the point displays, and they
        // seed the first snapshots below.
        player1Points = player1PointKeeper.getText().toString();
        player2Points = player2PointKeeper.getText().toString();

        scoreBoard=findViewById(R.id.scoreBoard);
        set1=findViewById(R.id.set1);
        set2=findViewById(R.id.set2);
        set3=findViewById(R.id.set3);

        playerScoreButtonKeeper=findViewById(R.id.playerScoreButtonKeeper);
        playerNameButtonKeeper=findViewById(R.id.playerNameButtonKeeper);
        servingBallKeeper=findViewById(R.id.servingBallKeeper);
        playerPointsKeeper=findViewById(R.id.playerPointKeeper);

        gameKeeperset1=findViewById(R.id.GamekeeperSet1);
        gameKeeperSet2=findViewById(R.id.GamekeeperSet2);
        gameKeeperset3=findViewById(R.id.GamekeeperSet3);

        tieBreakButton=findViewById(R.id.tieBreak);
        tbScoreSet1=findViewById(R.id.tbScoreSet1);
        tbScoreSet2=findViewById(R.id.tbScoreSet2);
        tbScoreSet3=findViewById(R.id.tbScoreSet3);
        doubleFault=findViewById(R.id.doubleFault);
        faultBtn=findViewById(R.id.fautltBtn);
        chair=findViewById(R.id.chair);

        player1.setText(player1Name);
        player2.setText(player2Name);
        player1winner.setText(player1Name);
        player2winner.setText(player2Name);

        tbLayout=findViewById(R.id.tieBreakLayout);

        // Ends are set first because checkfirstLayout needs no database. checkfirstserver writes
        // service1 and service2, so it must run after databaseReference is assigned on the next
        // line.
        checkfirstLayout();
        // All later writes go to children of this node, such as player1Points, tieBreakStatus or
        // matchTime.
        databaseReference=FirebaseDatabase.getInstance().getReference(user_id);
        checkfirstserver();
        // Each list starts with a snapshot of the opening state, so justUndo, which needs more
        // than one entry before it pops, has a base state below the first scored point's snapshot.
        undoMementoPlayer1 = serverPlayer1.setStates(player1Points, 0, 0, false);
        mementosPlayer1.add(undoMementoPlayer1);
        undoMementoPlayer2 = serverPlayer2.setStates(player2Points, 0, 0, false);
        mementosPlayer2.add(undoMementoPlayer2);

        // The fuller snapshots record the serving and layout flags that checkfirstserver and
        // checkfirstLayout have just set.
        undoMementoPlayer11 = serverPlayer1.setStatesAll(player1Points, 0, 0, serverPlayer1.isServing(), serverPlayer1.isLayout(), false, false);
        mementosPlayer11.add(undoMementoPlayer11);
        undoMementoPlayer22 = serverPlayer2.setStatesAll(player2Points, 0, 0, serverPlayer2.isServing(), serverPlayer2.isLayout(), false, false);
        mementosPlayer22.add(undoMementoPlayer22);

        startMatchTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the match clock also restarts the point clock from 00:00.
                pointTimer();
                // Adding the stored negative offset resumes the match clock where the pause left
                // it. After a stop, stopTime is zero and the clock restarts at 00:00.
                matchTimerChronometer.setBase(SystemClock.elapsedRealtime()+stopTime);

                matchTimerChronometer.start();
                startMatchTimer.setVisibility(View.GONE);
                pauseMatchTimer.setVisibility(View.VISIBLE);
                pauseMatchTimer.setBackground(getResources().getDrawable(R.drawable.togglebg));
            }
        });

        pauseMatchTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the elapsed play as a negative offset for the start button to add back: a
                // base set 90 s before now gives -90000.
                stopTime = matchTimerChronometer.getBase()-SystemClock.elapsedRealtime();
                matchTimerChronometer.stop();
                pointTimeView.stop();
                startMatchTimer.setVisibility(View.VISIBLE);
                pauseMatchTimer.setVisibility(View.GONE);
                pointTimeView.stop();
                // Resetting the base makes the stopped point clock read 00:00 again.
                pointTimeView.setBase(SystemClock.elapsedRealtime());


            }
        });

        stopMatchTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike pause, stop discards the elapsed time, so the next start counts from
                // zero. While the clock reads 00:00, the ordinary point handlers refuse points.
                matchTimerChronometer.setBase(SystemClock.elapsedRealtime());
                stopTime = 0;
                matchTimerChronometer.stop();
                startMatchTimer.setVisibility(View.VISIBLE);
                pauseMatchTimer.setVisibility(View.GONE);
            }
        });

        serverPlayer1.setPlayerName(player1Name);
        serverPlayer2.setPlayerName(player2Name);


        // Installs the ordinary point handlers for the format: "0" and "3" score with advantage,
        // while "1", "2", "4" and "5" score without. Within a format every inner branch installs
        // the same handler, so the set counts do not change the choice. A matchId outside "0" to
        // "5" installs no handler here.
        if ( matchId.equals("0") ) {
            if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {

                gameWithAdvantage(serverPlayer1, serverPlayer2);

            } else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1) {

                gameWithAdvantage(serverPlayer1, serverPlayer2);

            } else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {

                gameWithAdvantage(serverPlayer1, serverPlayer2);

            }
        } else if ( matchId.equals("1") ) {
            if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            } else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            }  else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            }
        }else if ( matchId.equals("2") ) {
            if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            } else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            }
        }else if ( matchId.equals("3") ) {
            if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {

                gameWithAdvantage(serverPlayer1, serverPlayer2);

            } else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1) {

                gameWithAdvantage(serverPlayer1, serverPlayer2);

            }  else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {

                gameWithAdvantage(serverPlayer1, serverPlayer2);

            }
        } else if ( matchId.equals("4") ) {
            if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            } else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            }  else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            }
        } else if ( matchId.equals("5") ) {
            if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            } else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1) {

                gameWithOutAdvantage(serverPlayer1, serverPlayer2);

            }
        }

   // The listener is kept so onDestroy can remove it. Firebase calls onDataChange once with the
   // node's contents when the listener is attached, and again after each change under the node,
   // including this screen's own score writes.
   panelListener = databaseReference.addValueEventListener(new ValueEventListener() {
       @Override
       public void onDataChange(DataSnapshot snapshot) {
          Log.i("fdsf","dfdsfsooooo" + snapshot.child("panelStatus").getValue());
          //condition to update screen with new value
          if(snapshot.child("panelStatus").getValue() != null && snapshot.child("panelStatus").getValue().toString().equals("1")){
              // When panelStatus is "1", Player1Name and Player2Name must both be present, since
              // their values are turned into strings with toString. The new names replace those on
              // the name and point buttons, but the player objects keep the names they were given
              // at start.
              player1Name = snapshot.child("Player1Name").getValue().toString();
              player2Name = snapshot.child("Player2Name").getValue().toString();
              player1.setText(player1Name);
              player2.setText(player2Name);
              player1winner.setText(player1Name);
              player2winner.setText(player2Name);
              // Two seconds later the flag is set back to "0", so each rename is applied once.
              // That write fires onDataChange again, but the "1" test then fails. The Handler
              // posts to the looper of the thread that created it, which here is the main thread.
              new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      try {
                          databaseReference.child("panelStatus").setValue("0");
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
              },2000);
          }

       }

       @Override
       public void onCancelled(DatabaseError error) {
        // A cancelled listener, for example one refused read access, only logs, and the screen
        // keeps the names it has.
        Log.w(TAG, "onCancelled", error.toException());
       }
   });


    }

    /**
     * The panel listener lives as long as the screen: it is removed when the screen is destroyed,
     * and so is the blinking of the point clock.
     */
    @Override
    protected void onDestroy() {
        databaseReference.removeEventListener(panelListener);
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * Puts advantage-scoring handlers on both point buttons, replacing any tie-break handlers. It
     * runs at start, after a seven-point tie-break in formats "0" and "3", and from justUndo when
     * an undo leaves tie-break play. The two handlers run the same sequence and differ only in
     * which player's scoring method they call.
     */
    public void gameWithAdvantage(final player p1,final player p2){

        player1winner.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // This toast appears on every press, and a second one follows while the match
                // clock still reads 00:00.
                Toast.makeText(StartMatch14auf.this, "Start Match Timer", Toast.LENGTH_SHORT).show();
                // A match clock still reading 00:00 means start has not been pressed since launch
                // or since a stop, and the press scores nothing.
                if(matchTimerChronometer.getText().toString().equals("00:00")) {
                    Toast.makeText(StartMatch14auf.this, "Start Match Timer", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Restarts the point clock before scoring, so ticks during the next point see
                    // the score that the scoring call leaves.
                    pointTimer();
                    player1GameWithAdvantage(p1,p2);
                    // Snapshots are taken after scoring, so the top of each list is the state now
                    // shown. justUndo drops that top entry and restores the one beneath it.
                    addPointScoreToUndoList(p1,p2);
                    addPointScoreToUndoListPlayer2(p1,p2);
                    doubleFault.setVisibility(View.GONE);
                    // A scored point ends any fault sequence, so the first-serve fault button
                    // returns in place of the double-fault button.
                    faultBtn.setVisibility(View.VISIBLE);
                    undoCounter=0;
                }

            }
        });

        player2winner.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Toast.makeText(StartMatch14auf.this, "Start Match Timer", Toast.LENGTH_SHORT).show();
                if(matchTimerChronometer.getText().toString().equals("00:00")) {
                    Toast.makeText(StartMatch14auf.this, "Start Match Timer", Toast.LENGTH_SHORT).show();
                }
                else {
                    pointTimer();
                player2GameWithAdvantage(p1,p2);
                    addPointScoreToUndoList(p1,p2);
                    addPointScoreToUndoListPlayer2(p1,p2);
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);
                    undoCounter=0;
                }
            }
        });
    }

    /**
     * Wires the handlers the same way as gameWithAdvantage but scores without advantage, so the
     * point at 40-40 decides the game. Formats "1", "2", "4" and "5" use it, and unlike the
     * advantage version it shows a toast only while the match clock is unstarted.
     */
    public void gameWithOutAdvantage(final player p1,final player p2){
        player1winner.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if(matchTimerChronometer.getText().toString().equals("00:00")) {
                    Toast.makeText(StartMatch14auf.this, "Start Match Timer", Toast.LENGTH_SHORT).show();
                }
                else {
                    pointTimer();
                    player1GameWithoutAdvantage(p1,p2);
                    addPointScoreToUndoList(p1,p2);
                    addPointScoreToUndoListPlayer2(p1,p2);
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);
                    undoCounter=0;
                }

            }
        });

        player2winner.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if(matchTimerChronometer.getText().toString().equals("00:00")) {
                    Toast.makeText(StartMatch14auf.this, "Start Match Timer", Toast.LENGTH_SHORT).show();
                }
                else {
                pointTimer();
                player2GameWithoutAdvantage(p1,p2);
                    addPointScoreToUndoList(p1,p2);
                    addPointScoreToUndoListPlayer2(p1,p2);
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);
                    undoCounter=0;
                }

            }
        });
    }

    /**
     * Attaches a further listener to the user's node that, on each change, logs the panelStatus
     * value of every direct child node.
     */
    public void updatescore(){
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for ( DataSnapshot child : snapshot.getChildren()) {
                    Log.i("sonu",child.child("panelStatus").getValue(String.class));

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "onCancelled", error.toException());
            }
        });
    }

    /**
     * Writes the current score to the screen and the database. It picks the set column from the
     * sets already won: 0-0 means set one, one set in total means set two, and 1-1 means set
     * three. Because later calls write only the column for the set in play, a finished set's
     * column keeps its final games; for example, 6-3 stays in set one while set two starts at 0-0.
     * A player holding two sets ends the match here instead.
     */
    public  void updateScreen(){
        if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0){
            player1PointKeeper.setText(serverPlayer1.getPlayerPoints());
            player2PointKeeper.setText(serverPlayer2.getPlayerPoints());
            player1GameSet1.setText(String.valueOf(serverPlayer1.getPlayerGame()));
            player2GameSet1.setText(String.valueOf(serverPlayer2.getPlayerGame()));
            // The reference is fetched again for the same user_id node, so writes go to the same
            // place as before.
            databaseReference = FirebaseDatabase.getInstance().getReference(user_id);
            databaseReference.child("player1Points").setValue(serverPlayer1.getPlayerPoints());
            databaseReference.child("player2Points").setValue(serverPlayer2.getPlayerPoints());
            databaseReference.child("player1GamesSet1").setValue(player1GameSet1.getText().toString());
            databaseReference.child("player2GamesSet1").setValue(player2GameSet1.getText().toString());

            // While set one is in play, the later sets' games are written as "0", so the node
            // holds zeros for sets not yet reached.
            databaseReference.child("player1GamesSet2").setValue("0");
            databaseReference.child("player2GamesSet2").setValue("0");
            databaseReference.child("player1GamesSet3").setValue("0");
            databaseReference.child("player2GamesSet3").setValue("0");
        }
        else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || serverPlayer2.getPlayerSet() == 1 && serverPlayer1.getPlayerSet() == 0){
            player1PointKeeper.setText(serverPlayer1.getPlayerPoints());
            player2PointKeeper.setText(serverPlayer2.getPlayerPoints());
            Log.i("dfds","dsf>> " +serverPlayer1.getPlayerGame());
            Log.i("dfds22","ds222f>> " +serverPlayer2.getPlayerGame());
            player1GameSet2.setText(String.valueOf(serverPlayer1.getPlayerGame()));
            player2GameSet2.setText(String.valueOf(serverPlayer2.getPlayerGame()));
            databaseReference.child("player1Points").setValue(serverPlayer1.getPlayerPoints());
            databaseReference.child("player2Points").setValue(serverPlayer2.getPlayerPoints());
            databaseReference.child("player1GamesSet2").setValue(player1GameSet2.getText().toString());
            databaseReference.child("player2GamesSet2").setValue(player2GameSet2.getText().toString());

            databaseReference.child("player1GamesSet3").setValue("0");
            databaseReference.child("player2GamesSet3").setValue("0");
        }  else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1){
            player1PointKeeper.setText(serverPlayer1.getPlayerPoints());
            player2PointKeeper.setText(serverPlayer2.getPlayerPoints());
            player1GameSet3.setText(String.valueOf(serverPlayer1.getPlayerGame()));
            player2GameSet3.setText(String.valueOf(serverPlayer2.getPlayerGame()));
            databaseReference.child("player1Points").setValue(serverPlayer1.getPlayerPoints());
            databaseReference.child("player2Points").setValue(serverPlayer2.getPlayerPoints());
            databaseReference.child("player1GamesSet3").setValue(player1GameSet3.getText().toString());
            databaseReference.child("player2GamesSet3").setValue(player2GameSet3.getText().toString());
        }else if (serverPlayer1.getPlayerSet() == 2 && serverPlayer2.getPlayerSet() <=1){
            databaseReference.child("matchPoint").setValue("0");
            databaseReference.child("setPoint").setValue("0");
            Toast.makeText(this, player1Name + " won the match", Toast.LENGTH_SHORT).show();

            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            matchTimerChronometer.stop();
            pointTimeView.stop();
            //vibrate for 10 seconds
            vibrator.vibrate(10000);
            show_WinnerDialog(player1Name);
            databaseReference.child("matchTiebreak").setValue("0");

        }else if (serverPlayer1.getPlayerSet() <=1 && serverPlayer2.getPlayerSet() ==2){
            Toast.makeText(this, player2Name + " won the match", Toast.LENGTH_SHORT).show();

            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            databaseReference.child("matchTiebreak").setValue("0");

            //vibrate for 10 seconds
            vibrator.vibrate(10000);
            show_WinnerDialog(player2Name);
        }
    }

    /**
     * Runs after each ordinarily scored point. The first chain passes the game score to
     * setWinnerCode while no one holds two sets, and opens the result dialog once someone does.
     * The second part starts the ten-point match tie-break in formats "2" and "5" once the sets
     * stand at one all. In formats "3", "4" and "5" it otherwise calls setWinnerCode a second time
     * on the same score.
     */
    public void playerSetWinner(final player p1,final player p2){
        if (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 0){
           setWinnerCode(p1,p2);

        }
        else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 0 || p1.getPlayerSet() == 0 && p2.getPlayerSet() == 1){
            setWinnerCode(p1,p2);

        } else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1){
            setWinnerCode(p1,p2);
        }else if (p1.getPlayerSet() == 2 && p2.getPlayerSet() <=1){
            show_WinnerDialog(player1Name);
            Toast.makeText(this, player1Name + " won the match", Toast.LENGTH_SHORT).show();

            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            //vibrate for 10 seconds
            vibrator.vibrate(10000);

        }else if (p1.getPlayerSet() <=1 && p2.getPlayerSet() ==2){
            show_WinnerDialog(player2Name);
            Toast.makeText(this, player2Name + " won the match", Toast.LENGTH_SHORT).show();

            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            //vibrate for 10 seconds
            vibrator.vibrate(10000);
        }
        /******************************** 10 points tie breaker code below*******************************************/

           if (matchId.equals("2") && p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1 || matchId.equals("5") && p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1){
               // This check runs after the first chain, so the point that levels the sets at 1-1
               // starts the match tie-break at once. For example, player two winning the second
               // set 6-4 leads straight into TenPointsTieBreaker without a third set of games.
               TenPointsTieBreaker(p1,p2);
          }
           else if(matchId.equals("3") || matchId.equals("4") || matchId.equals("5")){
               if (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 0){
                   setWinnerCode(p1,p2);

               }
               else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 0 || p1.getPlayerSet() == 0 && p2.getPlayerSet() == 1){
                   setWinnerCode(p1,p2);

               } else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1){
                   setWinnerCode(p1,p2);
               }else if (p1.getPlayerSet() == 2 && p2.getPlayerSet() <=1){
                   show_WinnerDialog(player1Name);
                   Toast.makeText(this, player1Name + " won the match", Toast.LENGTH_SHORT).show();
               }else if (p1.getPlayerSet() <=1 && p2.getPlayerSet() ==2){
                   show_WinnerDialog(player2Name);
                   Toast.makeText(this, player2Name + " won the match", Toast.LENGTH_SHORT).show();
               }
         }

    }

    /**
     * Starts the ten-point match tie-break: it marks matchTiebreak "1" in the database, shows 0 on
     * both point displays and replaces both point handlers. The running counts appear in the
     * set-three games columns rather than on the point displays. justUndo also calls this after
     * restoring the counters from a snapshot, so it must not reset player1TieBreakCounter or
     * player2TieBreakCounter.
     */
    public void TenPointsTieBreaker(final player p1, final player p2){
        p1.setPlayerPoints("0");
        p1.setPlayerPoints("0");
        databaseReference.child("matchTiebreak").setValue("1");

        Toast.makeText(this, "TenPointsTieBreaker_starrt", Toast.LENGTH_SHORT).show();
        player1PointKeeper.setText("0");
        player2PointKeeper.setText("0");
        databaseReference.child("player1Points").setValue(p1.getPlayerPoints());
        databaseReference.child("player2Points").setValue(p1.getPlayerPoints());
        player1winner.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Toast.makeText(NetworkStatus.context, "TenPointsTieBreaker_player1winner", Toast.LENGTH_SHORT).show();
                pointTimer();
                // The counter rises before the service and end checks, so changeServiceInTieBreak
                // sees a total that includes this point.
                player1TieBreakCounter++;
                changeServiceInTieBreak(true);
                player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
                databaseReference.child("player1GamesSet3").setValue(player1GameSet3.getText().toString());
                // Both snapshots carry the ten-point flag and hold the counter where the games
                // would go. After restoring, justUndo reads the counters back through
                // getPlayerGame.
                addPointScoreToUndoListPlayer2TieBreak(serverPlayer1,serverPlayer2,true);
                addPointScoreToUndoListTieBreak(serverPlayer1,serverPlayer2,true);
                // Player one wins at 10 against 8 or fewer, or past 10 once two points ahead: 10-8
                // wins, 10-9 plays on and 11-9 wins. The counts rise by one per press and are
                // checked each time, so the two-point lead is caught when it is first reached.
                if (player1TieBreakCounter == 10 && player2TieBreakCounter <=8) {
                    player1WonTenTieBreak(p1, p2);
                } else if (player1TieBreakCounter > 10 && player2TieBreakCounter == player1TieBreakCounter - 2) {
                    player1WonTenTieBreak(p1, p2);

                }
            }

        });


        player2winner.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Toast.makeText(NetworkStatus.context, "TenPointsTieBreaker_player22winner", Toast.LENGTH_SHORT).show();
                pointTimer();
                player2TieBreakCounter++;
                changeServiceInTieBreak(true);
                player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
                databaseReference.child("player2GamesSet3").setValue(player2GameSet3.getText().toString());
                addPointScoreToUndoListPlayer2TieBreak(serverPlayer1,serverPlayer2,true);
                addPointScoreToUndoListTieBreak(serverPlayer1,serverPlayer2,true);
                // Player two's rule mirrors player one's: 9-11, for example, gives player two the
                // match tie-break.
                if (player2TieBreakCounter == 10 && player1TieBreakCounter <=8) {
                    player2WonTenTieBreak(p1, p2);
                } else if (player2TieBreakCounter > 10 && player1TieBreakCounter == player2TieBreakCounter - 2) {
                    player2WonTenTieBreak(p1, p2);

                }
            }

        });
    }

    /**
     * For the six-game formats "0", "1" and "2", a set is won at 6 games against 4 or fewer, or at
     * 7-5. setPoint is raised for a leader one game from that, at 5 against 4 or fewer or at 6-5.
     * matchPoint is raised with it when that leader already holds a set or the sets stand at one
     * all; for example, 5-3 to player one with sets 1-0 raises both. 7-6 is left to the tie-break
     * winners, and scores such as 6-6, 4-4 or 3-2 write nothing, leaving the flags as they were.
     */
    public void setWinnerCode(final player p1, final player p2){
        if (matchId.equals("0") || matchId.equals("1") || matchId.equals("2")) {
            if (p1.getPlayerGame() == 6 && p2.getPlayerGame() <= 4) {
                player1WonTheSet(p1, p2);
                databaseReference.child("setPoint").setValue("0");
                databaseReference.child("matchPoint").setValue("0");
            } else if (p1.getPlayerGame() == 7 && p2.getPlayerGame() == 5) {
                player1WonTheSet(p1, p2);
                databaseReference.child("setPoint").setValue("0");
                databaseReference.child("matchPoint").setValue("0");
            }
            //reverse
            else if (p1.getPlayerGame() <= 4 && p2.getPlayerGame() == 6) {
                databaseReference.child("setPoint").setValue("0");
                databaseReference.child("matchPoint").setValue("0");
                player2WonTheSet(p1, p2);
            } else if (p1.getPlayerGame() == 5 && p2.getPlayerGame() == 7) {
                player2WonTheSet(p1, p2);
                databaseReference.child("setPoint").setValue("0");
                databaseReference.child("matchPoint").setValue("0");
            } else if (p1.getPlayerGame() == 5 && p2.getPlayerGame() == 5) {
                databaseReference.child("setPoint").setValue("0");
                databaseReference.child("matchPoint").setValue("0");
            }
            else if (p1.getPlayerGame() == 5 && p2.getPlayerGame() <= 4) {
                databaseReference.child("setPoint").setValue("1");
                // The match-point checks read serverPlayer1 and serverPlayer2 directly, and every
                // caller here passes those same objects as p1 and p2.
                if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                } else if (serverPlayer1.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                }
            } else if (p1.getPlayerGame() == 6 && p2.getPlayerGame() == 5) {
                databaseReference.child("setPoint").setValue("1");
                if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                } else if (serverPlayer1.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                }
            }
            //reverse

            else if (p1.getPlayerGame() <= 4 && p2.getPlayerGame() == 5) {
                databaseReference.child("setPoint").setValue("1");
                if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                } else if (serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                }

            } else if (p1.getPlayerGame() == 5 && p2.getPlayerGame() == 6) {
                databaseReference.child("setPoint").setValue("1");
                if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                } else if (serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                }

            }
        }else if(matchId.equals("3") || matchId.equals("4") || matchId.equals("5")){

            // The short-set formats "3", "4" and "5" use four-game set rules.
            ShortSetWinnerCode(p1,p2);

        }else{
            // Any other matchId only clears the flags.
            databaseReference.child("setPoint").setValue("0");
            databaseReference.child("matchPoint").setValue("0");
        }
    }

    /**
     * Set rules for short sets: won at four games against two or fewer, or at 5-3. 3-3 clears the
     * flags, and set point is raised one game before a win: at three against two or fewer, or at
     * 4-3. At 4-4, isShortGame starts a tie-break instead.
     */
    public void ShortSetWinnerCode(final player p1, final player p2){
            // 4-2 or better for player one takes the set, and player1WonTheSet clears matchPoint
            // as well as setPoint.
            if(p1.getPlayerGame() == 4 && p2.getPlayerGame() <= 2){
                databaseReference.child("setPoint").setValue("0");
                player1WonTheSet(p1,p2);
            }
            else if(p1.getPlayerGame() == 5 && p2.getPlayerGame() == 3){
                databaseReference.child("setPoint").setValue("0");
                player1WonTheSet(p1,p2);
            }
            else if(p1.getPlayerGame() <= 2 && p2.getPlayerGame() == 4){
                databaseReference.child("setPoint").setValue("0");
                player2WonTheSet(p1,p2);
            }else if(p1.getPlayerGame() == 3 && p2.getPlayerGame() == 5){
                player2WonTheSet(p1,p2);
                databaseReference.child("setPoint").setValue("0");
            }
            else if(p1.getPlayerGame() == 3 && p2.getPlayerGame() == 3){
                databaseReference.child("setPoint").setValue("0");
                databaseReference.child("matchPoint").setValue("0");
            }

            else if(p1.getPlayerGame() == 3 && p2.getPlayerGame() <=2){
                databaseReference.child("setPoint").setValue("1");
                // Set point becomes match point too when player one already holds a set or the
                // sets stand at one all.
                if(serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                }else if (serverPlayer1.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");

                }
            }
            else if(p1.getPlayerGame() == 4 && p2.getPlayerGame() == 3){
                databaseReference.child("setPoint").setValue("1");
                if(serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");
                }
                else if (serverPlayer1.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");

                }

            }
            else if(p1.getPlayerGame() <=2 && p2.getPlayerGame() ==3){
                // Player two's match point is written before the set point, the reverse of player
                // one's order, but both values are written either way.
                if(serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1){
                    databaseReference.child("matchPoint").setValue("1");
                }
                else if (serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");

                }
                databaseReference.child("setPoint").setValue("1");

            }
            else if(p1.getPlayerGame() == 3 && p2.getPlayerGame() == 4){
                if(serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1){
                    databaseReference.child("matchPoint").setValue("1");
                }
                else if (serverPlayer2.getPlayerSet() == 1) {
                    databaseReference.child("matchPoint").setValue("1");

                }
                databaseReference.child("setPoint").setValue("1");
            }
            else {
                // Any other score, including 4-4 and the 0-0 that follows a set, clears both
                // flags.
                databaseReference.child("matchPoint").setValue("0");
                databaseReference.child("setPoint").setValue("0");
            }
    }
    /**
     * True only at 4-4 in the short-set formats. tieBreak uses it to start a tie-break there, and
     * changeServiceInTieBreak uses it to know that one is running.
     */
    boolean isShortGame(player player1, player player2){
        return player1.getPlayerGame() == 4 && player2.getPlayerGame() == 4 && (matchId.equals("3") || matchId.equals("4") || matchId.equals("5"));
    }
    /**
     * True at 5-4 to player one, whatever the format. changeServiceInTieBreak consults it.
     */
    boolean istenShortGame(player player1, player player2){
        return player1.getPlayerGame() == 5 && player2.getPlayerGame() == 4;
    }

    /**
     * Starts a seven-point tie-break at 6-6, or at 4-4 in the short-set formats, by writing
     * tieBreakStatus "1" and replacing both point handlers; any other score does nothing. It is
     * called after every ordinary point but acts only on the point that reaches the tie-break
     * score, because from then on the buttons carry these handlers. With keepPoints false, which
     * the callers here pass, both point strings are zeroed first.
     */
    public void tieBreak(final player p1, final player p2, boolean keepPoints){
        if (p1.getPlayerGame() == 6 && p2.getPlayerGame() == 6 || isShortGame(p1,p2)){
            if (!keepPoints){
                p1.setPlayerPoints("0");
                p2.setPlayerPoints("0");
            }
            Toast.makeText(this, "Tie Breaker Starts", Toast.LENGTH_SHORT).show();
            databaseReference.child("tieBreakStatus").setValue("1");
            player1winner.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    pointTimer();
                    player1TieBreakCounter++;
                    changeServiceInTieBreak(false);
                    // The running count replaces the point string on the display and in
                    // player1Points. In that state justUndo parses these numbers back into the
                    // counters.
                    player1PointKeeper.setText(String.valueOf(player1TieBreakCounter));
                    databaseReference.child("player1Points").setValue(String.valueOf(player1TieBreakCounter));
                    // The snapshots are pushed after the count changes and carry the set tie-break
                    // flag rather than the ten-point one.
                    addPointScoreToUndoListPlayer2TieBreak(serverPlayer1,serverPlayer2,false);
                    addPointScoreToUndoListTieBreak(serverPlayer1,serverPlayer2,false);
                    // Player one takes the tie-break at 7 against 5 or fewer, or past 7 with a
                    // two-point lead: 7-5 wins, 7-6 plays on and 8-6 wins. The field
                    // player1WonTieBreak is set before the method of the same name runs, so
                    // displayTieBreakScore inside that method knows to show the loser's count.
                    if (player1TieBreakCounter == 7 && player2TieBreakCounter <=5) {
                       player1WonTieBreak = true;
                       databaseReference.child("tieBreakStatus").setValue("0");
                        player1WonTieBreak(p1, p2);

                    } else if (player1TieBreakCounter > 7 && player2TieBreakCounter == player1TieBreakCounter - 2) {
                        player1WonTieBreak = true;
                        player1WonTieBreak(p1, p2);
                        databaseReference.child("tieBreakStatus").setValue("0");
                    }

                }

            });

            player2winner.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    pointTimer();
                    player2TieBreakCounter++;
                    changeServiceInTieBreak(false);
                    player2PointKeeper.setText(String.valueOf(player2TieBreakCounter));
                    databaseReference.child("player2Points").setValue(String.valueOf(player2TieBreakCounter));
                    addPointScoreToUndoListPlayer2TieBreak(serverPlayer1,serverPlayer2,false);
                    addPointScoreToUndoListTieBreak(serverPlayer1,serverPlayer2,false);
                    // Player two's rule mirrors player one's: 6-8, for example, gives player two
                    // the tie-break.
                    if (player2TieBreakCounter == 7 && player1TieBreakCounter <=5) {
                        player2WonTieBreak= true;
                        databaseReference.child("tieBreakStatus").setValue("0");
                        player2WonTieBreak(p1, p2);

                    } else if (player2TieBreakCounter > 7 && player1TieBreakCounter == player2TieBreakCounter - 2) {
                        player2WonTieBreak = true;
                        databaseReference.child("tieBreakStatus").setValue("0");
                        player2WonTieBreak(p1, p2);

                    }
                }

            });
        }
    }

    /**
     * Shows the tie-break row and writes the losing player's tie-break points under the set just
     * finished. The winner methods call this before raising the set count, so the sets still name
     * that set: player one taking a first-set tie-break 7-4 writes "4" to tbScoreSet1 while the
     * sets are 0-0. The format test admits "0" to "5".
     */
    public void displayTieBreakScore(final player p1, final player p2){
        tbLayout.setVisibility(View.VISIBLE);
        if(matchId.equals("0") || matchId.equals("1") || matchId.equals("3") || matchId.equals("4") || matchId.endsWith("2") ||matchId.equals("5")){
            if (player1WonTieBreak){
                if (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 0){
                    tbScoreSet1.setText(String.valueOf(player2TieBreakCounter));
                }
                else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 0 || p1.getPlayerSet() == 0 && p2.getPlayerSet() == 1){
                    tbScoreSet2.setText(String.valueOf(player2TieBreakCounter));
                } else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1){
                    tbScoreSet3.setText(String.valueOf(player2TieBreakCounter));
                }
            }else if (player2WonTieBreak){
                if (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 0){
                    tbScoreSet1.setText(String.valueOf(player1TieBreakCounter));
                }
                else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 0 || p1.getPlayerSet() == 0 && p2.getPlayerSet() == 1){
                    tbScoreSet2.setText(String.valueOf(player1TieBreakCounter));
                } else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1){
                    tbScoreSet3.setText(String.valueOf(player1TieBreakCounter));
                }
            }
        }
        player1WonTieBreak = false;
        player2WonTieBreak = false;
    }

    /**
     * Closes a seven-point tie-break won by player one; the three format branches differ only in
     * which ordinary handlers they reinstall. The order matters. The games become 7-6 first, so
     * changeLayoutAfterTieBreak and updateScreen see the final score. The set count rises after
     * displayTieBreakScore has used the old count, and timeAndShowPopup reads the counters and
     * games for its message before they are zeroed.
     */
    public void player1WonTieBreak(final player p1, final player p2){
        databaseReference.child("setPoint").setValue("0");
        databaseReference.child("matchPoint").setValue("0");
        if (matchId.equals("0") || matchId.equals("3")) {
            // The tie-break counts as the deciding game, so 6-6 becomes 7-6.
            p1.setPlayerGame(p1.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            // This is written while the set count is still the old one, so 7-6 lands in the
            // finished set's column.
            updateScreen();
            gameWithAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            // From here on the sets name the next set, which timeAndShowPopup uses to title its
            // dialog.
            p1.setPlayerSet(p1.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player1Set").setValue(p1.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }else if (matchId.equals("1") || matchId.equals("4")) {
            p1.setPlayerGame(p1.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");

            updateScreen();
            gameWithOutAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            p1.setPlayerSet(p1.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player1Set").setValue(p1.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }


else if (matchId.equals("2") || matchId.equals("5")) {
            p1.setPlayerGame(p1.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            updateScreen();
            gameWithOutAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            p1.setPlayerSet(p1.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player1Set").setValue(p1.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }

    }
    /**
     * Mirrors player1WonTieBreak for player two, with the same order of steps and the same
     * handlers reinstalled for each format.
     */
    private void player2WonTieBreak(final player p1, final player p2){
        databaseReference.child("setPoint").setValue("0");
        databaseReference.child("matchPoint").setValue("0");
        if (matchId.equals("0") || matchId.equals("3")) {
            p2.setPlayerGame(p2.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            updateScreen();
            gameWithAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            p2.setPlayerSet(p2.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player2Set").setValue(p2.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }else if (matchId.equals("1") || matchId.equals("4")) {
            p2.setPlayerGame(p2.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            updateScreen();
            gameWithOutAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            p2.setPlayerSet(p2.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player2Set").setValue(p2.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }
        else if (matchId.equals("2") || matchId.equals("5")) {
            p2.setPlayerGame(p2.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            updateScreen();
            gameWithOutAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            p2.setPlayerSet(p2.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player2Set").setValue(p2.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }

    }

    /**
     * Closes a ten-point match tie-break won by player one. In formats "2" and "5", where
     * playerSetWinner starts that tie-break, it writes the final counts to the set-three columns,
     * raises player one from one set to two, and zeroes games and points. updateScreen then sees
     * two sets and opens the result dialog. The tie-break counters are left as they are, and the
     * other branches follow player1WonTieBreak.
     */
    public void player1WonTenTieBreak(final player p1, final player p2){

        if (matchId.equals("0") || matchId.equals("3")) {
            p1.setPlayerGame(p1.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            updateScreen();
            gameWithAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            p1.setPlayerSet(p1.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player1Set").setValue(p1.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }else if (matchId.equals("1") || matchId.equals("4")) {
            p1.setPlayerGame(p1.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");

            updateScreen();
            gameWithOutAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            p1.setPlayerSet(p1.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player1Set").setValue(p1.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }
        else if (matchId.equals("2") || matchId.equals("5")) {
            // The final counts, for example 10 and 7, stand in for the third set's games in the
            // result text.
            player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
            player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
            firstGameLayout(p1,p2);
            p1.setPlayerSet(p1.getPlayerSet() + 1);
            pointTimeView.stop();
            databaseReference.child("player1Set").setValue(p1.getPlayerSet());
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            updateScreen();
        }

    }
    /**
     * Player two's version. In formats "2" and "5" the set count rises before timeAndShowPopup,
     * which at sets 1-2 matches none of its branches. updateScreen then opens the result dialog
     * for player two, and the set-three columns are written after that call.
     */
    private void player2WonTenTieBreak(final player p1, final player p2){
        if (matchId.equals("0") || matchId.equals("3")) {
            p2.setPlayerGame(p2.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            updateScreen();
            gameWithAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            p2.setPlayerSet(p2.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player2Set").setValue(p2.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }else if (matchId.equals("1") || matchId.equals("4")) {
            p2.setPlayerGame(p2.getPlayerGame()+1);
            changeLayoutAfterTieBreak(p1,p2);
            firstGameLayout(p1,p2);
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            updateScreen();
            gameWithOutAdvantage(p1,p2);
            displayTieBreakScore(p1,p2);
            p2.setPlayerSet(p2.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
            databaseReference.child("player2Set").setValue(p2.getPlayerSet());
            player1TieBreakCounter = 0;
            player2TieBreakCounter = 0;
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
        }
        else if (matchId.equals("2") || matchId.equals("5")) {
            p2.setPlayerSet(p2.getPlayerSet() + 1);
            pointTimeView.stop();
            timeAndShowPopup(p1,p2);
          firstGameLayout(p1,p2);
            player1PointKeeper.setText("0");
            player2PointKeeper.setText("0");
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            updateScreen();
            p1.setPlayerGame(0);
            p2.setPlayerGame(0);
            player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
            player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
        }

    }

    /**
     * Credits player one with a set won on games. It clears both point flags, raises the set
     * count, stops the point clock and shows the set dialog while the games still hold the final
     * score, then resets the games and tie-break counters. The closing updateScreen either writes
     * zeros into the next set's column or, at two sets, opens the result dialog; for example, sets
     * at 1-0 plus a 6-4 set make 2-0 and end the match.
     */
    public void player1WonTheSet(final player p1, final player p2){
        databaseReference.child("setPoint").setValue("0");
        databaseReference.child("matchPoint").setValue("0");
        // Fetches the reference for the same user_id node again.
        databaseReference = FirebaseDatabase.getInstance().getReference(user_id);
        p1.setPlayerSet(p1.getPlayerSet()+1);

        pointTimeView.stop();
        // This must come before the games are reset, because the dialog message quotes them.
        timeAndShowPopup(p1,p2);
        databaseReference.child("player1Set").setValue(p1.getPlayerSet());
        Toast.makeText(this, player1Name + " won the set", Toast.LENGTH_SHORT).show();
        p1.setPlayerGame(0);
        p2.setPlayerGame(0);
        player1TieBreakCounter = 0;
        player2TieBreakCounter = 0;

        updateScreen();

        if (p1.getPlayerSet() == 1){
            p1.getPlayerSet();
        }
    }

    /**
     * Player two's version of player1WonTheSet, with the same order of steps.
     */
    public void player2WonTheSet(final player p1, final player p2){
        databaseReference.child("setPoint").setValue("0");
        databaseReference.child("matchPoint").setValue("0");


        databaseReference = FirebaseDatabase.getInstance().getReference(user_id);

        p2.setPlayerSet(p2.getPlayerSet()+1);
        pointTimeView.stop();
        timeAndShowPopup(p1,p2);
        databaseReference.child("player2Set").setValue(p2.getPlayerSet());
        Toast.makeText(this, player2Name + " won the set", Toast.LENGTH_SHORT).show();

        player1TieBreakCounter = 0;
        player2TieBreakCounter = 0;
        p1.setPlayerGame(0);
        p2.setPlayerGame(0);

        updateScreen();

        if (p1.getPlayerSet() == 1){
            p1.getPlayerSet();
        }
    }

    /**
     * Asks tieBreak to check for a tie-break score while no one holds two sets. The three branches
     * make the same call, and once a player holds two sets nothing is called.
     */
    public void tieBreakerForAllSets(final player p1, final player p2){
        if (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 0){
            tieBreak(p1,p2,false);
        }
        else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 0 || p1.getPlayerSet() == 0 && p2.getPlayerSet() == 1){
            tieBreak(p1,p2,false);
        } else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1){
            tieBreak(p1,p2,false);
        }
    }


    /**
     * Swaps ends by exchanging the two players' layout flags and reordering the buttons to match.
     * A true layout flag on serverPlayer1 puts player one's button first in the row. This is the
     * toggle used on odd game totals and on every sixth tie-break point.
     */
    public void changeLayout(){
        if(serverPlayer1.isLayout()){
            serverPlayer1.setLayout(false);
            serverPlayer2.setLayout(true);
            viewChanger();
        }else {
            serverPlayer1.setLayout(true);
            serverPlayer2.setLayout(false);
            alternateView();
        }
    }

    /**
     * Reorders the buttons to match the current flags without changing them. justUndo calls it
     * after restoring snapshots.
     */
    public void setLayout(){
        if(serverPlayer1.isLayout()){
            alternateView();
        }else {
            viewChanger();
        }
    }

    /**
     * Rebuilds the row as player two, chair, player one. Each view is removed and added back, and
     * since addView appends at the end, the order is fixed whatever it was before. The getChildAt
     * results are not used.
     */
    public void viewChanger(){
        playerScoreButtonKeeper.getChildAt(0);
        playerScoreButtonKeeper.getChildAt(1);
        playerScoreButtonKeeper.getChildAt(2);
        playerScoreButtonKeeper.removeView(player1winner);
        playerScoreButtonKeeper.removeView(chair);
        playerScoreButtonKeeper.removeView(player2winner);
        playerScoreButtonKeeper.addView(player2winner);
        playerScoreButtonKeeper.addView(chair);
        playerScoreButtonKeeper.addView(player1winner);

    }

    /**
     * Rebuilds the row as player one, chair, player two, the arrangement that goes with a true
     * layout flag on serverPlayer1.
     */
    public void alternateView(){
        playerScoreButtonKeeper.getChildAt(0);
        playerScoreButtonKeeper.getChildAt(1);
        playerScoreButtonKeeper.getChildAt(2);
        playerScoreButtonKeeper.removeView(player2winner);
        playerScoreButtonKeeper.removeView(chair);
        playerScoreButtonKeeper.removeView(player1winner);
        playerScoreButtonKeeper.addView(player1winner);
        playerScoreButtonKeeper.addView(chair);
        playerScoreButtonKeeper.addView(player2winner);

    }

    /**
     * Picks the first server from the firstServer name. If it matches player one's button text,
     * player one serves; any other value, including a missing one, makes player two the server. It
     * fades the other player's serve icon out and writes service1 and service2 as "1" and "0" so
     * the database shows the same server.
     */
    public void checkfirstserver(){
        if(player1winner.getText().toString().equals(firstServer)){
            serverPlayer1.setServing(true);
            set1TieBreakServer=true;
            player2Serving.animate().alpha(0f).setDuration(100);
            player1Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("1");
            databaseReference.child("service2").setValue("0");
        }
        else{
            player1Serving.animate().alpha(0f).setDuration(100);
            player2Serving.animate().alpha(1f).setDuration(100);
            serverPlayer2.setServing(true);
            set1TieBreakServer=true;
            databaseReference.child("service1").setValue("0");
            databaseReference.child("service2").setValue("1");
            Toast.makeText(this, String.valueOf(serverPlayer2.isServing()), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Places the player named by leftToChair first in the button row by setting that player's
     * layout flag. Any name other than player one's sets player two's flag and the reversed order.
     */
    public void checkfirstLayout(){
        if(player1winner.getText().toString().equals(leftToChair)){
            serverPlayer1.setLayout(true);
            alternateView();
            Toast.makeText(this, String.valueOf(serverPlayer1.isLayout()), Toast.LENGTH_SHORT).show();
        }
        else{
            serverPlayer2.setLayout(true);
            viewChanger();
            Toast.makeText(this, String.valueOf(serverPlayer2.isLayout()), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Redraws the serve icons and rewrites service1 and service2 from the current serving flags
     * without changing them. justUndo uses it after a restore.
     */
    public void setService(){
        if (serverPlayer1.isLayout()){
            Log.i("gvserverPlayer1","islayout true");
        }else{
            Log.i("gvgdplayer1","islayout false");
        }
        serverPlayer1.isServing();
        if(serverPlayer1.isServing()){
            Log.i("gvserverPlayer1","isServing true");
            databaseReference.child("service1").setValue("1");
            databaseReference.child("service2").setValue("0");
            Toast.makeText(this, player1Name+ " will serve", Toast.LENGTH_SHORT).show();
            player2Serving.animate().alpha(0f).setDuration(100);
            player1Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("1");
            databaseReference.child("service2").setValue("0");
        }
        else{
            Log.i("gvserverPlayer1","isServing false");
            databaseReference.child("service1").setValue("0");
            databaseReference.child("service2").setValue("1");
            Toast.makeText(this, player2Name+ " will serve", Toast.LENGTH_SHORT).show();
            player1Serving.animate().alpha(0f).setDuration(100);
            player2Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("0");
            databaseReference.child("service2").setValue("1");
        }
    }

    /**
     * Hands service to the other player, updating both flags, the icons, and service1 and
     * service2. Whenever player one is not marked as serving, player one becomes the server,
     * whatever player two's flag says.
     */
    public void changeService(){
        if(serverPlayer1.isServing()){
            serverPlayer1.setServing(false);
            serverPlayer2.setServing(true);
            Toast.makeText(this, player2Name+ " will serve", Toast.LENGTH_SHORT).show();
            player1Serving.animate().alpha(0f).setDuration(100);
            player2Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("0");
            databaseReference.child("service2").setValue("1");
        }
        else{
            serverPlayer1.setServing(true);
            serverPlayer2.setServing(false);
            Toast.makeText(this, player1Name+ " will serve", Toast.LENGTH_SHORT).show();
            player2Serving.animate().alpha(0f).setDuration(100);
            player1Serving.animate().alpha(1f).setDuration(100);
            databaseReference.child("service1").setValue("1");
            databaseReference.child("service2").setValue("0");
        }
    }

    /**
     * Runs after a tie-break point is counted, with tenPointTieBreak true from the match tie-break
     * handlers. While a tie-break is on (6-6 games, the ten-point flag, or 4-4 in short sets),
     * ends swap each time the total of tie-break points is a multiple of six. Service passes after
     * the first point and then after every odd total. Trace: the first server takes point 1, the
     * other player serves points 2 and 3, the first serves 4 and 5, and ends change after point 6.
     */
    public void changeServiceInTieBreak(boolean tenPointTieBreak){
        int totalTieBreakScore = player1TieBreakCounter + player2TieBreakCounter;
        Log.i("sonu","dgd>>>>  "+ totalTieBreakScore);

        if (serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6 || tenPointTieBreak || isShortGame(serverPlayer1,serverPlayer2)) {
            Log.i("sonu","dgd>>>>t  "+ totalTieBreakScore);
            if (totalTieBreakScore % 6 == 0) {
                Log.i("sonu","dgd>>>>ttttttt  "+ totalTieBreakScore);
                changeLayout();
            }
            else if(serverPlayer1.getPlayerGame() == 7 && serverPlayer2.getPlayerGame() == 6 || istenShortGame(serverPlayer1,serverPlayer2)){
                firstGameLayout(serverPlayer1,serverPlayer2);
            }
            if (player1TieBreakCounter != player2TieBreakCounter + 2 || player2TieBreakCounter != player2TieBreakCounter + 2) {
                if (player1TieBreakCounter + player2TieBreakCounter == 1) {
                    changeService();
                } else if (totalTieBreakScore % 2 == 1) {
                    changeService();
                }
            }

        }
    }

    /**
     * Records a first-serve fault by the current server. It resets and stops the point clock so it
     * shows 00:00 again, counts the fault, swaps in the double-fault button and pushes snapshots
     * of both players with the score unchanged. If neither player is marked as serving, only the
     * clock is reset.
     */
    public void fault(View view) {
        pointTimeView.setBase(SystemClock.elapsedRealtime());
        pointStopTime = 0;
        pointTimeView.stop();

        if (serverPlayer1.isServing() ){
            firstFaultCountPlayer1++;
            faultBtn.setVisibility(View.GONE);
            doubleFault.setVisibility(View.VISIBLE);
            addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
        }
        else if (serverPlayer2.isServing()){
            firstFaultCountPlayer2++;
            faultBtn.setVisibility(View.GONE);
            doubleFault.setVisibility(View.VISIBLE);
            addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);

        }
    }

    /**
     * Scores a double fault as a point to the receiver. Each press swaps the fault buttons back,
     * restarts the point clock and snapshots the score before the point. Where a tie-break is in
     * play for the format (6-6 in "0", "1" and "2", 4-4 in "3", "4" and "5", and one set all in
     * "2" and "5"), it clicks the receiver's point button so the installed tie-break handler
     * counts the point. Otherwise it calls the receiver's scoring method directly and snapshots
     * both players again afterwards.
     */
    public void doubleFault(View view) {
        doubleFaultButtonPressed++;
        // The counter reaches one on every press and is reset at once, so this swap happens each
        // time.
        if(doubleFaultButtonPressed == 1){
            doubleFault.setVisibility(View.GONE);
            faultBtn.setVisibility(View.VISIBLE);
            doubleFaultButtonPressed = 0;
        }

        pointTimer();
        addPointScoreToUndoList(serverPlayer1,serverPlayer2);
        addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);

        if(matchId.equals("0")){

            // At 6-6 in format "0", a double fault is one tie-break point for the receiver: it
            // clicks the receiver's button, which holds the tie-break handler then.
            if (serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6){

                if(serverPlayer1.isServing()){
                    player2winner.performClick();
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);

                }
                else if(serverPlayer2.isServing()){
                    player1winner.performClick();
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);
                }
            }
            else if(serverPlayer1.isServing()){
                // A direct call skips the point handler, so the snapshots that handler would push
                // are pushed here after the point is scored.
                player2GameWithAdvantage(serverPlayer1,serverPlayer2);
                addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            }
            else if(serverPlayer2.isServing()){
                player1GameWithAdvantage(serverPlayer1,serverPlayer2);
                addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            }
        }else if(matchId.equals("3")){

            // Formats "3" and "4" reach their tie-break at 4-4, so at that score the receiver's
            // button is clicked.
            if (serverPlayer1.getPlayerGame() == 4 && serverPlayer2.getPlayerGame() == 4){

                if(serverPlayer1.isServing()){
                    player2winner.performClick();
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);

                }
                else if(serverPlayer2.isServing()){
                    player1winner.performClick();

                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);
                }
            }
            else if(serverPlayer1.isServing()){
                player2GameWithAdvantage(serverPlayer1,serverPlayer2);
                addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            }
            else if(serverPlayer2.isServing()){
                player1GameWithAdvantage(serverPlayer1,serverPlayer2);
                addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            }
        }else if(matchId.equals("1")){

            if (serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6){

                if(serverPlayer1.isServing()){
                    player2winner.performClick();
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);

                }
                else if(serverPlayer2.isServing()){
                    player1winner.performClick();
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);
                }
            }
            else if(serverPlayer1.isServing()){
                player2GameWithoutAdvantage(serverPlayer1,serverPlayer2);
                addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            }
            else if(serverPlayer2.isServing()){
                player1GameWithoutAdvantage(serverPlayer1,serverPlayer2);
                addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            }
        }else if(matchId.equals("4")){

            if (serverPlayer1.getPlayerGame() == 4 && serverPlayer2.getPlayerGame() == 4){

                if(serverPlayer1.isServing()){
                    player2winner.performClick();
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);

                }
                else if(serverPlayer2.isServing()){
                    player1winner.performClick();
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);
                }
            }
            else if(serverPlayer1.isServing()){
                player2GameWithoutAdvantage(serverPlayer1,serverPlayer2);
                addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            }
            else if(serverPlayer2.isServing()){
                player1GameWithoutAdvantage(serverPlayer1,serverPlayer2);
                addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                addPointScoreToUndoList(serverPlayer1,serverPlayer2);
            }
        }else if(matchId.equals("2")){
            // Format "2" scores games normally in the first two sets, with a tie-break at 6-6. At
            // one set all, every double fault becomes a ten-point tie-break point for the
            // receiver.
            if ((serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)){
                if (serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6){
                    if(serverPlayer1.isServing()){
                        player2winner.performClick();
                        doubleFault.setVisibility(View.GONE);
                        faultBtn.setVisibility(View.VISIBLE);

                    }
                    else if(serverPlayer2.isServing()){
                        player1winner.performClick();
                        doubleFault.setVisibility(View.GONE);
                        faultBtn.setVisibility(View.VISIBLE);
                    }
                }
                else if(serverPlayer1.isServing()){
                    player2GameWithoutAdvantage(serverPlayer1,serverPlayer2);
                    addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);
                }
                else if(serverPlayer2.isServing()){
                    player1GameWithoutAdvantage(serverPlayer1,serverPlayer2);
                    addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);
                }

            }
            else if(serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1){
                if(serverPlayer1.isServing()){
                    player2winner.performClick();

                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);

                }
                else if(serverPlayer2.isServing()){
                    player1winner.performClick();
                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);

                }
            }

        }else if(matchId.equals("5")){
            if ((serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0) || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)){
                // In format "5", a double fault at 4-4 or at one set all is one tie-break point for
                // the receiver, scored by the tie-break handler on the receiver's button.
                if (serverPlayer1.getPlayerGame() == 4 && serverPlayer2.getPlayerGame() == 4){
                    if(serverPlayer1.isServing()){
                        player2winner.performClick();
                        doubleFault.setVisibility(View.GONE);
                        faultBtn.setVisibility(View.VISIBLE);

                    }
                    else if(serverPlayer2.isServing()){
                        player1winner.performClick();
                        doubleFault.setVisibility(View.GONE);
                        faultBtn.setVisibility(View.VISIBLE);
                    }
                }
                else if(serverPlayer1.isServing()){
                    player2GameWithoutAdvantage(serverPlayer1,serverPlayer2);
                    addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);
                }
                else if(serverPlayer2.isServing()){
                    player1GameWithoutAdvantage(serverPlayer1,serverPlayer2);
                    addPointScoreToUndoListPlayer2(serverPlayer1,serverPlayer2);
                    addPointScoreToUndoList(serverPlayer1,serverPlayer2);
                }

            }
            else if(serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1){
                if(serverPlayer1.isServing()){
                    player2winner.performClick();

                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);

                }
                else if(serverPlayer2.isServing()){
                    player1winner.performClick();

                    doubleFault.setVisibility(View.GONE);
                    faultBtn.setVisibility(View.VISIBLE);
                }
            }

        }


    }

    /**
     * Adds a point to player one with advantage scoring: 0, 15, 30, 40. At 40 against 40 player
     * one takes Ad, and at 40 against the opponent's Ad the score returns to 40-40. At 40 against
     * less, or from Ad, player one wins the game. A game win zeroes both point strings, passes
     * service, adds the game, swaps ends on odd game totals and updates the screen.
     */
    public void player1GameWithAdvantage(final player p1, final player p2){
        String points=p1.getPlayerPoints();

        if (points.equals("0")){
            p1.setPlayerPoints("15");
        }else if (points.equals("15")){
            p1.setPlayerPoints("30");
        }else if (points.equals("30")){
            p1.setPlayerPoints("40");
        }else if (points.equals("40")){

            if (p2.getPlayerPoints().equals("40")){
                p1.setPlayerPoints("Ad");

            }else if (p2.getPlayerPoints().equals("Ad")){
                p2.setPlayerPoints("40");
                p1.setPlayerPoints("40");
            }

            else{
                p1.setPlayerPoints("0");
                p2.setPlayerPoints("0");
                changeService();
                p1.setPlayerGame(p1.getPlayerGame()+1);
                removeUndoIndex();
                firstGameLayout(p1,p2);
                updateScreen();
                Toast.makeText(this, String.valueOf(p1.getPlayerGame()), Toast.LENGTH_SHORT).show();
            }
        }else{
            // Any other point string, which here means Ad, wins the game for player one.
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            p1.setPlayerGame(p1.getPlayerGame()+1);
            removeUndoIndex();
            firstGameLayout(p1,p2);
            changeService();
            updateScreen();
            Toast.makeText(this, String.valueOf(p1.getPlayerGame()), Toast.LENGTH_SHORT).show();
        }
        // These steps run after every point, whichever branch was taken. The set and tie-break
        // checks come last because they depend on the new game count: a game that makes 6-4 wins
        // the set, and one that makes 6-6 starts the tie-break.
        updateScreen();
        playerSetWinner(p1,p2);
        tieBreakerForAllSets(p1,p2);
    }

    /**
     * Player two's version with the roles swapped: at 30-40, for example, player two winning the
     * point takes the game.
     */
    public void player2GameWithAdvantage(final player p1, final player p2){
        String points=p2.getPlayerPoints();

        if (points.equals("0")){
            p2.setPlayerPoints("15");
        }else if (points.equals("15")){
            p2.setPlayerPoints("30");
        }else if (points.equals("30")){
            p2.setPlayerPoints("40");
        }else if (points.equals("40")){

            if (p1.getPlayerPoints().equals("40")){
                p2.setPlayerPoints("Ad");
            }else if (p1.getPlayerPoints().equals("Ad")){
                p2.setPlayerPoints("40");
                p1.setPlayerPoints("40");
            }
            else{
                p1.setPlayerPoints("0");
                p2.setPlayerPoints("0");
                changeService();
                p2.setPlayerGame(p2.getPlayerGame()+1);
                removeUndoIndex();
                firstGameLayout(p1,p2);
                Toast.makeText(this, String.valueOf(p2.getPlayerGame()), Toast.LENGTH_SHORT).show();
                updateScreen();
            }
        }else{
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            p2.setPlayerGame(p2.getPlayerGame()+1);
            removeUndoIndex();
            Toast.makeText(this, String.valueOf(p2.getPlayerGame()), Toast.LENGTH_SHORT).show();
            firstGameLayout(p1,p2);
            changeService();
            updateScreen();
        }

        updateScreen();
        playerSetWinner(p1,p2);
        tieBreakerForAllSets(p1,p2);

    }

    /**
     * No-advantage scoring for player one: 0, 15, 30, 40, and the next point from 40 wins the
     * game, even at 40-40. A point string matching none of these, such as Ad, is left unchanged
     * before the shared updates run.
     */
    public void player1GameWithoutAdvantage(final player p1, final player p2){
        String points=p1.getPlayerPoints();

        if (points.equals("0")){
            p1.setPlayerPoints("15");
        }else if (points.equals("15")){
            p1.setPlayerPoints("30");
        }else if (points.equals("30")){
            p1.setPlayerPoints("40");
        }else if (points.equals("40")){
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            changeService();
            p1.setPlayerGame(p1.getPlayerGame()+1);
            removeUndoIndex();
            updateScreen();
            Toast.makeText(this, String.valueOf(p1.getPlayerGame()), Toast.LENGTH_SHORT).show();
            firstGameLayout(p1,p2);
        }

        updateScreen();
        playerSetWinner(p1,p2);
        tieBreakerForAllSets(p1,p2);
    }

    /**
     * Player two's no-advantage scoring, mirroring player one's.
     */
    public void player2GameWithoutAdvantage(final player p1, final player p2){
        String points=p2.getPlayerPoints();

        if (points.equals("0")){
            p2.setPlayerPoints("15");
        }else if (points.equals("15")){
            p2.setPlayerPoints("30");
        }else if (points.equals("30")){
            p2.setPlayerPoints("40");
        }else if (points.equals("40")){
            p1.setPlayerPoints("0");
            p2.setPlayerPoints("0");
            changeService();
            p2.setPlayerGame(p2.getPlayerGame()+1);
            removeUndoIndex();
            firstGameLayout(p1,p2);
            updateScreen();
            Toast.makeText(this, String.valueOf(p2.getPlayerGame()), Toast.LENGTH_SHORT).show();

        }
        updateScreen();
        playerSetWinner(p1,p2);
        tieBreakerForAllSets(p1,p2);

    }

    public void removeUndoIndex(){
    }

    /**
     * Restarts the point clock from 00:00 and replaces its tick listener. On each tick, once a
     * second, the listener writes the match clock text to matchTime and sets the point clock's
     * colour from the score. The clock turns white at 00:00. It starts blinking red at 00:45 on an
     * end change (an odd game total, or a multiple of six tie-break points at 6-6) and at 00:15
     * between other points. For example, at 3-2 the total of five is odd, so the clock turns red
     * at 00:45.
     */
    public void pointTimer(){
        // The view is looked up again, and the listener later reassigns the field to the
        // chronometer that ticked, which is this same view.
        pointTimeView =  findViewById(R.id.pointTimeCounter);
        pointTimeView.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                pointTimeView = chronometer;
                databaseReference.child("matchTime").setValue(matchTimerChronometer.getText().toString());
                // At 6-6 the games total is even, so this branch is tested first to apply the
                // tie-break's end-change rule. At other tie-break totals the colour is left as it
                // was.
                if(serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6){
                    if(serverPlayer1.getPlayerGame() == 6 && serverPlayer2.getPlayerGame() == 6 && (player1TieBreakCounter + player2TieBreakCounter) % 6 == 0){
                        if (pointTimeView.getText().toString().equals("00:00")) {
                            manageBlink();
                        } else if (pointTimeView.getText().toString().equals("00:45")) {
                            manageBlinkEffect();
                        }
                    }

                }else if ((serverPlayer1.getPlayerGame() + serverPlayer2.getPlayerGame()) % 2 == 1) {
                    // Odd totals are the games after which firstGameLayout swaps ends, so the
                    // warning waits until 00:45.
                    if (pointTimeView.getText().toString().equals("00:00")) {
                        manageBlink();
                    } else if (pointTimeView.getText().toString().equals("00:45")) {
                        manageBlinkEffect();
                    }
                }else if ((serverPlayer1.getPlayerGame() + serverPlayer2.getPlayerGame()) % 2 == 0) {
                    // Even totals keep the players at their ends, so the warning comes at 00:15.
                    if (pointTimeView.getText().toString().equals("00:00")) {
                        manageBlink();
                    } else if (pointTimeView.getText().toString().equals("00:15")) {
                        manageBlinkEffect();
                    }
                    }
                }

        });
        pointTimeView.setBase(SystemClock.elapsedRealtime());
        pointTimeView.start();
    }

    /**
     * Flashes the text between white and red every 500 ms until the next animator replaces it.
     */
    private void manageBlinkEffect() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        ObjectAnimator anim = ObjectAnimator.ofInt(pointTimeView, "textColor", Color.WHITE, Color.RED);
        anim.setDuration(500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        blinkAnimator = anim;
    }
    /**
     * Animates from white to white, which holds the text white, in place of the red blinking.
     */
    private void manageBlink() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        ObjectAnimator anim = ObjectAnimator.ofInt(pointTimeView, "textColor", Color.WHITE, Color.WHITE);
        anim.setDuration(1000);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        blinkAnimator = anim;
    }

    /**
     * Builds the final score text, shows the result dialog, and stops both clocks. While that
     * dialog is showing, a further call (the same point can reach here from updateScreen and from
     * playerSetWinner) does nothing; a later one builds the text anew.
     */
    private void show_WinnerDialog(String winnerName) {
        if (winnerDialog != null && winnerDialog.isShowing()) {
            return;
        }
        stringBuffer.setLength(0);
        matchTimerChronometer.stop();
        pointTimeView.stop();
        databaseReference.child("matchPoint").setValue("0");
        databaseReference.child("setPoint").setValue("0");
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM MM dd, yyyy h:mm a");
        String currentDate = sdf.format(now);

        stringBuffer.append(winnerName+ " WON THE MATCH \n");
        // The score lines follow the final set counts, with the winner's games first in each pair:
        // two sets for a 2-0 win and three for 2-1. Tie-break points are added in parentheses when
        // a checked tie-break column holds anything other than "0", which gives text such as "7 -
        // 6 (4)6 - 3 (0)". In the 1-2 case only the first column decides.
        if (serverPlayer1.getPlayerSet() == 2 && serverPlayer2.getPlayerSet() == 0) {
            if (tbScoreSet1.getText().toString().equals("0") && tbScoreSet2.getText().toString().equals("0")) {
                stringBuffer.append(player1GameSet1.getText().toString() + " - " + player2GameSet1.getText().toString() + " ");
                stringBuffer.append(player1GameSet2.getText().toString() + " - " + player2GameSet2.getText().toString() + "\n");
                stringBuffer.append("Time " + currentDate);
            }
            else{
                stringBuffer.append(player1GameSet1.getText().toString() + " - " + player2GameSet1.getText().toString() + " (" + tbScoreSet1.getText().toString() + ")");
                stringBuffer.append(player1GameSet2.getText().toString() + " - " + player2GameSet2.getText().toString() + " (" + tbScoreSet2.getText().toString() + ")"+ "\n");
                stringBuffer.append("Time " + currentDate);
            }
        }else if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 2) {
            if (tbScoreSet1.getText().toString().equals("0") && tbScoreSet2.getText().toString().equals("0")) {
                stringBuffer.append(player2GameSet1.getText().toString() + " - " + player1GameSet1.getText().toString() + " ");
                stringBuffer.append(player2GameSet2.getText().toString() + " - " + player1GameSet2.getText().toString() + "\n");
                stringBuffer.append("Time " + currentDate);
            }
            else{
                stringBuffer.append(player2GameSet1.getText().toString() + " - " + player1GameSet1.getText().toString() + " (" + tbScoreSet1.getText().toString() + ")");
                stringBuffer.append(player2GameSet2.getText().toString() + " - " + player1GameSet2.getText().toString() + " (" + tbScoreSet2.getText().toString() + ")" + "\n");
                stringBuffer.append("Time " + currentDate);
            }
        }else if (serverPlayer1.getPlayerSet() == 2 && serverPlayer2.getPlayerSet() == 1) {
            if (tbScoreSet1.getText().toString().equals("0") && tbScoreSet2.getText().toString().equals("0") && tbScoreSet3.getText().toString().equals("0")) {
                stringBuffer.append(player1GameSet1.getText().toString() + " - " + player2GameSet1.getText().toString() + " ");
                stringBuffer.append(player1GameSet2.getText().toString() + " - " + player2GameSet2.getText().toString() + " ");
                stringBuffer.append(player1GameSet3.getText().toString() + " -  " + player2GameSet3.getText().toString() + "\n");
                stringBuffer.append("Time " + currentDate);
            }
            else{
                stringBuffer.append(player1GameSet1.getText().toString() + " - " + player2GameSet1.getText().toString() + " (" + tbScoreSet1.getText().toString() + ")");
                stringBuffer.append(player1GameSet2.getText().toString() + " - " + player2GameSet2.getText().toString() + " (" + tbScoreSet2.getText().toString() + ")");
                stringBuffer.append(player1GameSet3.getText().toString() + " -  " + player2GameSet3.getText().toString() + "(" + tbScoreSet3.getText().toString() + ")" + "\n");
                stringBuffer.append("Time " + currentDate);
            }
        }else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 2) {
            if (tbScoreSet1.getText().toString().equals("0")){
                stringBuffer.append(player2GameSet1.getText().toString() + " - " + player1GameSet1.getText().toString() + " ");
                stringBuffer.append(player2GameSet2.getText().toString() + " - " + player1GameSet2.getText().toString() + " ");
                stringBuffer.append(player2GameSet3.getText().toString() + " -  " + player1GameSet3.getText().toString() + "\n");
                stringBuffer.append("Time " + currentDate);
            }
            else{
                stringBuffer.append(player2GameSet1.getText().toString() + " - " + player1GameSet1.getText().toString() + " (" + tbScoreSet1.getText().toString() + ")");
                stringBuffer.append(player2GameSet2.getText().toString() + " - " + player1GameSet2.getText().toString() + " (" + tbScoreSet2.getText().toString() + ")");
                stringBuffer.append(player2GameSet3.getText().toString() + " -  " + player1GameSet3.getText().toString() + "(" + tbScoreSet3.getText().toString() + ")" + "\n");
                stringBuffer.append("Time " + currentDate);
            }


        }

        // Kept for addTitlePage, which prints the winner in the PDF.
        this.winnerName=winnerName;
        AlertDialog.Builder builder = new AlertDialog.Builder(StartMatch14auf.this);
        builder.setTitle(winnerName+ " Won The Match" );
        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        //vibrate for 5 seconds
        vibrator.vibrate(5000);
        builder.setMessage(stringBuffer.toString()+"\n");
        builder.setIcon(R.mipmap.trophy_icon_round);
        // Both buttons return to TournamentAndPlayerNames with CLEAR_TOP and SINGLE_TOP, which
        // reuse that screen if it is already in the task and drop the screens above it, and then
        // finish this one. The positive button writes the PDF first.
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               dialog.dismiss();
                Intent homeIntent = new Intent(StartMatch14auf.this, TournamentAndPlayerNames.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(homeIntent);
                finish();
            }
        });
        builder.setPositiveButton("Save To PDF File", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                        createPdf();
                        Intent homeIntent = new Intent(StartMatch14auf.this, TournamentAndPlayerNames.class);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(homeIntent);
                        finish();

            }
        });
        // Stored so a repeat call can tell the dialog is still showing.
        winnerDialog = builder.show();
    }

    /**
     * True when external storage reports MEDIA_MOUNTED, meaning it is mounted with read and write
     * access.
     */
    public boolean isSDCARDMounted() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED))
            return true;
        return false;
    }

    /**
     * Returns a File for filename in the given subdirectory of external storage, creating the
     * directories if needed. When external storage is not mounted, it uses the app's internal
     * files directory instead. The file itself is not created here.
     */
    public File getNewFile(String subdirectory, String filename) {
        String pathDirectory =
                Environment.getExternalStorageDirectory()
                        + subdirectory;
        File file;
        if (isSDCARDMounted()) {
            File fileDirectory = new File(pathDirectory);
            fileDirectory.mkdirs();
            file = new File(pathDirectory, filename);
        } else {
            file = new File(NetworkStatus.context.getFilesDir(), filename);
        }
        return file;
    }

    /**
     * Writes the result PDF to a file whose name is the current time in yyyyMMdd_HHmmss form
     * followed by Game.pdf, placed in PDF_DIRECTORY by getNewFile. The document is opened, given
     * its title metadata and the result page. created becomes true only if these steps finish
     * without a FileNotFoundException or DocumentException, and it decides which toast is shown.
     */
    private void createPdf(){
        String pdfname = "Game.pdf";
        // pdfpath and fileDir point below the device data directory and are used for the success
        // toast text, while the PDF is written to the file returned by getNewFile.
        String pdfpath = Environment.getDataDirectory().toString()+"/TennisScoringApp/"+pdfname;
        Document document = new Document(PageSize.A4);

        String dataDir = Environment.getDataDirectory().toString();
        String APPLICATION_DIR = "/TennisScoringApp";
        File fileDir = new File(dataDir+APPLICATION_DIR);
        fileDir.mkdirs();

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String gameName = timeStamp+"Game.pdf";
        File file = getNewFile(PDF_DIRECTORY, gameName);
        if(file.isDirectory()){
            Log.d("sonu","createPdf>>>  "+ file.getAbsolutePath()+"  "+file.getName());
        }
        else {
            Log.d("sonu22","createPdf>222>>  "+ file.getAbsolutePath()+"  "+file.getName());
        }

        boolean created = false;
        try {
            // PdfWriter ties the document to the output stream before open, so content added
            // afterwards goes to the file.
            PdfWriter.getInstance(document, new FileOutputStream(file.getAbsolutePath()));
            document.open();
            addMetaData(document);
            addTitlePage(document);
            created = true;
        }catch(FileNotFoundException e){
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // close() also runs after a failed open. The error is printed and the user told.
        document.close();
        if (created) {
            Toast.makeText(this,"PDF File is Created. Location : "+pdfpath+fileDir.getAbsolutePath(),Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this,"PDF File is not Created",Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Sets the PDF's title metadata.
     */
    public void addMetaData(Document document) {
        document.addTitle("Name");

    }
    /**
     * Lays out one page: a grey underlined heading, the two names with "V/S", the chair sides, and
     * a result block with the winner, the first server and the text from stringBuffer, which
     * show_WinnerDialog must have filled. Elements appear in the order they are added, so
     * resultParagraph, though built earlier, prints after the chair lines.
     */
    public void addTitlePage(Document document)
            throws DocumentException {
        Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
                Font.BOLD);
        Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 22,
                Font.BOLD|Font.UNDERLINE, BaseColor.GRAY);
        Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.BOLD);
        Font smallnormal = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.NORMAL);
        Paragraph preface = new Paragraph();

        // A Paragraph applies its current font to text added after setFont, so the heading gets
        // the 22-point grey style and the names below it the 18-point bold one.
        preface.setFont(subFont);
        preface.add("Match – Result");
        // A one-column, full-width table whose single empty cell has only a bottom border draws a
        // horizontal rule, and the same table is added several times to repeat the rule.
        PdfPTable firstTable = new PdfPTable(1);
        firstTable.setWidthPercentage(100);
        PdfPCell cell = new PdfPCell(new Paragraph(""));
        cell.setBorder(Rectangle.BOTTOM);
        firstTable.addCell(cell);

        preface.setFont(catFont);
        preface.add(" \n \n"+ player1Name+"\n V/S \n"+player2Name+"\n");
        preface.setAlignment(Element.ALIGN_CENTER);
        document.add(preface);

        document.add(firstTable);
        document.add(firstTable);

        Paragraph resultParagraph = new Paragraph();
        resultParagraph.setFont(smallBold);
        resultParagraph.add("\nWinner = " + winnerName);
        resultParagraph.add(" \n First Server = " + firstServer+"\n");
        resultParagraph.add("\n"+stringBuffer.toString());

        Paragraph leftToChairParagraph = new Paragraph();
        leftToChairParagraph.setFont(smallBold);
        leftToChairParagraph.setAlignment(Element.ALIGN_LEFT);
        leftToChairParagraph.add("Left To Chair = " + leftToChair+"\n");
        document.add(leftToChairParagraph);
        document.add(firstTable);
        Paragraph rightToChairParagraph = new Paragraph();
        rightToChairParagraph.setFont(smallBold);
        rightToChairParagraph.setAlignment(Element.ALIGN_RIGHT);
        rightToChairParagraph.add("Right To Chair = " + rightToChair+"\n");
        document.add(rightToChairParagraph);
        document.add(firstTable);
        resultParagraph.setAlignment(Element.ALIGN_CENTER);
        document.add(resultParagraph);

        document.add(firstTable);
        document.add(firstTable);



        // Start a new page
        document.newPage();
    }

    /**
     * Restarts the point clock if the match has started, then rolls back one step with justUndo.
     * The fifth press in a row shows a warning after the undo itself has run, and a scored point
     * resets the count.
     */
    public void undo(View view){
        undoCounter++;
        if(matchTimerChronometer.getText().toString().equals("00:00")) {
            Toast.makeText(this, "Start Match Timer", Toast.LENGTH_SHORT).show();
        }
        else {
            pointTimer();
        }
        justUndo();
        if(undoCounter == 5){
            Toast.makeText(this, "Can Not Undo More Than 4 Times", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Pushes new mementos of player one's state onto both of player one's stacks and logs it. The
     * final if marks the memento as taken in the ten-point or in a set tie-break.
     */
    public void addPointScoreToUndoListTieBreak(player p1, player p2,boolean tenPointTieBreak){
        // Logs both players' state before the snapshot is taken.
        Log.i("player1PointKeeper", p1.getPlayerPoints()+"   getPlayerSet>  "+p1.getPlayerSet() +" getPlayerGamesState>  "+p1.getPlayerGame());
        Log.i("player2PointKeeper", p2.getPlayerPoints()+"   getPlayerSet>  "+p2.getPlayerSet() +" getPlayerGamesState>  "+p2.getPlayerGame());
        // The points come from the on-screen text rather than the player object, because during a
        // seven-point tie-break the display holds the running count.
        undoMementoPlayer1 = p1.setStates(player1PointKeeper.getText().toString(), p1.getPlayerGame(), p1.getPlayerSet(), p1.getGamePoint());
        mementosPlayer1.add(undoMementoPlayer1);
        if (p1.isLayout()){
            Log.i("gdplayer1","islayout true");
        }else{
            Log.i("gdplayer1","islayout false");
        }
        if (p1.isServing()){
            Log.i("gdplayer1","isServing true");
        }else{
            Log.i("gdplayer1","isServing false");
        }
        // For the ten-point tie-break the games slot carries player1TieBreakCounter, which
        // justUndo reads back with getPlayerGame.
        if(tenPointTieBreak){
            undoMementoPlayer11 = p1.setStatesAllTie(player1PointKeeper.getText().toString(), player1TieBreakCounter, p1.getPlayerSet(), p1.isServing(), p1.isLayout(), false, true, p1.getGamePoint());
            mementosPlayer11.add(undoMementoPlayer11);
        }else{
            undoMementoPlayer11 = p1.setStatesAllTie(player1PointKeeper.getText().toString(), p1.getPlayerGame(), p1.getPlayerSet(), p1.isServing(), p1.isLayout(), true, false, p1.getGamePoint());
            mementosPlayer11.add(undoMementoPlayer11);
        }
    }

    /**
     * Player two's counterpart of addPointScoreToUndoListTieBreak, pushing onto mementosPlayer2
     * and mementosPlayer22 with the same flags.
     */
    public void addPointScoreToUndoListPlayer2TieBreak(player p1, player p2,boolean tenPointTieBreak){
        undoMementoPlayer2 = p2.setStates(player2PointKeeper.getText().toString(), p2.getPlayerGame(), p2.getPlayerSet(), p2.getGamePoint());
        mementosPlayer2.add(undoMementoPlayer2);
       if(tenPointTieBreak){
            undoMementoPlayer22 = p2.setStatesAllTie(player2PointKeeper.getText().toString(), player2TieBreakCounter, p2.getPlayerSet(), p2.isServing(), p2.isLayout(), false, true, p2.getGamePoint());
            mementosPlayer22.add(undoMementoPlayer22);
        }else{
           undoMementoPlayer22 = p2.setStatesAllTie(player2PointKeeper.getText().toString(), p2.getPlayerGame(), p2.getPlayerSet(), p2.isServing(), p2.isLayout(), true, false, p2.getGamePoint());
           mementosPlayer22.add(undoMementoPlayer22);
        }
    }


    /**
     * Pushes new mementos of player one's current state. Each call grows mementosPlayer1 and
     * mementosPlayer11 by one.
     */
    public void addPointScoreToUndoList(player p1, player p2){
            // Both players' state is logged, but only player one's snapshots are pushed here.
            // Every caller pairs this with addPointScoreToUndoListPlayer2, so the players' lists
            // grow together and justUndo can pop them as pairs.
            Log.i("player1PointKeeper", p1.getPlayerPoints()+"   getPlayerSet>  "+p1.getPlayerSet() +" getPlayerGamesState>  "+p1.getPlayerGame());
            Log.i("player2PointKeeper", p2.getPlayerPoints()+"   getPlayerSet>  "+p2.getPlayerSet() +" getPlayerGamesState>  "+p2.getPlayerGame());
            undoMementoPlayer1 = p1.setStates(player1PointKeeper.getText().toString(), p1.getPlayerGame(), p1.getPlayerSet(), p1.getGamePoint());
            mementosPlayer1.add(undoMementoPlayer1);
            if (p1.isLayout()){
                Log.i("gdplayer1","islayout true");
            }else{
                Log.i("gdplayer1","islayout false");
            }
            if (p1.isServing()){
                Log.i("gdplayer1","isServing true");
            }else{
                Log.i("gdplayer1","isServing false");
            }
                // The fuller snapshot also records serving and layout, so justUndo can restore who
                // serves and which end each player is at.
                undoMementoPlayer11 = p1.setStatesAll(player1PointKeeper.getText().toString(), p1.getPlayerGame(), p1.getPlayerSet(), p1.isServing(), p1.isLayout(), false, p1.getGamePoint());
                mementosPlayer11.add(undoMementoPlayer11);
    }

    /**
     * Player two's counterpart, pushing onto mementosPlayer2 and mementosPlayer22.
     */
    public void addPointScoreToUndoListPlayer2(player p1, player p2){
        undoMementoPlayer2 = p2.setStates(player2PointKeeper.getText().toString(), p2.getPlayerGame(), p2.getPlayerSet(), p2.getGamePoint());
        mementosPlayer2.add(undoMementoPlayer2);
            undoMementoPlayer22 = p2.setStatesAll(player2PointKeeper.getText().toString(), p2.getPlayerGame(), p2.getPlayerSet(), p2.isServing(), p2.isLayout(), false, p2.getGamePoint());
            mementosPlayer22.add(undoMementoPlayer22);
    }

    /**
     * Rolls the score back one step. The main path needs more than one snapshot in both fuller
     * lists. It drops the top pair, which holds the state now shown, restores both players from
     * the new top and puts that snapshot's point strings on the displays. It then re-enters the
     * right scoring phase and redraws score, service and ends. For example, lists holding the
     * start, 15-0 and 30-0 drop 30-0 and show 15-0 again.
     */
    public void justUndo(){
        Log.i("gdjustUndo", "" + mementosPlayer11.size());

        // When both fuller lists are empty, as after the single-entry branch has cleared them, the
        // score is left as it is.
        if (mementosPlayer11.size() == 0 && mementosPlayer22.size() == 0) {
            Toast.makeText(this, "Nothing to undo", Toast.LENGTH_SHORT).show();
        } else if (mementosPlayer22.size() > 1 && mementosPlayer11.size() > 1) {
            Log.i("Player 1 data I1", mementosPlayer11.get(mementosPlayer11.size() - 1).getPlayerPointsState());
            Log.i("Player 2 data I1 ", mementosPlayer22.get(mementosPlayer22.size() - 1).getPlayerPointsState());
            Log.i("Player 1 data I1", "" + mementosPlayer11.get(mementosPlayer11.size() - 1).getPlayerGamesState());
            Log.i("Player 2 data I1 ", "" + mementosPlayer22.get(mementosPlayer22.size() - 1).getPlayerGamesState());
            Log.i("Player 1 data I1", "" + mementosPlayer11.get(mementosPlayer11.size() - 1).getPlayerSetsState());
            Log.i("Player 2 data I1 ", "" + mementosPlayer22.get(mementosPlayer22.size() - 1).getPlayerSetsState());


            mementosPlayer11.remove(mementosPlayer11.size() - 1);
            mementosPlayer22.remove(mementosPlayer22.size() - 1);

            // The players take the restored games, sets, serving and layout from the new top
            // snapshots, and their point strings are then set from the same snapshots through the
            // displays.
            serverPlayer1.undo(mementosPlayer11.get(mementosPlayer11.size() - 1));
            serverPlayer2.undo(mementosPlayer22.get(mementosPlayer22.size() - 1));

            player1PointKeeper.setText(mementosPlayer11.get(mementosPlayer11.size() - 1).getPlayerPointsState());
            serverPlayer1.setPlayerPoints(player1PointKeeper.getText().toString());

            player2PointKeeper.setText(mementosPlayer22.get(mementosPlayer22.size() - 1).getPlayerPointsState());
            serverPlayer2.setPlayerPoints(player2PointKeeper.getText().toString());



            // A snapshot taken during the ten-point tie-break brings back the counts from its
            // games slot and reinstalls the ten-point handlers. Those handlers reset the point
            // displays to 0 but leave the counts.
            if (serverPlayer1.isMatchTiebreak()) {
                Log.i("Player 2 > ", "" + serverPlayer2.getPlayerGame());
                Log.i("Player 1>> ", "" + serverPlayer1.getPlayerGame());
                databaseReference.child("matchTiebreak").setValue("1");

                player2TieBreakCounter = serverPlayer2.getPlayerGame();
                player1TieBreakCounter = serverPlayer1.getPlayerGame();
                TenPointsTieBreaker(serverPlayer1, serverPlayer2);

            }
            else if (serverPlayer1.isTiebreak()){
                // A set tie-break snapshot holds the counts as point strings, so they are parsed
                // back into the counters. changeLayoutAfterTieBreak acts only when the restored
                // games are 7-6 or 6-7.
                databaseReference.child("tieBreakStatus").setValue("1");
                player2TieBreakCounter = Integer.parseInt(serverPlayer2.getPlayerPoints());
                player1TieBreakCounter = Integer.parseInt(serverPlayer1.getPlayerPoints());
                changeLayoutAfterTieBreak(serverPlayer1,serverPlayer2);
            } else {
                // Outside tie-breaks the flags and counters are cleared and the ordinary handlers
                // reinstalled, with advantage for "0" and "3". An undo out of a tie-break
                // therefore gives the buttons back their normal scoring.
                databaseReference.child("matchTiebreak").setValue("0");
                databaseReference.child("tieBreakStatus").setValue("0");
                player2TieBreakCounter = 0;
                player1TieBreakCounter = 0;
                if(matchId.equals("0") || matchId.equals("3")){
                    gameWithAdvantage(serverPlayer1, serverPlayer2);

                }else{
                    gameWithOutAdvantage(serverPlayer1, serverPlayer2);

                }

            }
            // Redraws from the restored objects: updateScreen rewrites the set column and the
            // database, while setService and setLayout reapply the flags without toggling them.
            updateScreen();
            setService();
            setLayout();
        } else if ((mementosPlayer11.size() == 1) && (mementosPlayer11.size() == 1)) {
            // With one fuller snapshot left, List.set puts the entry back in its own slot and
            // returns it. The players are restored from that base entry, the points are shown as
            // 0, and both fuller lists are emptied, so the next undo reports nothing to undo until
            // new points are scored.
            serverPlayer1.undo(mementosPlayer11.set(0, mementosPlayer11.get(mementosPlayer11.size() - 1)));
            serverPlayer2.undo(mementosPlayer22.set(0, mementosPlayer22.get(mementosPlayer22.size() - 1)));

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

        } else if (mementosPlayer1.size() == 2 || mementosPlayer2.size() == 2) {
            // The remaining branches work on the shorter lists, mementosPlayer1 and
            // mementosPlayer2, when the tests above fail, with one branch for each list size from
            // 2 to 9; a larger size matches none of them. In each branch, List.set copies the
            // entry below into the top slot and returns the former top, which is what undo
            // receives. The displays then take the copied lower entry, and the top slot is
            // removed.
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
        } else if (mementosPlayer1.size() == 3 || mementosPlayer2.size() == 3) {
            // Any exception in these blocks is shown as a toast of its text rather than ending the
            // screen.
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

            } catch (Exception e) {
                Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else if (mementosPlayer1.size() == 4 || mementosPlayer2.size() == 4) {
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

            } catch (Exception e) {
                Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else if (mementosPlayer1.size() == 5 || mementosPlayer2.size() == 5) {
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

            } catch (Exception e) {
                Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else if (mementosPlayer1.size() == 6 || mementosPlayer2.size() == 6) {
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

            } catch (Exception e) {
                Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else if (mementosPlayer1.size() == 7 || mementosPlayer2.size() == 7) {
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

            } catch (Exception e) {
                Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else if (mementosPlayer1.size() == 8 || mementosPlayer2.size() == 8) {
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

            } catch (Exception e) {
                Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else if (mementosPlayer1.size() == 9 || mementosPlayer2.size() == 9) {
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

            } catch (Exception e) {
                Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Swaps ends when the games played in the set add up to an odd number, such as after 1-0, 2-1
     * or 4-3, but not after 2-2. The inner 1-0 test is also an odd total, so it gives the same
     * result. Scores above 6, such as 7-6 after a tie-break, and a player holding two sets cause
     * no swap here; changeLayoutAfterTieBreak handles the tie-break case.
     */
    public void firstGameLayout(final player p1,final player p2){

        if (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 0) {
            if (p1.getPlayerGame() <=6 && p2.getPlayerGame() <=6){
                if  (p1.getPlayerGame() == 1 && p2.getPlayerGame() == 0 || p1.getPlayerGame() == 0 && p2.getPlayerGame() ==1 ) {
                    if ((p1.getPlayerGame() + p2.getPlayerGame()) % 2 == 1) {
                        changeLayout();
                    }
                }else if ((p1.getPlayerGame() + p2.getPlayerGame())%2 == 1){
                    changeLayout();
                }

            }
        } else if ((p1.getPlayerSet() == 1 && p2.getPlayerSet() == 0) || (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 1)){
            if (p1.getPlayerGame() <=6 && p2.getPlayerGame() <=6){
                if  (p1.getPlayerGame() == 1 && p2.getPlayerGame() == 0 || p1.getPlayerGame() == 0 && p2.getPlayerGame() ==1 ) {
                    if ((p1.getPlayerGame() + p2.getPlayerGame()) % 2 == 1) {
                        changeLayout();
                    }
                }else if ((p1.getPlayerGame() + p2.getPlayerGame())%2 == 1){
                    changeLayout();
                }
            }
        }
        else if ((p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1)){
            if (p1.getPlayerGame() <=6 && p2.getPlayerGame() <=6) {
                if (p1.getPlayerGame() == 1 && p2.getPlayerGame() == 0 || p1.getPlayerGame() == 0 && p2.getPlayerGame() == 1) {
                    if ((p1.getPlayerGame() + p2.getPlayerGame()) % 2 == 1) {
                        changeLayout();
                    }
                } else if ((p1.getPlayerGame() + p2.getPlayerGame()) % 2 == 1) {
                    changeLayout();
                }
            }
        }
    }
    /**
     * Builds the set-complete dialog. Every caller here runs it after raising the winner's set
     * count but before zeroing the games and tie-break counters. The sets therefore tell which set
     * ended and who won it, and the message quotes the final games, with the loser's tie-break
     * points in parentheses after a 7-6 set, as in "7 - 6(4)". The finish time, formatted as hour
     * and minutes, is written to set1FinishTime in most branches.
     */
    public void timeAndShowPopup(final player p1, final player p2){

       if (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 0){
            if (p1.getPlayerGame() == 7 && p2.getPlayerGame() == 6){
                    Time time = new Time(Time.getCurrentTimezone());
                    time.setToNow();
                    dialogs(p1.getPlayerName()+" Has Won The Set " +"\nScore "+ String.valueOf(p1.getPlayerGame()+ " - " + String.valueOf(p2.getPlayerGame())+ "(" +String.valueOf(player2TieBreakCounter+")\n"+"Set finished at "+time.format("%k:%M") ) ),"First Set Complete "+"\n");
                    databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
            }else if (p1.getPlayerGame() == 6 && p2.getPlayerGame() == 7){
                    Time time = new Time(Time.getCurrentTimezone());
                    time.setToNow();
                    dialogs(p2.getPlayerName()+" Has Won The Set " + "\nScore "+ String.valueOf(p2.getPlayerGame()+ " - " + String.valueOf(p1.getPlayerGame())+ "(" +String.valueOf(player1TieBreakCounter+")\n" + "Set finished at "+time.format("%k:%M") ) ),"First Complete "+"\n");
                    databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
            }
        }
        // Sets at 1-0 mean player one has just won the first set, and any score other than 7-6
        // gets the plain message.
        if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 0) {
            if (p1.getPlayerGame() == 7 && p2.getPlayerGame() == 6){
                    Time time = new Time(Time.getCurrentTimezone());
                    time.setToNow();
                    dialogs(p1.getPlayerName()+" Has Won The Set " +"\nScore "+ String.valueOf(p1.getPlayerGame()+ " - " + String.valueOf(p2.getPlayerGame())+ "(" +String.valueOf(player2TieBreakCounter+")\n" + "Set finished at "+time.format("%k:%M") ) ),"First Set Complete"+"\n");
                    databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
            }
            else  {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(p1.getPlayerName()+" Has Won The Set "+ "\nScore "+ String.valueOf(p1.getPlayerGame()+ " - " + String.valueOf(p2.getPlayerGame())+ "\n" + "Set finished at "+time.format("%k:%M") ),"First Set Complete "+"\n");
                  }
        }else if (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 1) {
            // Sets at 0-1 mean player two has just won the first set.
            if (p2.getPlayerGame() == 7 && p1.getPlayerGame() == 6){
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(p2.getPlayerName()+" Has Won The Set " + "\nScore "+ String.valueOf(p2.getPlayerGame()+ " - " + String.valueOf(p1.getPlayerGame())+ "(" +String.valueOf(player1TieBreakCounter+")\n" +   "Set finished at "+time.format("%k:%M") ) ),"First Set Complete "+"\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
            }else {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(p2.getPlayerName() + " Has Won The Set " + "\nScore "+ String.valueOf(p2.getPlayerGame())+ " - " + String.valueOf(p1.getPlayerGame())+"\n" +  "Set finished at "+time.format("%k:%M"), "First Set Complete " + "\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));

            }
        }
        else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1) {
            if (p2.getPlayerGame() == 7 && p1.getPlayerGame() == 6){
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(p2.getPlayerName()+" Has Won The Set "+ "\nScore "+ String.valueOf(p2.getPlayerGame()+ " - " + String.valueOf(p1.getPlayerGame())+ "(" +String.valueOf(player1TieBreakCounter+")\n" +   "Set finished at "+time.format("%k:%M") ) ),"Second Set Complete "+"\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
            }else if (p2.getPlayerGame() > p1.getPlayerGame()) {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(p2.getPlayerName() + " Has Won The Set " + "\nScore "+ String.valueOf(p2.getPlayerGame())+ " - " + String.valueOf(p1.getPlayerGame())+"\n" +  "Set finished at "+time.format("%k:%M"), "Second Set Complete " + "\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
            }
        }
        // At one set all, both this block and the one above run: the one above names player two
        // when player two won the second set, this one names player one when player one won it.
        if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1) {
            if (p1.getPlayerGame() == 7 && p2.getPlayerGame() == 6){
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(p1.getPlayerName()+" Has Won The Set " +"\nScore "+ String.valueOf(p1.getPlayerGame()+ " - " + String.valueOf(p2.getPlayerGame())+ "(" +String.valueOf(player2TieBreakCounter+")\n" + "Set finished at "+time.format("%k:%M") ) ),"Second Set Complete"+"\n");
                databaseReference.child("set1FinishTime").setValue(time.format("%k:%M"));
            }
            else if (p1.getPlayerGame() > p2.getPlayerGame()) {
                Time time = new Time(Time.getCurrentTimezone());
                time.setToNow();
                dialogs(p1.getPlayerName()+" Has Won The Set "+ "\nScore "+ String.valueOf(p1.getPlayerGame()+ " - " + String.valueOf(p2.getPlayerGame())+ "\n" + "Set finished at "+time.format("%k:%M") ),"Second Set Complete "+"\n");
            }
        }
    }

    /**
     * Shows a dialog that the back key and outside taps cannot dismiss, so play resumes only
     * through "Start Next Set". That button restarts the point clock, which the set-winning code
     * stopped, and stamps set2StartTime or set3StartTime from the set counts at that moment.
     */
    public void dialogs(String scoreTime, String title){
       AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_sentiment_very_satisfied_black_24dp);
        builder.setMessage(scoreTime);

       builder.setTitle(title);
       // Setting the dialog not cancelable is what holds play until the button is pressed.
       builder.setCancelable(false);

       builder.setPositiveButton("Start Next Set",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                pointTimer();
                if ((serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0) || serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1){
                    Time time = new Time(Time.getCurrentTimezone());
                    time.setToNow();
                    databaseReference.child("set2StartTime").setValue(time.format("%k:%M"));
                    dialogInterface.dismiss();
                }
               else if ((serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1)){
                    Time time = new Time(Time.getCurrentTimezone());
                    time.setToNow();
                    databaseReference.child("set3StartTime").setValue(time.format("%k:%M"));
                    dialogInterface.dismiss();

                }
            }
        });

       builder.show();


    }

    /**
     * After a 7-6 set, picks the next set's server and ends. In the first set it keys on
     * firstServer. If player one served first, player two is announced and service passes if
     * player one is serving. If player two served first, player one is announced and service
     * passes if player two is serving. In both first-set cases, ends swap when player one's layout
     * flag is set. The outcome is recorded in player1ServingFirstInTieBreak and
     * player2ServingFirstInTieBreak, which later sets read instead; with neither flag set, a
     * tie-break in a later set changes nothing here.
     */
    public void changeLayoutAfterTieBreak(final player p1, final player p2){
        if (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 0) {
            if (p1.getPlayerGame() == 7 && p2.getPlayerGame() == 6 || p1.getPlayerGame() == 6 && p2.getPlayerGame() == 7) {
                if (player1winner.getText().toString().equals(firstServer)) {
                    Toast.makeText(this, player2Name + " will serve next set", Toast.LENGTH_SHORT).show();
                    player1ServingFirstInTieBreak = true;
                    player2ServingFirstInTieBreak = false;
                    if (p1.isLayout()){
                       changeLayout();
                    }
                    if (p1.isServing()){
                        changeService();
                        player2ServingFirstInTieBreak = true;
                        player1ServingFirstInTieBreak = false;

                            }

                } else if (player2winner.getText().toString().equals(firstServer)) {
                    Toast.makeText(this, player1Name + " will serve next set", Toast.LENGTH_SHORT).show();
                    player2ServingFirstInTieBreak = true;
                    player1ServingFirstInTieBreak = false;
                    if (p1.isLayout()){
                        changeLayout();
                    }
                    if (p2.isServing()){
                        changeService();
                        player2ServingFirstInTieBreak = false;
                        player1ServingFirstInTieBreak = true;
                    }

                }

            }


        }else if ((p1.getPlayerSet() == 1 && p2.getPlayerSet() == 0) || (p1.getPlayerSet() == 0 && p2.getPlayerSet() == 1)) {
            // In later sets the flag left by the previous tie-break decides, and the ends swap
            // depends on that player's own layout flag.
            if (p1.getPlayerGame() == 7 && p2.getPlayerGame() == 6 || p1.getPlayerGame() == 6 && p2.getPlayerGame() == 7) {
                if (player1ServingFirstInTieBreak) {
                    Toast.makeText(this, player2Name + " will serve next set", Toast.LENGTH_SHORT).show();
                    player1ServingFirstInTieBreak = true;
                    player2ServingFirstInTieBreak=false;
                    if (p1.isLayout()){
                        changeLayout();
                    }
                    if (p1.isServing()){
                        changeService();
                        player2ServingFirstInTieBreak = true;
                        player1ServingFirstInTieBreak = false;

                    }

                } else if (player2ServingFirstInTieBreak) {
                    Toast.makeText(this, player1Name + " will serve next set", Toast.LENGTH_SHORT).show();
                    player2ServingFirstInTieBreak = true;
                    player1ServingFirstInTieBreak = false;

                    if (p2.isLayout()){
                        changeLayout();
                    }
                    if (p2.isServing()){
                        changeService();
                        player2ServingFirstInTieBreak = false;
                        player1ServingFirstInTieBreak = true;
                    }


                }

            }
        }else if (p1.getPlayerSet() == 1 && p2.getPlayerSet() == 1) {
            if (p1.getPlayerGame() == 7 && p2.getPlayerGame() == 6 || p1.getPlayerGame() == 6 && p2.getPlayerGame() == 7) {
                if (player1ServingFirstInTieBreak) {
                    Toast.makeText(this, player2Name + " will serve next set", Toast.LENGTH_SHORT).show();
                    player1ServingFirstInTieBreak = true;
                    player2ServingFirstInTieBreak = false;

                    if (p1.isLayout()){
                        changeLayout();
                    }
                    if (p1.isServing()){
                        changeService();
                        player2ServingFirstInTieBreak = true;
                        player1ServingFirstInTieBreak = false;

                    }

                } else if (player2ServingFirstInTieBreak) {
                    Toast.makeText(this, player1Name + " will serve next set", Toast.LENGTH_SHORT).show();
                    player2ServingFirstInTieBreak = true;
                    player1ServingFirstInTieBreak = false;

                    if (p2.isLayout()){
                        changeLayout();
                    }
                    if (p2.isServing()){
                        changeService();
                        player2ServingFirstInTieBreak = false;
                        player1ServingFirstInTieBreak = true;
                    }


                }
            }

        }
    }

    /**
     * Posts the user id and a JSON string as form fields to a web service through DBVolleyApiTask,
     * with onTaskCompleted as the callback. Each parameter is a map holding a name entry and a
     * value entry. Without a network connection it shows the network error dialog and sends
     * nothing.
     */
    private void callTaskLogin(String json_data) {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(NetworkStatus.context, "",
                    NetworkStatus.context.getResources().getString(R.string.network_error), NetworkStatus.context.getString(R.string.ok), false);
        } else {
            ArrayList<HashMap<String, String>> postParams = new ArrayList<>();
            HashMap<String, String> param = new HashMap<>();
            param.put("name", "userid");
            param.put("value", user_id);
            postParams.add(param);

            HashMap<String, String> param1 = new HashMap<>();
            param1.put("name", "json");
            param1.put("value", json_data);
            postParams.add(param1);

            ArrayList<HashMap<String, String>> getParams = new ArrayList<>();

            new DBVolleyApiTask(NetworkStatus.context, "https://www.tour.example/webservices/score1.0.0/loginApi/userLogin", onTaskCompleted,
                    postParams, getParams, "", Request.Method.POST, true);

        }

    }

    /**
     * Handles the service reply. A blank reply shows the server error dialog; otherwise the JSON
     * is read and its message shown in a dialog, whether success is true or false. On success, a
     * data object, when present, is parsed into a UserResponse, and without one the message dialog
     * is shown a second time. Malformed JSON only has its stack trace printed.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject mainResponse = new JSONObject(response);
                    boolean success = mainResponse.optBoolean("success");

                    if (success) {
                        utilities.dialogOK(NetworkStatus.context, "", mainResponse.optString("message"), getString(R.string.ok), false);
                        if (mainResponse.has("data")) {
                            UserResponse userResponse = new Gson().fromJson(mainResponse.optJSONObject("data").toString(), UserResponse.class);
                        } else {
                            utilities.dialogOK(NetworkStatus.context, "", mainResponse.optString("message"), getString(R.string.ok), false);
                        }

                    } else {
                        utilities.dialogOK(NetworkStatus.context, "", mainResponse.optString("message"), getString(R.string.ok), false);
                    }
                } else {
                    utilities.dialogOK(NetworkStatus.context, "", NetworkStatus.context.getResources().getString(R.string.server_error), NetworkStatus.context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

}
