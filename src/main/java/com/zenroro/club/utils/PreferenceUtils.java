/*
 * Writes or removes a single string key in one fixed private preferences file, committing
 * synchronously before returning.
 */
package com.zenroro.club.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {


    /**
     * Uses the same file name as removeKey, so keys saved here are the ones removeKey clears.
     */
    public static void saveString(Context context, final String key, String value) {
        context.getSharedPreferences("love_club_shareperfrence", Context.MODE_PRIVATE).edit().putString(key,
                value).commit();
    }


    public static void removeKey(Context context, final String key) {
        SharedPreferences prf = context.getSharedPreferences("love_club_shareperfrence", Context.MODE_PRIVATE);
        if (prf != null) {
            prf.edit().remove(key).commit();
        }
    }

}
