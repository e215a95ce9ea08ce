/*
 * Shows the end-of-match summary: onCreate copies each string extra from the launching intent into
 * a field and writes it into its TextView. That covers both player names, the winner, games won in
 * each of three sets per player, faults, double faults, the tournament id and the match duration.
 * Nothing is computed or checked here, so the screen shows exactly what the caller sent. The
 * finish button only shows a toast; it neither stores data nor closes the screen.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Winner extends AppCompatActivity {

    /**
     * Each TextView here pairs with the String field of the same stem declared below, and both are
     * filled only in onCreate.
     */
    TextView player1NameTV, player2NameTV, winnerTV, player1GameSet1TV, player1GameSet2TV, player1GameSet3TV, player2GameSet1TV, player2GameSet2TV, player2GameSet3TV,
            player1FaultsTV, player2FaultsTV, player1DoubleFaultsTV, player2DoubleFaultsTV, tournamentIdTV, matchDurationTV;

    String player1Name, player2Name, winner, player1GameSet1, player1GameSet2, player1GameSet3, player2GameSet1, player2GameSet2,
            player2GameSet3, player1Faults, player2Faults, player1DoubleFaults, player2DoubleFaults, tournamentId, matchDuration;

    Button finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);

        // getStringExtra returns null for a missing key or a non-String value, and TextView shows
        // null as empty text, so a missing extra leaves its field blank instead of failing.
        player1Name = getIntent().getStringExtra("player1Name");
        player2Name = getIntent().getStringExtra("player2Name");
        winner = getIntent().getStringExtra("winner");
        matchDuration = getIntent().getStringExtra("matchDuration");
        tournamentId = getIntent().getStringExtra("tournamentId");
        // Extra keys must match exactly as written, e.g. "player1GamesSet1" and
        // "DoubleFaultPlayer1"; the view ids below use different casing such as player1gamesSet1.
        player1GameSet1 = getIntent().getStringExtra("player1GamesSet1");
        player1GameSet2 = getIntent().getStringExtra("player1GamesSet2");
        player1GameSet3 = getIntent().getStringExtra("player1GamesSet3");
        player2GameSet1 = getIntent().getStringExtra("player2GamesSet1");
        player2GameSet2 = getIntent().getStringExtra("player2GamesSet2");
        player2GameSet3 = getIntent().getStringExtra("player2GamesSet3");
        player1Faults = getIntent().getStringExtra("faultPlayer1");
        player2Faults = getIntent().getStringExtra("faultPlayer2");
        player1DoubleFaults = getIntent().getStringExtra("DoubleFaultPlayer1");
        player2DoubleFaults = getIntent().getStringExtra("DoubleFaultPlayer2");

        // Views are looked up only after setContentView; before it findViewById would return null.
        player1NameTV = findViewById(R.id.player1Name);
        player2NameTV = findViewById(R.id.player2Name);
        player1DoubleFaultsTV = findViewById(R.id.DoubleFaultPlayer1);
        player2DoubleFaultsTV = findViewById(R.id.DoubleFaultPlayer2);
        winnerTV = findViewById(R.id.winner);
        player1GameSet1TV = findViewById(R.id.player1gamesSet1);
        player1GameSet2TV = findViewById(R.id.player1gamesSet2);
        player1GameSet3TV = findViewById(R.id.player1gamesSet3);
        player2GameSet1TV = findViewById(R.id.player2gamesSet1);
        player2GameSet2TV = findViewById(R.id.player2gamesSet2);
        player2GameSet3TV = findViewById(R.id.player2gamesSet3);
        player1FaultsTV = findViewById(R.id.FaultPlayer1);
        player2FaultsTV = findViewById(R.id.FaultPlayer2);
        tournamentIdTV = findViewById(R.id.tournamentId);
        matchDurationTV = findViewById(R.id.matchDuration);
        finishButton = findViewById(R.id.finish);

        player1NameTV.setText(player1Name);
        player2NameTV.setText(player2Name);
        player1DoubleFaultsTV.setText(player1DoubleFaults);
        player2DoubleFaultsTV.setText(player2DoubleFaults);
        winnerTV.setText(winner);
        player1GameSet1TV.setText(player1GameSet1);
        player1GameSet2TV.setText(player1GameSet2);
        player1GameSet3TV.setText(player1GameSet3);
        player2GameSet1TV.setText(player2GameSet1);
        player2GameSet2TV.setText(player2GameSet2);
        player2GameSet3TV.setText(player2GameSet3);
        player1FaultsTV.setText(player1Faults);
        player2FaultsTV.setText(player2Faults);
        tournamentIdTV.setText(tournamentId);
        matchDurationTV.setText(matchDuration);


        // The click shows a toast and nothing else; the activity stays open and no data is written
        // here.
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Winner.this, "Data Saved.. You can log out",
                        Toast.LENGTH_SHORT).show();

            }
        });


    }


}
