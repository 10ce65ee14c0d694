package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the SuiZhi content server (api.drm-service.example/PBBOnline/client/security/...,
 * www.service.example/api/client/...): sign-in and its check, SMS-code registration and password reset,
 * each user's bought products in pages, favourites/pins, search, device registration, the read check
 * (refused for a product not bought), each bought product's files to download (downloadCheck: their
 * addresses and keys; download: the file, AES/CBC-encrypted with its key) and a plain cover picture.
 */
public class SuiZhiServer implements StandInServer.Service {
    static final int PAGE = 10;
    final Accounts accounts;
    /** token -> user name */
    final Map<String, String> tokens = new LinkedHashMap<>();
    /** user -> products (keys as ProductInfo reads them: myProId, productName, category, ...) */
    public final Map<String, List<Map<String, Object>>> products = new LinkedHashMap<>();
    /** product id -> its files (keys as FileData reads them); item id -> the file as served (encrypted) */
    final Map<String, List<Map<String, Object>>> files = new LinkedHashMap<>();
    final Map<String, byte[]> content = new LinkedHashMap<>();

    SuiZhiServer(Accounts accounts) {
        this.accounts = accounts;
    }

    public synchronized Map<String, Object> addProduct(String user, String id, String name, String category, String creatorId) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("myProId", id);
        p.put("productName", name);
        p.put("category", category);
        p.put("authors", "");
        p.put("storeName", "");
        p.put("product_buy_time", ReaderApi.now());
        p.put("picture_url", app.network.ServerAddresses.resolve("https://www.service.example/picture/" + id + ".png"));
        p.put("hide", "0");
        p.put("picture_ratio", "1");
        p.put("product_creater_id", creatorId);
        p.put("favorite", "0");
        p.put("top", "0");
        p.put("forbidAndroid", false);
        p.put("introduction", "");
        products.computeIfAbsent(user, k -> new ArrayList<>()).add(p);
        return p;
    }

    /** A file of a product, kept encrypted with a new key as the players decode it. */
    public synchronized void addFile(Map<String, Object> product, String itemId, String name, byte[] plain) throws GeneralSecurityException {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec("0102030405060708".getBytes()));
        content.put(itemId, cipher.doFinal(plain));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("itemId", itemId);
        f.put("content_name", name);
        f.put("myProId", product.get("myProId"));
        f.put("productName", product.get("productName"));
        f.put("category", new String[]{"", "BOOK", "MUSIC", "VIDEO"}[Integer.parseInt((String) product.get("category"))]);
        f.put("picture", product.get("picture_url"));
        f.put("url", "http://api.drm-service.example/PBBOnline/client/content/download?itemId=" + itemId);
        f.put("privateKey", String.format("%032x", new BigInteger(1, key)));
        files.computeIfAbsent((String) product.get("myProId"), k -> new ArrayList<>()).add(f);
    }

    private static StandInServer.Resp bytes(String type, byte[] body) {
        StandInServer.Resp resp = StandInServer.Resp.text(200, type, "");
        resp.body = body;
        return resp;
    }

    private static Map<String, Object> reply(Object code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private Map<String, Object> login(Accounts.User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.name);
        Map<String, Object> m = reply("1000", "登录成功"), data = new LinkedHashMap<>();
        m.put("result", true);
        data.put("pbbLoginName", u.name);
        data.put("accountId", String.valueOf(u.id));
        data.put("username", u.name);
        data.put("token", token);
        m.put("data", data);
        return m;
    }

    private Map<String, Object> page(List<Map<String, Object>> all, int page) {
        Map<String, Object> m = new LinkedHashMap<>();
        int from = Math.max(0, (page - 1) * PAGE);
        m.put("totalPageNum", (all.size() + PAGE - 1) / PAGE);
        m.put("items", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE)));
        return m;
    }

    @Override
    public synchronized StandInServer.Resp handle(StandInServer.Req r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1), phone = r.p("phone").isEmpty() ? r.p("username") : r.p("phone");
        Accounts.User u;
        if (r.path.startsWith("/picture/")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            return bytes("image/png", png.toByteArray());
        }
        switch (name) {
            case "login":
                u = accounts.user(r.p("username"));
                if (u == null) {
                    u = accounts.byPhone(r.p("username"));
                }
                return StandInServer.Resp.json(200, u != null && accounts.checkPassword(u, r.p("password"))
                        ? login(u) : reply("1001", "用户名或密码错误"));
            case "thirdLogin":
                for (Accounts.User x : accounts.users.values()) {
                    String id = r.p("type").equals("qq") ? x.qqOpenId : x.unionId;
                    if (!id.isEmpty() && id.equals(r.p(r.p("type").equals("qq") ? "openid" : "unionid"))) {
                        return StandInServer.Resp.json(200, login(x));
                    }
                }
                return StandInServer.Resp.json(200, reply("1003", "该账号未绑定手机号"));
            case "checkLogin":
                Map<String, Object> check = new LinkedHashMap<>();
                check.put("result", r.p("username").equals(tokens.get(r.p("token"))));
                return StandInServer.Resp.json(200, check);
            case "registerSendValidateCode":
            case "resetSendValidateCode":
                if ((accounts.byPhone(phone) != null) == name.startsWith("register"))
                    return StandInServer.Resp.json(200, reply(1004, name.startsWith("register") ? "该手机号已注册" : "该手机号未注册"));
                accounts.sendCode(phone);
                return StandInServer.Resp.json(200, reply(1000, "验证码已发送"));
            case "register":
            case "resetPassword":
                if (!accounts.checkCode(phone, r.p("code"))) {
                    return StandInServer.Resp.json(200, reply(1002, "验证码错误"));
                }
                u = accounts.byPhone(phone);
                if (u == null) {
                    accounts.addUser(phone, r.p("password"), phone);
                } else {
                    u.password = r.p("password");
                }
                return StandInServer.Resp.json(200, reply(1000, name.equals("register") ? "注册成功" : "密码已重置"));
            case "equipmentInfo":
                u = accounts.user(tokens.get(r.p("token")));
                if (u == null || !u.name.equals(r.p("username"))) {
                    return StandInServer.Resp.json(200, reply("14001", "登录已过期"));
                }
                u.devices.put(r.p("IMEI"), r.p("equipmentName") + " " + r.p("systemVersion"));
                Map<String, Object> ok = reply("1000", "设备已登记");
                ok.put("result", true);
                return StandInServer.Resp.json(200, ok);
            case "download":
                return content.containsKey(r.p("itemId")) ? bytes("application/octet-stream", content.get(r.p("itemId"))) : null;
            case "discover":
                return StandInServer.Resp.text(200, "text/html; charset=utf-8", "<html><head><title>发现</title></head><body><h3>发现</h3><p>暂无新内容</p></body></html>");
            default:
        }
        String user = tokens.get(r.p("token"));
        if (user == null || !user.equals(r.p("username"))) {
            return StandInServer.Resp.json(200, reply("14001", "登录已过期"));
        }
        List<Map<String, Object>> mine = products.computeIfAbsent(user, k -> new ArrayList<>());
        Map<String, Object> m = reply("1000", "成功");
        switch (name) {
            case "myProducts":
                String category = r.p("productType").isEmpty() ? "0" : r.p("productType");
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> p : mine)
                    if (category.equals("0") || category.equals("5") && "1".equals(p.get("favorite")) || category.equals(p.get("category")))
                        shown.add(p);
                shown.sort((a, b) -> ((String) b.get("top")).compareTo((String) a.get("top")));
                m.put("data", page(shown, Integer.parseInt(r.p("page").isEmpty() ? "1" : r.p("page"))));
                return StandInServer.Resp.json(200, m);
            case "setMyContent":
                for (Map<String, Object> p : mine)
                    if (p.get("myProId").equals(r.p("myProductId")) && (r.p("operator").equals("favorite") || r.p("operator").equals("top"))) {
                        p.put(r.p("operator"), r.p("value"));
                        return StandInServer.Resp.json(200, m);
                    }
                return StandInServer.Resp.json(200, reply("1005", "没有该作品"));
            case "search":
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> p : mine) {
                    if (((String) p.get("productName")).contains(r.p("keyword"))) {
                        found.add(p);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("accessLogId", UUID.randomUUID().toString());
                data.put("myProducts", page(found, 1));
                data.put("searchProducts", page(new ArrayList<>(), 1));
                data.put("recommendProducts", page(new ArrayList<>(), 1));
                m.put("data", data);
                return StandInServer.Resp.json(200, m);
            case "canRead":
                for (Map<String, Object> p : mine)
                    if (p.get("myProId").equals(r.p("myProduct_id")))
                        return StandInServer.Resp.json(200, Boolean.TRUE.equals(p.get("forbidAndroid")) ? reply("16014", "卖家禁止在Android设备上登录，请联系卖家") : m);
                return StandInServer.Resp.json(200, reply("16028", "您未购买该作品"));
            case "downloadCheck":
                for (Map<String, Object> p : mine)
                    if (p.get("myProId").equals(r.p("myProId"))) {
                        m.put("data", files.getOrDefault(r.p("myProId"), new ArrayList<>()));
                        return StandInServer.Resp.json(200, m);
                    }
                return StandInServer.Resp.json(200, reply("16028", "您未购买该作品"));
            default:
                return null;
        }
    }
}
