/*
 * "No Thanks!" handler of the feedback dialog built by MainFeedbackClickListener; a click
 * dismisses that inner dialog and does nothing else.
 */
package com.belvazo.coi;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class FeedbackDismissListener implements View.OnClickListener {
    final MainFeedbackClickListener feedbackListener;
    final MaterialDialog dialog;

    FeedbackDismissListener(MainFeedbackClickListener listener, MaterialDialog dialog) {
        this.feedbackListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
