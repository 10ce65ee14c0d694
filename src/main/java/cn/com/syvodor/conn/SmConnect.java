package cn.com.syvodor.conn;

import android.content.Context;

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
 * 打开加密文件前的许可校验: 阅读时间、天数、次数、绑定设备和激活状态按文件和本机记录(receive 表)校验,
 * 需要手机验证码的文件由服务器校验验证码。允许打开时记下这次打开(文件和本机记录)。
 */
public class SmConnect extends Connect {
	/** 校验手机验证码的请求类型 */
	public static final int VERIFY_PHONE = 1001;

	public SmConnect(Context context) {
		super(context);
	}

	public SmResult openSmFile(SmInfo smInfo, boolean record, boolean offline) {
		SmResult result = new SmResult(context, VERIFY_PHONE);
		ReceiveDao dao = ReceiveDao.getInstance(context);
		SmInfo local = new SmInfo();
		local.setFid(smInfo.getFid());
		if (dao.queryByFid(local)) {
			if (!offline && smInfo.getActived() != 0 && local.getOpenedCount() > smInfo.getOpenedCount())
				return result.refuse(SmResult.OpenFailure.NeedVerify, 0, "文件的阅读记录与本机记录不一致，请离线校验");
			smInfo.setOpenedCount(Math.max(local.getOpenedCount(), smInfo.getOpenedCount()));
			String first = local.getFirstOpenTime();
			if (!first.isEmpty() && (smInfo.getFirstOpenTime().isEmpty() || first.compareTo(smInfo.getFirstOpenTime()) < 0))
				smInfo.setFirstOpenTime(first);
			if (smInfo.getHardNo().isEmpty()) smInfo.setHardNo(local.getHardNo());
			if (smInfo.getPhoneBuyer().isEmpty()) smInfo.setPhoneBuyer(local.getPhoneBuyer());
		}
		if (!check(smInfo, result)) return result;
		if (smInfo.getFreeNeedPhone() != 0 && smInfo.getPhoneBuyer().isEmpty()) {
			if (offline || smInfo.getSecurityCode().isEmpty())
				return result.refuse(SmResult.OpenFailure.NeedPhone, 6, "请先验证手机号");
			if (!verifyPhone(smInfo, result)) return result;
		}
		if (record) {
			String now = DateUtil.formatDateTime(new Date());
			smInfo.setOpenedCount(smInfo.getOpenedCount() + 1);
			if (smInfo.getFirstOpenTime().isEmpty()) {
				smInfo.setFirstOpenTime(now);
				smInfo.setOutData(OfflineInfo.expireDateFromNow(smInfo.getYears(), smInfo.getDays()));
			}
			smInfo.setLastOpenTime(now);
			if (smInfo.getMakeType() == 1 && smInfo.getHardNo().isEmpty()) smInfo.setHardNo(DeviceIdentity.getDeviceId(context));
			SmInfo.calculateRemainDaysAndYears(smInfo);
			XCoder.updateInspect(smInfo);
			dao.save(smInfo);
		}
		return result;
	}

	/** 只按文件和本机记录校验(不连服务器), 校验通过时以本机记录为准写回文件 */
	public SmResult verifyOffline(SmInfo smInfo, boolean record) {
		return openSmFile(smInfo, record, true);
	}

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
		} else if (info.isNeedApply()) {
			result.refuse(SmResult.OpenFailure.NeedApply, 5, "请先申请阅读");
		}
		return result.getOpenFailure() == null;
	}

	/** 请求: type@0 fid@4 sessionId@12 设备号@28[51] 验证码@79[21] 短信id@100[64]; 应答: type@0(short) code@2(short) sessionId@12 手机号@28[21] */
	private boolean verifyPhone(SmInfo info, SmResult result) {
		byte[] out = new byte[804], in = new byte[804];
		int sessionId = new Random().nextInt(Integer.MAX_VALUE);
		put(out, 0, ByteUtil.intToBytes(VERIFY_PHONE), 4);
		put(out, 4, ByteUtil.intToBytes(info.getFid()), 4);
		put(out, 12, ByteUtil.intToBytes(sessionId), 4);
		put(out, 28, DeviceIdentity.getDeviceId(context).getBytes(), 50);
		put(out, 79, info.getSecurityCode().getBytes(), 20);
		put(out, 100, info.getMsgId().getBytes(), 63);
		int code = request(XCoder.encrypt(out), in);
		if (code != 0) {
			result.setCode(code);
			return false;
		}
		in = XCoder.decrypt(in);
		if (ByteUtil.bytesToShort(ByteUtil.subBytes(in, 0, 2)) != VERIFY_PHONE || ByteUtil.bytesToInt(ByteUtil.subBytes(in, 12, 4)) != sessionId) {
			result.setCode(-1);
			result.setErrorMessage("数据验证错误");
			return false;
		}
		code = ByteUtil.bytesToShort(ByteUtil.subBytes(in, 2, 2));
		if (code != 0) {
			result.refuse(SmResult.OpenFailure.NeedPhone, code, "验证码错误");
			return false;
		}
		info.setPhoneBuyer(ByteUtil.bytesToString(ByteUtil.subBytes(in, 28, 21)));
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
