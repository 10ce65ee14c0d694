/*
 * Holds the license and usage settings of one offline file, filled field by field through setters,
 * and copies them into an SmInfo through fillSmInfo. fillSmInfo always records the applyId, but
 * copies the rest only when actived is nonzero; it then marks the target as a paid file and lets
 * SmInfo derive its remaining days and years from the copied values. String and byte-array getters
 * pass their fields through Util.checkString and Util.checkBytes, while toString prints the raw
 * fields. Some fields are held here but never handed to SmInfo. A static helper formats an expiry
 * date a given number of years and days after the current time.
 */
package cn.com.syvodor.bean;

import com.sz.mobilesdk.util.DateUtil;
import com.talralin.util.tool.Util;

import java.util.Arrays;
import java.util.Date;

public class OfflineInfo {
    private int applyId;
    private int ownerIdentify;
    private int actived;
    private int canPrint;
    private int days;
    private int years;
    private int showLimit;
    private int contactMust;
    private int selfMust;
    private int secret;
    private String hardNo;
    private String outData;

    /**
     * Of the fields from here down, offline, timeModify, fileModifyTime, lastOpenTime and filePath
     * are not copied by fillSmInfo, so SmInfo never sees them through this class.
     */
    private int offline;
    private int openCount;
    private int openedCount;
    private String fileCreateTime;
    private String fileModifyTime;
    private String lastOpenTime;
    private String firstOpenTime;
    private String emailBuyer;
    private String qqBuyer;
    private String phoneBuyer;
    private String selfDefineKey1;
    private String selfDefineKey2;
    private String selfDefineValue1;
    private String selfDefineValue2;
    private String filePath;
    private int timeModify;

    /**
     * Key bytes that reach SmInfo through getEncodeKey and that toString prints element by element
     * with Arrays.toString.
     */
    private byte[] encodeKey;

    public int getSelfMust() {
        return selfMust;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public int getTimeModify() {
        return timeModify;
    }


    public int getYears() {
        return years;
    }

    public void setActived(int actived) {
        this.actived = actived;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getOwnerIdentify() {
        return ownerIdentify;
    }

    public void setOwnerIdentify(int ownerIdentify) {
        this.ownerIdentify = ownerIdentify;
    }

    public void setContactMust(int contactMust) {
        this.contactMust = contactMust;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEmailBuyer(String emailBuyer) {
        this.emailBuyer = emailBuyer;
    }

    public void setEncodeKey(byte[] encodeKey) {
        this.encodeKey = encodeKey;
    }

    public void setFileCreateTime(String fileCreateTime) {
        this.fileCreateTime = fileCreateTime;
    }

    public void setFileModifyTime(String fileModifyTime) {
        this.fileModifyTime = fileModifyTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFirstOpenTime(String firstOpenTime) {
        this.firstOpenTime = firstOpenTime;
    }

    public void setHardNo(String hardNo) {
        this.hardNo = hardNo;
    }

    public void setLastOpenTime(String lastOpenTime) {
        this.lastOpenTime = lastOpenTime;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public void setOpenedCount(int openedCount) {
        this.openedCount = openedCount;
    }

    public void setOutData(String outData) {
        this.outData = outData;
    }

    public void setPhoneBuyer(String phoneBuyer) {
        this.phoneBuyer = phoneBuyer;
    }

    public void setQqBuyer(String qqBuyer) {
        this.qqBuyer = qqBuyer;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public void setSelfDefineKey1(String selfDefineKey1) {
        this.selfDefineKey1 = selfDefineKey1;
    }

    public void setSelfDefineKey2(String selfDefineKey2) {
        this.selfDefineKey2 = selfDefineKey2;
    }

    public void setSelfDefineValue1(String selfDefineValue1) {
        this.selfDefineValue1 = selfDefineValue1;
    }

    /**
     * Writes into the SmInfo the caller supplies, changing it in place; a null argument fails on
     * the first call.
     */
    public void fillSmInfo(SmInfo smInfo){
        // applyId is written before the activation check, so even an inactive record leaves its id
        // in smInfo; the repeat of this call further down writes the same value again.
        smInfo.setApplyId(getApplyId());
        // With actived equal to 0 nothing else is copied, so smInfo keeps whatever payFile, limits
        // and times it already held.
        if(0 == getActived()){
            return;
        }
        // Reaching this line means actived is nonzero, the only case in which this method sets
        // payFile to 1.
        smInfo.setPayFile(1);
        smInfo.setApplyId(getApplyId());
        smInfo.setActived(getActived());
        smInfo.setOpenCount(getOpenCount());
        smInfo.setOpenedCount(getOpenedCount());
        smInfo.setCanPrint(getCanPrint());
        smInfo.setDays(getDays());
        smInfo.setYears(getYears());
        smInfo.setShowLimit(getShowLimit());
        smInfo.setContactMust(getContactMust());
        smInfo.setSelfMust(getSelfMust());
        smInfo.setSecret(getSecret());
        // The file creation time is what SmInfo receives as its make time.
        smInfo.setMakeTime(getFileCreateTime());
        smInfo.setFirstOpenTime(getFirstOpenTime());
        smInfo.setEmailBuyer(getEmailBuyer());
        smInfo.setQqBuyer(getQqBuyer());
        smInfo.setPhoneBuyer(getPhoneBuyer());
        smInfo.setSelfDefineKey1(getSelfDefineKey1());
        smInfo.setSelfDefineKey2(getSelfDefineKey2());
        smInfo.setSelfDefineValue1(getSelfDefineValue1());
        smInfo.setSelfDefineValue2(getSelfDefineValue2());
        smInfo.setHardNo(getHardNo());
        smInfo.setEncodeKey(getEncodeKey());
        // needApply is 1 XOR actived: with actived 1 this gives 0, and because actived 0 returned
        // early above, the value 1 never reaches SmInfo from this line.
        smInfo.setNeedApply(1 ^ getActived());
        smInfo.setOutData(getOutData());
        // Runs last, so SmInfo computes the remaining days and years from the days, years and
        // first-open time already copied in.
        SmInfo.calculateRemainDaysAndYears(smInfo);
    }

    public void setSelfDefineValue2(String selfDefineValue2) {
        this.selfDefineValue2 = selfDefineValue2;
    }

    public int getActived() {
        return actived;
    }

    public void setSelfMust(int selfMust) {
        this.selfMust = selfMust;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getCanPrint() {
        return canPrint;
    }

    public void setTimeModify(int timeModify) {
        this.timeModify = timeModify;
    }

    public int getContactMust() {
        return contactMust;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getDays() {
        return days;
    }

    public String getEmailBuyer() {
        // Each String getter returns its field through Util.checkString rather than directly, and
        // fillSmInfo reads every value through these getters.
        return Util.checkString(emailBuyer);
    }

    public byte[] getEncodeKey() {
        return Util.checkBytes(encodeKey);
    }

    public String getFileCreateTime() {
        return Util.checkString(fileCreateTime);
    }

    public String getFileModifyTime() {
        return Util.checkString(fileModifyTime);
    }

    public String getFilePath() {
        return Util.checkString(filePath);
    }

    public String getFirstOpenTime() {
        return Util.checkString(firstOpenTime);
    }

    public String getHardNo() {
        return Util.checkString(hardNo);
    }

    public String getLastOpenTime() {
        return Util.checkString(lastOpenTime);
    }

    public int getOffline() {
        return offline;
    }

    public int getOpenCount() {
        return openCount;
    }

    public int getOpenedCount() {
        return openedCount;
    }

    public String getOutData() {
        return Util.checkString(outData);
    }

    public String getPhoneBuyer() {
        return Util.checkString(phoneBuyer);
    }

    public String getQqBuyer() {
        return Util.checkString(qqBuyer);
    }

    public int getSecret() {
        return secret;
    }

    public String getSelfDefineKey1() {
        return Util.checkString(selfDefineKey1);
    }

    public String getSelfDefineKey2() {
        return Util.checkString(selfDefineKey2);
    }

    public String getSelfDefineValue1() {
        return Util.checkString(selfDefineValue1);
    }

    public String getSelfDefineValue2() {
        return Util.checkString(selfDefineValue2);
    }

    // Fixed marker of this structure
    public int getStructFlag() {
        // The same 4413776 is written literally into toString, so the two must change together.
        return 4413776;
    }

    // Formatted date the given years and days from now, or empty if there are none
    public static final String expireDateFromNow(int years, int days) {
        // The test is on the sum, so one part can offset the other: years 1 and days -5 give 360
        // days ahead, while a sum of 0 or less, such as 0 and 0, returns the empty string.
        if (years + days > 0) {
            // A year counts as exactly 365 days, with no leap years. The 1l turns the day count
            // into a long before it is multiplied by 86,400,000 ms per day, since a single year is
            // 31,536,000,000 ms and int arithmetic cannot hold that.
            return DateUtil.formatDateTime(new Date(System.currentTimeMillis() + ((years * 365 + days) * 1l * 24 * 60 * 60 * 1000)));
        }
        return "";
    }

    @Override
    public String toString() {
        // Uses the fields directly rather than the checking getters, so values appear exactly as
        // stored, nulls included.
        return "OfflineInfo [structFlag=4413776, applyId=" + applyId
                + ", offline=" + offline + ", actived=" + actived + ", timeModify=" + timeModify + ", openCount="
                + openCount + ", openedCount=" + openedCount + ", canPrint=" + canPrint + ", days=" + days + ", years="
                + years + ", showLimit=" + showLimit + ", contactMust=" + contactMust + ", selfMust=" + selfMust
                + ", secret=" + secret + ", fileCreateTime=" + fileCreateTime + ", fileModifyTime=" + fileModifyTime
                + ", lastOpenTime=" + lastOpenTime + ", outData=" + outData + ", firstOpenTime=" + firstOpenTime
                + ", emailBuyer=" + emailBuyer + ", qqBuyer=" + qqBuyer + ", phoneBuyer=" + phoneBuyer
                + ", selfDefineKey1=" + selfDefineKey1 + ", selfDefineKey2=" + selfDefineKey2 + ", selfDefineValue1="
                + selfDefineValue1 + ", selfDefineValue2=" + selfDefineValue2 + ", hardNo=" + hardNo + ", filePath="
                + filePath + ", encodeKey=" + Arrays.toString(encodeKey) + "]";
    }

}
