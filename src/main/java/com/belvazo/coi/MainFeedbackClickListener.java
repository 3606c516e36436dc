package com.belvazo.coi;

import android.view.View;

import a.a.a.a_2;

class MainFeedbackClickListener implements View.OnClickListener {
    final MainActivity activity;
    final a_2 dialog;

    MainFeedbackClickListener(MainActivity activity, a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        a_2 inner_dialog;
        inner_dialog = new a_2(activity);
        inner_dialog.b("Would you mind giving us some feedback?")
                .a(" Ok, Sure ", new FeedbackEmailClickListener(this,inner_dialog))
                .b("No Thanks!", new FeedbackDismissListener(this,inner_dialog));
        inner_dialog.a();
        dialog.b();
    }
}
