package com.calvador.coffeefinder.utils;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes preference edits in the background and, when asked, tells the backup service that the
 * preferences changed.
 */
public class SharedPreferenceSaver {
    private final Context mContext;

    public SharedPreferenceSaver(Context context) {
        mContext = context;
    }

    public void savePreferences(SharedPreferences.Editor editor, boolean backup) {
        editor.apply();
        if (backup) {
            new BackupManager(mContext).dataChanged();
        }
    }
}
