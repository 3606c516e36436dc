/*
 * Routes a tap on the main menu list. Each row holds its menu number in List_Extra, an action in
 * textAction and a title in textName. Number 6 toggles the menu between "hi" and "en" and reloads
 * it. Any other number starts a screen picked by number, passing the row's action and title and
 * this listener's language as extras.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    final String language;
    MenuItemClickListener(MainActivity activity, String language) {
        this.activity = activity;
        this.language = language;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, final int position, long arg3) {
        TextView extraView= (TextView)v.findViewById(R.id.List_Extra);
        // Integer.parseInt throws NumberFormatException unless List_Extra holds a plain integer,
        // so every row must set one.
        final int MENU_SELECTED = Integer.parseInt(extraView.getText().toString());
        TextView textAction= (TextView)v.findViewById(R.id.textAction);
        final String ACTION = textAction.getText().toString();
        TextView textName= (TextView)v.findViewById(R.id.textName);
        final String TITLE= textName.getText().toString();
        if (MENU_SELECTED==6) {
            // Switch the menu language
            if (language.equals("hi") ) {
                // The toggle reads the language this listener was built with, not
                // activity.language, so any value other than "hi" switches to "hi".
                activity.language = "en";
            } else { activity.language = "hi";
            }
            activity.loadMenu(activity.language);
        }
        else
        {
            Intent intent = new Intent();
            if (MENU_SELECTED == 1) {
                intent.setClass(activity, ScrollingActivity.class);
            } else if (MENU_SELECTED == 2) {
                // Numbers 2 to 5 all open LevelOne and differ only in the id, action and title
                // extras set below.
                intent.setClass(activity, LevelOne.class);
            } else if (MENU_SELECTED == 3) {
                intent.setClass(activity, LevelOne.class);
            } else if (MENU_SELECTED == 4) {
                intent.setClass(activity, LevelOne.class);
            } else if (MENU_SELECTED == 5) {
                intent.setClass(activity, LevelOne.class);
            }
            else if (MENU_SELECTED == 7) {
                intent.setClass(activity, McqSets.class);
            }
            intent.putExtra("isDeep","false");
            intent.putExtra("fromDeepAct","false");
            intent.putExtra("id", MENU_SELECTED);
            intent.putExtra("action", ACTION);
            intent.putExtra("title", TITLE);
            intent.putExtra("from","Menu");
            intent.putExtra("lang",language);
            activity.startActivity(intent);
        }
        // Runs for both branches, including the language switch that starts no screen.
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
