package com.belvazo.coi;

import android.content.Context;

public class DatabaseHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public DatabaseHelper(Context context) {
        // Uses database file data.sqlite3 at version 3; setForcedUpgrade() runs right after super.
        super(context, "data.sqlite3", null, 3);
        setForcedUpgrade();
    }

}
