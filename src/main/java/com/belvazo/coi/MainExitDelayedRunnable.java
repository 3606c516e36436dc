/*
 * Delayed exit step posted by MainExitClickListener: it closes that listener's dialog and then
 * finishes its activity.
 */
package com.belvazo.coi;

class MainExitDelayedRunnable implements Runnable {
    final MainExitClickListener clickListener;

    MainExitDelayedRunnable(MainExitClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void run() {
        clickListener.dialog.dismiss();
        clickListener.activity.finish();
    }
}
