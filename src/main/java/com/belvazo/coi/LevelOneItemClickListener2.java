/*
 * Opens the level-one detail screen for a tapped row. It forwards the activity's current action
 * and language, sends the row's list_image text as both nid and icon, and sets both deep-link
 * flags to the string "false".
 */
package com.belvazo.coi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class LevelOneItemClickListener2 implements AdapterView.OnItemClickListener
{
    final LevelOne activity;

    LevelOneItemClickListener2(LevelOne activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView arg0, View v, int position, long arg3)
    {
        String icon = ((TextView) v.findViewById(R.id.list_image)).getText().toString();
        String title = ((TextView) v.findViewById(R.id.textName)).getText().toString();
        // pendingAd is raised on every tap, before the next screen starts.
        activity.pendingAd = true;
        Intent intent = new Intent();
        intent.setClass(activity, ScrollingActivityLevel1.class);
        intent.putExtra("action", activity.action);
        intent.putExtra("nid", icon);
        intent.putExtra("icon", icon);
        // These flags are Strings, not booleans, so getBooleanExtra on the receiving side would
        // not find them.
        intent.putExtra("isDeep","false");
        intent.putExtra("fromDeepAct","false");
        intent.putExtra("title", title);
        intent.putExtra("from", "levelOne");
        intent.putExtra("lang", activity.lang);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
