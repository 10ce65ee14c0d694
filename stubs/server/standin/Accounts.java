package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the accounts and the token endpoint (login.vendor.example/token): users, issued tokens,
 * SMS codes (a code "sent" is printed and kept here). Client and password grants; a wrong password is refused.
 */
public class Accounts implements StandInServer.Service {
    public static final class User {
        public final String name;
        public String password, phone, nick = "", unionId = "", qqOpenId = "", money = "0", freeMoney = "0";
        /** As GetUserInfo reads them: isEnterpriseChild "1" personal, "0" enterprise/sub-terminal; BlackList "1" blocked. */
        public String enterpriseChild = "1", blackList = "0";
        /** IMEI -> "equipmentName systemVersion", as equipmentInfo registered them. */
        public final Map<String, String> devices = new ConcurrentHashMap<>();
        final int id;

        User(String name, String password, String phone, int id) {
            this.name = name;
            this.password = password;
            this.phone = phone;
            this.id = id;
        }
    }

    final Map<String, User> users = new ConcurrentHashMap<>();
    /** token -> user name ("" for a client token) */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** message id -> phone of the last code sent */
    public final Map<String, String> messageIds = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public synchronized User addUser(String name, String password, String phone) {
        User u = new User(name, password, phone, users.size() + 1);
        users.put(name, u);
        return u;
    }

    public User user(String name) {
        return name == null ? null : users.get(name);
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Sends (prints) a new code to the phone; returns the message's id. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000)), id = UUID.randomUUID().toString();
        smsCodes.put(phone, code);
        messageIds.put(id, phone);
        System.out.println("stand-in SMS " + id + " to " + phone + ": " + code);
        return id;
    }

    boolean checkCode(String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.remove(phone));
    }

    boolean checkPassword(User u, String password) {
        if (u == null) {
            return false;
        }
        if (password.startsWith("n|")) {
            return password.substring(2).equals(Cipher.httpEncrypt(u.name));
        }
        return password.equals(u.password);
    }

    String issue(String userName) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userName);
        return t;
    }

    /** null when the token was never issued; "" for a client token, else the user's name. */
    String tokenUser(String token) {
        return tokens.get(token);
    }

    @Override
    public StandInServer.Resp handle(StandInServer.Req r) {
        if (!r.path.equals("/token")) {
            return null;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!r.header("Authorization").startsWith("Basic ")) {
            reply.put("error", "invalid_client");
            return StandInServer.Resp.json(401, reply);
        }
        String grant = r.p("grant_type"), user = "";
        if (grant.equals("password")) {
            if (!checkPassword(user(r.p("username")), r.p("password"))) {
                reply.put("error", "invalid_grant");
                reply.put("error_description", "用户名或密码不正确");
                return StandInServer.Resp.json(400, reply);
            }
            user = r.p("username");
        } else if (!grant.equals("client_credentials")) {
            reply.put("error", "unsupported_grant_type");
            return StandInServer.Resp.json(400, reply);
        }
        reply.put("access_token", issue(user));
        reply.put("token_type", "bearer");
        reply.put("expires_in", 86399);
        return StandInServer.Resp.json(200, reply);
    }
}
