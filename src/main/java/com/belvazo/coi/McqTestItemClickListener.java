/*
 * Handles a tap on an answer row in McqTest. It shows the row's textAction text as the action
 * label of a short snackbar, counts the tap in questionCount, and asks the test to show an ad
 * after a 2000 delay.
 */
package com.belvazo.coi;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class McqTestItemClickListener implements AdapterView.OnItemClickListener {
        final McqTest test;

        McqTestItemClickListener(McqTest test) {
            this.test = test;
        }

        // User selects item ----------------------------------------------------
        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
            TextView textAction = (TextView) v.findViewById(R.id.textAction);
            String ANSWER = textAction.getText().toString();
            // The answer text appears as the action label.
            Snackbar.make(test.snackBarLayout, "Answer: ", Snackbar.LENGTH_SHORT)
                    .setAction(ANSWER, new McqTestSnackbarClickListener(this))
                    .setActionTextColor(test.getResources().getColor(R.color.yellow)).show();

            // The count rises on every tap, including repeat taps on the same row.
            test.questionCount = test.questionCount + 1;
            test.showAdWithDelay(2000);
        }

    }
