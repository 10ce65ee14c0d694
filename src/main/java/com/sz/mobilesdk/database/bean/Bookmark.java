/*
 * Read-only bookmark holder. The page number is kept as a string, not an int.
 */
package com.sz.mobilesdk.database.bean;

/** A PDF bookmark: zero-based page, text and time. */
public class Bookmark {

    private String pagefew, content, time;

    public String getPagefew() {
        return pagefew;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
