/*
 * Click handler for a dialog button that lets the user report a blocked account by mail. It builds
 * a mailto intent with a preset subject and two recipients, then starts it through a chooser on
 * the owning MainActivity before the dialog closes.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts an email about a blocked account, then calls dialog.dismiss().
 */
class BlockedAccountEmailListener implements View.OnClickListener {
    final MainActivity activity;
    final me.drakeet.materialdialog.MaterialDialog dialog;
    BlockedAccountEmailListener(MainActivity activity, me.drakeet.materialdialog.MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","developer@mail.example", null));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[NCERT App]: Blocked Account (v1.7)");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example", "contact@company.example"});

        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        dialog.dismiss();
    }
}
