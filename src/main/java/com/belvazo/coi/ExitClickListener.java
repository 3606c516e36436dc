/*
 * Button handler bound to one dialog and the MainActivity that shows it; its click ends the screen
 * outright, with no confirmation and no other state change.
 */
package com.belvazo.coi;

import android.view.View;

/**
 * On click, calls dialog.dismiss() and then finishes the activity.
 */
class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;
    final me.drakeet.materialdialog.MaterialDialog dialog;

    ExitClickListener(MainActivity activity, me.drakeet.materialdialog.MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
