package app.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lib.log.core.Logger;

/**
 * Utility class for serializing and deserializing Java objects to/from local files
 */
public class ObjectStore {

    /**
     * Deserializes an object from a file path
     *
     * @param filePath file path to read from
     * @return the deserialized object, or null on failure
     */
    public static Object loadObject(String filePath) {
        // Returns null on I/O or class errors. The stream is left unclosed if readObject throws.
        Object object = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(filePath));
            object = objectInputStream.readObject();
            objectInputStream.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            Logger.log("getLocalObject e is " + e.getMessage());
            e.printStackTrace();
            Logger.log("getLocalObject is " + object);
            return object;
        }
    }

    /**
     * Serializes an object to a file path
     *
     * @param filePath file path to write to
     * @param object   the object to serialize
     */
    public static void saveObject(String filePath, Object object) {
        try {
            // Creates or truncates the file. Failures are only logged, so callers get no signal.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(filePath));
            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
