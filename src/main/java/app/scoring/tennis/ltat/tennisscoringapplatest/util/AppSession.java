/*
 * Each kind of value is stored under its own key as a Gson JSON string: put writes it and get
 * reads it back into a new object on every call. A caller that changes a returned object must save
 * it again for the change to persist.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDetailsDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.TournamentDTONew;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.UserResponse;

import com.google.gson.Gson;

/**
 * Keeps the logged-in user, the match being set up, the umpire's tournaments and the live matches
 * of a tournament across screens, as JSON in the app's SharedPreferences.
 */
public class AppSession {

    /**
     * Stored data is found by these names, so renaming the file or a key loses whatever was saved
     * under the old name.
     */
    private static final String PREFS = "app_session";
    private static final String USER = "user";
    private static final String MATCH = "user_match";
    private static final String TOURNAMENTS = "user_tournaments";
    private static final String TOURNAMENT_MATCH = "tournament_match";

    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public AppSession(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserResponse getUser() {
        return get(USER, UserResponse.class);
    }

    public void setUser(UserResponse user) {
        put(USER, user);
    }

    public MatchDTO getUserMatchDTO() {
        return get(MATCH, MatchDTO.class);
    }

    public void setUserMatchDTO(MatchDTO matchDTO) {
        put(MATCH, matchDTO);
    }

    public TournamentDTONew getUserTournamentDTONew() {
        return get(TOURNAMENTS, TournamentDTONew.class);
    }

    public void setUserTournamentDTONew(TournamentDTONew tournamentDTONew) {
        put(TOURNAMENTS, tournamentDTONew);
    }

    public MatchDetailsDTO getTournamentMatch() {
        return get(TOURNAMENT_MATCH, MatchDetailsDTO.class);
    }

    public void setTournamentMatch(MatchDetailsDTO matchDetailsDTO) {
        put(TOURNAMENT_MATCH, matchDetailsDTO);
    }

    private void put(String key, Object value) {
        // apply updates memory at once and writes to disk in the background. A null value is
        // stored as the JSON text "null".
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    private <T> T get(String key, Class<T> type) {
        // A key that was never set yields null, which Gson turns into a null result, so every
        // getter returns null before its first set.
        return gson.fromJson(preferences.getString(key, null), type);
    }
}
