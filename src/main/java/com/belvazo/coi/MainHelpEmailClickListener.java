package com.belvazo.coi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class MainHelpEmailClickListener implements View.OnClickListener {
    final MainActivity activity;
    final MaterialDialog dialog;

    MainHelpEmailClickListener(MainActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Opens a mail chooser for file permission help; ACTION_SENDTO with mailto keeps it to
        // mail apps, then the dialog is dismissed.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[COI App]: Need Help with File save Permission");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"feedback@mail.example", "contact@company.example"});
        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        dialog.dismiss();
    }
}
