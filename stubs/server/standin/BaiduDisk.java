package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the web disk's sign-in service (openapi.baidu.com/oauth/2.0/authorize and /token) and the
 * disk (pan.baidu.com/rest/2.0/xpan/...: list, categorylist, uinfo, filemetas with dlink, download),
 * serving the files of one folder (none when no folder is given).
 */
public class BaiduDisk implements StandInServer.Service {
    private final File root;
    private final Map<String, Boolean> codes = new ConcurrentHashMap<>(), tokens = new ConcurrentHashMap<>();
    private final List<String> ids = new ArrayList<>();

    BaiduDisk(File root) {
        this.root = root;
    }

    static int category(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (ext.matches("mp4|avi|mkv|mov|3gp|flv")) {
            return 1;
        }
        if (ext.matches("mp3|wav|aac|flac|m4a|ogg")) {
            return 2;
        }
        if (ext.matches("jpg|jpeg|png|gif|bmp|webp")) {
            return 3;
        }
        if (ext.matches("pdf|doc|docx|txt|xls|xlsx|ppt|pptx")) {
            return 4;
        }
        if (ext.equals("apk")) {
            return 5;
        }
        return ext.equals("torrent") ? 7 : 6;
    }

    private synchronized long id(String path) {
        if (!ids.contains(path)) {
            ids.add(path);
        }
        return ids.indexOf(path) + 1;
    }

    private File file(String path) {
        return root == null ? null : new File(root, path);
    }

    private Map<String, Object> meta(File f, boolean dlink) {
        String path = "/" + root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
        Map<String, Object> m = new LinkedHashMap<>();
        long secs = f.lastModified() / 1000;
        m.put("category", f.isDirectory() ? 6 : category(f.getName()));
        m.put("fs_id", id(path));
        m.put("isdir", f.isDirectory() ? 1 : 0);
        m.put("local_ctime", secs);
        m.put("local_mtime", secs);
        m.put("server_ctime", secs);
        m.put("server_mtime", secs);
        m.put("path", path);
        m.put("server_filename", f.getName());
        m.put("size", f.isDirectory() ? 0 : f.length());
        if (dlink) {
            m.put("dlink", "https://pan.baidu.com/rest/2.0/xpan/download?fsid=" + id(path));
        }
        return m;
    }

    private void walk(File dir, List<Map<String, Object>> out, int category) {
        File[] fs = dir.listFiles();
        if (fs == null) {
            return;
        }
        for (File f : fs) {
            if (f.isDirectory()) {
                walk(f, out, category);
            } else if (category(f.getName()) == category) {
                out.add(meta(f, false));
            }
        }
    }

    private StandInServer.Resp list(List<Map<String, Object>> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", 0);
        m.put("guid", 0);
        m.put("guid_info", "");
        m.put("request_id", System.nanoTime());
        m.put("list", list);
        return StandInServer.Resp.json(200, m);
    }

    @Override
    public StandInServer.Resp handle(StandInServer.Req r) throws IOException {
        if (r.path.equals("/oauth/2.0/authorize")) {
            String code = UUID.randomUUID().toString().replace("-", "");
            codes.put(code, true);
            StandInServer.Resp resp = StandInServer.Resp.text(302, "text/plain", "");
            resp.headers.put("Location", r.p("redirect_uri") + "?code=" + code + "&state=" + r.p("state"));
            return resp;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (r.path.equals("/oauth/2.0/token")) {
            if (codes.remove(r.p("code")) == null) {
                m.put("error", "invalid_grant");
                return StandInServer.Resp.json(400, m);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, true);
            m.put("access_token", token);
            m.put("expires_in", 2592000);
            m.put("scope", "basic netdisk");
            return StandInServer.Resp.json(200, m);
        }
        if (!tokens.containsKey(r.p("access_token"))) {
            m.put("errno", -6);
            m.put("errmsg", "access token invalid");
            return StandInServer.Resp.json(200, m);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        switch (r.path.endsWith("/download") ? "download" : r.p("method")) {
            case "list":
                File[] fs = root == null ? null : file(r.p("dir")).listFiles();
                if (fs != null) {
                    for (File f : fs) {
                        out.add(meta(f, false));
                    }
                }
                return list(out);
            case "categorylist":
                if (root != null) {
                    walk(root, out, Integer.parseInt(r.p("category")));
                }
                return list(out);
            case "filemetas":
                for (String id : r.p("fsids").replaceAll("[\\[\\] ]", "").split(",")) {
                    int i = Integer.parseInt(id) - 1;
                    if (i >= 0 && i < ids.size()) {
                        out.add(meta(file(ids.get(i)), "1".equals(r.p("dlink"))));
                    }
                }
                return list(out);
            case "uinfo":
                m.put("avatar_url", "");
                m.put("baidu_name", root == null ? "" : root.getName());
                m.put("errmsg", "succ");
                m.put("errno", 0);
                m.put("netdisk_name", root == null ? "" : root.getName());
                m.put("request_id", String.valueOf(System.nanoTime()));
                m.put("uk", 1);
                m.put("vip_type", 0);
                return StandInServer.Resp.json(200, m);
            case "download":
                int i = Integer.parseInt(r.p("fsid")) - 1;
                if (i < 0 || i >= ids.size()) {
                    return null;
                }
                StandInServer.Resp resp = new StandInServer.Resp();
                resp.type = "application/octet-stream";
                resp.body = Files.readAllBytes(file(ids.get(i)).toPath());
                return resp;
            default:
                return null;
        }
    }
}
