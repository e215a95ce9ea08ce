package app.scoring.tennis.ltat.tennisscoringapplatest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the tournament details answer of TournamentClient; only its short name is shown.
 */
public class TournamentResponse {

    /**
     * Only "shortname" is mapped. Gson drops every other key of the answer.
     */
    @SerializedName("shortname")
    @Expose
    private String shortname;

    public String getShortname() {
        return shortname;
    }
}
