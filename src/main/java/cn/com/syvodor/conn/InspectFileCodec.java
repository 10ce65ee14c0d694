/*
 * Reads and writes a fixed 680-byte encrypted record kept near the end of a file. readInspectFile
 * takes the record that ends 268 bytes before the end of the file and decrypts it in place through
 * XCoder with the session key. parseInspectData then unpacks its fixed-offset integers and strings
 * into an OfflineInfo. inspect wraps this: on success it fills the SmInfo, and on failure it sets
 * result code 2. buildInspectBuffer writes the same layout and encrypts it with a caller-supplied
 * key. XCoder's inspect key is shared state, so it is set immediately before each encode or
 * decode.
 */
package cn.com.syvodor.conn;

import cn.com.syvodor.bean.OfflineInfo;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.xcoder.InspectResult;
import cn.com.syvodor.xcoder.XCoder;

import com.talralin.util.tool.ByteUtil;
import app.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class InspectFileCodec {
	/**
	 * Layout: six ints at 4..27, bytes 28..31 unread, six ints at 32..55, fixed-width text fields
	 * at 56..663 and a 16-byte key at 664..679; offset 0 is not read.
	 */
	private static OfflineInfo parseInspectData(byte[] data) {
		byte[] intBu = new byte[4];
		OfflineInfo offlineInfo = new OfflineInfo();
		// The one intBu array is reused safely because each bytesToInt call consumes it before the
		// next arraycopy overwrites it.
		System.arraycopy(data, 4, intBu, 0, 4);
		offlineInfo.setApplyId(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 8, intBu, 0, 4);
		offlineInfo.setOwnerIdentify(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 12, intBu, 0, 4);
		offlineInfo.setActived(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 16, intBu, 0, 4);
		offlineInfo.setTimeModify(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 20, intBu, 0, 4);
		offlineInfo.setOpenCount(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 24, intBu, 0, 4);
		offlineInfo.setOpenedCount(ByteUtil.bytesToInt(intBu));

		System.arraycopy(data, 32, intBu, 0, 4);
		offlineInfo.setDays(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 36, intBu, 0, 4);
		offlineInfo.setYears(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 40, intBu, 0, 4);
		offlineInfo.setShowLimit(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 44, intBu, 0, 4);
		offlineInfo.setContactMust(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 48, intBu, 0, 4);
		offlineInfo.setSelfMust(ByteUtil.bytesToInt(intBu));
		System.arraycopy(data, 52, intBu, 0, 4);
		offlineInfo.setSecret(ByteUtil.bytesToInt(intBu));

		// Each text field has a fixed width, so the next field starts where this one ends, e.g. 56
		// + 20 = 76.
		offlineInfo.setFileCreateTime(ByteUtil.bytesToString(ByteUtil.subBytes(data, 56, 20)));
		offlineInfo.setFileModifyTime(ByteUtil.bytesToString(ByteUtil.subBytes(data, 76, 20)));
		offlineInfo.setLastOpenTime(ByteUtil.bytesToString(ByteUtil.subBytes(data, 96, 20)));
		offlineInfo.setOutData(ByteUtil.bytesToString(ByteUtil.subBytes(data, 116, 20)));
		offlineInfo.setFirstOpenTime(ByteUtil.bytesToString(ByteUtil.subBytes(data, 136, 20)));
		offlineInfo.setQqBuyer(ByteUtil.bytesToString(ByteUtil.subBytes(data, 156, 21)));
		offlineInfo.setEmailBuyer(ByteUtil.bytesToString(ByteUtil.subBytes(data, 177, 51)));
		offlineInfo.setPhoneBuyer(ByteUtil.bytesToString(ByteUtil.subBytes(data, 228, 21)));
		offlineInfo.setSelfDefineKey1(ByteUtil.bytesToString(ByteUtil.subBytes(data, 249, 25)));
		offlineInfo.setSelfDefineKey2(ByteUtil.bytesToString(ByteUtil.subBytes(data, 274, 25)));
		offlineInfo.setSelfDefineValue1(ByteUtil.bytesToString(ByteUtil.subBytes(data, 299, 25)));
		offlineInfo.setSelfDefineValue2(ByteUtil.bytesToString(ByteUtil.subBytes(data, 324, 25)));
		offlineInfo.setHardNo(ByteUtil.bytesToString(ByteUtil.subBytes(data, 349, 51)));
		offlineInfo.setFilePath(ByteUtil.bytesToString(ByteUtil.subBytes(data, 400, 264)));
		// The key is kept as 16 raw bytes, with no string conversion.
		offlineInfo.setEncodeKey(ByteUtil.subBytes(data, 664, 16));
		return offlineInfo;
	}

	/**
	 * The result code is set only on failure; on success the code keeps InspectResult's default,
	 * and the SmInfo passed in is filled and attached.
	 */
	public static InspectResult inspect(SmInfo smInfo) {

		InspectResult result = new InspectResult();
		OfflineInfo offlineInfo = readInspectFile(smInfo);
		if (offlineInfo != null) {
			offlineInfo.fillSmInfo(smInfo);
			result.setSmInfo(smInfo);
		} else {
			result.setResultCode(2);
		}
		return result;
	}

	/**
	 * 读取巡检文件数据
	 * 
	 * @return 巡检数据,读取失败时为null
	 */
	public static OfflineInfo readInspectFile(SmInfo smInfo) {
		OfflineInfo offlineInfo = null;
		File file;
		long size;
		FileInputStream in = null;
		try {
			String filePath = smInfo.getFilePath();
			file = new File(filePath);
			// For a 10000-byte file, 10000 - 268 - 680 = 9052 bytes are skipped, so the record
			// covers bytes 9052..9731 and the last 268 bytes are left unread.
			size = file.length() - 268 - 680; // 巡检数据在文件中的位置
			byte[] buffer = new byte[680];
			in = new FileInputStream(file);
			in.skip(size);
			in.read(buffer);
			// The key must be installed before decoding; the buffer is decrypted in place, with
			// source and target being the same array.
			XCoder.setEncryptKeyInspect(smInfo.getSessionKey(), 1);
			XCoder.decodeBufferInspect(buffer, buffer, 680);
			offlineInfo = parseInspectData(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				IoUtils.closeQuietly(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return offlineInfo;
	}

	/**
	 * The new array starts zeroed, so unused bytes and the tails of shorter strings stay 0. Text
	 * fields are copied at their full getBytes() length in the platform default charset; only
	 * filePath is capped. Offsets match parseInspectData, plus the struct flag at 0.
	 */
	public static byte[] buildInspectBuffer(OfflineInfo info, byte[] orgkey) {
		byte[] buf = new byte[680];
		// structFlag
		byte[] temp = ByteUtil.intToBytes(info.getStructFlag());
		System.arraycopy(temp, 0, buf, 0, temp.length);

		// applyid
		temp = ByteUtil.intToBytes(info.getApplyId());
		System.arraycopy(temp, 0, buf, 4, temp.length);

		// ownerIdentify
		temp = ByteUtil.intToBytes(info.getOwnerIdentify());
		System.arraycopy(temp, 0, buf, 8, temp.length);
	
		// actived
		temp = ByteUtil.intToBytes(info.getActived());
		System.arraycopy(temp, 0, buf, 12, temp.length);

		// timeModify
		temp = ByteUtil.intToBytes(info.getTimeModify());
		System.arraycopy(temp, 0, buf, 16, temp.length);

		// openCount
		temp = ByteUtil.intToBytes(info.getOpenCount());
		System.arraycopy(temp, 0, buf, 20, temp.length);

		// openedCount
		temp = ByteUtil.intToBytes(info.getOpenedCount());
		System.arraycopy(temp, 0, buf, 24, temp.length);

		// days
		temp = ByteUtil.intToBytes(info.getDays());
		System.arraycopy(temp, 0, buf, 32, temp.length);

		// years
		temp = ByteUtil.intToBytes(info.getYears());
		System.arraycopy(temp, 0, buf, 36, temp.length);

		// showLimit
		temp = ByteUtil.intToBytes(info.getShowLimit());
		System.arraycopy(temp, 0, buf, 40, temp.length);

		// contactMust
		temp = ByteUtil.intToBytes(info.getContactMust());
		System.arraycopy(temp, 0, buf, 44, temp.length);

		// selfMust
		temp = ByteUtil.intToBytes(info.getSelfMust());
		System.arraycopy(temp, 0, buf, 48, temp.length);

		// secret
		temp = ByteUtil.intToBytes(info.getSecret());
		System.arraycopy(temp, 0, buf, 52, temp.length);
		// fileCreateTime
		temp = info.getFileCreateTime().getBytes();
		System.arraycopy(temp, 0, buf, 56, temp.length);

		// fileModifyTime
		temp = info.getFileModifyTime().getBytes();
		System.arraycopy(temp, 0, buf, 76, temp.length);

		// lastOpenTime
		temp = info.getLastOpenTime().getBytes();
		System.arraycopy(temp, 0, buf, 96, temp.length);
		// outData
		temp = info.getOutData().getBytes();
		System.arraycopy(temp, 0, buf, 116, temp.length);
		// firstOpenTime
		temp = info.getFirstOpenTime().getBytes();
		System.arraycopy(temp, 0, buf, 136, temp.length);
		// qqBuyer
		temp = info.getQqBuyer().getBytes();
		System.arraycopy(temp, 0, buf, 156, temp.length);
		// emailBuyer
		temp = info.getEmailBuyer().getBytes();
		System.arraycopy(temp, 0, buf, 177, temp.length);

		// phoneBuyer
		temp = info.getPhoneBuyer().getBytes();
		System.arraycopy(temp, 0, buf, 228, temp.length);

		// selfDefineKey1
		temp = info.getSelfDefineKey1().getBytes();
		System.arraycopy(temp, 0, buf, 249, temp.length);

		// selfDefineKey2
		temp = info.getSelfDefineKey2().getBytes();
		System.arraycopy(temp, 0, buf, 274, temp.length);

		// selfDefineValue1
		temp = info.getSelfDefineValue1().getBytes();
		System.arraycopy(temp, 0, buf, 299, temp.length);

		// selfDefineValue2
		temp = info.getSelfDefineValue2().getBytes();
		System.arraycopy(temp, 0, buf, 324, temp.length);

		// hardNo
		temp = info.getHardNo().getBytes();
		System.arraycopy(temp, 0, buf, 349, temp.length);

		temp = info.getFilePath().getBytes();
		// filePath is capped at 264 bytes so it ends at byte 663, just before the key region at
		// 664.
		System.arraycopy(temp, 0, buf, 400, temp.length < 264 ? temp.length
				: 264);
		
		byte[] encodeKey = info.getEncodeKey();
		// The key is copied at its own length; a 16-byte key fills exactly up to 680.
		System.arraycopy(encodeKey, 0, buf, 664, encodeKey.length);
		
		// This encrypts with the supplied orgkey, not the session key used when reading, and
		// writes the output back into buf.
		XCoder.setEncryptKeyInspect(orgkey, 1);
		XCoder.codeBuffer(buf, buf, 680);
		return buf;
	}
}
