/*
 * Holds one user's account state: setters fill the sign-in pair and the saved profile, and the
 * boolean getters derive login and membership from them. Several getters are aliases of one check,
 * for example isGuest, needLogin and isLoggedOut all return the negation of isLogin, so changing
 * isLogin changes all of them. Membership comes from the flags array through a bounds-checked
 * read, and team status also comes from enterpriseChild.
 */
package cn.com.syvodor.bean;

import android.text.TextUtils;

/**
 * The local account state. String getters never return null. The account id and token are the
 * sign-in held in the SDK store (AccountManager fills them), the rest is the saved profile.
 * flags[0..3] come from the account server: VIP, pro, team, payment due. enterpriseChild is the
 * server's isEnterpriseChild: 0 enterprise/sub-terminal (a team), 1 personal (until told otherwise).
 */
public class UserInfo2 {

    /**
     * noticeId starts at -1 and enterpriseChild at 1, so a new object reads as personal and not a
     * team until setEnterpriseChild(0) is called.
     */
    private int userId, sessionId, userType, noticeId = -1, qqStatus, enterpriseChild = 1;
    private String userName, phone, password, qq, email, nickName, hardNo, realName, address, pycUserId, qqNick;
    private boolean mobileBound, emailBound, qqBound;
    /**
     * Five flag bytes by default; setFlags may replace the array with a shorter one or null, which
     * flag() tolerates.
     */
    private byte[] flags = new byte[5];
    /**
     * Marked transient so serializers that honor the modifier leave out the sign-in pair; a copy
     * restored without them reports isLogin false until both are set again.
     */
    private transient String account, token;

    private static String s(String v) {
        return v == null ? "" : v;
    }

    /**
     * Reads flag byte i as a boolean; a null array or an index past its end gives false rather
     * than an exception, so flags of {1} make isVip true and isProUser false.
     */
    private boolean flag(int i) {
        return flags != null && flags.length > i && flags[i] != 0;
    }

    /**
     * True only when both the user name and the platform user id are null or empty; either one
     * alone makes the profile non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(userName) && TextUtils.isEmpty(pycUserId);
    }

    /**
     * Needs both account and token non-empty; an account without a token still counts as signed
     * out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    public boolean isNotLoggedIn() {
        return !isLogin();
    }

    public boolean isLoggedOut() {
        return !isLogin();
    }

    public boolean isGuest() {
        return !isLogin();
    }

    public boolean needLogin() {
        return !isLogin();
    }

    public boolean needPay() {
        return flag(3);
    }

    public boolean isVip() {
        return flag(0);
    }

    public boolean isMember() {
        return isVip();
    }

    public boolean isSuperVip() {
        return isVip();
    }

    public boolean isProUser() {
        return flag(1);
    }

    public boolean isCertified() {
        return isProUser();
    }

    public boolean isBound() {
        return isProUser();
    }

    public boolean isTeamUser() {
        // Either source makes a team user: flag byte 2 set, or enterpriseChild equal to 0, so
        // flags {0,0,0} with enterpriseChild 0 gives true.
        return flag(2) || enterpriseChild == 0;
    }

    public boolean isVerified() {
        return isTeamUser();
    }

    public boolean isRegistered() {
        return isTeamUser();
    }

    public boolean useLoginName() {
        return !TextUtils.isEmpty(userName);
    }

    public String getUserName() {
        return s(userName);
    }

    public String getLoginName() {
        return s(userName);
    }

    public String getAccountName() {
        return s(account);
    }

    /** The user's key in the key file: the platform user id. */
    public String getUserKey() {
        return s(pycUserId);
    }

    public String getPassword() {
        return s(password);
    }

    public String getPsd() {
        return s(password);
    }

    public String getPhone() {
        return s(phone);
    }

    public String getQq() {
        return s(qq);
    }

    public String getEmail() {
        return s(email);
    }

    public String getNickName() {
        return s(nickName);
    }

    public String getHardNo() {
        return s(hardNo);
    }

    public int getUserId() {
        return userId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMobilePhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Stores the caller's array reference, so later writes to that array show up in the flag
     * getters.
     */
    public void setFlags(byte[] flags) {
        this.flags = flags;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPycUserId(String pycUserId) {
        this.pycUserId = pycUserId;
    }

    public void setMobileBound(boolean mobileBound) {
        this.mobileBound = mobileBound;
    }

    public void setEmailBound(boolean emailBound) {
        this.emailBound = emailBound;
    }

    public void setQqBound(boolean qqBound) {
        this.qqBound = qqBound;
    }

    public void setQqNick(String qqNick) {
        this.qqNick = qqNick;
    }

    public void setQqStatus(int qqStatus) {
        this.qqStatus = qqStatus;
    }

    public void setEnterpriseChild(int enterpriseChild) {
        this.enterpriseChild = enterpriseChild;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
