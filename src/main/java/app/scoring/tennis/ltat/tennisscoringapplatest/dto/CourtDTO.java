/*
 * Gson fills data from the answer's "data" array, and each element becomes a Datum holding its id
 * and court_name.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of tournamentApi/getCourts: the courts.
 */
public class CourtDTO {

    /**
     * Stays null when the answer has no "data" key, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * One court.
     */
    public class Datum {

        /**
         * An Integer, so a missing id reads as null.
         */
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("court_name")
        @Expose
        private String courtName;

        public Integer getId() {
            return id;
        }

        public String getCourtName() {
            return courtName;
        }
    }
}
