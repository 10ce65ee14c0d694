/*
 * Holds a mutable download root, copied once from FileUtils.rootDir when the class loads.
 */
package app.storage;

import app.media.FileUtils;

public class StorageConfig {

    /** Where web-disk files are downloaded: the app folder, ending with a separator. */
    public static String rootPath = FileUtils.rootDir;
}
