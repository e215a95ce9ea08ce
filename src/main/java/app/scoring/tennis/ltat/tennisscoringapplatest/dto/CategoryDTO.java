/*
 * Gson fills data from the answer's "data" array, and each element becomes a Datum read from its
 * id and category_title.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of tournamentApi/getTournamentCategory: the categories of a tournament.
 */
public class CategoryDTO {

    /**
     * Stays null when the answer has no "data" key, so callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * One category.
     */
    public class Datum {

        /**
         * Integer rather than int, so a missing id reads as null instead of 0.
         */
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("category_title")
        @Expose
        private String categoryName;

        public Integer getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
