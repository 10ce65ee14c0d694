/*
 * Holds the parsed sign-in reply. Nothing here assigns the session fields, so they keep whatever
 * the parser fills in, and a missing field stays null.
 */
package cn.com.syvodor.suizhi.model;

import com.sz.mobilesdk.models.BaseModel;

/**
 * The content server's sign-in reply: the envelope and the session it opens.
 */
public class LoginModel extends BaseModel {
    private LoginInfo data;

    public LoginInfo getData() {
        return data;
    }

    public static class LoginInfo {
        private String pbbLoginName, accountId, username, token;

        public String getPbbLoginName() {
            return pbbLoginName;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getUsername() {
            return username;
        }

        public String getToken() {
            return token;
        }
    }
}
