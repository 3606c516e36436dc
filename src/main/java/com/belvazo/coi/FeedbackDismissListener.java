package com.belvazo.coi;

import android.view.View;

import a.a.a.a_2;

/**
 * The "No Thanks!" handler; it acts only on the feedback dialog it was built with.
 */
class FeedbackDismissListener implements View.OnClickListener {
    final MainFeedbackClickListener feedbackListener;
    final a_2 dialog;

    FeedbackDismissListener(MainFeedbackClickListener listener, a_2 dialog) {
        this.feedbackListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.b();
    }
}
