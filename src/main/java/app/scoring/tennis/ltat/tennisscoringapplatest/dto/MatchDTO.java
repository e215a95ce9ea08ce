/*
 * Plain mutable holder for one match's setup, all kept as text: tournament, round, court, category
 * and gender, the two sides and their partners, and the pre-match choices, each stored as a code
 * field beside a matching name field. Every String field starts as the empty string and every
 * getter returns its field unchanged, so a freshly built object yields "" rather than null until a
 * setter is given null. Nothing links one field to another. Callers fill the values they need
 * through setters and read them back through getters. Implementing Serializable lets the whole
 * object go through Java serialization as one unit.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape. Adding,
 * removing or retyping a field or a non-private method changes it, and bytes written before such a
 * change then fail to read back with an InvalidClassException.
 */
public class MatchDTO implements Serializable {


    /**
     * The fields carry no access modifier, so code in the same package can read and write them
     * directly without going through the setters, and anything added to a setter later would not
     * apply to those writes.
     */
    String title = "";
    String dateTime = "";
    String picture = "";
    String tournamentName = "";
    String player1Name = "";
    /**
     * playerID is its own field, separate from player_one_id and player_two_id below, and setting
     * one leaves the others untouched.
     */
    String playerID = "";
    String player2Name = "";
    String tournamentId = "";
    String roundName = "";
    String roundID = "";
    String courtNO = "";
    String courtID = "";
    String user_id = "";
    /**
     * table_type is text here, whereas MatchDetailsDTO.Datum declares a value of the same name as
     * an Integer, so moving a value between them needs an explicit conversion.
     */
    String table_type = "";
    String categoryName = "";
    /**
     * The getter and setter for this field keep the same spelling, getCategryID and setCategryID,
     * so a rename has to change all three together.
     */
    String categryID = "";
    String gender = "";
    String genderName = "";
    /**
     * setCount is held as text, not as a number, so code that needs a count must parse it and must
     * first handle the unset default.
     */
    String setCount = "";
    String matchId = "";
    String matchTypeName = "";
    /**
     * From here on, most values come as a code and a display name in two fields, such as toss and
     * tossName or choice and choiceName. Each setter updates only its own field, so the two halves
     * agree only if a caller sets both.
     */
    String toss = "";
    String tossName = "";


    String choice = "";
    String choiceName = "";
    String firstserver = "";
    String firstserverName = "";
    String lefttochair = "";
    String lefttochairName = "";
    String righttochair = "";
    String righttochairName = "";

    /**
     * Per-side ids, partner ids and partner names follow, one field for each side. The partner
     * fields keep their empty default unless a setter fills them.
     */
    String player_one_id = "";
    String player_two_id = "";

    String player_one_partid = "";
    String player_two_partid = "";

    String player1PartName="";
    String player2PartName="";

    /**
     * match_type and match_details_type are two independent strings, and nothing here checks one
     * against the other or derives one from the other.
     */
    String match_type="";
    String match_details_type="";

    String player1DoubleName="";
    String player2DoubleName="";
    String player_two_image = "";
    String player_one_image = "";


    /**
     * The getters and setters that follow do no copying, trimming or validation. A setter given
     * null stores null, and the getter then returns null instead of the empty default.
     */
    public String getPlayer_two_image() {
        return player_two_image;
    }

    public void setPlayer_two_image(String player_two_image) {
        this.player_two_image = player_two_image;
    }

    public String getPlayer_one_image() {
        return player_one_image;
    }

    public void setPlayer_one_image(String player_one_image) {
        this.player_one_image = player_one_image;
    }

    public String getTossName() {
        return tossName;
    }

    public String getTable_type() {
        return table_type;
    }

    public void setTable_type(String table_type) {
        this.table_type = table_type;
    }

    public void setTossName(String tossName) {
        this.tossName = tossName;
    }

    public String getChoiceName() {
        return choiceName;
    }

    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }

    public String getFirstserverName() {
        return firstserverName;
    }

    public void setFirstserverName(String firstserverName) {
        this.firstserverName = firstserverName;
    }

    public String getLefttochairName() {
        return lefttochairName;
    }

    public void setLefttochairName(String lefttochairName) {
        this.lefttochairName = lefttochairName;
    }

    public String getRighttochairName() {
        return righttochairName;
    }

    public void setRighttochairName(String righttochairName) {
        this.righttochairName = righttochairName;
    }

    public String getPlayer1DoubleName() {
        return player1DoubleName;
    }

    public void setPlayer1DoubleName(String player1DoubleName) {
        this.player1DoubleName = player1DoubleName;
    }

    public String getPlayer2DoubleName() {
        return player2DoubleName;
    }

    public void setPlayer2DoubleName(String player2DoubleName) {
        this.player2DoubleName = player2DoubleName;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getMatch_details_type() {
        return match_details_type;
    }

    public void setMatch_details_type(String match_details_type) {
        this.match_details_type = match_details_type;
    }

    public String getPlayer_one_partid() {
        return player_one_partid;
    }

    public void setPlayer_one_partid(String player_one_partid) {
        this.player_one_partid = player_one_partid;
    }

    public String getPlayer_two_partid() {
        return player_two_partid;
    }

    public void setPlayer_two_partid(String player_two_partid) {
        this.player_two_partid = player_two_partid;
    }

    public String getPlayer1PartName() {
        return player1PartName;
    }

    public void setPlayer1PartName(String player1PartName) {
        this.player1PartName = player1PartName;
    }

    public String getPlayer2PartName() {
        return player2PartName;
    }

    public void setPlayer2PartName(String player2PartName) {
        this.player2PartName = player2PartName;
    }

    public String getPlayer_one_id() {
        return player_one_id;
    }

    public void setPlayer_one_id(String player_one_id) {
        this.player_one_id = player_one_id;
    }

    public String getPlayer_two_id() {
        return player_two_id;
    }

    public void setPlayer_two_id(String player_two_id) {
        this.player_two_id = player_two_id;
    }

    public String getGenderName() {
        return genderName;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getCourtID() {
        return courtID;
    }

    public void setCourtID(String courtID) {
        this.courtID = courtID;
    }

    public String getRoundID() {
        return roundID;
    }

    public void setRoundID(String roundID) {
        this.roundID = roundID;
    }

    public String getToss() {
        return toss;
    }

    public void setToss(String toss) {
        this.toss = toss;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getFirstserver() {
        return firstserver;
    }

    public void setFirstserver(String firstserver) {
        this.firstserver = firstserver;
    }

    public String getLefttochair() {
        return lefttochair;
    }

    public void setLefttochair(String lefttochair) {
        this.lefttochair = lefttochair;
    }

    public String getRighttochair() {
        return righttochair;
    }

    public void setRighttochair(String righttochair) {
        this.righttochair = righttochair;
    }

    public String getSetCount() {
        return setCount;
    }

    public void setSetCount(String setCount) {
        this.setCount = setCount;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchTypeName() {
        return matchTypeName;
    }

    public void setMatchTypeName(String matchTypeName) {
        this.matchTypeName = matchTypeName;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getPlayer1Name() {
        return player1Name;
    }

    public void setPlayer1Name(String player1Name) {
        this.player1Name = player1Name;
    }

    public String getPlayer2Name() {
        return player2Name;
    }

    public void setPlayer2Name(String player2Name) {
        this.player2Name = player2Name;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public String getCourtNO() {
        return courtNO;
    }

    public void setCourtNO(String courtNO) {
        this.courtNO = courtNO;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategryID() {
        return categryID;
    }

    public void setCategryID(String categryID) {
        this.categryID = categryID;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * istrue is the only field that is not a String, and it defaults to false. Its getter follows
     * the JavaBean is-prefix form for booleans, which gives isIstrue.
     */
    boolean istrue = false;

    public boolean isIstrue() {
        return istrue;
    }

    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * dateTime is kept as a plain string with no parsing or format check, so the getter returns
     * whatever format the setter received.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
