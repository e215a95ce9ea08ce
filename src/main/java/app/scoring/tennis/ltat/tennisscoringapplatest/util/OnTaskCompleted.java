package app.scoring.tennis.ltat.tennisscoringapplatest.util;

/**
 * Receives the answer text of a DBVolleyApiTask request (empty on failure).
 */
public interface OnTaskCompleted {

    /**
     * This is called on the main thread. An error answer that carries a body passes that body
     * here, not "".
     */
    void onTaskCompleted(String result);
}
