/*
 * "Ok, Sure" handler of the rating prompt. It asks MainActivity, reached through the rating
 * listener, to open the store page for package "com.belvazo.coi", then dismisses the prompt.
 */
package com.belvazo.coi;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class RatingPlayStoreClickListener implements View.OnClickListener {
    final MainRatingClickListener ratingListener;
    final MaterialDialog dialog;

    RatingPlayStoreClickListener(MainRatingClickListener listener, MaterialDialog dialog) {
        this.ratingListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ratingListener.activity.openPlayStore("com.belvazo.coi");
        dialog.dismiss();
    }
}
