package app.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Utility class for I/O operations.
 */
public class IoUtils {
    /**
     * Closes a Closeable resource if it is not null
     *
     * @param closeable the resource to close, may be null
     * @throws IOException if an I/O error occurs during closing
     */
    public static void closeQuietly(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }
}
