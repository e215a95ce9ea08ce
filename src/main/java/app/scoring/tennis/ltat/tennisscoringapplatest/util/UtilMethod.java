/*
 * A single static check that treats null, empty and whitespace-only strings alike.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.util;

/**
 * Small string helpers.
 */
public class UtilMethod {

    public static boolean isStringNullOrBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
