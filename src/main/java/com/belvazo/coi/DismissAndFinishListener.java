package com.belvazo.coi;

import android.view.View;

/**
 * Calls dialog.dismiss() first and then finishes the activity; same steps as ExitClickListener.
 */
class DismissAndFinishListener implements View.OnClickListener {
        final MainActivity activity;
        final me.drakeet.materialdialog.MaterialDialog dialog;
        DismissAndFinishListener(MainActivity activity, me.drakeet.materialdialog.MaterialDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            activity.finish();
        }
    }
