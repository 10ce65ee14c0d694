/*
 * Declares an ActivityGroup subclass that adds no behaviour of its own.
 */
package cn.com.syvodor.main;

import android.app.ActivityGroup;

public class BaseActivityGroup extends ActivityGroup {
}
