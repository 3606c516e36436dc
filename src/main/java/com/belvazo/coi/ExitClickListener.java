package com.belvazo.coi;

import android.view.View;

/**
 * On click, calls dialog.b() and then finishes the activity.
 */
class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;
    final a.a.a.a_2 dialog;

    ExitClickListener(MainActivity activity, a.a.a.a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.b();
        activity.finish();
    }
}
