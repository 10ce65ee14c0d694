/*
 * Carries what a share action needs: an id, title, picture, description, link, mini-program id and
 * path, and a local file path. Every field starts as an empty string, so getters return non-null
 * unless null is set explicitly. Nothing is validated or derived.
 */
package cn.com.valderia.bean;

import java.io.Serializable;

/**
 * 功能：分享实体类
 *
 */

public class ShareBean implements Serializable {
    /**
     * Because of the empty-string defaults, callers can test isEmpty on a new object without
     * checking for null first.
     */
    private String shareID = "";
    private String shareAppletID = ""; //小程序原始id
    private String shareTitle = ""; //分享标题
    private String sharePic = ""; //分享图片
    private String shareDesc = ""; //分享描述
    private String shareURI = ""; //分享链接
    private String shareAppletPath = ""; //小程序path
    private String shareFilePath = ""; //分享文件存放路径

    public String getShareAppletID() {
        return shareAppletID;
    }

    public String getShareAppletPath() {
        return shareAppletPath;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareFilePath() {
        return shareFilePath;
    }

    public String getShareID() {
        return shareID;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareURI() {
        return shareURI;
    }

    public void setShareAppletID(String shareAppletID) {
        this.shareAppletID = shareAppletID;
    }

    public void setShareAppletPath(String shareAppletPath) {
        this.shareAppletPath = shareAppletPath;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareFilePath(String shareFilePath) {
        this.shareFilePath = shareFilePath;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareURI(String shareURI) {
        this.shareURI = shareURI;
    }

    @Override
    public String toString() {
        // shareAppletID and shareAppletPath are not printed, so output from this method never
        // shows the mini-program fields.
        return "ShareBean{" +
                "shareID='" + shareID + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", sharePic='" + sharePic + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareURI='" + shareURI + '\'' +
                ", shareFilePath='" + shareFilePath + '\'' +
                '}';
    }
}
