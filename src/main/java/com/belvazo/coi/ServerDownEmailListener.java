/*
 * Error-dialog button handler that opens a mail chooser for a server-down report, then closes the
 * dialog. ACTION_SENDTO with a mailto URI means only mail apps are offered, and two recipients are
 * preset.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts an email reporting the server as down, then calls dialog.dismiss().
 */
class ServerDownEmailListener implements View.OnClickListener {
    final MainActivity activity;
    final me.drakeet.materialdialog.MaterialDialog dialog;
    ServerDownEmailListener(MainActivity activity, me.drakeet.materialdialog.MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","developer@mail.example", null));
        // The subject ends with the current static MainActivity.httpResponseCode; when it holds
        // 503, the subject ends "#503".
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[NCERT App]: Server Down #"+ MainActivity.httpResponseCode);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example", "contact@company.example"});
        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        dialog.dismiss();
    }
}
