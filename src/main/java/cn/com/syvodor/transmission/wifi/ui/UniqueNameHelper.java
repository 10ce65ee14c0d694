/*
 * Joins a folder and a name with File; nothing checks whether a file already exists there.
 */
package cn.com.syvodor.transmission.wifi.ui;

import java.io.File;

/** The path a file of the given name takes in a folder; one name gives one path, so a copy is found again. */
public class UniqueNameHelper {
    public static String buildFilePath(String directory, String name) {
        return new File(directory, name).getPath();
    }
}
