/*
 * Decides whether an encrypted file may be opened. openSmFile merges the file's read record with
 * the local receive-table record, runs the local limits in check, then asks the server through
 * verifyPhone; each step that refuses fills the shared SmResult and stops the chain. A recorded
 * run then writes the updated record back through XCoder.updateInspect and the DAO.
 */
package cn.com.syvodor.conn;

import android.content.Context;
import android.os.Build;

import cn.com.syvodor.bean.DeviceIdentity;
import cn.com.syvodor.bean.OfflineInfo;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.db.sm.ReceiveDao;
import cn.com.syvodor.xcoder.XCoder;

import com.sz.mobilesdk.util.DateUtil;
import com.talralin.util.tool.ByteUtil;

import java.util.Date;
import java.util.Random;

/**
 * 打开加密文件前的许可校验: 阅读时间、天数、次数和绑定设备按文件和本机记录(receive 表)校验,
 * 再问服务器上文件和本机的记录(制作者停止或允许阅读、激活、手机验证码)。允许打开时记下这次打开(服务器、文件和本机记录)。
 */
public class SmConnect extends Connect {
	/** 打开文件(及校验手机验证码)的请求类型 */
	public static final int VERIFY_PHONE = 1001;
	/** 请求的方式: 记下这次打开, 文件需要申请阅读, 提交阅读申请 */
	private static final int COUNT = 1, NEED_APPLY = 2, APPLY = 4;
	/** 服务器拒绝的原因, 按应答码 */
	private static final SmResult.OpenFailure[] FAILURES = {null, SmResult.OpenFailure.NeedPhone, SmResult.OpenFailure.Refused, SmResult.OpenFailure.Refused,
			SmResult.OpenFailure.WaitForActive, SmResult.OpenFailure.NeedApply, SmResult.OpenFailure.Refused, SmResult.OpenFailure.Refused, SmResult.OpenFailure.Refused};
	private static final String[] REFUSALS = {"", "验证码错误", "制作者已停止文件的阅读", "制作者已停止本机的阅读", "请等待制作者激活", "请先申请阅读", "文件不存在", "阅读次数或天数已用完", "文件还未到阅读时间"};

	public SmConnect(Context context) {
		super(context);
	}

	/**
	 * record saves the updated record; offline skips the count-mismatch refusal and the open
	 * count, though the server is still asked.
	 */
	public SmResult openSmFile(SmInfo smInfo, boolean record, boolean offline) {
		SmResult result = new SmResult(context, VERIFY_PHONE);
		ReceiveDao dao = ReceiveDao.getInstance(context);
		SmInfo local = new SmInfo();
		local.setFid(smInfo.getFid());
		if (dao.queryByFid(local)) {
			// An activated file whose own count is behind the local count, such as local 3 and
			// file 2, is refused with NeedVerify and code 0 unless this is the offline check.
			if (!offline && smInfo.getActived() != 0 && local.getOpenedCount() > smInfo.getOpenedCount()) {
				return result.refuse(SmResult.OpenFailure.NeedVerify, 0, "文件的阅读记录与本机记录不一致，请离线校验");
			}
			// The merged record keeps the higher count and the earlier non-empty first-open time,
			// compared as strings, and takes device and buyer phone from the local record only
			// where the file's are empty.
			smInfo.setOpenedCount(Math.max(local.getOpenedCount(), smInfo.getOpenedCount()));
			String first = local.getFirstOpenTime();
			if (!first.isEmpty() && (smInfo.getFirstOpenTime().isEmpty() || first.compareTo(smInfo.getFirstOpenTime()) < 0)) {
				smInfo.setFirstOpenTime(first);
			}
			if (smInfo.getHardNo().isEmpty()) {
				smInfo.setHardNo(local.getHardNo());
			}
			if (smInfo.getPhoneBuyer().isEmpty()) {
				smInfo.setPhoneBuyer(local.getPhoneBuyer());
			}
		}
		if (!check(smInfo, result)) {
			return result;
		}
		// Checked after the local limits: a file that needs a phone and has neither a verified
		// buyer phone nor a typed code stops with code 6 before the server is contacted.
		if (smInfo.getFreeNeedPhone() != 0 && smInfo.getPhoneBuyer().isEmpty() && smInfo.getSecurityCode().isEmpty()) {
			return result.refuse(SmResult.OpenFailure.NeedPhone, 6, "请先验证手机号");
		}
		// An unactivated file opened with record true online gives mode NEED_APPLY | COUNT = 3; an
		// activated file checked offline gives 0.
		int mode = smInfo.getActived() == 0 || smInfo.isNeedApply() ? NEED_APPLY : 0;
		if (!verifyPhone(smInfo, result, record && !offline ? mode | COUNT : mode)) {
			return result;
		}
		// Only an online recorded open adds one to the count; the first such open also sets the
		// expiry from the file's years and days and binds a makeType 1 file without a device id to
		// this device. Any recorded run, offline too, then saves the merged record.
		if (record && !offline) {
			String now = DateUtil.formatDateTime(new Date());
			smInfo.setOpenedCount(smInfo.getOpenedCount() + 1);
			if (smInfo.getFirstOpenTime().isEmpty()) {
				smInfo.setFirstOpenTime(now);
				smInfo.setOutData(OfflineInfo.expireDateFromNow(smInfo.getYears(), smInfo.getDays()));
			}
			smInfo.setLastOpenTime(now);
			if (smInfo.getMakeType() == 1 && smInfo.getHardNo().isEmpty()) {
				smInfo.setHardNo(DeviceIdentity.getDeviceId(context));
			}
		}
		if (record) {
			SmInfo.calculateRemainDaysAndYears(smInfo);
			XCoder.updateInspect(smInfo);
			dao.save(smInfo);
		}
		return result;
	}

	/** 联网校验离线时的阅读记录(不算一次打开), 通过时以本机记录为准写回文件 */
	public SmResult verifyOffline(SmInfo smInfo, boolean record) {
		return openSmFile(smInfo, record, true);
	}

	/** 申请阅读: 向服务器提交本机的申请, 等待制作者激活(WaitForActive) */
	public SmResult apply(SmInfo smInfo) {
		SmResult result = new SmResult(context, VERIFY_PHONE);
		verifyPhone(smInfo, result, NEED_APPLY | APPLY);
		return result;
	}

	/**
	 * Checks run in a fixed order and the first hit wins: not yet started code 1, expired code 2,
	 * count used up code 3, other device code 4. With openCount 5 and openedCount 5 the result is
	 * code 3.
	 */
	private boolean check(SmInfo info, SmResult result) {
		long now = System.currentTimeMillis();
		Date start = SmInfo.parseTime(info.getStartTime()), end = SmInfo.parseEnd(info.getEndTime()), out = SmInfo.parseTime(info.getOutData());
		SmInfo.calculateRemainDaysAndYears(info);
		if (start != null && now < start.getTime()) {
			result.refuse(SmResult.OpenFailure.Refused, 1, "文件还未到阅读时间");
		} else if ((end != null && now > end.getTime()) || (out != null && now > out.getTime())
				|| (info.isPayDataLimit() && !info.getFirstOpenTime().isEmpty() && info.getRemainDays() + info.getRemainYears() <= 0)) {
			result.refuse(SmResult.OpenFailure.Refused, 2, "文件已过期");
		} else if (info.isCountLimit() && info.getOpenedCount() >= info.getOpenCount()) {
			result.refuse(SmResult.OpenFailure.Refused, 3, "阅读次数已用完");
		} else if (!info.getHardNo().isEmpty() && !info.getHardNo().equals(DeviceIdentity.getDeviceId(context))) {
			result.refuse(SmResult.OpenFailure.DeviceChanged, 4, "文件已绑定其他设备");
		}
		return result.getOpenFailure() == null;
	}

	/**
	 * 请求: type@0 fid@4 方式@8 sessionId@12 设备号@28[51] 验证码@79[21] 短信id@100[64] 设备名和系统@164[100];
	 * 应答: type@0(short) code@2(short, 0 允许, 其余见 REFUSALS) sessionId@12 验证的手机号@28[21]。连不上服务器时需联网校验(NeedVerify)
	 */
	private boolean verifyPhone(SmInfo info, SmResult result, int mode) {
		byte[] out = new byte[804], in = new byte[804];
		int sessionId = new Random().nextInt(Integer.MAX_VALUE);
		put(out, 0, ByteUtil.intToBytes(VERIFY_PHONE), 4);
		put(out, 4, ByteUtil.intToBytes(info.getFid()), 4);
		put(out, 8, ByteUtil.intToBytes(mode), 4);
		put(out, 12, ByteUtil.intToBytes(sessionId), 4);
		// put cuts each field to its size, so a device id longer than 50 bytes is truncated and
		// the last byte of its 51-byte slot stays zero.
		put(out, 28, DeviceIdentity.getDeviceId(context).getBytes(), 50);
		put(out, 79, info.getSecurityCode().getBytes(), 20);
		put(out, 100, info.getMsgId().getBytes(), 63);
		put(out, 164, (Build.MODEL + " Android " + Build.VERSION.RELEASE).getBytes(), 99);
		int code = request(XCoder.encrypt(out), in);
		if (code != 0) {
			result.refuse(SmResult.OpenFailure.NeedVerify, 0, "无法连接服务器，请联网校验");
			return false;
		}
		in = XCoder.decrypt(in);
		// The reply must echo the type and the random session id; otherwise code -1 makes the
		// result invalid rather than a refusal.
		if (ByteUtil.bytesToShort(ByteUtil.subBytes(in, 0, 2)) != VERIFY_PHONE || ByteUtil.bytesToInt(ByteUtil.subBytes(in, 12, 4)) != sessionId) {
			result.setCode(-1);
			result.setErrorMessage("数据验证错误");
			return false;
		}
		code = ByteUtil.bytesToShort(ByteUtil.subBytes(in, 2, 2));
		if (code != 0) {
			result.refuse(FAILURES[code], code, REFUSALS[code]);
			return false;
		}
		String phone = ByteUtil.bytesToString(ByteUtil.subBytes(in, 28, 21));
		if (!phone.isEmpty()) {
			info.setPhoneBuyer(phone);
		}
		info.setActived(1);
		return true;
	}

	private static void put(byte[] into, int at, byte[] value, int max) {
		System.arraycopy(value, 0, into, at, Math.min(value.length, max));
	}

	@Override
	protected int resolvePort(int out) {
		return 5004;
	}
}
