/*
 * Holds static fields that any class can read and write. The token is volatile so that a write is
 * visible across threads.
 */
package cn.com.syvodor.pbbonline.common;

public class AppState {
    public static volatile String token;

    public static int retryLimit = 3;
    public static int state;
}
