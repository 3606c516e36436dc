package com.belvazo.coi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import a.a.a.a_2;

class MainHelpEmailClickListener implements View.OnClickListener {
    final MainActivity activity;
    final a_2 dialog;

    MainHelpEmailClickListener(MainActivity activity, a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Opens a mail chooser for file permission help; ACTION_SENDTO with mailto keeps it to
        // mail apps, then b is called on the dialog.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[COI App]: Need Help with File save Permission");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"feedback@mail.example", "contact@company.example"});
        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        dialog.b();
    }
}
