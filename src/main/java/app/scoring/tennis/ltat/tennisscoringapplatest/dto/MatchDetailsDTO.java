/*
 * Target type for Gson when it reads a JSON reply that carries a status code, a success flag, a
 * message and a data array of match records. Each @SerializedName ties a field to one JSON key, so
 * Gson fills the outer fields and builds one Datum per element of data, using the list's generic
 * type. Every field is a boxed or reference type, so a key missing from the reply leaves its field
 * null rather than zero or false. The getters and setters only read and write fields, which leaves
 * any check on status or success to the code that uses the result.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchDetailsDTO {


    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Unboxing getSuccess() or getStatus() throws NullPointerException when the reply lacked that
     * key, because both then stay null.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
     /**
      * data starts as null and stays null when the reply has no data key or sets it to null. An
      * empty JSON array instead yields an empty list, so callers meet three distinct cases.
      */
     @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Datum is an inner, non-static class, so plain Java code can only create one through an
     * enclosing instance, as in details.new Datum().
     */
    public class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * date_time arrives as a string and is kept as it is, with no parsing here.
         */
        @SerializedName("date_time")
        @Expose
        private String dateTime;
        @SerializedName("category_id")
        @Expose
        private Integer categoryId;
        /**
         * Here the Java field name differs from its JSON key, category_title being read into
         * categoryName, and below courts_id is read into courtsId. Renaming a field is harmless,
         * but editing the annotation string changes which key is read.
         */
        @SerializedName("category_title")
        @Expose
        private String categoryName;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("round")
        @Expose
        private String round;
        @SerializedName("round_name")
        @Expose
        private String roundName;
        @SerializedName("courts_id")
        @Expose
        private Integer courtsId;
        @SerializedName("court_name")
        @Expose
        private String courtName;
        @SerializedName("scoring_format_id")
        @Expose
        private Integer scoringFormatId;
        /**
         * Player and partner ids are Strings, while id, categoryId, courtsId and scoringFormatId
         * are Integers. Gson reads a JSON number into a String field as its text, so these ids may
         * arrive either way.
         */
        @SerializedName("player_one_id")
        @Expose
        private String playerOneId;
        /**
         * Each name comes under two keys, an _eng and a _thai variant, which are kept in separate
         * fields, and nothing in this class chooses between them.
         */
        @SerializedName("player_one_eng")
        @Expose
        private String playerOneEng;
        @SerializedName("player_one_thai")
        @Expose
        private String playerOneThai;
        /**
         * Partner fields get a value only when their keys are present in the record and otherwise
         * remain null.
         */
        @SerializedName("player_one_partner_id")
        @Expose
        private String playerOnePartnerId;
        @SerializedName("partner_one_eng")
        @Expose
        private String partnerOneEng;
        @SerializedName("partner_one_thai")
        @Expose
        private String partnerOneThai;
        @SerializedName("player_two_id")
        @Expose
        private String playerTwoId;
        @SerializedName("player_two_eng")
        @Expose
        private String playerTwoEng;
        @SerializedName("player_two_thai")
        @Expose
        private String playerTwoThai;
        @SerializedName("player_two_partner_id")
        @Expose
        private String playerTwoPartnerId;
        @SerializedName("partner_two_eng")
        @Expose
        private String partnerTwoEng;
        @SerializedName("partner_two_thai")
        @Expose
        private String partnerTwoThai;
         @SerializedName("table_type")
         @Expose
         private Integer table_type;
        /**
         * match_status and status_id are read from two different keys. They are independent of
         * each other and of the outer status field.
         */
        @SerializedName("match_status")
        @Expose
        private Integer match_status;

        @SerializedName("player_one_image")
        @Expose
        private String player_one_image;
        @SerializedName("player_two_image")
        @Expose
        private String player_two_image;

        /**
         * Accessors only pass values through. A setter changes this object alone and writes
         * nothing back into the JSON or into the outer list.
         */
        public String getPlayer_one_image() {
            return player_one_image;
        }

        public void setPlayer_one_image(String player_one_image) {
            this.player_one_image = player_one_image;
        }

        public String getPlayer_two_image() {
            return player_two_image;
        }

        public void setPlayer_two_image(String player_two_image) {
            this.player_two_image = player_two_image;
        }

        public Integer getTable_type() {
            return table_type;
        }

        public void setTable_type(Integer table_type) {
            this.table_type = table_type;
        }

        /**
         * This field is declared after some accessors, but Gson binds fields by annotation and
         * name, not by position, so field order has no effect on parsing.
         */
        @SerializedName("status_id")
        @Expose
        private Integer status_id;

        public Integer getStatus_id() {
            return status_id;
        }

        public void setStatus_id(Integer status_id) {
            this.status_id = status_id;
        }

        public Integer getMatch_status() {
            return match_status;
        }

        public void setMatch_status(Integer match_status) {
            this.match_status = match_status;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getRoundName() {
            return roundName;
        }

        public void setRoundName(String roundName) {
            this.roundName = roundName;
        }

        public Integer getCourtsId() {
            return courtsId;
        }

        public void setCourtsId(Integer courtsId) {
            this.courtsId = courtsId;
        }

        public String getCourtName() {
            return courtName;
        }

        public void setCourtName(String courtName) {
            this.courtName = courtName;
        }

        public Integer getScoringFormatId() {
            return scoringFormatId;
        }

        public void setScoringFormatId(Integer scoringFormatId) {
            this.scoringFormatId = scoringFormatId;
        }

        public String getPlayerOneId() {
            return playerOneId;
        }

        public void setPlayerOneId(String playerOneId) {
            this.playerOneId = playerOneId;
        }

        public String getPlayerOneEng() {
            return playerOneEng;
        }

        public void setPlayerOneEng(String playerOneEng) {
            this.playerOneEng = playerOneEng;
        }

        public String getPlayerOneThai() {
            return playerOneThai;
        }

        public void setPlayerOneThai(String playerOneThai) {
            this.playerOneThai = playerOneThai;
        }

        public String getPlayerOnePartnerId() {
            return playerOnePartnerId;
        }

        public void setPlayerOnePartnerId(String playerOnePartnerId) {
            this.playerOnePartnerId = playerOnePartnerId;
        }

        public String getPartnerOneEng() {
            return partnerOneEng;
        }

        public void setPartnerOneEng(String partnerOneEng) {
            this.partnerOneEng = partnerOneEng;
        }

        public String getPartnerOneThai() {
            return partnerOneThai;
        }

        public void setPartnerOneThai(String partnerOneThai) {
            this.partnerOneThai = partnerOneThai;
        }

        public String getPlayerTwoId() {
            return playerTwoId;
        }

        public void setPlayerTwoId(String playerTwoId) {
            this.playerTwoId = playerTwoId;
        }

        public String getPlayerTwoEng() {
            return playerTwoEng;
        }

        public void setPlayerTwoEng(String playerTwoEng) {
            this.playerTwoEng = playerTwoEng;
        }

        public String getPlayerTwoThai() {
            return playerTwoThai;
        }

        public void setPlayerTwoThai(String playerTwoThai) {
            this.playerTwoThai = playerTwoThai;
        }

        public String getPlayerTwoPartnerId() {
            return playerTwoPartnerId;
        }

        public void setPlayerTwoPartnerId(String playerTwoPartnerId) {
            this.playerTwoPartnerId = playerTwoPartnerId;
        }

        public String getPartnerTwoEng() {
            return partnerTwoEng;
        }

        public void setPartnerTwoEng(String partnerTwoEng) {
            this.partnerTwoEng = partnerTwoEng;
        }

        public String getPartnerTwoThai() {
            return partnerTwoThai;
        }

        public void setPartnerTwoThai(String partnerTwoThai) {
            this.partnerTwoThai = partnerTwoThai;
        }

    }
}
