package app.scoring.tennis.ltat.tennisscoringapplatest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of tournamentApi/getMatchRound: the rounds of a category and gender.
 */
public class RoundDTO {

    /**
     * Null when the answer has no "data" key. Callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * One round; its id is sent as "round".
     */
    public class Datum {

        /**
         * Integer, so a missing id is null. This id is the value later sent as "round".
         */
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
