package app.scoring.tennis.ltat.tennisscoringapplatest.util;

/**
 * The two buttons of Utilities.dialogConfirm.
 */
public interface OnDialogConfirmListener {

    /**
     * Exactly one of the two runs, after the dialog is dismissed. The dialog cannot be cancelled
     * any other way.
     */
    void onYes();

    void onNo();
}
