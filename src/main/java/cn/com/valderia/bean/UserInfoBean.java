/*
 * Holds a user profile returned by the server, with Gson mapping capitalised keys such as UserName
 * and MobilePhone onto camelCase fields. Every value is a string, including the status and
 * blacklist flags, so callers compare against the text "0" or "1". toString prints every field but
 * hides the password value.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * The key UserName fills pycUserID, so the JSON key and the accessor name differ. Gson also
     * writes this field back out under UserName.
     */
    @SerializedName("UserName")                 //登录名
    private String pycUserID;

    @SerializedName("MobilePhone")           //手机号
    private String mobilePhone;

    /**
     * Status strings stay null when the key is absent, so null is distinct from "0".
     */
    @SerializedName("EmailStatus")           //电子邮箱验证状态 0:未验证 1:已验证
    private String emailStatus;

    @SerializedName("Email")                   //电子邮箱
    private String email;

    @SerializedName("MobileStatus")         //手机号验证状态 0:未验证 1:已验证
    private String mobileStatus;

    @SerializedName("BlackList")              //是否黑名单 0:否 1:是
    private String blackList;

    @SerializedName("UserNick")              //用户昵称
    private String userNick;

    @SerializedName("PicUrl")                  //头像地址
    private String picUrl;

    @SerializedName("QQNick")                //qq昵称
    private String qqNick;

    /**
     * The key Password is read into this field; toString does not print its value.
     */
    @SerializedName("Password")               //密码
    private String password;

    /**
     * Has no SerializedName, so Gson reads it only from a key spelled exactly isEnterpriseChild.
     */
    private String isEnterpriseChild; //0 企业版/子终端 1 个人版

    public String getBlackList() {
        return blackList;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public String getIsEnterpriseChild() {
        return isEnterpriseChild;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getMobileStatus() {
        return mobileStatus;
    }

    /**
     * Returns the stored value unchanged; only toString hides it.
     */
    public String getPassword() {
        return password;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPycUserID() {
        return pycUserID;
    }

    public String getQqNick() {
        return qqNick;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setBlackList(String blackList) {
        this.blackList = blackList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setIsEnterpriseChild(String isEnterpriseChild) {
        this.isEnterpriseChild = isEnterpriseChild;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobileStatus(String mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPycUserID(String pycUserID) {
        this.pycUserID = pycUserID;
    }

    public void setQqNick(String qqNick) {
        this.qqNick = qqNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    @Override
    public String toString() {
        // Only the password is replaced. Phone, email and nicknames appear in full, and a null
        // password still prints as null, so unset and set values stay distinguishable.
        return "UserInfoBean{" +
                "blackList='" + blackList + '\'' +
                ", email='" + email + '\'' +
                ", emailStatus='" + emailStatus + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", mobileStatus='" + mobileStatus + '\'' +
                ", password='" + (password == null ? "null" : "****") + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", qqNick='" + qqNick + '\'' +
                ", pycUserID='" + pycUserID + '\'' +
                ", userNick='" + userNick + '\'' +
                ", isEnterpriseChild='" + isEnterpriseChild + '\'' +
                '}';
    }
}
