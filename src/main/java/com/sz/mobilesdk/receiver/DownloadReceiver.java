/*
 * One shared thread-safe set of product ids. DownloadService removes ids from it and stops once it
 * is empty.
 */
package com.sz.mobilesdk.receiver;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/** The products the legacy download service is downloading. */
public class DownloadReceiver {

    public static final Collection<String> downloadingProIds = Collections.synchronizedSet(new HashSet<String>());
}
