/*
 * Gson reads the five fields by their JSON names. There are only getters, so instances come from
 * parsing, either the service answer or the copy saved in AppSession.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the logged-in user, the "data" object of loginApi/userLogin, kept in AppSession.
 */
public class UserResponse {

    /**
     * "id" and "user_id" are separate keys of the answer, and both are kept as strings.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("first_name")
    @Expose
    private String first_name;
    @SerializedName("family_name")
    @Expose
    private String family_name;
    /**
     * A single tournament id held as a string, read from "tournament_id".
     */
    @SerializedName("tournament_id")
    @Expose
    private String tournament_id;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getTournament_id() {
        return tournament_id;
    }
}
