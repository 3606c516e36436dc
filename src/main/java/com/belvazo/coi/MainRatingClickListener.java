/*
 * Swaps the current dialog for a rating prompt with an HTML-styled message. "Ok, Sure" opens the
 * store listing through RatingPlayStoreClickListener, and "No Thanks!" closes the prompt through
 * RatingDismissListener.
 */
package com.belvazo.coi;

import android.text.Html;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class MainRatingClickListener implements View.OnClickListener {
    final MainActivity activity;
    final MaterialDialog dialog;

    MainRatingClickListener(MainActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MaterialDialog inner_dialog;
        inner_dialog = new MaterialDialog(activity);
        inner_dialog.setMessage(Html.fromHtml("<b>How about a rating on the Play Store, then?</b><br/><br/>" +
                                "<i>Your rating motivates us to continue working hard and improve the user experience.</i>"))
                .setPositiveButton(" Ok, Sure ", new RatingPlayStoreClickListener(this,inner_dialog))
                .setNegativeButton("No Thanks!", new RatingDismissListener(this,inner_dialog));
        // The prompt is shown before the outer dialog closes; each button listener receives this
        // listener and the inner dialog.
        inner_dialog.show();
        dialog.dismiss();
    }
}
