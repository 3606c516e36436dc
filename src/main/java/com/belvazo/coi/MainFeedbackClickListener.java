/*
 * Replaces the current dialog with a feedback prompt. Its "Ok, Sure" button opens an email chooser
 * and its "No Thanks!" button just closes the prompt.
 */
package com.belvazo.coi;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class MainFeedbackClickListener implements View.OnClickListener {
    final MainActivity activity;
    final MaterialDialog dialog;

    MainFeedbackClickListener(MainActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MaterialDialog inner_dialog;
        inner_dialog = new MaterialDialog(activity);
        inner_dialog.setMessage("Would you mind giving us some feedback?")
                .setPositiveButton(" Ok, Sure ", new FeedbackEmailClickListener(this,inner_dialog))
                .setNegativeButton("No Thanks!", new FeedbackDismissListener(this,inner_dialog));
        // The prompt is shown before the outer dialog is dismissed; both button listeners hold the
        // inner dialog, not the outer one.
        inner_dialog.show();
        dialog.dismiss();
    }
}
