/*
 * Holds one Gson-mapped JSON response about a live match: an envelope of status, success flag and
 * message around a nested data object. The data object carries three parts: one setting block of
 * match-wide facts, a list of game-score entries, and one match-score summary. Gson fills the
 * fields through the @SerializedName keys, and callers read the result through getter chains such
 * as getData().getSetting(). No method computes, checks or converts anything, so every value is
 * exactly what the JSON held, and a key that is absent or null leaves its field null.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer envelope of the response. All fields use boxed types, so a key that is missing reads back
 * as null rather than zero or false, and callers must null-check before unboxing.
 */
public class LiveMatchDTO {

    /**
     * Numeric status from the response body, for example 200 when the JSON holds "status": 200;
     * nothing here checks it against the success flag.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Gson reads this from a JSON true or false, and it stays null when the key is absent, so
     * Boolean.TRUE.equals(getSuccess()) is the null-tolerant way to test it.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Free-text message returned with the response; it is stored as received.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Payload holder. It is null when the key is missing or null, so a chain like
     * getData().getSetting() throws NullPointerException unless getData() is checked first.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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

    /**
     * Returns the same Data instance Gson built or a setter stored, not a copy, so changes made
     * through it are visible to every holder of this DTO.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so Java code that builds one by hand needs an enclosing envelope, as
     * in dto.new Data(); the same holds one level down for its own inner classes.
     */
    public class Data {

        /**
         * Match-wide configuration and timing, read from the "setting" object.
         */
        @SerializedName("setting")
        @Expose
        private Setting setting;
        /**
         * Ordered entries from the "game_score" array, in the order the JSON lists them. The
         * explicit null matches the default, so an absent key yields null rather than an empty
         * list, and callers must test for null before iterating.
         */
        @SerializedName("game_score")
        @Expose
        private List<GameScore> gameScore = null;
        /**
         * Overall score summary, read from the "match_score" object; null when that object is
         * absent.
         */
        @SerializedName("match_score")
        @Expose
        private MatchScore matchScore;

        public Setting getSetting() {
            return setting;
        }

        public void setSetting(Setting setting) {
            this.setting = setting;
        }

        /**
         * Returns the list itself, so adding or removing entries through it alters this DTO's own
         * list.
         */
        public List<GameScore> getGameScore() {
            return gameScore;
        }

        /**
         * Stores the caller's list reference as given, with no copy and no null check.
         */
        public void setGameScore(List<GameScore> gameScore) {
            this.gameScore = gameScore;
        }

        public MatchScore getMatchScore() {
            return matchScore;
        }

        public void setMatchScore(MatchScore matchScore) {
            this.matchScore = matchScore;
        }

        /**
         * Inner class of Data, so a hand-built instance needs a Data, as in data.new Setting().
         * Fields mix Integer ids with String ids and times exactly as the JSON keys are mapped;
         * changing a field's Java type changes what Gson accepts for that key.
         */
        public class Setting {

            @SerializedName("chairumpire_id")
            @Expose
            private Integer chairumpireId;
            @SerializedName("draw_id")
            @Expose
            private Integer drawId;
            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("tournament_id")
            @Expose
            private Integer tournamentId;
            /**
             * Example: "match_id": 42 in the setting object makes
             * getData().getSetting().getMatchId() return 42. A quoted numeric string such as "42"
             * is also parsed, but a non-numeric string makes Gson fail the whole parse.
             */
            @SerializedName("match_id")
            @Expose
            private Integer matchId;
            /**
             * Kept as a String even though it is named as an id, so Gson stores a JSON number here
             * as text, for example 3 becomes "3".
             */
            @SerializedName("round_id")
            @Expose
            private String roundId;
            @SerializedName("player_category_id")
            @Expose
            private Integer playerCategoryId;
            @SerializedName("player_gender")
            @Expose
            private String playerGender;
            /**
             * Player and partner ids in this block are Strings, unlike the Integer match and
             * tournament ids, so comparing them with numeric ids needs an explicit conversion.
             */
            @SerializedName("player_one_id")
            @Expose
            private String playerOneId;
            @SerializedName("player_one_name")
            @Expose
            private String playerOneName;
            /**
             * The partner fields map separate JSON keys; this class neither requires nor checks
             * that they are filled in, and nothing here links them to the player fields.
             */
            @SerializedName("partner_one_id")
            @Expose
            private String partnerOneId;
            @SerializedName("partner_one_name")
            @Expose
            private String partnerOneName;
            @SerializedName("player_two_id")
            @Expose
            private String playerTwoId;
            @SerializedName("player_two_name")
            @Expose
            private String playerTwoName;
            @SerializedName("partner_two_id")
            @Expose
            private String partnerTwoId;
            @SerializedName("partner_two_name")
            @Expose
            private String partnerTwoName;
            /**
             * Integer format id stored as received; nothing here decodes what each id value means.
             */
            @SerializedName("match_format_id")
            @Expose
            private Integer matchFormatId;
            /**
             * Toss result and election are raw strings; no parsing or validation happens in this
             * class.
             */
            @SerializedName("toss_won")
            @Expose
            private String tossWon;
            @SerializedName("elected_to")
            @Expose
            private String electedTo;
            /**
             * Court-side assignment at the setting level; GameScore has its own left and right
             * fields read from separate keys.
             */
            @SerializedName("left_of_chair")
            @Expose
            private String leftOfChair;
            @SerializedName("right_of_chair")
            @Expose
            private String rightOfChair;
            @SerializedName("serving_first")
            @Expose
            private String servingFirst;
            /**
             * Timestamps throughout this class are plain Strings, so any date parsing and its
             * format handling fall to the caller.
             */
            @SerializedName("match_start_time")
            @Expose
            private String matchStartTime;
            @SerializedName("set_one_start_time")
            @Expose
            private String setOneStartTime;
            @SerializedName("set_one_end_time")
            @Expose
            private String setOneEndTime;
            @SerializedName("set_two_start_time")
            @Expose
            private String setTwoStartTime;
            @SerializedName("set_two_end_time")
            @Expose
            private String setTwoEndTime;
            @SerializedName("set_three_start_time")
            @Expose
            private String setThreeStartTime;
            @SerializedName("set_three_end_time")
            @Expose
            private String setThreeEndTime;
            /**
             * Per-set winner values for up to three sets, kept as raw strings; a set whose winner
             * is not in the JSON reads back as null.
             */
            @SerializedName("player_set_one_winner")
            @Expose
            private String playerSetOneWinner;
            @SerializedName("player_set_two_winner")
            @Expose
            private String playerSetTwoWinner;
            @SerializedName("player_set_three_winner")
            @Expose
            private String playerSetThreeWinner;
            /**
             * End, pause, resume and stop times are independent fields; no ordering among them is
             * enforced here.
             */
            @SerializedName("match_end_time")
            @Expose
            private String matchEndTime;
            @SerializedName("match_pause_time")
            @Expose
            private String matchPauseTime;
            @SerializedName("match_resume_time")
            @Expose
            private String matchResumeTime;
            @SerializedName("match_stop_time")
            @Expose
            private String matchStopTime;
            /**
             * Unlike matchFormatId, this id is a String, so a JSON number here is stored as text.
             */
            @SerializedName("status_format_id")
            @Expose
            private String statusFormatId;
            /**
             * Integer court id; it stays null when the key is absent.
             */
            @SerializedName("match_court_id")
            @Expose
            private Integer matchCourtId;

            /**
             * Accessors in this class plainly read or write one field each, with no validation;
             * their order differs from the field order and does not affect mapping.
             */
            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getTournamentId() {
                return tournamentId;
            }

            public void setTournamentId(Integer tournamentId) {
                this.tournamentId = tournamentId;
            }

            public Integer getChairumpireId() {
                return chairumpireId;
            }

            public void setChairumpireId(Integer chairumpireId) {
                this.chairumpireId = chairumpireId;
            }

            public Integer getDrawId() {
                return drawId;
            }

            public void setDrawId(Integer drawId) {
                this.drawId = drawId;
            }

            public Integer getMatchId() {
                return matchId;
            }

            public void setMatchId(Integer matchId) {
                this.matchId = matchId;
            }

            public String getRoundId() {
                return roundId;
            }

            public void setRoundId(String roundId) {
                this.roundId = roundId;
            }

            public String getMatchStartTime() {
                return matchStartTime;
            }

            public void setMatchStartTime(String matchStartTime) {
                this.matchStartTime = matchStartTime;
            }

            public Integer getPlayerCategoryId() {
                return playerCategoryId;
            }

            public void setPlayerCategoryId(Integer playerCategoryId) {
                this.playerCategoryId = playerCategoryId;
            }

            public String getPlayerGender() {
                return playerGender;
            }

            public void setPlayerGender(String playerGender) {
                this.playerGender = playerGender;
            }

            public String getPlayerOneId() {
                return playerOneId;
            }

            public void setPlayerOneId(String playerOneId) {
                this.playerOneId = playerOneId;
            }

            public String getPlayerOneName() {
                return playerOneName;
            }

            public void setPlayerOneName(String playerOneName) {
                this.playerOneName = playerOneName;
            }

            public String getPartnerOneId() {
                return partnerOneId;
            }

            public void setPartnerOneId(String partnerOneId) {
                this.partnerOneId = partnerOneId;
            }

            public String getPartnerOneName() {
                return partnerOneName;
            }

            public void setPartnerOneName(String partnerOneName) {
                this.partnerOneName = partnerOneName;
            }

            public String getPlayerTwoId() {
                return playerTwoId;
            }

            public void setPlayerTwoId(String playerTwoId) {
                this.playerTwoId = playerTwoId;
            }

            public String getPlayerTwoName() {
                return playerTwoName;
            }

            public void setPlayerTwoName(String playerTwoName) {
                this.playerTwoName = playerTwoName;
            }

            public String getPartnerTwoId() {
                return partnerTwoId;
            }

            public void setPartnerTwoId(String partnerTwoId) {
                this.partnerTwoId = partnerTwoId;
            }

            public String getPartnerTwoName() {
                return partnerTwoName;
            }

            public void setPartnerTwoName(String partnerTwoName) {
                this.partnerTwoName = partnerTwoName;
            }

            public Integer getMatchFormatId() {
                return matchFormatId;
            }

            public void setMatchFormatId(Integer matchFormatId) {
                this.matchFormatId = matchFormatId;
            }

            public String getTossWon() {
                return tossWon;
            }

            public void setTossWon(String tossWon) {
                this.tossWon = tossWon;
            }

            public String getElectedTo() {
                return electedTo;
            }

            public void setElectedTo(String electedTo) {
                this.electedTo = electedTo;
            }

            public String getLeftOfChair() {
                return leftOfChair;
            }

            public void setLeftOfChair(String leftOfChair) {
                this.leftOfChair = leftOfChair;
            }

            public String getRightOfChair() {
                return rightOfChair;
            }

            public void setRightOfChair(String rightOfChair) {
                this.rightOfChair = rightOfChair;
            }

            public String getServingFirst() {
                return servingFirst;
            }

            public void setServingFirst(String servingFirst) {
                this.servingFirst = servingFirst;
            }

            public String getSetOneStartTime() {
                return setOneStartTime;
            }

            public void setSetOneStartTime(String setOneStartTime) {
                this.setOneStartTime = setOneStartTime;
            }

            public String getSetOneEndTime() {
                return setOneEndTime;
            }

            public void setSetOneEndTime(String setOneEndTime) {
                this.setOneEndTime = setOneEndTime;
            }

            public String getSetTwoStartTime() {
                return setTwoStartTime;
            }

            public void setSetTwoStartTime(String setTwoStartTime) {
                this.setTwoStartTime = setTwoStartTime;
            }

            public String getSetTwoEndTime() {
                return setTwoEndTime;
            }

            public void setSetTwoEndTime(String setTwoEndTime) {
                this.setTwoEndTime = setTwoEndTime;
            }

            public String getSetThreeStartTime() {
                return setThreeStartTime;
            }

            public void setSetThreeStartTime(String setThreeStartTime) {
                this.setThreeStartTime = setThreeStartTime;
            }

            public String getSetThreeEndTime() {
                return setThreeEndTime;
            }

            public void setSetThreeEndTime(String setThreeEndTime) {
                this.setThreeEndTime = setThreeEndTime;
            }

            public String getPlayerSetOneWinner() {
                return playerSetOneWinner;
            }

            public void setPlayerSetOneWinner(String playerSetOneWinner) {
                this.playerSetOneWinner = playerSetOneWinner;
            }

            public String getPlayerSetTwoWinner() {
                return playerSetTwoWinner;
            }

            public void setPlayerSetTwoWinner(String playerSetTwoWinner) {
                this.playerSetTwoWinner = playerSetTwoWinner;
            }

            public String getPlayerSetThreeWinner() {
                return playerSetThreeWinner;
            }

            public void setPlayerSetThreeWinner(String playerSetThreeWinner) {
                this.playerSetThreeWinner = playerSetThreeWinner;
            }

            public String getMatchEndTime() {
                return matchEndTime;
            }

            public void setMatchEndTime(String matchEndTime) {
                this.matchEndTime = matchEndTime;
            }

            public String getMatchPauseTime() {
                return matchPauseTime;
            }

            public void setMatchPauseTime(String matchPauseTime) {
                this.matchPauseTime = matchPauseTime;
            }

            public String getMatchResumeTime() {
                return matchResumeTime;
            }

            public void setMatchResumeTime(String matchResumeTime) {
                this.matchResumeTime = matchResumeTime;
            }

            public String getMatchStopTime() {
                return matchStopTime;
            }

            public void setMatchStopTime(String matchStopTime) {
                this.matchStopTime = matchStopTime;
            }

            public String getStatusFormatId() {
                return statusFormatId;
            }

            public void setStatusFormatId(String statusFormatId) {
                this.statusFormatId = statusFormatId;
            }

            public Integer getMatchCourtId() {
                return matchCourtId;
            }

            public void setMatchCourtId(Integer matchCourtId) {
                this.matchCourtId = matchCourtId;
            }

        }

        /**
         * One entry of the "game_score" array. Each entry carries its own set number, serve flags,
         * point values, set scores, tie-break data and event flags, so the list as a whole, not
         * any single entry, describes the progress of the match.
         */
        public class GameScore {

            /**
             * Field names in snake case here are kept as they stand, and the accessors follow
             * them, for example getStop_time; renaming them means changing every caller.
             */
            @SerializedName("stop_time")
            @Expose
            private String stop_time;

            /**
             * Integer counts read from "p_one_set" and "p_two_set"; they are separate from
             * p1SetScore and p2SetScore, which map other keys.
             */
            @SerializedName("p_one_set")
            @Expose
            private Integer p_one_set;

            @SerializedName("p_two_set")
            @Expose
            private Integer p_two_set;

            /**
             * Set number for this entry, letting a caller group or filter the list by set.
             */
            @SerializedName("set_no")
            @Expose
            private Integer setNo;
            /**
             * Serve indicators are Integers per player; both are stored independently, and nothing
             * here ensures exactly one of them is set.
             */
            @SerializedName("p1_serving")
            @Expose
            private Integer p1Serving;
            @SerializedName("p2_serving")
            @Expose
            private Integer p2Serving;
            /**
             * Point values are Strings, so a JSON number such as 15 is stored as "15", and any
             * arithmetic on them needs parsing first.
             */
            @SerializedName("p1_point")
            @Expose
            private String p1Point;
            @SerializedName("p2_point")
            @Expose
            private String p2Point;
            /**
             * Integer set scores per player for this entry; an absent key leaves null, so unboxing
             * to int without a check throws.
             */
            @SerializedName("p1_set_score")
            @Expose
            private Integer p1SetScore;
            @SerializedName("p2_set_score")
            @Expose
            private Integer p2SetScore;
            /**
             * Integer here, while the per-player tie-break scores below and MatchScore's tie-break
             * score are Strings, so the same kind of value needs different handling by source.
             */
            @SerializedName("tie_break_score")
            @Expose
            private Integer tieBreakScore;
            /**
             * Per-player tie-break scores as raw strings, null when not present in the entry.
             */
            @SerializedName("p1_tie_break_score")
            @Expose
            private String p1TieBreakScore;
            @SerializedName("p2_tie_break_score")
            @Expose
            private String p2TieBreakScore;
            /**
             * Court sides recorded per entry, mapped from the same key names as the setting block
             * but in a separate object.
             */
            @SerializedName("left_of_chair")
            @Expose
            private String leftOfChair;
            @SerializedName("right_of_chair")
            @Expose
            private String rightOfChair;
            /**
             * Winner id and name are kept as separate strings; nothing here checks that they agree
             * with each other or with the player fields in Setting.
             */
            @SerializedName("winner_id")
            @Expose
            private String winnerId;
            @SerializedName("winner_name")
            @Expose
            private String winnerName;
            /**
             * Event flags such as ace, tie-break, match tie-break and fault are Integers stored as
             * received; this class assigns no meaning to particular values.
             */
            @SerializedName("is_ace")
            @Expose
            private Integer isAce;
            @SerializedName("is_tie_break")
            @Expose
            private Integer isTieBreak;
            @SerializedName("is_match_tie_break")
            @Expose
            private Integer isMatchTieBreak;
            @SerializedName("is_fault")
            @Expose
            private Integer isFault;
            /**
             * Unlike the other flags this one is a String, so a JSON value of 1 arrives as "1" and
             * a comparison with an Integer flag never matches.
             */
            @SerializedName("is_double_fault")
            @Expose
            private String isDoubleFault;
            /**
             * Match-point and set-point markers are Integers kept exactly as the JSON gives them.
             */
            @SerializedName("match_point")
            @Expose
            private Integer matchPoint;
            @SerializedName("set_point")
            @Expose
            private Integer setPoint;
            /**
             * Time of this point as a raw string; the list order, not this value, is what the DTO
             * preserves.
             */
            @SerializedName("point_time")
            @Expose
            private String pointTime;

            /**
             * Returns the stop time for this entry as the raw JSON string, or null when absent.
             */
            public String getStop_time() {
                return stop_time;
            }

            public void setStop_time(String stop_time) {
                this.stop_time = stop_time;
            }

            public Integer getP_one_set() {
                return p_one_set;
            }

            public void setP_one_set(Integer p_one_set) {
                this.p_one_set = p_one_set;
            }

            public Integer getP_two_set() {
                return p_two_set;
            }

            public void setP_two_set(Integer p_two_set) {
                this.p_two_set = p_two_set;
            }

            public Integer getP1Serving() {
                return p1Serving;
            }

            public void setP1Serving(Integer p1Serving) {
                this.p1Serving = p1Serving;
            }

            public Integer getP2Serving() {
                return p2Serving;
            }

            public void setP2Serving(Integer p2Serving) {
                this.p2Serving = p2Serving;
            }

            public String getP1Point() {
                return p1Point;
            }

            public void setP1Point(String p1Point) {
                this.p1Point = p1Point;
            }

            public String getP2Point() {
                return p2Point;
            }

            public void setP2Point(String p2Point) {
                this.p2Point = p2Point;
            }

            public Integer getSetNo() {
                return setNo;
            }

            public void setSetNo(Integer setNo) {
                this.setNo = setNo;
            }

            public Integer getP1SetScore() {
                return p1SetScore;
            }

            public void setP1SetScore(Integer p1SetScore) {
                this.p1SetScore = p1SetScore;
            }

            public Integer getP2SetScore() {
                return p2SetScore;
            }

            public void setP2SetScore(Integer p2SetScore) {
                this.p2SetScore = p2SetScore;
            }

            public Integer getTieBreakScore() {
                return tieBreakScore;
            }

            public void setTieBreakScore(Integer tieBreakScore) {
                this.tieBreakScore = tieBreakScore;
            }

            public String getP1TieBreakScore() {
                return p1TieBreakScore;
            }

            public void setP1TieBreakScore(String p1TieBreakScore) {
                this.p1TieBreakScore = p1TieBreakScore;
            }

            public String getP2TieBreakScore() {
                return p2TieBreakScore;
            }

            public void setP2TieBreakScore(String p2TieBreakScore) {
                this.p2TieBreakScore = p2TieBreakScore;
            }

            public String getLeftOfChair() {
                return leftOfChair;
            }

            public void setLeftOfChair(String leftOfChair) {
                this.leftOfChair = leftOfChair;
            }

            public String getRightOfChair() {
                return rightOfChair;
            }

            public void setRightOfChair(String rightOfChair) {
                this.rightOfChair = rightOfChair;
            }

            public String getWinnerId() {
                return winnerId;
            }

            public void setWinnerId(String winnerId) {
                this.winnerId = winnerId;
            }

            public String getWinnerName() {
                return winnerName;
            }

            public void setWinnerName(String winnerName) {
                this.winnerName = winnerName;
            }

            public Integer getIsAce() {
                return isAce;
            }

            public void setIsAce(Integer isAce) {
                this.isAce = isAce;
            }

            public Integer getIsTieBreak() {
                return isTieBreak;
            }

            public void setIsTieBreak(Integer isTieBreak) {
                this.isTieBreak = isTieBreak;
            }

            public Integer getIsMatchTieBreak() {
                return isMatchTieBreak;
            }

            public void setIsMatchTieBreak(Integer isMatchTieBreak) {
                this.isMatchTieBreak = isMatchTieBreak;
            }

            public Integer getIsFault() {
                return isFault;
            }

            public void setIsFault(Integer isFault) {
                this.isFault = isFault;
            }

            /**
             * Returns a String, so callers testing it must compare text, for example
             * "1".equals(getIsDoubleFault()), rather than numbers.
             */
            public String getIsDoubleFault() {
                return isDoubleFault;
            }

            public void setIsDoubleFault(String isDoubleFault) {
                this.isDoubleFault = isDoubleFault;
            }

            public Integer getMatchPoint() {
                return matchPoint;
            }

            public void setMatchPoint(Integer matchPoint) {
                this.matchPoint = matchPoint;
            }

            public Integer getSetPoint() {
                return setPoint;
            }

            public void setSetPoint(Integer setPoint) {
                this.setPoint = setPoint;
            }

            public String getPointTime() {
                return pointTime;
            }

            public void setPointTime(String pointTime) {
                this.pointTime = pointTime;
            }

        }

        /**
         * Summary of the overall score from the "match_score" object. All three values are
         * Strings, so any numeric comparison between players needs explicit parsing by the caller.
         */
        public class MatchScore {

            /**
             * Per-player scores stored as text; a JSON number such as 2 becomes "2".
             */
            @SerializedName("player_one_score")
            @Expose
            private String playerOneScore;
            @SerializedName("player_two_score")
            @Expose
            private String playerTwoScore;
            /**
             * Tie-break score as a String, unlike GameScore's Integer field mapped from the same
             * key name.
             */
            @SerializedName("tie_break_score")
            @Expose
            private String tieBreakScore;

            public String getPlayerOneScore() {
                return playerOneScore;
            }

            public void setPlayerOneScore(String playerOneScore) {
                this.playerOneScore = playerOneScore;
            }

            public String getPlayerTwoScore() {
                return playerTwoScore;
            }

            public void setPlayerTwoScore(String playerTwoScore) {
                this.playerTwoScore = playerTwoScore;
            }

            /**
             * Returns the stored text or null; nothing here formats or splits it.
             */
            public String getTieBreakScore() {
                return tieBreakScore;
            }

            public void setTieBreakScore(String tieBreakScore) {
                this.tieBreakScore = tieBreakScore;
            }

        }

    }

}
