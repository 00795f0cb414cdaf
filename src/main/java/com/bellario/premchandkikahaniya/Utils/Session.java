/*
 * Wraps the "pref_premchand" preferences with a single shared editor, storing strings by key and
 * an ad-removed flag; every write commits synchronously.
 */
package com.bellario.premchandkikahaniya.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    int PRIVATE_MODE = 0;

    public static final String PREFER_NAME = "pref_premchand";
    public static final String KEY_AdReMoved = "AdRemoved";
    public static final String KEY_JSON = "jsonstory";
    public static final String KEY_THEME = "CHOICES";

    public Session(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getData(String key){
        // A missing key returns "1", never null.
        return pref.getString(key, "1");
    }

    public void setData(String key, String value){
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Writes a boolean under any key and commits; check_AdRemoved reads it back only when the key
     * is KEY_AdReMoved.
     */
    public void isAdRemoved(String key, boolean value){
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean check_AdRemoved(){
        // Defaults to false when the flag has never been written.
        boolean x = pref.getBoolean(KEY_AdReMoved,false);
        return x;
    }

}
