/*
 * Gson target for a JSON reply with the same status, success, message and data envelope as
 * MatchDetailsDTO. Its records hold only the match id, the two sides with their partners, and the
 * two images. Under Gson's default reading, any key that a Datum here does not declare is skipped,
 * so either class can parse the same reply and simply keep less or more of it. Missing keys leave
 * fields null, and data is null unless the reply carries a data array.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchListDTO {


    /**
     * As in MatchDetailsDTO, status and success are boxed, so a reply that lacks them leaves null,
     * not 0 or false.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
     /**
      * The element type is the Datum nested in this class, not MatchDetailsDTO.Datum. The two are
      * unrelated types, and a list of one cannot be assigned to the other.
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
     * Datum here is also an inner, non-static class, so outside Gson an instance needs an
     * enclosing MatchListDTO, as in list.new Datum().
     */
    public class Datum {

        /**
         * id is the only numeric field in this record, and unboxing it throws NullPointerException
         * when the key was absent.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * These fields mirror the player, partner and image part of MatchDetailsDTO.Datum, using
         * the same JSON keys. A renamed key therefore has to be changed in both classes for them
         * to keep reading the same values.
         */
        @SerializedName("player_one_id")
        @Expose
        private String playerOneId;
        @SerializedName("player_one_eng")
        @Expose
        private String playerOneEng;
        @SerializedName("player_one_thai")
        @Expose
        private String playerOneThai;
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

        /**
         * Image values are stored exactly as received, as raw strings, with no checks.
         */
        @SerializedName("player_one_image")
        @Expose
        private String player_one_image;
        @SerializedName("player_two_image")
        @Expose
        private String player_two_image;

        /**
         * Accessors pass values straight through, without copying and without defaults.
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

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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
