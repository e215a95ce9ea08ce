/*
 * Declares a Retrofit GET that fetches tournament details and parses the body into a
 * TournamentResponse.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import app.scoring.tennis.ltat.tennisscoringapplatest.model.TournamentResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface TournamentClient {

    /**
     * The same fixed headers are sent on every call; "." resolves to the base URL itself.
     */
    @Headers({"Content-Type:application/json", "Client-Service:frontend-client", "Auth-Key:YOUR_AUTH_KEY"})
    @GET(".")
    Call<TournamentResponse> tournamentDetails();


}
