/*
 * Serializable model of one file, holding view limits and flags, file details, view log, SmInfo
 * and two display fields. Several limits and flags default to the string "0", so a bean that is
 * never filled in still returns non-null values for them. compareTo sorts beans by outTime in
 * descending string order, so sorting a list puts the largest outTime first.
 */
package cn.com.valderia.bean;

import android.support.annotation.NonNull;

import cn.com.syvodor.bean.SmInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 已加密文件的实体类
 */

public class EncryptedFilesBean implements Serializable, Comparable<EncryptedFilesBean>{

    /**
     * String defaulting to "0"; it is kept apart from curShowMakeType, an int that is only set
     * through its setter.
     */
    private String makeType = "0";
    //不同的易加密版本，都可以处理和设置的参数
    private String canSeeTimes = "0"; //可查看次数
    /**
     * Like canSeeTimes, kept as a String starting at "0" rather than a number, so callers parse it
     * when they need arithmetic.
     */
    private String canSeeDays = "0"; //可查看天数
    private String remark;
    /**
     * String flags starting at "0"; this class only stores and returns them.
     */
    private String bindPhoneTag = "0";
    private String stopReadTag = "0";

    //整合信息后需要在变量
    private String filePath;
    /**
     * List reference held as passed to setViewLog, with no copy and no sorting.
     */
    private List<ViewLogBean> ViewLog;
    private String fileType;
    private String outFileName;
    private String outTime;
    /**
     * Stored as given; toString prints it through its own toString.
     */
    private SmInfo smInfo;
    //扩展属性
    private boolean isShow;
    private int  curShowMakeType;

    public String getBindPhoneTag() {
        return bindPhoneTag;
    }

    public String getCanSeeDays() {
        return canSeeDays;
    }

    public String getCanSeeTimes() {
        return canSeeTimes;
    }

    public int getCurShowMakeType() {
        return curShowMakeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMakeType() {
        return makeType;
    }

    public String getOutFileName() {
        return outFileName;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getRemark() {
        return remark;
    }

    public SmInfo getSmInfo() {
        return smInfo;
    }

    public String getStopReadTag() {
        return stopReadTag;
    }

    public List<ViewLogBean> getViewLog() {
        return ViewLog;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBindPhoneTag(String bindPhoneTag) {
        this.bindPhoneTag = bindPhoneTag;
    }

    public void setCanSeeDays(String canSeeDays) {
        this.canSeeDays = canSeeDays;
    }

    public void setCanSeeTimes(String canSeeTimes) {
        this.canSeeTimes = canSeeTimes;
    }

    public void setCurShowMakeType(int curShowMakeType) {
        this.curShowMakeType = curShowMakeType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMakeType(String makeType) {
        this.makeType = makeType;
    }

    public void setOutFileName(String outFileName) {
        this.outFileName = outFileName;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setSmInfo(SmInfo smInfo) {
        this.smInfo = smInfo;
    }

    public void setStopReadTag(String stopReadTag) {
        this.stopReadTag = stopReadTag;
    }

    public void setViewLog(List<ViewLogBean> viewLog) {
        ViewLog = viewLog;
    }

    @Override
    public String toString() {
        return "EncryptedFilesBean{" +
                "makeType='" + makeType + '\'' +
                ", canSeeTimes='" + canSeeTimes + '\'' +
                ", canSeeDays='" + canSeeDays + '\'' +
                ", remark='" + remark + '\'' +
                ", bindPhoneTag='" + bindPhoneTag + '\'' +
                ", stopReadTag='" + stopReadTag + '\'' +
                ", filePath='" + filePath + '\'' +
                ", ViewLog=" + ViewLog +
                ", fileType='" + fileType + '\'' +
                ", outFileName='" + outFileName + '\'' +
                ", outTime='" + outTime + '\'' +
                ", smInfo=" + smInfo +
                ", curShowMakeType=" + curShowMakeType +
                ", isShow=" + isShow +
                '}';
    }

    /**
     * Compares the other bean's outTime to this one's, reversing natural order: if this is "B" and
     * o is "A", the result is negative, so this sorts first. The comparison is character by
     * character, so "9" sorts ahead of "10". Both beans need a non-null outTime, or sorting throws
     * NullPointerException.
     */
    @Override
    public int compareTo(@NonNull EncryptedFilesBean o) {
        //排序逻辑
        //目前按加密时间进行排序，最新加密显示在最上面
        return o.getOutTime().compareTo(this.getOutTime());
    }
}
