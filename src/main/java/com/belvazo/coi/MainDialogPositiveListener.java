/*
 * Handles a two-button dialog on MainActivity. The positive button runs hasRequiredPermissions and
 * ignores any result; the negative button and any other button code do nothing.
 */
package com.belvazo.coi;

import android.content.DialogInterface;

class MainDialogPositiveListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.hasRequiredPermissions();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
