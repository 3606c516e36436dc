package com.belvazo.coi;

import android.content.Context;

public class DatabaseHelper extends com.a.a.a_2 {

    public DatabaseHelper(Context context) {
        // Uses database file data.sqlite3 at version 3; a() runs right after super.
        super(context, "data.sqlite3", null, 3);
        a();
    }

}
