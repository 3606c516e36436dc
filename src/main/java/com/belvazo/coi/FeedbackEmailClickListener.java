/*
 * "Ok, Sure" handler of the feedback dialog. It builds a mailto send intent with a fixed subject
 * and recipient list, opens it through a chooser started from MainActivity, then dismisses the
 * dialog.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class FeedbackEmailClickListener implements View.OnClickListener {
    final MainFeedbackClickListener feedbackListener;
    final MaterialDialog dialog;

    FeedbackEmailClickListener(MainFeedbackClickListener listener, MaterialDialog dialog) {
        this.feedbackListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps; EXTRA_EMAIL repeats the
        // recipient list for apps that read that extra.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[CoI App]: FeedBack: Need Improvement");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"feedback@mail.example", "contact@company.example"});
        feedbackListener.activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        dialog.dismiss();
    }
}
