package app.scoring.tennis.ltat.tennisscoringapplatest.util;

/**
 * Shared constants of the adapters (none are read yet).
 */
public interface AppConstants {
}
