/*
 * Reads the toss picks from intent extras and the match from AppSession, then shows them in one
 * text block. On confirm, playerKey turns each picked name into a player key, the match is saved
 * back to the session, and StartMatch starts with buttontype "new". Back hands every pick back as
 * the activity result so the earlier screen can refill its choices.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;

/**
 * Shows the toss picks (player names, as TossFrg sends them) with the match. Confirm stores them in
 * the session's MatchDTO and opens StartMatch; back returns them to TossFrg.
 */
public class DetailsConfirmation extends AppCompatActivity {

    Context context;
    AppSession appSession;
    MatchDTO matchDTO;
    /**
     * Each pick holds a player's display name. player1Name is the side-one name that the picks are
     * compared against to tell which player each names.
     */
    String toss, choice, firstserver, lefttochair, righttochair, matchId, matchTypeName, player1Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_confirmation);
        context = this;
        appSession = new AppSession(context);
        // getUserMatchDTO returns null when no match has been saved, and the lines below use it
        // directly, so a match must be stored before this screen opens.
        matchDTO = appSession.getUserMatchDTO();
        toss = getIntent().getStringExtra("toss");
        choice = getIntent().getStringExtra("choice");
        firstserver = getIntent().getStringExtra("firstserver");
        lefttochair = getIntent().getStringExtra("lefttochair");
        righttochair = getIntent().getStringExtra("righttochair");
        matchId = getIntent().getStringExtra("matchId");
        matchTypeName = getIntent().getStringExtra("matchTypeName");
        // the same name HomeActivity gave TossFrg for side one
        player1Name = matchDTO.getPlayer1DoubleName().equals("") ? matchDTO.getPlayer1Name() : matchDTO.getPlayer1DoubleName();

        ((TextView) findViewById(R.id.tv_details)).setText(matchDTO.getTournamentName()
                + "\n" + matchDTO.getCategoryName() + " " + matchDTO.getGenderName() + " " + matchDTO.getRoundName()
                + "\nCourt: " + matchDTO.getCourtNO()
                + "\nFormat: " + matchTypeName
                + "\n\nToss won by: " + toss
                + "\nChoice made by: " + choice
                + "\nLeft of chair: " + lefttochair
                + "\nRight of chair: " + righttochair
                + "\nServing first: " + firstserver);

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each pick is stored twice: once as a key for StartMatch and once as the name for
                // display.
                matchDTO.setToss(playerKey(toss));
                matchDTO.setTossName(toss);
                matchDTO.setChoice(playerKey(choice));
                matchDTO.setChoiceName(choice);
                matchDTO.setFirstserver(playerKey(firstserver));
                matchDTO.setFirstserverName(firstserver);
                matchDTO.setLefttochair(playerKey(lefttochair));
                matchDTO.setLefttochairName(lefttochair);
                matchDTO.setRighttochair(playerKey(righttochair));
                matchDTO.setRighttochairName(righttochair);
                Log.i("confirm", "firstserver " + matchDTO.getFirstserver() + " left " + matchDTO.getLefttochair());
                // Saved before StartMatch is started, so the session's match already holds the
                // confirmed picks when the next screen opens.
                appSession.setUserMatchDTO(matchDTO);
                Intent intent = new Intent(context, StartMatch.class);
                intent.putExtra("buttontype", "new");
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * StartMatch tells the players apart by comparing with getPlayer_one_id(). A match of typed
     * names has no ids (both ""), so there player two is kept by name.
     */
    String playerKey(String name) {
        // Example: with names "A" and "B" and ids "1" and "2", "A" gives "1" and any other name
        // gives "2". In a typed-name match both ids are "", so "A" gives "" and "B" gives "B".
        if (name.equals(player1Name)) {
            return matchDTO.getPlayer_one_id();
        }
        return playerTwoKey(matchDTO);
    }

    /** Player two's key: the id, or in a match of typed names the name HomeActivity gave TossFrg. */
    static String playerTwoKey(MatchDTO matchDTO) {
        // Equal ids are taken to mean the match has no ids. In that case the doubles name wins
        // over the single name when it is not empty, the same choice HomeActivity makes.
        if (!matchDTO.getPlayer_two_id().equals(matchDTO.getPlayer_one_id())) {
            return matchDTO.getPlayer_two_id();
        }
        return matchDTO.getPlayer2DoubleName().equals("") ? matchDTO.getPlayer2Name() : matchDTO.getPlayer2DoubleName();
    }

    @Override
    public void onBackPressed() {
        // The extras use the keys this screen was opened with, except matchId, which goes back as
        // "matchtype". The result is RESULT_OK even though the user only went back.
        Intent data = new Intent();
        data.putExtra("toss", toss);
        data.putExtra("choice", choice);
        data.putExtra("firstserver", firstserver);
        data.putExtra("lefttochair", lefttochair);
        data.putExtra("righttochair", righttochair);
        data.putExtra("matchtype", matchId);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
