/*
 * Holds a table, read once at class load, from base addresses to the addresses actually used;
 * resolve consults it for urls and socketAddress for host:port pairs. Keys with "://" are web
 * bases and keys without are sockets. All access holds the class lock, and the map keeps file
 * order, so the first matching key wins.
 */
package app.network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Server addresses are a setting: server-addresses.properties maps each base address the code names
 * to the one used. The stand-in (system properties server.standin.http/.socket, or useStandIn) maps
 * every web host to http://stand-in/&lt;host&gt; and every socket to the stand-in's socket; a
 * server-standin.properties on the class path (the tests') sets them when the system properties don't.
 */
public final class ServerAddresses {
    private static final Map<String, String> map = new LinkedHashMap<>();

    static {
        // The file sits beside this class. If it is missing, the null stream fails inside the try
        // and class initialisation fails with that IllegalStateException as cause.
        try (InputStream in = ServerAddresses.class.getResourceAsStream("server-addresses.properties")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                int i = line.indexOf('=');
                if (!line.startsWith("#") && i > 0) {
                    map.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("server-addresses.properties", e);
        }
        java.util.Properties standIn = new java.util.Properties(System.getProperties());
        try (InputStream in = ServerAddresses.class.getResourceAsStream("/server-standin.properties")) {
            // The file is read only when the system property is absent, so a system-set address
            // always wins; the socket address can still come from either source.
            if (in != null && System.getProperty("server.standin.http") == null) {
                standIn.load(in);
            }
        } catch (Exception ignored) {
        }
        String http = standIn.getProperty("server.standin.http");
        if (http != null) {
            useStandIn(http, standIn.getProperty("server.standin.socket"));
        }
    }

    private ServerAddresses() {
    }

    public static synchronized void useStandIn(String http, String socket) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            String key = e.getKey();
            int s = key.indexOf("://");
            e.setValue(s < 0 ? socket : http + "/" + key.substring(s + 3).replaceFirst(":.*", ""));
        }
    }

    /** The url with its scheme://host[:port] replaced by the address set for it. */
    public static synchronized String resolve(String url) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            String key = e.getKey();
            if (url.regionMatches(true, 0, key, 0, key.length())
                    && (url.length() == key.length() || "/?#".indexOf(url.charAt(key.length())) >= 0)) {
                return e.getValue() + url.substring(key.length());
            }
        }
        return url;
    }

    public static synchronized InetSocketAddress socketAddress(String host, int port) {
        String to = map.get(host + ":" + port);
        if (to == null) {
            return new InetSocketAddress(host, port);
        }
        int i = to.lastIndexOf(':');
        return new InetSocketAddress(to.substring(0, i), Integer.parseInt(to.substring(i + 1)));
    }
}
