package com.belvazo.coi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Opens a link chosen from a dialog. Two fixed package ids go to openPlayStore; any other value is
 * opened as a web address with ACTION_VIEW.
 */
class MainLinkClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String url;
    final MaterialDialog dialog;

    MainLinkClickListener(MainActivity activity, String url, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // url must not be null, since equals is called on it.
        if (url.equals("com.belvazo.ncert") || url.equals("com.belvazo.test")) {
            activity.openPlayStore(url);
        } else {
            String currentUrl = url;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                currentUrl = "http://" + currentUrl;
            }

            Intent openlink = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
            activity.startActivity(openlink);
            dialog.dismiss();
        }
    }
}
