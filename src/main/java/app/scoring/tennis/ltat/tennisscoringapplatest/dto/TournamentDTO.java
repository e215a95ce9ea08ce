package app.scoring.tennis.ltat.tennisscoringapplatest.dto;

/**
 * Older tournament model: the screens declare a field of this type but read nothing from it.
 */
public class TournamentDTO {
}
