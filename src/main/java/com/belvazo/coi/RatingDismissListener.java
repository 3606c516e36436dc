/*
 * "No Thanks!" handler of the rating prompt built by MainRatingClickListener; a click only
 * dismisses that prompt.
 */
package com.belvazo.coi;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class RatingDismissListener implements View.OnClickListener {
    final MainRatingClickListener ratingListener;
    final MaterialDialog dialog;

    RatingDismissListener(MainRatingClickListener listener, MaterialDialog dialog) {
        this.ratingListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
