/*
 * Wraps one private preferences file. Getters fall back to null, 0, 0.0 or false for missing keys,
 * and every write goes through apply. put chooses the typed setter by the value's runtime type and
 * stores any other object as its toString().
 */
package app.profile.confirm

import android.content.Context

/**
 * The app's key-value settings, kept in the SharedPreferences file "preferences" (LocationHelper
 * reads that file directly). Doubles are stored as their raw long bits.
 */
class PreferenceStore(context: Context) {

    private val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    /**
     * A missing key decodes 0L to 0.0, and a key written with a non-long type makes getLong throw
     * ClassCastException.
     */
    fun getDouble(key: String): Double = java.lang.Double.longBitsToDouble(preferences.getLong(key, 0L))

    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    fun getValue(key: String): Any? = preferences.all[key]

    fun get(key: String): Any? = getValue(key)

    fun hasFlag(key: String): Boolean = getBoolean(key)

    fun contains(key: String): Boolean = preferences.contains(key)

    /**
     * A Double goes through putDouble, so getValue later returns its raw Long bits; read it back
     * with getDouble.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> setFloat(key, value)
            is Double -> putDouble(key, value)
            else -> putString(key, value.toString())
        }
    }

    /**
     * apply updates memory at once and disk in the background, so a read right after already sees
     * the new value.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun putDouble(key: String, value: Double) = putLong(key, java.lang.Double.doubleToRawLongBits(value))

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun setFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    fun clear() = preferences.edit().clear().apply()
}
