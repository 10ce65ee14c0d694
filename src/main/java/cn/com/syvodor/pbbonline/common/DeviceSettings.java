/*
 * Holds a single public static string that is not final, so it can be reassigned.
 */
package cn.com.syvodor.pbbonline.common;

public class DeviceSettings {
    public static String sharedDevice = "sharedevice";
}
