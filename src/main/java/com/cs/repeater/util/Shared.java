/*
 * Stores and reads string values in private SharedPreferences, where the xml argument names the
 * preferences file and title is the key.
 */
package com.cs.repeater.util;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Shared  简单储存xml文件
 */
public class Shared {
    private Activity activity;
    public Shared(Activity activity){
       this.activity = activity;
    }
    //写xml文件
    public void writ(String xml,String title , String value){
         SharedPreferences mySharedPreferences = activity.getSharedPreferences(xml, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(title, value);
        // commit writes to disk synchronously on the calling thread; its success result is
        // discarded.
        editor.commit();
    }
    //读xml文件
    public String read(String xml,String title){
        SharedPreferences sharedPreferences= activity.getSharedPreferences(xml,
                Activity.MODE_PRIVATE);
        // A key that was never written reads as an empty string, not null.
        return sharedPreferences.getString(title, "");
    }
}
