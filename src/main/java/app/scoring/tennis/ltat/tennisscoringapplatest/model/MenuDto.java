package app.scoring.tennis.ltat.tennisscoringapplatest.model;

/**
 * One row of the side drawer menu: its title and, for notification rows, the count badge.
 */
public class MenuDto {

    /**
     * There are no setters. notiCount matters only for rows whose notification flag is true.
     */
    private String title;
    private boolean notification;
    private int notiCount;

    public String getTitle() {
        return title;
    }

    public boolean isNotification() {
        return notification;
    }

    public int getNotiCount() {
        return notiCount;
    }
}
