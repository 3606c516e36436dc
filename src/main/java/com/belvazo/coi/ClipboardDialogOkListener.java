/*
 * OK-button handler for the empty-favourites dialog shown by LevelOneLoadTask; a click only
 * dismisses that dialog.
 */
package com.belvazo.coi;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class ClipboardDialogOkListener implements View.OnClickListener {
    final LevelOneLoadTask loadTask;
    final MaterialDialog dialog;

    ClipboardDialogOkListener(LevelOneLoadTask task,MaterialDialog dialog) {
        this.loadTask = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
