package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the reader API (api.reader.example/api/v1/..., replies {"Status","Message","Result"}),
 * with the notice list (api.app-server.example) and the use log (api.vendor.example). Made files,
 * their limits, counters, view logs, device activations and codes, series and app-index entries.
 */
public class ReaderApi implements StandInServer.Service {
    public static final class MadeFile {
        final String owner;
        final int fid;
        int seeNum, canOpen = 1, freeNeedPhone, opened;
        public String seriesName = "", codeGroup = "", seeBDay = "", seeEDay = "", makeType = "0", fileType = "", outFileName = "", outTime = "", remark = "";
        boolean deleted;
        /** devices that verified a phone for this file */
        final Set<String> phoneDevices = new HashSet<>();
        public final List<Map<String, Object>> viewLog = new ArrayList<>(), activations = new ArrayList<>(), codes = new ArrayList<>();

        MadeFile(String owner, int fid) {
            this.owner = owner;
            this.fid = fid;
        }
    }

    private final Accounts accounts;
    public final Map<Integer, MadeFile> files = new LinkedHashMap<>();
    /** user -> series name -> id */
    final Map<String, Map<String, Integer>> series = new LinkedHashMap<>();
    public final List<Map<String, Object>> appIndex = new ArrayList<>();
    public final List<Map<String, Object>> notices = new ArrayList<>(), useLog = new ArrayList<>();
    private int nextId = 1;

    ReaderApi(Accounts accounts) {
        this.accounts = accounts;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A device reads a file (4-arg: as an application unless the buyer's phone was verified), counted. */
    public synchronized int deviceOpen(int fid, String device, String systemInfo, String phone) {
        return deviceOpen(fid, device, systemInfo, phone, 5);
    }

    /**
     * A device opens a file; mode 1: count the open, 2: the file needs applying, 4: an application. A new device
     * is active at once unless it applies without a verified phone (it then waits, stopped, for the maker's allow).
     * Answers 0 open, 1 the file needs this device's phone, 2 file stopped, 3 device stopped, 4 waiting, 5 must apply,
     * 6 no such file, 7 opens or days used up, 8 before the reading start (the server's clock).
     */
    public synchronized int deviceOpen(int fid, String device, String systemInfo, String phone, int mode) {
        MadeFile f = files.get(fid);
        if (f == null || f.deleted) {
            return 6;
        }
        if (f.canOpen == 0) {
            return 2;
        }
        if ((f.seeNum > 0 && f.opened >= f.seeNum) || (!f.seeEDay.isEmpty() && surplusDays(f) == 0)) {
            return 7;
        }
        if (now().compareTo(f.seeBDay) < 0) {
            return 8;
        }
        if (!phone.isEmpty()) {
            f.phoneDevices.add(device);
        } else if (f.freeNeedPhone != 0 && !f.phoneDevices.contains(device)) {
            return 1;
        }
        Map<String, Object> a = null;
        for (Map<String, Object> x : f.activations) {
            if (device.equals(x.get("field1"))) {
                a = x;
            }
        }
        boolean waits = (mode & 4) != 0 && phone.isEmpty();
        if (a == null && (mode & 6) == 2 && phone.isEmpty()) {
            return 5;
        }
        if (a == null) {
            a = new LinkedHashMap<>();
            a.put("Id", nextId++);
            a.put("Flag", "");
            a.put("Active", waits ? "0" : "1");
            a.put("ApplyTime", now());
            a.put("APPLYTIME", now());
            a.put("field1", device);
            a.put("SYSTEM_INFO", systemInfo);
            a.put("SAWNUM", "0");
            a.put("IS_STOP", waits ? "1" : "0");
            f.activations.add(a);
        }
        if ("0".equals(a.get("Active"))) {
            return 4;
        }
        if ("1".equals(a.get("IS_STOP"))) {
            return 3;
        }
        if ((mode & 1) != 0) {
            f.opened++;
            a.put("SAWNUM", String.valueOf(Integer.parseInt((String) a.get("SAWNUM")) + 1));
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("CountNum", String.valueOf(f.opened));
            log.put("Phone", phone);
            log.put("SeeTime", now());
            f.viewLog.add(log);
        }
        return 0;
    }

    private static Map<String, Object> bean(String status, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("Message", message);
        m.put("Result", result);
        return m;
    }

    private static StandInServer.Resp ok(Object result) {
        return StandInServer.Resp.json(200, bean("1", "成功", result));
    }

    private static StandInServer.Resp fail(String message) {
        return StandInServer.Resp.json(200, bean("0", message, null));
    }

    private MadeFile own(StandInServer.Req r, String user) {
        MadeFile f = files.get(Integer.valueOf(r.p("Fid").isEmpty() ? "0" : r.p("Fid")));
        return f != null && f.owner.equals(user) && !f.deleted ? f : null;
    }

    private int surplusDays(MadeFile f) {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long end = day.parse(f.seeEDay).getTime(), today = day.parse(day.format(new Date())).getTime();
            return (int) Math.max(0, Math.round((end - today) / 86400000d) + 1);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public synchronized StandInServer.Resp handle(StandInServer.Req r) {
        String tokenUser = accounts.tokenUser(r.bearer());
        if (tokenUser == null) {
            return StandInServer.Resp.json(401, bean("0", "Authorization has been denied for this request.", null));
        }
        String name = r.path.substring(r.path.lastIndexOf('/') + 1), logName = r.p("LogName"), owner = tokenUser.isEmpty() ? logName : tokenUser;
        if (r.host.equals("api.app-server.example")) {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> n : notices) {
                if (r.p("username").equals(n.get("Person"))) {
                    mine.add(n);
                }
            }
            return ok(mine);
        }
        if (r.host.equals("api.vendor.example")) {
            Map<String, Object> log = new LinkedHashMap<>(r.p);
            useLog.add(log);
            return ok(null);
        }
        Accounts.User user = accounts.user(tokenUser.isEmpty() ? logName : tokenUser);
        MadeFile f;
        switch (name) {
            case "GetActiveFileInfo":
            case "GetActiveWaitInfo":
                if ((f = own(r, owner)) == null) {
                    return fail("文件不存在");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> a : f.activations)
                    if (a.get("Active").equals(name.equals("GetActiveFileInfo") ? "1" : "0")) {
                        list.add(a);
                    }
                return ok(list);
            case "GetActiveCodeList":
                if ((f = own(r, owner)) == null) {
                    return fail("文件不存在");
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("SeriesName", f.seriesName);
                info.put("GroupName", f.codeGroup);
                info.put("ActiveCodeList", f.codes);
                return ok(info);
            case "UpdateActiveFileInfo":
                for (MadeFile m : files.values())
                    for (Map<String, Object> a : m.activations)
                        if (m.owner.equals(owner) && String.valueOf(a.get("Id")).equals(r.p("Id"))) {
                            a.put("IS_STOP", r.p("State"));
                            a.put("Active", r.p("State").equals("0") ? "1" : a.get("Active"));
                            return ok(null);
                        }
                return fail("记录不存在");
            case "UpdateFile":
                if (tokenUser.isEmpty()) {
                    return fail("需要用户登录");
                }
                int fid = Integer.parseInt(r.p("Fid"));
                f = files.get(fid);
                if (f != null && !f.owner.equals(tokenUser)) {
                    return fail("不是该文件的制作者");
                }
                if (r.p("DoType").equals("1")) {
                    if (f == null) {
                        files.put(fid, f = new MadeFile(tokenUser, fid));
                    }
                    f.seeNum = Integer.parseInt(r.p("SeeNum").isEmpty() ? "0" : r.p("SeeNum"));
                    f.seeBDay = r.p("SeeBDay");
                    f.seeEDay = r.p("SeeEDay");
                    f.freeNeedPhone = r.p("FreeNeedPhone").equals("1") ? 1 : 0;
                    f.outTime = now();
                    if (r.p.containsKey("MakeType")) {
                        f.makeType = r.p("MakeType");
                        f.fileType = r.p("FileType");
                        f.outFileName = r.p("OutFileName");
                        f.remark = r.p("Remark");
                    }
                } else if (f == null) {
                    return fail("文件不存在");
                } else if (r.p("DoType").equals("2")) {
                    f.deleted = r.p("IsDelete").equals("1");
                } else {
                    f.canOpen = r.p("CandOpen").equals("1") ? 1 : 0;
                }
                return ok(null);
            case "GetSeriesIdName":
            case "GetSeriesList":
                Map<String, Integer> mine = series.computeIfAbsent(logName, k -> new LinkedHashMap<>());
                if (name.equals("GetSeriesIdName") && !mine.containsKey(r.p("SeriesName"))) {
                    mine.put(r.p("SeriesName"), nextId++);
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map.Entry<String, Integer> s : mine.entrySet()) {
                    if (name.equals("GetSeriesIdName") && !s.getKey().equals(r.p("SeriesName"))) {
                        continue;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", s.getValue());
                    m.put("SeriesName", s.getKey());
                    m.put("APPLY_INFO_ID", s.getValue());
                    m.put("TABLE_ID", s.getValue());
                    out.add(m);
                }
                return ok(out);
            case "GetAppIndex":
                return ok(appIndex);
            case "GetFileCount":
                if (tokenUser.isEmpty()) {
                    return fail("需要用户登录");
                }
                int count = 0;
                for (MadeFile m : files.values()) {
                    if (m.owner.equals(owner) && !m.deleted) {
                        count++;
                    }
                }
                return ok(count);
            case "GetEncFilesTimes":
                List<Map<String, Object>> times = new ArrayList<>();
                for (String id : r.p("FileIds").split(";")) {
                    MadeFile m = id.isEmpty() ? null : files.get(Integer.valueOf(id));
                    if (m == null || !m.owner.equals(owner) || m.deleted) {
                        continue;
                    }
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("CanOpen", m.canOpen);
                    t.put("Fid", m.fid);
                    t.put("FreeNeedPhone", m.freeNeedPhone);
                    t.put("SurplusDays", surplusDays(m));
                    t.put("SurplusNums", Math.max(0, m.seeNum - m.opened));
                    t.put("ViewLog", m.viewLog);
                    t.put("MakeType", m.makeType);
                    t.put("FileType", m.fileType);
                    t.put("OutFileName", m.outFileName);
                    t.put("OutTime", m.outTime);
                    t.put("Remark", m.remark);
                    times.add(t);
                }
                return ok(times);
            case "SendPhoneCode":
                return StandInServer.Resp.json(200, bean("1", accounts.sendCode(r.p("Phone")), "验证码已发送"));
            case "Register":
                if (!accounts.checkCode(r.p("Mobilephone"), r.p("Code"))) {
                    return fail("验证码错误");
                }
                Accounts.User u = accounts.byPhone(r.p("Mobilephone"));
                if (u == null) {
                    u = accounts.addUser(r.p("Mobilephone"), "", r.p("Mobilephone"));
                }
                u.nick = r.p("Usernick");
                u.unionId = r.p("weixin");
                return ok(u.name);
            case "GetUserMoney":
                if (tokenUser.isEmpty() || user == null) {
                    return fail("需要用户登录");
                }
                Map<String, Object> money = new LinkedHashMap<>();
                money.put("money", user.money);
                money.put("freemoney", user.freeMoney);
                return ok(money);
            case "EncryptUserId":
                if (user == null) {
                    return fail("用户不存在");
                }
                return ok(Base64.getUrlEncoder().encodeToString(user.name.getBytes()));
            case "GetUserInfo":
                if (user == null) {
                    return fail("用户不存在");
                }
                Map<String, Object> ui = new LinkedHashMap<>();
                ui.put("UserName", user.name);
                ui.put("MobilePhone", user.phone);
                ui.put("MobileStatus", user.phone.isEmpty() ? "0" : "1");
                ui.put("EmailStatus", "0");
                ui.put("Email", "");
                ui.put("BlackList", user.blackList);
                ui.put("UserNick", user.nick);
                ui.put("PicUrl", "");
                ui.put("QQNick", "");
                ui.put("Password", Cipher.httpEncrypt(user.password));
                ui.put("isEnterpriseChild", user.enterpriseChild);
                return ok(ui);
            default:
                return null;
        }
    }
}
