/*
 * Gson maps each element of the answer's "data" array to a Datum. AppSession also stores and
 * restores this object as JSON.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of tournamentApi/getChariUmpireTournament: the tournaments of a chair umpire.
 */
public class TournamentDTONew {

    /**
     * Stays null when the answer lacks "data", so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * One tournament.
     */
    public class Datum {

        /**
         * Read from "tournament_id" rather than "id". As an Integer it reads as null when missing.
         */
        @SerializedName("tournament_id")
        @Expose
        private Integer tournamentId;

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * Kept as the raw string from the answer and never parsed as a date.
         */
        @SerializedName("weekof_date")
        @Expose
        private String weekofDate;

        public Integer getTournamentId() {
            return tournamentId;
        }

        public String getName() {
            return name;
        }

        public String getWeekofDate() {
            return weekofDate;
        }
    }
}
