package app.scoring.tennis.ltat.tennisscoringapplatest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login body sent by GitHubClient.login: the username and password as typed.
 */
public class AuthenticationRequest {

    /**
     * The JSON keys are "username" and "password". A field that was never set is null, and Gson
     * leaves it out of the body.
     */
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
