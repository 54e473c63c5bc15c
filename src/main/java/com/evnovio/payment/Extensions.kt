/*
 * Tells whether a string parses as a JSON object or else a JSON array; anything else gives false.
 */
package com.evnovio.payment

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun String.isJSON(): Boolean {
    try {
        JSONObject(this)
        return true
    } catch (ignored: JSONException) {
    }
    try {
        JSONArray(this)
        return true
    } catch (ignored: JSONException) {
    }
    return false
}
