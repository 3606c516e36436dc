package com.belvazo.coi;

import android.view.View;

import a.a.a.a_2;

/**
 * The "No Thanks!" handler of the rating prompt; acts on that prompt only.
 */
class RatingDismissListener implements View.OnClickListener {
    final MainRatingClickListener ratingListener;
    final a_2 dialog;

    RatingDismissListener(MainRatingClickListener listener, a_2 dialog) {
        this.ratingListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.b();
    }
}
