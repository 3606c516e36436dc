package com.belvazo.coi;

import android.support.v4.app.ActivityCompat;
import android.view.View;

import java.util.List;

import a.a.a.a_2;

class MainPermissionClickListener implements View.OnClickListener {
    final MainActivity activity;
    final List permissions;
    final a_2 dialog;

    MainPermissionClickListener(MainActivity activity, List permissions, a_2 dialog) {
        this.activity = activity;
        this.permissions = permissions;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The list must hold only Strings or toArray throws ArrayStoreException; request code 1
        // tags the result.
        ActivityCompat.requestPermissions(activity,(String[]) permissions.toArray(new String[permissions.size()]),1);
        dialog.b();
    }
}
