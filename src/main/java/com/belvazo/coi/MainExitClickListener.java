/*
 * Exit button of a MainActivity dialog. If an interstitial is loaded, it shows the ad and defers
 * closing to MainExitDelayedRunnable; otherwise it closes the dialog and finishes the activity
 * right away.
 */
package com.belvazo.coi;

import android.os.Handler;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class MainExitClickListener implements View.OnClickListener {
    final MainActivity activity;
    final MaterialDialog dialog;

    MainExitClickListener(MainActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When the ad is loaded, it is shown first and finishing waits 2200 ms; otherwise the
        // activity finishes at once.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
            activity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            // A no-argument Handler binds to the looper of the thread running onClick, here the UI
            // thread, so the delayed dismiss and finish run there.
            Handler handler = new Handler();
            Runnable runnable = new MainExitDelayedRunnable(this);
            handler.postDelayed(runnable, 2200);
        } else {
            dialog.dismiss();
            activity.finish();
            activity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
    }
}
