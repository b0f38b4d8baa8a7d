/*
 * Turns an activity result code into a name for log messages.
 */
package com.bellanor.farmracer.utils;

/** Readable names for the codes GameHelper logs. */
public final class GameHelperUtils {

    public static String activityResponseCodeToString(int responseCode) {
        switch (responseCode) {
            case -1:
                return "RESULT_OK";
            case 0:
                return "RESULT_CANCELED";
            case 10001:
                return "RESULT_RECONNECT_REQUIRED";
            default:
                // Any other code comes back as its decimal number, so 5 gives "5".
                return String.valueOf(responseCode);
        }
    }
}
