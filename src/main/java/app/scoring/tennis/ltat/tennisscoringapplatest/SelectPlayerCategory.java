/*
 * Fills a radio group with one button per entry of formats and locks it when the stored match
 * already carries a format code. On Next, the chosen code and label are stored in the session's
 * match and HomeActivity opens. Each radio id is the format index plus one, and that offset links
 * button ids to codes in both directions.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

/**
 * The umpire picks the scoring format of the match stored in AppSession. The position in formats
 * is the code StartMatch reads from getMatchId(); a match whose format came from the service keeps
 * it. Then the toss screen (HomeActivity) opens.
 */
public class SelectPlayerCategory extends AppCompatActivity {

    /**
     * The index of each entry is the code saved as matchId, so reordering or inserting entries
     * changes what stored codes mean.
     */
    String[] formats = {
            "Best of 3 sets, advantage",
            "Best of 3 sets, no-ad",
            "Best of 3 sets, no-ad, 10-point match tie-break",
            "Short sets to 4, advantage",
            "Short sets to 4, no-ad",
            "Short sets to 4, no-ad, 10-point match tie-break",
            "Short sets to 4, advantage, 10-point match tie-break",
            "Best of 3 sets, advantage, 10-point match tie-break"};

    Context context;
    Utilities utilities;
    AppSession appSession;
    MatchDTO matchDTO;
    RadioGroup rg_format;
    Button nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_player_category);
        context = this;
        utilities = Utilities.getInstance(this);
        appSession = new AppSession(context);
        matchDTO = appSession.getUserMatchDTO();

        ((TextView) findViewById(R.id.tv_match)).setText(matchDTO.getPlayer1Name() + " vs " + matchDTO.getPlayer2Name());
        rg_format = findViewById(R.id.rg_format);
        nextBtn = findViewById(R.id.nextBtn);
        for (int i = 0; i < formats.length; i++) {
            RadioButton radioButton = new RadioButton(this);
            // Ids start at 1, which keeps them clear of -1, the value RadioGroup reports when
            // nothing is checked.
            radioButton.setId(i + 1);
            radioButton.setText(formats[i]);
            rg_format.addView(radioButton);
        }
        // The service's scoring_format_id stays: it is shown checked and cannot be changed.
        if (matchDTO.getMatchId().matches("[0-7]")) {
            rg_format.check(Integer.parseInt(matchDTO.getMatchId()) + 1);
            for (int i = 0; i < rg_format.getChildCount(); i++) {
                rg_format.getChildAt(i).setEnabled(false);
            }
        }

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the id is -1, so code is -2 and the dialog shows. In a
                // locked group the checked id stays, so Next saves the same code again.
                int code = rg_format.getCheckedRadioButtonId() - 1;
                if (code < 0) {
                    utilities.dialogOK(context, getString(R.string.app_name), "Please select match format", getString(R.string.ok), false);
                    return;
                }
                Log.i("format", "" + code);
                // matchId is overwritten with the format code and matchTypeName with its label.
                // HomeActivity then passes both on to TossFrg.
                matchDTO.setMatchId("" + code);
                matchDTO.setMatchTypeName(formats[code]);
                appSession.setUserMatchDTO(matchDTO);
                startActivity(new Intent(context, HomeActivity.class));
            }
        });
    }
}
