package com.belvazo.coi;

import android.view.View;

import a.a.a.a_2;

/**
 * Attached to the button of the dialog shown when the clipboard list is empty.
 */
class ClipboardDialogOkListener implements View.OnClickListener {
    final LevelOneLoadTask loadTask;
    final a_2 dialog;

    ClipboardDialogOkListener(LevelOneLoadTask task,a_2 dialog) {
        this.loadTask = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.b();
    }
}
