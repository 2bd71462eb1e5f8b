/*
 * Wraps one private preferences file, opened through the application object, behind a lazily
 * created singleton, and keeps the user parsed from USER_INFO in memory. getMyUserInfo parses the
 * JSON once and then reuses the object. Writing USER_INFO through put, or clearing, drops the
 * object so the next read parses the stored JSON again.
 */
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.tanwanmaoproject.base.MyApplication;
import com.google.gson.Gson;

/** The app's preferences, with the logged-in user kept as JSON under USER_INFO. */
public class MySPUtils {
    private static MySPUtils instance;
    private User user;

    public static synchronized MySPUtils getInstance() {
        // Created lazily under the class lock, so every caller shares one cached user.
        if (instance == null) instance = new MySPUtils();
        return instance;
    }

    private SharedPreferences sp() {
        // Looked up through the application object on each call, so the application must exist
        // before any read or write.
        return MyApplication.Companion.getInstance().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
    }

    public User getMyUserInfo() {
        if (user == null) {
            String json = getString(SpConstant.USER_INFO);
            // With no stored user, getString returns an empty string, so null comes back and the
            // lookup is tried again on the next call.
            if (!json.isEmpty()) user = new Gson().fromJson(json, User.class);
        }
        return user;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a getString right after this sees the new value.
        sp().edit().putString(key, value).apply();
        if (SpConstant.USER_INFO.equals(key)) user = null;
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void clear() {
        // Removes every key in the file, not only the user, and forgets the cached user too.
        sp().edit().clear().apply();
        user = null;
    }
}
