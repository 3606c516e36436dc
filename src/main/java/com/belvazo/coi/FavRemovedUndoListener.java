/*
 * Undo for the "Favourite Removed" snackbar. While pendingClicks is 0, it runs a new FavToggleTask
 * on the same screen to save the article again and sets pendingClicks to 1.
 */
package com.belvazo.coi;

import android.view.View;

class FavRemovedUndoListener implements View.OnClickListener {
        final FavToggleTask parent;

        FavRemovedUndoListener(FavToggleTask parent) {
            this.parent = parent;
        }

            @Override
            public void onClick(View view) {
                if (parent.fav.pendingClicks == 0) {

                new FavToggleTask(parent.fav).execute((Object[]) null);
                    parent.fav.pendingClicks = 1;
                }
            }
        }
