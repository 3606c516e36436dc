/*
 * Action handler for the answer snackbar; its click does nothing of its own, so the action serves
 * only as a label showing the answer.
 */
package com.belvazo.coi;

import android.view.View;

    class McqTestSnackbarClickListener implements View.OnClickListener {
        final McqTestItemClickListener parent;

        McqTestSnackbarClickListener(McqTestItemClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View view) {
        }
    }
