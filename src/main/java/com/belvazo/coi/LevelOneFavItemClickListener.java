/*
 * Opens a saved favourite from the level-one list. The row's text fields supply the action, nid,
 * title and icon, which are passed as extras to ScrollingActivityFav together with the activity's
 * current language.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class LevelOneFavItemClickListener implements AdapterView.OnItemClickListener {
    final LevelOne activity;

    LevelOneFavItemClickListener(LevelOne activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView arg0, View v, int position, long arg3) {

        // Each value is read back from a TextView in the tapped row, so the row layout must bind
        // all four ids, including list_image, as text views.
        String action = ((TextView) v.findViewById(R.id.textAction)).getText().toString();
        String nid = ((TextView) v.findViewById(R.id.List_Extra)).getText().toString();
        String title = ((TextView) v.findViewById(R.id.textName)).getText().toString();
        String icon = ((TextView) v.findViewById(R.id.list_image)).getText().toString();
        // pendingAd is raised on every item tap, before the new screen starts.
        activity.pendingAd = true;
        Intent intent = new Intent();
        intent.setClass(activity, ScrollingActivityFav.class);
        intent.putExtra("action", action);
        intent.putExtra("nid", nid);
        intent.putExtra("icon", icon);
        intent.putExtra("title", title);
        intent.putExtra("from", "levelOne");
        intent.putExtra("lang", activity.lang);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
