package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for every server the app talks to, on 127.0.0.1: web hosts arrive as the first path segment
 * (http://127.0.0.1:PORT/&lt;host&gt;/..., as app.network.ServerAddresses maps them), the file-rights
 * socket on its own port. State lives in memory. Run: StandInServer [httpPort [diskDir]]
 * (or -Dstandin.port, -Dstandin.disk).
 */
public class StandInServer {
    static final Gson GSON = new Gson();

    /** One request: its host, path, query and form fields, and headers. */
    public static final class Req {
        final String method, host, path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<String>> headers;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String full = ex.getRequestURI().getRawPath();
            int i = full.indexOf('/', 1);
            host = i < 0 ? full.substring(1) : full.substring(1, i);
            path = i < 0 ? "/" : full.substring(i).replaceAll("/+", "/");
            headers = ex.getRequestHeaders();
            parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    body.write(b, 0, n);
                }
            }
            parse(body.toString("UTF-8"));
        }

        private void parse(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String kv : s.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) {
                    p.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
                }
            }
        }

        String p(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        String header(String name) {
            List<String> v = headers.get(name);
            return v == null ? "" : v.get(0);
        }

        String bearer() {
            String a = header("Authorization");
            return a.startsWith("Bearer ") ? a.substring(7) : "";
        }
    }

    /** One reply. */
    public static final class Resp {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new HashMap<>();

        static Resp json(int code, Object o) {
            return text(code, "application/json; charset=utf-8", GSON.toJson(o));
        }

        static Resp text(int code, String type, String text) {
            Resp r = new Resp();
            r.code = code;
            r.type = type;
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    interface Service {
        Resp handle(Req r) throws IOException;
    }

    public final Accounts accounts = new Accounts();
    public final ReaderApi reader = new ReaderApi(accounts);
    public final SuiZhiServer suizhi = new SuiZhiServer(accounts);
    public final BaiduDisk baidu;
    public final Misc misc = new Misc(suizhi);
    public final RightsSocket rights;
    private final HttpServer http;
    private final Map<String, Service> hosts = new HashMap<>();

    public StandInServer(int httpPort, int socketPort, File diskDir) throws IOException {
        baidu = new BaiduDisk(diskDir);
        hosts.put("login.vendor.example", accounts);
        for (String h : new String[]{"api.reader.example", "api.app-server.example", "api.vendor.example"}) {
            hosts.put(h, reader);
        }
        for (String h : new String[]{"api.drm-service.example", "www.service.example"}) {
            hosts.put(h, suizhi);
        }
        for (String h : new String[]{"openapi.baidu.com", "pan.baidu.com"}) {
            hosts.put(h, baidu);
        }
        for (String h : new String[]{"api.example", "www.ads.example", "www.media-portal.example", "www.vote-service.example", "www.portal.example"}) {
            hosts.put(h, misc);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::exchange);
        http.start();
        rights = new RightsSocket(socketPort, accounts, reader);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex);
            Service s = hosts.get(r.host);
            resp = s == null ? null : s.handle(r);
            if (resp == null) {
                resp = Resp.text(404, "text/plain", "no such page: " + r.host + r.path);
            }
        } catch (Exception e) {
            resp = Resp.text(500, "text/plain", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        for (Map.Entry<String, String> h : resp.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    public String httpBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String socketAddress() {
        return "127.0.0.1:" + rights.port();
    }

    public void stop() {
        http.stop(0);
        rights.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8800);
        String disk = args.length > 1 ? args[1] : System.getProperty("standin.disk");
        StandInServer s = new StandInServer(port, port + 1, disk == null ? null : new File(disk));
        System.out.println("stand-in server: -Dserver.standin.http=" + s.httpBase() + " -Dserver.standin.socket=" + s.socketAddress());
    }
}
