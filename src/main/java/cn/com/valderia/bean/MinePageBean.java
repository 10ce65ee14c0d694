/*
 * Holds one first-level entry of the personal center page: title, image and link strings, a type
 * string, two flags, a count, and an optional list of second-level entries. The second-level
 * entries have the same strings but no flags or list of their own. Objects are filled through
 * setters and read back through getters, and nothing is computed, so any field never set stays
 * null, false or 0. Both types are Serializable, so the whole tree, list included, can travel as
 * one serialized object if the list implementation is serializable too.
 */
package cn.com.valderia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：个人中心页面返回数据实体类
 *
 */

public class MinePageBean implements Serializable {
    private String FirTitle; //一级标题
    private String ImgUrl; //图片路径
    private String LinkUrl; //跳转路径
    private String SysType;
    /**
     * isIsSed and isSed both read this field, and setIsSed and setSed both write it, so either
     * accessor pair sees the same value.
     */
    private boolean IsSed; //是否有二级内容
    /**
     * isIsNotShow and isNotShow both read this field, and setIsNotShow and setNotShow both write
     * it.
     */
    private boolean IsNotShow;
    /**
     * Stays 0 when never set; toString prints it, but nothing else in this class reads or changes
     * it.
     */
    private int CountNum;
    /**
     * Stored by reference as passed to setSedClass, so later changes to the caller's list show
     * through getSedClass. It stays null when never set, even if IsSed is true.
     */
    private List<SedClassBean> SedClass; //二级内容列表

    public int getCountNum() {
        return CountNum;
    }

    public String getFirTitle() {
        return FirTitle;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public List<SedClassBean> getSedClass() {
        return SedClass;
    }

    public String getSysType() {
        return SysType;
    }

    public boolean isIsNotShow() {
        return IsNotShow;
    }

    public boolean isIsSed() {
        return IsSed;
    }

    public boolean isNotShow() {
        return IsNotShow;
    }

    public boolean isSed() {
        return IsSed;
    }

    public void setCountNum(int countNum) {
        CountNum = countNum;
    }

    public void setFirTitle(String firTitle) {
        FirTitle = firTitle;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setIsNotShow(boolean isNotShow) {
        IsNotShow = isNotShow;
    }

    public void setIsSed(boolean isSed) {
        IsSed = isSed;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setNotShow(boolean notShow) {
        IsNotShow = notShow;
    }

    public void setSed(boolean sed) {
        IsSed = sed;
    }

    public void setSedClass(List<SedClassBean> sedClass) {
        SedClass = sedClass;
    }

    public void setSysType(String sysType) {
        SysType = sysType;
    }

    @Override
    public String toString() {
        // SedClass is printed through the list's own toString, which calls SedClassBean.toString
        // for each element.
        return "MinePageBean{" +
                "FirTitle='" + FirTitle + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", SysType='" + SysType + '\'' +
                ", IsSed=" + IsSed +
                ", IsNotShow=" + IsNotShow +
                ", CountNum=" + CountNum +
                ", SedClass=" + SedClass +
                '}';
    }

    /**
     * A second-level entry with only a title, image path and link path. It has no flags and no
     * nested list, so the tree is at most two levels deep.
     */
    public static class SedClassBean implements Serializable {
        private String SedTitle;
        private String ImgUrl;
        private String LinkUrl;

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public String getSedTitle() {
            return SedTitle;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public void setLinkUrl(String linkUrl) {
            LinkUrl = linkUrl;
        }

        public void setSedTitle(String sedTitle) {
            SedTitle = sedTitle;
        }

        @Override
        public String toString() {
            return "SedClassBean{" +
                    "SedTitle='" + SedTitle + '\'' +
                    ", ImgUrl='" + ImgUrl + '\'' +
                    ", LinkUrl='" + LinkUrl + '\'' +
                    '}';
        }
    }
}
