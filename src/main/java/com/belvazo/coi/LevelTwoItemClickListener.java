/*
 * Opens an article from the level-two list in ScrollingActivityLevel2, the activity type that
 * ArticleLoadTask and FavouriteToggleTask work on, with the action fixed to "articles".
 */
package com.belvazo.coi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class LevelTwoItemClickListener implements AdapterView.OnItemClickListener {
    final LevelTwo activity;

    LevelTwoItemClickListener(LevelTwo activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView arg0, View v, int position, long arg3) {
        // Here the nid comes from the row's textAction view, which the level-one favourites
        // listener reads as the action instead.
        String nid = ((TextView) v.findViewById(R.id.textAction)).getText().toString();
        String title = ((TextView) v.findViewById(R.id.textName)).getText().toString();
        String icon = ((TextView) v.findViewById(R.id.list_image)).getText().toString();
        // pendingAd is raised before navigation.
        activity.pendingAd = true;
        Intent intent = new Intent();
        intent.setClass(activity, ScrollingActivityLevel2.class);
        intent.putExtra("action", "articles");
        intent.putExtra("nid", nid);
        intent.putExtra("icon", icon);
        // Both deep-link flags are the string "false", so the receiver must read them as text.
        intent.putExtra("isDeep","false");
        intent.putExtra("fromDeepAct","false");
        intent.putExtra("title", title);
        intent.putExtra("from", "levelOne");
        intent.putExtra("lang", activity.lang);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
