package com.pelravo.android.database.sqlite;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelravo.android.util.CommonUtils;

/**
 * Where the offline dictionary (sk1.db and sk2.db) lives and whether it has been downloaded.
 */
public class DatabaseHelper {

    public static String getDatabaseDir(Context context, SharedPreferences preferences) {
        return context.getDatabasePath("sk1.db").getParent();
    }

    public static boolean isDatabaseAvailable(Context context) {
        return isDatabaseAvailable(context.getSharedPreferences("pelravo_cfg", Context.MODE_PRIVATE));
    }

    /**
     * A DATABASE_STATUS of 0, or none, means the files are not there.
     */
    public static boolean isDatabaseAvailable(SharedPreferences preferences) {
        return CommonUtils.getDatabaseStatus(preferences) != 0;
    }
}
