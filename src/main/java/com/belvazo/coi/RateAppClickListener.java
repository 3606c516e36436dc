/*
 * Rating-dialog button handler that passes this app's package name to MainActivity.openPlayStore
 * and only then dismisses the dialog; nothing else on the activity changes.
 */
package com.belvazo.coi;

import android.view.View;

// Opens the app's store page and closes the rating dialog.
class RateAppClickListener implements View.OnClickListener {
    final MainActivity activity;
    final me.drakeet.materialdialog.MaterialDialog dialog;
    RateAppClickListener(MainActivity activity, me.drakeet.materialdialog.MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.openPlayStore("com.belvazo.coi");
        dialog.dismiss();
    }
}
