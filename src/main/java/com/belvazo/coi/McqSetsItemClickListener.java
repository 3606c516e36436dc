/*
 * Opens McqTest for a tapped row of the McqSets list. The row's list_image text becomes nid and
 * its textName text becomes title. The intent also sets action "mcq", from "McqSets", and isDeep
 * and fromDeepAct to "false". The language extra is fixed at "en", whatever the list shows. The
 * pull_in_right and push_out_left transition follows.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class McqSetsItemClickListener implements AdapterView.OnItemClickListener {
    final McqSets sets;

    McqSetsItemClickListener(McqSets sets) {
        this.sets = sets;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
        final String ARTICLE_NUMBER;

        TextView numberView = (TextView) v.findViewById(R.id.list_image);
        ARTICLE_NUMBER = numberView.getText().toString();
        TextView title = (TextView) v.findViewById(R.id.textName);
        final String TITLE = title.getText().toString();
        Intent intent = new Intent();

        intent.setClass(sets, McqTest.class);
        intent.putExtra("action", "mcq");
        intent.putExtra("nid", ARTICLE_NUMBER);
        intent.putExtra("from", "McqSets");
        intent.putExtra("lang", "en");
        intent.putExtra("title", TITLE);

        intent.putExtra("isDeep", "false");
        intent.putExtra("fromDeepAct", "false");
        sets.startActivity(intent);
        sets.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
