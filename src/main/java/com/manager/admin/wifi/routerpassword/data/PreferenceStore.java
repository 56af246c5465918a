/*
 * Wraps the app's default SharedPreferences for a few flags: whether the splash was shown, whether
 * the app was rated, whether ads show, and the chosen language. Reads return a default when a key
 * is unset. Writes go through the one editor made in the constructor and are committed
 * synchronously.
 */
package com.manager.admin.wifi.routerpassword.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    public PreferenceStore(Context context)
    {
         prefs= PreferenceManager.getDefaultSharedPreferences(context);
         editor=prefs.edit();
    }
    public void setSplashOk(boolean ok)
    {
        editor.putBoolean("OK_SPLASH",ok);
        editor.commit();
    }
    public boolean isRated()
    {
      return prefs.getBoolean("IS_RATED",false);
    }
    public void markRated() {
        editor.putBoolean("IS_RATED",true);
        editor.commit();
    }
    public boolean isShowAds()
    {
        return prefs.getBoolean("IS_SHOW_ADS",true);
    }
    public boolean isSplashOk()
    {
        return prefs.getBoolean("OK_SPLASH",true);
    }
    public String getLanguage() {
        return prefs.getString("ST_LANGUAGE","");
    }
}
