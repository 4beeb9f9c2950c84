/*
 * Small helpers for random numeric ids, hex peer ids and deep copies of Gson-serializable objects.
 */
package com.fenronix.media.v3

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Random
import java.util.UUID

object Utils {

    private const val MIN = 10000000

    private const val MAX = 99999999

    public fun randomNumber(): Int {
        // nextInt(90000000) yields 0 to 89999999, which the shift moves into 10000000 to 99999999,
        // so there are always eight digits.
        return Random().nextInt(MAX - MIN + 1) + MIN
    }


    public fun createPeerId(): String {
        var id = UUID.randomUUID().toString();
        // Leaves the 32 hex characters of the UUID.
        id = id.replace("-","");
        return id

    }

    public fun clone(obj: JsonObject): JsonObject {
        return obj.deepCopy()
    }

    fun <T> clone(obj: T, clazz: Class<T>): T {
        val gson = Gson()
        // The copy round-trips through JSON, so only what Gson serializes is carried over.
        val result = gson.toJson(obj);
        val jobj = JsonParser().parse(result).deepCopy()
        return gson.fromJson(jobj, clazz)
    }


}
