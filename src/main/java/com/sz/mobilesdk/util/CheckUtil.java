/*
 * Checks phone strings with one regex. matches requires the whole string to fit, and a null string
 * gives false.
 */
package com.sz.mobilesdk.util;

public class CheckUtil {

    /** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean isMobilePhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
