package app.scoring.tennis.ltat.tennisscoringapplatest.model;

/**
 * One saved scoring state of a player, made by player.setStates / setStatesAll / setStatesAllTie
 * and handed back to player.undo. A setStates memento keeps points, games, sets and the game
 * point only (full is false); the others also keep serving, court side and the two tie-break
 * flags. In a tie-break entry the games slot may hold the tie-break counter instead of the games.
 */
public class Memento {

    /**
     * The fields are package-private and final, and player.undo reads them directly. A memento
     * never changes after it is made.
     */
    final String playerPointsState;
    /**
     * In a tie-break entry this may be the tie-break counter instead of games.
     */
    final int playerGamesState;
    final int playerSetsState;
    final boolean gamePointState;
    /**
     * When full is false, the serving, layout and tie-break fields are placeholder false values
     * that undo ignores.
     */
    final boolean full;
    final boolean servingState;
    final boolean layoutState;
    final boolean tiebreakState;
    final boolean matchTiebreakState;

    Memento(String points, int games, int sets, boolean gamePoint, boolean full, boolean serving,
            boolean layout, boolean tiebreak, boolean matchTiebreak) {
        playerPointsState = points;
        playerGamesState = games;
        playerSetsState = sets;
        gamePointState = gamePoint;
        this.full = full;
        servingState = serving;
        layoutState = layout;
        tiebreakState = tiebreak;
        matchTiebreakState = matchTiebreak;
    }

    public String getPlayerPointsState() {
        return playerPointsState;
    }

    public int getPlayerGamesState() {
        return playerGamesState;
    }

    public int getPlayerSetsState() {
        return playerSetsState;
    }
}
