package com.belvazo.coi;

import android.view.View;

import a.a.a.a_2;

/**
 * Button handler that only calls b on the dialog it was given.
 */
class MainDialogDismissListener implements View.OnClickListener {
    final MainActivity activity;
    final a_2 dialog;

    MainDialogDismissListener(MainActivity activity, a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.b();
    }
}
