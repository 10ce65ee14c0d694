package standin;

import java.lang.reflect.Method;

/** The app's own XCoder (packet cipher, "n|" password text), called where it is on the class path. */
final class Cipher {
    private static Object call(String name, Class<?> type, Object arg) {
        try {
            Method m = Class.forName("cn.com.syvodor.xcoder.XCoder").getMethod(name, type);
            return m.invoke(null, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("XCoder." + name, e);
        }
    }

    static String httpEncrypt(String text) {
        return (String) call("getHttpEncryptText", String.class, text);
    }

    static byte[] encrypt(byte[] packet) {
        return (byte[]) call("encrypt", byte[].class, packet);
    }

    static byte[] decrypt(byte[] packet) {
        return (byte[]) call("decrypt", byte[].class, packet);
    }
}
