package com.belvazo.coi;

import android.view.View;

import a.a.a.a_2;

class RatingPlayStoreClickListener implements View.OnClickListener {
    final MainRatingClickListener ratingListener;
    final a_2 dialog;

    RatingPlayStoreClickListener(MainRatingClickListener listener, a_2 dialog) {
        this.ratingListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Passes this app's package name, matching the package of these classes, to openPlayStore.
        ratingListener.activity.openPlayStore("com.belvazo.coi");
        dialog.b();
    }
}
