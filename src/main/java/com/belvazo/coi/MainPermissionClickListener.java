/*
 * Requests the listed runtime permissions for MainActivity on click, then dismisses the dialog.
 * The grant result arrives later through the activity's permission-result callback.
 */
package com.belvazo.coi;

import android.support.v4.app.ActivityCompat;
import android.view.View;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

class MainPermissionClickListener implements View.OnClickListener {
    final MainActivity activity;
    final List<String> permissions;
    final MaterialDialog dialog;

    MainPermissionClickListener(MainActivity activity, List<String> permissions, MaterialDialog dialog) {
        this.activity = activity;
        this.permissions = permissions;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Request code 1 tags the result.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]),1);
        dialog.dismiss();
    }
}
