/*
 * Undo for the "Favourite Removed" snackbar on ScrollingActivityLevel1. While clickCount is 0, it
 * starts a new Level1FavToggleTask to save the article again and sets clickCount to 1.
 */
package com.belvazo.coi;

import android.view.View;

class Level1RemovedUndoListener implements View.OnClickListener {
        final Level1FavToggleTask parent;

        Level1RemovedUndoListener(Level1FavToggleTask parent) {
            this.parent = parent;
        }

            @Override
            public void onClick(View view) {
                if (parent.level.clickCount == 0) {
                    new Level1FavToggleTask(parent.level).execute((Object[]) null);
                    parent.level.clickCount = 1;
                }
            }
        }
