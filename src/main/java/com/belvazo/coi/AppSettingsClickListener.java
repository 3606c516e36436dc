/*
 * Handles a click on a dialog button: it opens the system settings page for this package, shows a
 * hint toast chosen by mode, and then dismisses the dialog. Mode 0 tells the user to force stop
 * the app, and any other mode tells them to turn on permissions.
 */
package com.belvazo.coi;

import android.view.View;
import android.widget.Toast;

class AppSettingsClickListener
        implements View.OnClickListener
{
    final MainActivity activity;
    final int mode;
    final me.drakeet.materialdialog.MaterialDialog dialog;

    AppSettingsClickListener(MainActivity activity, int mode, me.drakeet.materialdialog.MaterialDialog dialog)
    {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        MainActivity.openAppSettings(activity, "com.belvazo.coi");
        if (mode == 0)
        {
            Toast.makeText(activity, "Click on FORCE STOP", Toast.LENGTH_LONG).show();
            Toast.makeText(activity, "Click on FORCE STOP", Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(activity, "Turn ON permissions", Toast.LENGTH_LONG).show();
            Toast.makeText(activity, "Turn ON permissions", Toast.LENGTH_LONG).show();
        }
        // The dialog is dismissed in both branches, after the settings page has been requested and
        // the hint shown.
        dialog.dismiss();
    }
}
