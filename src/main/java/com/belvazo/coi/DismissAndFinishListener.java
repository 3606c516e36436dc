package com.belvazo.coi;

import android.view.View;

/**
 * Calls dialog.b() first and then finishes the activity; same steps as ExitClickListener.
 */
class DismissAndFinishListener implements View.OnClickListener {
        final MainActivity activity;
        final a.a.a.a_2 dialog;
        DismissAndFinishListener(MainActivity activity, a.a.a.a_2 dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.b();
            activity.finish();
        }
    }
