/*
 * Keeps the API token and user name in the private "account" preferences. The token is also copied
 * into a static field.
 */
package me.lanvitia.competition.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountStore {
    /**
     * Null until getToken or setToken runs in this process. getApiToken returns it without needing
     * a Context.
     */
    private static String apiToken;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static String getApiToken() {
        return apiToken;
    }

    public static String getToken(Context context) {
        // Reads the stored token, or an empty string if none is stored, and refreshes the static
        // copy as a side effect.
        return apiToken = prefs(context).getString("token", "");
    }

    public static void setToken(Context context, String token) {
        apiToken = token;
        prefs(context).edit().putString("token", token).apply();
    }

    public static String getUserName(Context context) {
        return prefs(context).getString("user_name", "");
    }

    public static void setUserName(Context context, String name) {
        prefs(context).edit().putString("user_name", name).apply();
    }
}
