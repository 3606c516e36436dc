package com.belvazo.coi;

import android.support.v4.app.ActivityCompat;
import android.view.View;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

class MainPermissionClickListener implements View.OnClickListener {
    final MainActivity activity;
    final List permissions;
    final MaterialDialog dialog;

    MainPermissionClickListener(MainActivity activity, List permissions, MaterialDialog dialog) {
        this.activity = activity;
        this.permissions = permissions;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The list must hold only Strings or toArray throws ArrayStoreException; request code 1
        // tags the result.
        ActivityCompat.requestPermissions(activity,(String[]) permissions.toArray(new String[permissions.size()]),1);
        dialog.dismiss();
    }
}
