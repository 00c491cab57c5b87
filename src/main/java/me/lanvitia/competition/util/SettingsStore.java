/*
 * Reads and writes app settings in the private "settings" preferences, mainly the server base URL.
 */
package me.lanvitia.competition.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void setUserId(Context context, int userId) {
        prefs(context).edit().putInt("user_id", userId).apply();
    }

    public static String getServer(Context context) {
        // Callers append paths such as "contacts" or "collect" directly, so a stored server must
        // end with a slash. The test stores its local backend's URL here.
        return prefs(context).getString("server", "http://www.competition.example/");
    }

    public static void setServer(Context context, String server) {
        prefs(context).edit().putString("server", server).apply();
    }
}
