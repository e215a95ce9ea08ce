package app.scoring.tennis.ltat.tennisscoringapplatest.model;

/**
 * Scoring state of one player: points ("0", "15", "30", "40", "Ad" or a tie-break count), games
 * of the current set, sets won, serving, court side (layout: true for the side the buttons put
 * first), game point, and the tie-break flags that only undo sets. The setStates methods do not
 * change the player: they return a Memento of the values given, which undo restores.
 */
public class player {

    private String playerName;
    /**
     * A new player starts at "0" points, 0 games and 0 sets, not serving.
     */
    private String playerPoints = "0";
    private int playerGame;
    private int playerSet;
    private boolean serving;
    private boolean layout;
    private boolean gamePoint;
    private boolean tiebreak;
    private boolean matchTiebreak;

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerPoints() {
        return playerPoints;
    }

    public void setPlayerPoints(String playerPoints) {
        this.playerPoints = playerPoints;
    }

    public int getPlayerGame() {
        return playerGame;
    }

    public void setPlayerGame(int playerGame) {
        this.playerGame = playerGame;
    }

    public int getPlayerSet() {
        return playerSet;
    }

    public void setPlayerSet(int playerSet) {
        this.playerSet = playerSet;
    }

    public boolean isServing() {
        return serving;
    }

    /**
     * Same value as isServing.
     */
    public boolean getServing() {
        return serving;
    }

    public void setServing(boolean serving) {
        this.serving = serving;
    }

    public boolean isLayout() {
        return layout;
    }

    public void setLayout(boolean layout) {
        this.layout = layout;
    }

    public boolean getGamePoint() {
        return gamePoint;
    }

    public void setGamePoint(boolean gamePoint) {
        this.gamePoint = gamePoint;
    }

    /** True when the state last restored by undo was taken in a tie-break. */
    public boolean isTiebreak() {
        return tiebreak;
    }

    /** True when the state last restored by undo was taken in the ten-point match tie-break. */
    public boolean isMatchTiebreak() {
        return matchTiebreak;
    }

    /** Points, games, sets and game point only; undo leaves serve, side and tie-break flags. */
    public Memento setStates(String points, int games, int sets, boolean gamePoint) {
        return new Memento(points, games, sets, gamePoint, false, false, false, false, false);
    }

    /** The whole state of a normal point; tiebreak is false for normal scoring. */
    public Memento setStatesAll(String points, int games, int sets, boolean serving, boolean layout,
                                boolean tiebreak, boolean gamePoint) {
        // matchTiebreak is always false here, so undoing this memento clears that flag.
        return new Memento(points, games, sets, gamePoint, true, serving, layout, tiebreak, false);
    }

    /** The whole state of a tie-break point; matchTiebreak marks the ten-point match tie-break. */
    public Memento setStatesAllTie(String points, int games, int sets, boolean serving, boolean layout,
                                   boolean tiebreak, boolean matchTiebreak, boolean gamePoint) {
        return new Memento(points, games, sets, gamePoint, true, serving, layout, tiebreak, matchTiebreak);
    }

    /** Puts the player back to the saved state; a setStates memento leaves the other flags. */
    public void undo(Memento memento) {
        // Points, games, sets and game point are restored for every memento.
        playerPoints = memento.playerPointsState;
        playerGame = memento.playerGamesState;
        playerSet = memento.playerSetsState;
        gamePoint = memento.gamePointState;
        // A setStates memento leaves serving, side and both tie-break flags as they are now. For
        // example, undoing one taken while serving does not give the serve back.
        if (memento.full) {
            serving = memento.servingState;
            layout = memento.layoutState;
            tiebreak = memento.tiebreakState;
            matchTiebreak = memento.matchTiebreakState;
        }
    }
}
