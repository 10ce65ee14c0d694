package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the advert link (api.example / www.ads.example Handler/deployadvertshow.ashx: the image
 * link set for a file, empty when none), the product intro page (www.media-portal.example, from the
 * SuiZhi products), the vote site's text service (Decrypt.asmx/DecryptMethod: MD5 of UserMd5, as XML),
 * the portal's account pages (www.portal.example/sj/...: a titled page; the balance pages show the money of
 * the account named by unionid as EncryptUserId gives it; billing answers unpaid) and the
 * vote site's sign-in page (login.aspx).
 */
public class Misc implements StandInServer.Service {
    public final Map<String, String> adverts = new ConcurrentHashMap<>();
    private final SuiZhiServer suizhi;

    Misc(SuiZhiServer suizhi) {
        this.suizhi = suizhi;
    }

    @Override
    public StandInServer.Resp handle(StandInServer.Req r) {
        if (r.path.equals("/Handler/deployadvertshow.ashx")) {
            String link = adverts.get(r.p("fid"));
            return StandInServer.Resp.text(200, "text/html; charset=utf-8", link == null ? "" : link);
        }
        if (r.path.startsWith("/DRM/mobile/player/musicPreview/")) {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            synchronized (suizhi) {
                for (java.util.List<Map<String, Object>> ps : suizhi.products.values())
                    for (Map<String, Object> p : ps)
                        if (id.equals(p.get("myProId")))
                            return StandInServer.Resp.text(200, "text/html; charset=utf-8", "<html><body><h3>" + p.get("productName")
                                    + "</h3><p>" + p.get("introduction") + "</p></body></html>");
            }
            return null;
        }
        if (r.path.startsWith("/sj/") || r.path.equals("/login.aspx")) {
            Accounts.User u = suizhi.accounts.user(new String(Base64.getUrlDecoder().decode(r.p("unionid")), StandardCharsets.UTF_8));
            String body = r.path.contains("recharge") || r.path.contains("balance") || r.path.contains("payrecord")
                    ? "<p>余额：" + (u == null ? "0" : u.money) + "</p><p>充值未支付：本服务不收款</p>" : "<p>" + r.path + "</p>";
            return StandInServer.Resp.text(200, "text/html; charset=utf-8", "<html><head><title>" + r.path + "</title></head><body>" + body + "</body></html>");
        }
        if (r.path.equals("/Decrypt.asmx/DecryptMethod")) {
            try {
                byte[] md5 = MessageDigest.getInstance("MD5").digest(r.p("UserMd5").getBytes(StandardCharsets.UTF_8));
                return StandInServer.Resp.text(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                        + "<string xmlns=\"http://tempuri.org/\">" + String.format("%032x", new BigInteger(1, md5)) + "</string>");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
