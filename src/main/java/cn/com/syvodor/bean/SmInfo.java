/*
 * Carries one protected file's data as a Serializable bean: ids, maker and buyer contacts, key
 * bytes, lengths and the opening conditions. The conditions come in three kinds, checked through
 * the is... methods: a count (openCount against openedCount), a free time range (startTime to
 * endTime), and an allowance of years plus days counted from the first open. Int flags read as
 * true when non-zero, String getters turn null into "", and the encodeKey getter gives an empty
 * array, while sessionKey and remarkKey may be null. Remaining time is worked out against the
 * device clock.
 */
package cn.com.syvodor.bean;

import android.text.TextUtils;

import com.sz.mobilesdk.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 加密文件(.pbb/.sm)的信息和阅读条件
 */
public class SmInfo implements Serializable {
	/**
	 * Java serialization compares this value, so changing it stops earlier serialized instances
	 * from loading.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 86,400,000 ms. Day counts divide by it, so a day here is always exactly 24 hours, whatever
	 * daylight saving does.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * Flags such as payFile, needApply and canPrint are ints; the is... methods count any non-zero
	 * value as set.
	 */
	private int fid, makerAllowed, singleOpenTime, days, years, payFile, appType, needApply, openCount, openedCount;
	private int remainDays, remainYears, showLimit, timeModify, contactMust, selfMust, secret, sid, fileVersion;
	private int activeNum, bindNum, applyId, actived, canPrint, makeType, fileType, freeNeedPhone, tableId, applyInfoID;
	/**
	 * Times are kept as text and parsed only when needed, by parseTime, parseEnd or DateUtil.
	 */
	private String startTime, endTime, remark, makeTime, nick, email, phone, qq, firstOpenTime, outData, uid, hardNo;
	private String lastOpenTime, emailBuyer, phoneBuyer, qqBuyer, selfDefineKey1, selfDefineKey2, selfDefineValue1;
	private String selfDefineValue2, filePath, sourceFilePath, fileName, seriesName, orderNo, securityCode, msgId;
	private byte[] encodeKey, sessionKey, remarkKey;
	private long codeLen, offset, fileLen;

	private static String s(String v) {
		return v == null ? "" : v;
	}

	/** 由首次打开时间和可读年数、天数算出剩余年数和天数 */
	public static void calculateRemainDaysAndYears(SmInfo info) {
		// Each year counts as 365 days; e.g. 1 year and 30 days gives 395.
		int total = info.years * 365 + info.days;
		Date first = DateUtil.parseDateTime(info.getFirstOpenTime());
		// When there is no allowance or no parsed first-open date, nothing is subtracted.
		if (total > 0 && first != null) {
			// Subtracts the whole days since first open, rounded down; e.g. 395 with a first open
			// 10.5 days ago leaves 385, which the lines below split into 1 year and 20 days. The
			// floor of 0 keeps an expired file from showing a negative time.
			total -= (int) ((System.currentTimeMillis() - first.getTime()) / DAY);
			total = Math.max(total, 0);
		}
		// With no allowance, both come out 0.
		info.remainYears = total / 365;
		info.remainDays = total % 365;
	}

	public boolean isPayFile() {
		return payFile != 0;
	}

	/** 可控传播文件: 条件按制作时的起止时间计 */
	public boolean isNewFile() {
		// Any makeType other than 0 returns false, not just one particular value.
		return makeType == 0;
	}

	public boolean isNeedApply() {
		return needApply != 0;
	}

	public boolean isCountLimit() {
		// An openCount of zero or below means opening isn't limited by count.
		return openCount > 0;
	}

	public boolean isPayDataLimit() {
		// True when years and days add up to more than zero; e.g. 0 years and 30 days is a limit.
		return years + days > 0;
	}

	public boolean isFreeDataLimit() {
		// Only endTime decides: a startTime alone sets no free-time limit, and null and "" both
		// count as unset.
		return !TextUtils.isEmpty(endTime);
	}

	public int getLeftCount() {
		// Clamped at 0; e.g. 5 allowed and 7 opened gives 0, not -2.
		return Math.max(openCount - openedCount, 0);
	}

	/** 截止日(含当天)前剩余的天数 */
	public long getFreeLeftDays() {
		Date end = parseEnd(endTime);
		// Adding DAY - 1 rounds up, so 1 ms left counts as 1 day and exactly 2 days left as 2. The
		// difference isn't clamped: an end passed less than a day ago gives 0, and one further
		// back gives a negative count. A missing or unparsable end gives 0.
		return end == null ? 0 : (end.getTime() - System.currentTimeMillis() + DAY - 1) / DAY;
	}

	/** 起止时间: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"(截止到当天结束) */
	public static Date parseEnd(String time) {
		Date d = parseTime(time);
		// Bare dates get DAY - 1 ms added, which lands on 23:59:59.999 of that day. time is
		// non-null here because parseTime returns a date only for non-empty text.
		return d != null && time.trim().length() <= 10 ? new Date(d.getTime() + DAY - 1) : d;
	}

	public static Date parseTime(String time) {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		time = time.trim();
		// The pattern follows the trimmed length. "yyyy-MM-dd HH:mm:ss" is 19 chars, "yyyy-MM-dd
		// HH:mm" is 16 and "yyyy-MM-dd" is 10, so over 16 picks seconds, 11 to 16 picks minutes
		// and the rest date only.
		return DateUtil.parseDate(time, time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public int getMakerAllowed() {
		return makerAllowed;
	}

	public void setMakerAllowed(int makerAllowed) {
		this.makerAllowed = makerAllowed;
	}

	public int getSingleOpenTime() {
		return singleOpenTime;
	}

	public void setSingleOpenTime(int singleOpenTime) {
		this.singleOpenTime = singleOpenTime;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getYears() {
		return years;
	}

	public void setYears(int years) {
		this.years = years;
	}

	public int getPayFile() {
		return payFile;
	}

	public void setPayFile(int payFile) {
		this.payFile = payFile;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public int getNeedApply() {
		return needApply;
	}

	public void setNeedApply(int needApply) {
		this.needApply = needApply;
	}

	public int getOpenCount() {
		return openCount;
	}

	public void setOpenCount(int openCount) {
		this.openCount = openCount;
	}

	public int getOpenedCount() {
		return openedCount;
	}

	/**
	 * getLeftCount and toString read this against openCount.
	 */
	public void setOpenedCount(int openedCount) {
		this.openedCount = openedCount;
	}

	public int getRemainDays() {
		return remainDays;
	}

	/**
	 * calculateRemainDaysAndYears writes this field and remainYears directly, replacing whatever
	 * the setters stored.
	 */
	public void setRemainDays(int remainDays) {
		this.remainDays = remainDays;
	}

	public int getRemainYears() {
		return remainYears;
	}

	public void setRemainYears(int remainYears) {
		this.remainYears = remainYears;
	}

	public int getShowLimit() {
		return showLimit;
	}

	public void setShowLimit(int showLimit) {
		this.showLimit = showLimit;
	}

	public int getTimeModify() {
		return timeModify;
	}

	public void setTimeModify(int timeModify) {
		this.timeModify = timeModify;
	}

	public int getContactMust() {
		return contactMust;
	}

	public void setContactMust(int contactMust) {
		this.contactMust = contactMust;
	}

	public int getSelfMust() {
		return selfMust;
	}

	public void setSelfMust(int selfMust) {
		this.selfMust = selfMust;
	}

	public int getSecret() {
		return secret;
	}

	public void setSecret(int secret) {
		this.secret = secret;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getFileVersion() {
		return fileVersion;
	}

	public void setFileVersion(int fileVersion) {
		this.fileVersion = fileVersion;
	}

	public int getActiveNum() {
		return activeNum;
	}

	public void setActiveNum(int activeNum) {
		this.activeNum = activeNum;
	}

	public int getBindNum() {
		return bindNum;
	}

	public void setBindNum(int bindNum) {
		this.bindNum = bindNum;
	}

	public int getApplyId() {
		return applyId;
	}

	public void setApplyId(int applyId) {
		this.applyId = applyId;
	}

	public int getActived() {
		return actived;
	}

	public void setActived(int actived) {
		this.actived = actived;
	}

	public int getCanPrint() {
		return canPrint;
	}

	public void setCanPrint(int canPrint) {
		this.canPrint = canPrint;
	}

	public int getMakeType() {
		return makeType;
	}

	public void setMakeType(int makeType) {
		this.makeType = makeType;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public int getFreeNeedPhone() {
		return freeNeedPhone;
	}

	public void setFreeNeedPhone(int freeNeedPhone) {
		this.freeNeedPhone = freeNeedPhone;
	}

	public int getTableId() {
		return tableId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public int getApplyInfoID() {
		return applyInfoID;
	}

	public void setApplyInfoID(int applyInfoID) {
		this.applyInfoID = applyInfoID;
	}

	public String getStartTime() {
		return s(startTime);
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * Gives "" for null, but isFreeDataLimit and getFreeLeftDays read the field itself; both treat
	 * null and "" alike.
	 */
	public String getEndTime() {
		return s(endTime);
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRemark() {
		return s(remark);
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMakeTime() {
		return s(makeTime);
	}

	public void setMakeTime(String makeTime) {
		this.makeTime = makeTime;
	}

	public String getNick() {
		return s(nick);
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getEmail() {
		return s(email);
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return s(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQq() {
		return s(qq);
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	/**
	 * calculateRemainDaysAndYears reads the time through this getter, so a null time reaches
	 * DateUtil as "".
	 */
	public String getFirstOpenTime() {
		return s(firstOpenTime);
	}

	public void setFirstOpenTime(String firstOpenTime) {
		this.firstOpenTime = firstOpenTime;
	}

	public String getOutData() {
		return s(outData);
	}

	public void setOutData(String outData) {
		this.outData = outData;
	}

	public String getUid() {
		return s(uid);
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getHardNo() {
		return s(hardNo);
	}

	public void setHardNo(String hardNo) {
		this.hardNo = hardNo;
	}

	public String getLastOpenTime() {
		return s(lastOpenTime);
	}

	public void setLastOpenTime(String lastOpenTime) {
		this.lastOpenTime = lastOpenTime;
	}

	public String getEmailBuyer() {
		return s(emailBuyer);
	}

	public void setEmailBuyer(String emailBuyer) {
		this.emailBuyer = emailBuyer;
	}

	public String getPhoneBuyer() {
		return s(phoneBuyer);
	}

	public void setPhoneBuyer(String phoneBuyer) {
		this.phoneBuyer = phoneBuyer;
	}

	public String getQqBuyer() {
		return s(qqBuyer);
	}

	public void setQqBuyer(String qqBuyer) {
		this.qqBuyer = qqBuyer;
	}

	public String getSelfDefineKey1() {
		return s(selfDefineKey1);
	}

	public void setSelfDefineKey1(String selfDefineKey1) {
		this.selfDefineKey1 = selfDefineKey1;
	}

	public String getSelfDefineKey2() {
		return s(selfDefineKey2);
	}

	public void setSelfDefineKey2(String selfDefineKey2) {
		this.selfDefineKey2 = selfDefineKey2;
	}

	public String getSelfDefineValue1() {
		return s(selfDefineValue1);
	}

	public void setSelfDefineValue1(String selfDefineValue1) {
		this.selfDefineValue1 = selfDefineValue1;
	}

	public String getSelfDefineValue2() {
		return s(selfDefineValue2);
	}

	public void setSelfDefineValue2(String selfDefineValue2) {
		this.selfDefineValue2 = selfDefineValue2;
	}

	public String getFilePath() {
		return s(filePath);
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getSourceFilePath() {
		return s(sourceFilePath);
	}

	public void setSourceFilePath(String sourceFilePath) {
		this.sourceFilePath = sourceFilePath;
	}

	public String getFileName() {
		return s(fileName);
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSeriesName() {
		return s(seriesName);
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public String getOrderNo() {
		return s(orderNo);
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSecurityCode() {
		return s(securityCode);
	}

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	public String getMsgId() {
		return s(msgId);
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's changes reach this object.
	 */
	public byte[] getEncodeKey() {
		return encodeKey == null ? new byte[0] : encodeKey;
	}

	public void setEncodeKey(byte[] encodeKey) {
		this.encodeKey = encodeKey;
	}

	/**
	 * Unlike getEncodeKey, this can return null.
	 */
	public byte[] getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(byte[] sessionKey) {
		this.sessionKey = sessionKey;
	}

	public byte[] getRemarkKey() {
		return remarkKey;
	}

	public void setRemarkKey(byte[] remarkKey) {
		this.remarkKey = remarkKey;
	}

	public long getCodeLen() {
		return codeLen;
	}

	public void setCodeLen(long codeLen) {
		this.codeLen = codeLen;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public long getFileLen() {
		return fileLen;
	}

	public void setFileLen(long fileLen) {
		this.fileLen = fileLen;
	}

	@Override
	public String toString() {
		// Prints raw fields, so a missing path or time shows as "null" rather than the "" the
		// getters give; keys and contact details are left out.
		return "SmInfo[fid=" + fid + ", file=" + filePath + ", type=" + fileType + ", make=" + makeType + ", open=" + openedCount
				+ "/" + openCount + ", days=" + days + ", years=" + years + ", time=" + startTime + "~" + endTime + "]";
	}
}
