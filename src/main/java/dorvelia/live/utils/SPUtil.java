/*
 * Wraps one named private SharedPreferences file. getInstance builds a new wrapper on each call.
 * save stores Booleans as booleans and anything else as its toString text. The getters read values
 * back with a default.
 */
package dorvelia.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPUtil {
    private SharedPreferences sp;

    private SPUtil(Context context, String name) {
        // Taking the application context means the wrapper holds no Activity.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context, String name) {
        return new SPUtil(context, name);
    }

    public void save(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A number saved here must be read back with getString. A null value passed to
            // putString acts like removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply commits to memory at once and writes to disk in the background.
        editor.apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }
}
