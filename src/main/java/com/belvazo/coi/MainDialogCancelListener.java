package com.belvazo.coi;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Button handler that only dismisses the dialog it was given.
 */
class MainDialogCancelListener implements View.OnClickListener {
    final MainActivity activity;
    final MaterialDialog dialog;

    MainDialogCancelListener(MainActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
