/*
 * Opens LevelTwo for a tapped row of the LevelOne list. It reads the level id, title and icon text
 * from the row's own views, so each row layout must contain textAction, textName and list_image as
 * TextViews. These go out as pid, title and icon, along with action "articles", from "levelOne"
 * and the list's current lang. The pull_in_right and push_out_left transition is applied last.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class LevelOneItemClickListener implements AdapterView.OnItemClickListener {
        final LevelOne one;

        LevelOneItemClickListener(LevelOne one) {
            this.one = one;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
            final String ACTION;
            // textAction holds the level id.
            TextView actionView= (TextView)v.findViewById(R.id.textAction);
            ACTION= actionView.getText().toString();
            TextView title= (TextView)v.findViewById(R.id.textName);
            final String TITLE= title.getText().toString();
            // list_image is read as a TextView, so the icon is carried as text rather than an
            // image.
            TextView icon= (TextView)v.findViewById(R.id.list_image);
            final String ICON = icon.getText().toString();

            Intent intent = new Intent();

            intent.setClass(one, LevelTwo.class);
            intent.putExtra("action", "articles");
            intent.putExtra("pid",ACTION);
            intent.putExtra("icon", ICON);
            intent.putExtra("title",TITLE);
            intent.putExtra("from","levelOne");
            intent.putExtra("lang",one.lang);
            one.startActivity(intent);
            one.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left );

        }
    }
