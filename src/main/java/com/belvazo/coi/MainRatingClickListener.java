package com.belvazo.coi;

import android.text.Html;
import android.view.View;

import a.a.a.a_2;

class MainRatingClickListener implements View.OnClickListener {
    final MainActivity activity;
    final a_2 dialog;

    MainRatingClickListener(MainActivity activity, a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        a_2 inner_dialog;
        // Html.fromHtml renders the bold question and italic note; Ok leads to the store listing,
        // No Thanks affects only this dialog.
        inner_dialog = new a_2(activity);
        inner_dialog.b(Html.fromHtml("<b>How about a rating on the Play Store, then?</b><br/><br/>" +
                                "<i>Your rating motivates us to continue working hard and improve the user experience.</i>"))
                .a(" Ok, Sure ", new RatingPlayStoreClickListener(this,inner_dialog))
                .b("No Thanks!", new RatingDismissListener(this,inner_dialog));
        inner_dialog.a();
        dialog.b();
    }
}
