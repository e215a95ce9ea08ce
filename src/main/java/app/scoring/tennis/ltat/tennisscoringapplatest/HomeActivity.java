/*
 * Builds TossFrg's argument bundle from the match stored in AppSession and places the fragment in
 * the container. createBackButton is a public helper that sets the action bar title and up arrow.
 * onOptionsItemSelected turns that arrow into a back press.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;

/**
 * Hosts TossFrg in R.id.container with the stored match's names and format as its arguments.
 * Doubles sides are shown as their "A / B" names.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs only on a fresh start. After recreation the fragment manager restores TossFrg
        // itself, and replacing it again would discard its restored state.
        if (savedInstanceState == null) {
            MatchDTO matchDTO = new AppSession(this).getUserMatchDTO();
            Bundle bundle = new Bundle();
            // An empty doubles name means singles, so the single name is used. These names must
            // match the ones DetailsConfirmation compares the picks against.
            bundle.putString("player1Name", matchDTO.getPlayer1DoubleName().equals("") ? matchDTO.getPlayer1Name() : matchDTO.getPlayer1DoubleName());
            bundle.putString("player2Name", matchDTO.getPlayer2DoubleName().equals("") ? matchDTO.getPlayer2Name() : matchDTO.getPlayer2DoubleName());
            bundle.putString("matchId", matchDTO.getMatchId());
            bundle.putString("tournamentName", matchDTO.getTournamentName());
            // "category" carries the category id, and "categoryName" carries its display name.
            bundle.putString("category", matchDTO.getCategryID());
            bundle.putString("categoryName", matchDTO.getCategoryName());
            bundle.putString("matchTypeName", matchDTO.getMatchTypeName());
            bundle.putString("tournamentId", matchDTO.getTournamentId());
            bundle.putString("user_id", matchDTO.getUser_id());
            TossFrg tossFrg = new TossFrg();
            tossFrg.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, tossFrg, "toss").commit();
        }
    }

    public void createBackButton(String title) {
        // getSupportActionBar returns null when the theme provides no action bar, so this method
        // needs a theme that has one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the up arrow through the same path as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
