package com.belvazo.coi;

import android.view.View;

import a.a.a.a_2;

/**
 * Button handler that only calls b on the dialog it was given.
 */
class MainDialogCancelListener implements View.OnClickListener {
    final MainActivity activity;
    final a_2 dialog;

    MainDialogCancelListener(MainActivity activity, a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.b();
    }
}
