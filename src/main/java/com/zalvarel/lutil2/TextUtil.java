/*
 * Static helpers that check whether a string is a mobile number, a password of allowed length, a
 * URL, an email, a JSON object or array, a decimal or an absolute path; they also parse a time
 * string to epoch milliseconds and format a count of seconds as clock text. Every check except
 * isDecimal first rejects null or empty input through isEmpty.
 */
package com.zalvarel.lutil2;

import android.util.Patterns;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextUtil {
    public final static String TODAY = "今天";
    public final static String TOMORROW = "明天";
    public final static String AFTER_TOMORROW = "后天";
    /**
     * Eleven digits in all: 1, then 3, 4, 6, 7, 8 or 9 with any digit, or 15 followed by any digit
     * except 4, then eight more digits.
     */
    private final static String REGEX_MOBILE = "^((1[346789][0-9])|(15[^4,\\D]))\\d{8}$";

    public static boolean isMobile(String value) {
        if (isEmpty(value))
            return false;
        return Pattern.matches(REGEX_MOBILE, value);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isValidPassword(String password) {
        if (isEmpty(password))
            return false;
        // Accepts lengths 6 through 12 inclusive.
        return password.length() > 5 && password.length() < 13;
    }

    public static boolean isUrl(String value) {
        if (isEmpty(value))
            return false;
        // Pattern.matches needs the whole string to match, not just a substring.
        return Pattern.matches(Patterns.WEB_URL.pattern(), value);
    }

    public static boolean isFilePath(String path) {
        if (isEmpty(path))
            return false;
        return path.startsWith(File.separator);
    }

    public static boolean isEmail(String value) {
        if (isEmpty(value))
            return false;
        return Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), value);
    }

    public static boolean isJson(String value) {
        if (isEmpty(value))
            return false;
        // Tries an object first, then an array; a bare JSON value such as 5 or "a" gives false.
        try {
            new JSONObject(value);
            return true;
        } catch (JSONException ignored) {
        }
        try {
            new JSONArray(value);
            return true;
        } catch (JSONException ignored) {
        }
        return false;
    }

    /**
     * A null value makes parseFloat throw, which the catch turns into false; "NaN", "1e3" and "2f"
     * count as decimals.
     */
    public static boolean isDecimal(String value) {
        try {
            Float.parseFloat(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the default locale and time zone and returns 0 when the text can't be parsed.
     */
    public static long getTimeStamp(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 3725 gives 1 hour, 2 minutes, 5 seconds, so "01:02:05"; 125 gives "02:05" because the hour
     * part is dropped when zero.
     */
    public static String secondToReadable(int seconds) {
        int second = seconds % 60;
        int minutes = seconds % 3600 / 60;
        int hours = seconds / 3600;
        return hours > 0 ? ((hours > 9 ? hours : "0" + hours) + ":" +
                (minutes > 9 ? minutes : "0" + minutes) + ":" + (second > 9 ? second : "0" +
                second)) : ((minutes > 9 ? minutes : "0" + minutes) + ":" +
                (second > 9 ? second : "0" + second));
    }

    /**
     * Maps 0, 1 and 2 to the day labels; any other index gives an empty string.
     */
    private static String showDateDetail(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return TODAY;
            case 1:
                return TOMORROW;
            case 2:
                return AFTER_TOMORROW;
            default:
                return "";
        }
    }
}
