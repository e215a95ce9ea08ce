package app.scoring.tennis.ltat.tennisscoringapplatest.util;

import android.view.View;

/**
 * Click listener of a list row that hands the row's position to a callback.
 */
public class OnItemClickListener implements View.OnClickListener {

    /**
     * The position is fixed when the listener is made. It stays correct only if the listener is
     * remade each time the row is bound.
     */
    private int position;
    private OnItemClickCallback onItemClickCallback;

    public OnItemClickListener(int position, OnItemClickCallback onItemClickCallback) {
        this.position = position;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public void onClick(View view) {
        // The callback is not checked for null.
        onItemClickCallback.onItemClicked(view, position);
    }

    public interface OnItemClickCallback {

        void onItemClicked(View view, int position);
    }
}
