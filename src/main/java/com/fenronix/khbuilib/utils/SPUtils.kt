/*
 * Provides thin typed accessors over one private SharedPreferences file, which is looked up from
 * the given context on every call. Writes use apply, so they return before the value reaches disk,
 * but later reads in this process already see it.
 */
package com.fenronix.khbuilib.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The meeting library's own settings (subtitle and speech choices, meeting-set switches), kept in
 * the "khb_lib_sp" preferences file.
 */
object SPUtils {
    private const val FILE_NAME = "khb_lib_sp"

    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Nullable only because of the platform getter; defValue comes back when the key is missing.
     */
    fun getString(context: Context, key: String, defValue: String): String? = sp(context).getString(key, defValue)

    fun putString(context: Context, key: String, value: String) {
        sp(context).edit().putString(key, value).apply()
    }

    fun getInt(context: Context, key: String, defValue: Int = 0): Int = sp(context).getInt(key, defValue)

    fun putInt(context: Context, key: String, value: Int) {
        sp(context).edit().putInt(key, value).apply()
    }

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean = sp(context).getBoolean(key, defValue)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        sp(context).edit().putBoolean(key, value).apply()
    }
}
