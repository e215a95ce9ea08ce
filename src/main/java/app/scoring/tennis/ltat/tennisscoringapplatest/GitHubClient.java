package app.scoring.tennis.ltat.tennisscoringapplatest;

import app.scoring.tennis.ltat.tennisscoringapplatest.model.AuthenticationRequest;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the login call, relative to the service's base URL.
 */
public interface GitHubClient {

    /**
     * With no leading slash, Retrofit resolves the path against the base URL, which must end in
     * "/".
     */
    @POST("loginApi/userLogin")
    Call<UserResponse> login(@Body AuthenticationRequest authenticationRequest);
}
