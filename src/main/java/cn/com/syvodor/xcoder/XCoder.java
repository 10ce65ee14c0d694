/*
 * Writes and reads the protected file format and the app's fixed-key text and packet ciphers. All
 * of them rest on crypt, a position-addressed AES/CTR keystream XOR that both encrypts and
 * decrypts. makeSmFile writes the header, content, inspect block and trailer in that order, and
 * fills the SmInfo with the new keys and lengths. analysisSmFile reads the trailer first, checks
 * that the lengths add up, then decrypts the header and hands the info to InspectFileCodec.
 * updateInspect rewrites the inspect block in place, and decodeFile or decodeToTemp turn the
 * content back into a plain file.
 */
package cn.com.syvodor.xcoder;

import android.os.Build;
import android.util.Base64;

import cn.com.syvodor.bean.OfflineInfo;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.InspectFileCodec;
import cn.com.syvodor.media.PycImage;
import cn.com.syvodor.media.PycMusic;
import cn.com.syvodor.media.PycPdf;
import cn.com.syvodor.media.PycSm;
import cn.com.syvodor.media.PycVideo;

import com.sz.mobilesdk.util.DateUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密文件的编解码。文件布局: [头部(制作信息), offset 字节][内容, fileLen 字节, 前 codeLen 字节加密]
 * [巡检数据 680 字节, 见 InspectFileCodec][尾部 268 字节: 标志、fid、类型、偏移、长度和密钥]。
 * 数据块都用 AES/CTR 加密(按位置取密钥流), 通信包和 http 文本用程序固定的密钥。
 */
public class XCoder {
	/**
	 * Byte sizes of the fixed blocks at the end of every protected file; their sum is the smallest
	 * file analysisSmFile accepts.
	 */
	public static final int TRAILER = 268, INSPECT = 680;
	/**
	 * MAGIC is the trailer's first int and serves as the format test; VERSION is written next to
	 * it and read back as the file version.
	 */
	private static final int MAGIC = 0x00424250, VERSION = 2;
	/**
	 * Keystream position of the header, at block counter 2^36, so its keystream starts far from
	 * the low positions that content offsets use.
	 */
	private static final long HEADER_POS = 1L << 40;
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final byte[] PACKET_KEY = "pbb-packet-2014!".getBytes(UTF8);
	private static final byte[] HTTP_KEY = "pbb-http-text-01".getBytes(UTF8);
	private static final byte[] FILE_KEY = "pbb-file-trailer".getBytes(UTF8);
	/**
	 * Holds the key for codeBuffer, set per thread by setEncryptKeyInspect. A thread that never
	 * set it passes null, and crypt then fails with IllegalStateException.
	 */
	private static final ThreadLocal<byte[]> inspectKey = new ThreadLocal<byte[]>();
	private static final SecureRandom random = new SecureRandom();

	/** 一次编码的结果 */
	public static class XCodeResult {
		private final boolean success;
		private final String path;
		private final SmInfo smInfo;
		private final String message;

		public XCodeResult(boolean success, String path, SmInfo smInfo, String message) {
			this.success = success;
			this.path = path;
			this.smInfo = smInfo;
			this.message = message;
		}

		public boolean isSuccess() {
			return success;
		}

		public String getPath() {
			return path;
		}

		public SmInfo getSmInfo() {
			return smInfo;
		}

		public String getMessage() {
			return message;
		}
	}

	/** 用 key 的密钥流在位置 pos 处就地加密或解密 buf[off, off+len) */
	static void crypt(byte[] key, long pos, byte[] buf, int off, int len) {
		try {
			// A key of exactly 16 bytes is used as given; any other length is hashed with MD5 to
			// 16 bytes for AES-128.
			byte[] k = key.length == 16 ? key : MessageDigest.getInstance("MD5").digest(key);
			// The counter block has its high 8 bytes zero and its low 8 bytes set to the 16-byte
			// block number of pos, e.g. pos 37 gives block 2.
			byte[] iv = ByteBuffer.allocate(16).putLong(8, pos >>> 4).array();
			Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
			// Discards the first pos mod 16 keystream bytes (5 for pos 37), so buf[off] is XORed
			// with keystream byte 37. This lets any byte range be processed on its own.
			c.update(new byte[(int) (pos & 15)]);
			c.update(buf, off, len, buf, off);
		} catch (Exception e) {
			// Any crypto failure, including a null key, surfaces as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	public static boolean isDeviceRooted() {
		// Build tags containing test-keys, or any of the listed su or Superuser files existing,
		// count as rooted.
		if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
			return true;
		}
		for (String p : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk",
				"/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su"}) {
			if (new File(p).exists()) {
				return true;
			}
		}
		return false;
	}

	/** 通信包加密, 长度不变 */
	public static byte[] encrypt(byte[] packet) {
		// Works on a copy, so the caller's array is left unchanged. Using the same key and
		// position 0 makes decrypt the identical operation.
		byte[] out = packet.clone();
		crypt(PACKET_KEY, 0, out, 0, out.length);
		return out;
	}

	public static byte[] decrypt(byte[] packet) {
		return encrypt(packet);
	}

	public static String getHttpEncryptText(String text) {
		// null is treated as the empty string. The bytes are XORed from position 0 and then
		// Base64-encoded without line breaks.
		byte[] b = (text == null ? "" : text).getBytes(UTF8);
		crypt(HTTP_KEY, 0, b, 0, b.length);
		return Base64.encodeToString(b, Base64.NO_WRAP);
	}

	public static String getHttpDecryptText(String text) {
		try {
			byte[] b = Base64.decode(text, Base64.NO_WRAP);
			crypt(HTTP_KEY, 0, b, 0, b.length);
			return new String(b, UTF8);
		} catch (Exception e) {
			// Malformed Base64 yields "" instead of an exception.
			return "";
		}
	}

	public static void setEncryptKeyInspect(byte[] key, int mode) {
		// Stores the key for the calling thread only; codeBuffer on other threads does not see it.
		inspectKey.set(key);
	}

	public static void codeBuffer(byte[] in, byte[] out, int len) {
		// in and out may be the same array; the copy is then skipped and the bytes are crypted in
		// place. len must not exceed either array.
		if (in != out) {
			System.arraycopy(in, 0, out, 0, len);
		}
		crypt(inspectKey.get(), 0, out, 0, len);
	}

	public static void decodeBufferInspect(byte[] in, byte[] out, int len) {
		codeBuffer(in, out, len);
	}

	public static InspectResult analysisSmFile(String path) {
		return analysisSmFile(path, "");
	}

	/** 解析加密文件的头部、尾部和巡检数据, 得到 SmInfo */
	public static InspectResult analysisSmFile(String encPath, String sourcePath) {
		SmInfo info = new SmInfo();
		info.setFilePath(encPath);
		info.setSourceFilePath(sourcePath);
		InspectResult failure = new InspectResult();
		failure.setResultCode(1);
		File file = new File(encPath == null ? "" : encPath);
		// A failed extension check, or a size too small for trailer plus inspect block, gives code
		// 1.
		if (!PycSm.isSmFile(file.getPath()) || file.length() < TRAILER + INSPECT) {
			return failure;
		}
		info.setFileName(file.getName());
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			byte[] t = new byte[TRAILER];
			raf.seek(file.length() - TRAILER);
			raf.readFully(t);
			// The first 8 trailer bytes, magic and version, are stored in clear. The rest is
			// decrypted with the keystream from position 8 onward, matching how makeSmFile wrote
			// it.
			crypt(FILE_KEY, 8, t, 8, TRAILER - 8);
			// Trailer fields are little-endian at these byte offsets: magic 0, version 4, fid 8,
			// type 12, make type 16, offset 24, code length 32, content length 40, session key 48,
			// remark key 64.
			ByteBuffer bb = ByteBuffer.wrap(t).order(ByteOrder.LITTLE_ENDIAN);
			if (bb.getInt(0) != MAGIC) {
				return failure;
			}
			info.setFid(bb.getInt(8));
			info.setFileType(bb.getInt(12));
			info.setMakeType(bb.getInt(16));
			info.setFileVersion(bb.getInt(4));
			info.setOffset(bb.getLong(24));
			info.setCodeLen(bb.getLong(32));
			info.setFileLen(bb.getLong(40));
			byte[] key = new byte[16];
			System.arraycopy(t, 48, key, 0, 16);
			info.setSessionKey(key);
			key = new byte[16];
			System.arraycopy(t, 64, key, 0, 16);
			info.setRemarkKey(key);
			// The parts must add up exactly: a 300-byte header and 1000 bytes of content need a
			// 2248-byte file. Any other size is code 1.
			if (info.getOffset() + info.getFileLen() + TRAILER + INSPECT != file.length()) {
				return failure;
			}
			byte[] h = new byte[(int) info.getOffset()];
			raf.seek(0);
			raf.readFully(h);
			// The header length is the trailer's offset; the header is decrypted with the session
			// key at HEADER_POS, just as it was written.
			crypt(info.getSessionKey(), HEADER_POS, h, 0, h.length);
			readHeader(h, info);
		} catch (IOException e) {
			e.printStackTrace();
			// Any read error, including a header too short for readHeader, gives code 3.
			failure.setResultCode(3);
			return failure;
		}
		// The final result, code included, comes from InspectFileCodec.inspect.
		return InspectFileCodec.inspect(info);
	}

	private static void readHeader(byte[] h, SmInfo info) throws IOException {
		// Field order must match buildHeader exactly: eleven ints, then ten modified-UTF strings.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(h));
		info.setPayFile(in.readInt());
		info.setOpenCount(in.readInt());
		info.setDays(in.readInt());
		info.setYears(in.readInt());
		info.setFreeNeedPhone(in.readInt());
		info.setSid(in.readInt());
		info.setTableId(in.readInt());
		info.setApplyInfoID(in.readInt());
		info.setSingleOpenTime(in.readInt());
		info.setMakerAllowed(in.readInt());
		info.setAppType(in.readInt());
		info.setStartTime(in.readUTF());
		info.setEndTime(in.readUTF());
		info.setMakeTime(in.readUTF());
		info.setRemark(in.readUTF());
		info.setNick(in.readUTF());
		info.setUid(in.readUTF());
		info.setQq(in.readUTF());
		info.setEmail(in.readUTF());
		info.setPhone(in.readUTF());
		info.setSeriesName(in.readUTF());
	}

	private static byte[] buildHeader(SmInfo info) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		for (int v : new int[]{info.getPayFile(), info.getOpenCount(), info.getDays(), info.getYears(), info.getFreeNeedPhone(),
				info.getSid(), info.getTableId(), info.getApplyInfoID(), info.getSingleOpenTime(), info.getMakerAllowed(), info.getAppType()}) {
			out.writeInt(v);
		}
		for (String v : new String[]{info.getStartTime(), info.getEndTime(), info.getMakeTime(), info.getRemark(), info.getNick(),
				info.getUid(), info.getQq(), info.getEmail(), info.getPhone(), info.getSeriesName()}) {
			// Every string must be non-null, and writeUTF limits each one to 65535 encoded bytes.
			out.writeUTF(v);
		}
		return bos.toByteArray();
	}

	/** 3 视频, 4 pdf, 5 图片, 6 音频, 0 其它 */
	public static int fileTypeOf(String path) {
		// Tests run in this order, so a path matching several tests gets the first type.
		return PycVideo.isVideoFile(path) ? 3 : PycPdf.isPdfFile(path) ? 4 : PycImage.isImageFile(path) ? 5 : PycMusic.isAudioFile(path) ? 6 : 0;
	}

	/** 巡检数据(阅读许可), 由 InspectFileCodec 编码 */
	static OfflineInfo toOfflineInfo(SmInfo info) {
		OfflineInfo o = new OfflineInfo();
		o.setApplyId(info.getApplyId());
		o.setActived(info.getActived());
		o.setTimeModify(info.getTimeModify());
		o.setOpenCount(info.getOpenCount());
		o.setOpenedCount(info.getOpenedCount());
		o.setDays(info.getDays());
		o.setYears(info.getYears());
		o.setShowLimit(info.getShowLimit());
		o.setContactMust(info.getContactMust());
		o.setSelfMust(info.getSelfMust());
		o.setSecret(info.getSecret());
		o.setFileCreateTime(info.getMakeTime());
		// The modify time is always the current time, so each updateInspect stamps the moment of
		// writing.
		o.setFileModifyTime(DateUtil.formatDateTime(new Date()));
		o.setLastOpenTime(info.getLastOpenTime());
		o.setOutData(info.getOutData());
		o.setFirstOpenTime(info.getFirstOpenTime());
		o.setQqBuyer(info.getQqBuyer());
		o.setEmailBuyer(info.getEmailBuyer());
		o.setPhoneBuyer(info.getPhoneBuyer());
		o.setSelfDefineKey1(info.getSelfDefineKey1());
		o.setSelfDefineKey2(info.getSelfDefineKey2());
		o.setSelfDefineValue1(info.getSelfDefineValue1());
		o.setSelfDefineValue2(info.getSelfDefineValue2());
		o.setHardNo(info.getHardNo());
		// The inspect block records the source file's path, not the protected file's path.
		o.setFilePath(info.getSourceFilePath());
		o.setEncodeKey(info.getEncodeKey());
		return o;
	}

	/** 把 info 里的阅读状态(已读次数、首次打开时间、绑定设备...)写回加密文件的巡检数据 */
	public static boolean updateInspect(SmInfo info) {
		File file = new File(info.getFilePath());
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
			// The inspect block sits directly before the trailer and is overwritten in place.
			raf.seek(file.length() - TRAILER - INSPECT);
			// Uses the session key taken from the trailer, so info must come from analysisSmFile
			// or makeSmFile.
			raf.write(InspectFileCodec.buildInspectBuffer(toOfflineInfo(info), info.getSessionKey()));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public interface ProgressListener {
		void onProgress(int percent);
	}

	/** 按 info 的条件把 srcPath 制作成加密文件 outPath, info 得到文件的 fid、密钥和长度 */
	public static XCodeResult makeSmFile(SmInfo info, String srcPath, String outPath, ProgressListener progress) {
		File src = new File(srcPath);
		if (!src.isFile()) {
			// On failure the result still carries outPath and the caller's info.
			return new XCodeResult(false, outPath, info, "源文件不存在");
		}
		byte[] sessionKey = new byte[16], remarkKey = new byte[16];
		// Each file gets fresh keys. The session key encrypts the header and goes to
		// buildInspectBuffer; the remark key encrypts the content.
		random.nextBytes(sessionKey);
		random.nextBytes(remarkKey);
		if (info.getFid() <= 0) {
			// An existing positive fid is kept; otherwise one is picked from 1 to
			// Integer.MAX_VALUE - 1.
			info.setFid(random.nextInt(Integer.MAX_VALUE - 1) + 1);
		}
		if (info.getMakeTime().isEmpty()) {
			info.setMakeTime(DateUtil.formatDateTime(new Date()));
		}
		info.setFileType(fileTypeOf(srcPath));
		info.setFileVersion(VERSION);
		info.setSessionKey(sessionKey);
		info.setRemarkKey(remarkKey);
		// The remark key is also stored as the encode key, which toOfflineInfo puts into the
		// inspect block.
		info.setEncodeKey(remarkKey);
		info.setSourceFilePath(srcPath);
		info.setFileLen(src.length());
		// The whole content is encrypted, so the code length equals the source length.
		info.setCodeLen(src.length());
		File out = new File(outPath);
		if (out.getParentFile() != null) {
			out.getParentFile().mkdirs();
		}
		try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
			byte[] header = buildHeader(info);
			// The offset must be set before the trailer is built. It equals the plain header
			// length, since CTR keeps lengths unchanged.
			info.setOffset(header.length);
			crypt(sessionKey, HEADER_POS, header, 0, header.length);
			os.write(header);
			byte[] buf = new byte[64 * 1024];
			long done = 0;
			for (int n; (n = in.read(buf)) > 0; done += n) {
				// The position is the content offset reached so far, so each chunk continues the
				// keystream where the last one ended, as decodeFile expects.
				crypt(remarkKey, done, buf, 0, n);
				os.write(buf, 0, n);
				if (progress != null) {
					// Reports the percent of bytes written; e.g. a 200000-byte file reports 32
					// after its first 65536-byte chunk. Taking the max with 1 avoids dividing by
					// zero for an empty file.
					progress.onProgress((int) ((done + n) * 100 / Math.max(info.getFileLen(), 1)));
				}
			}
			os.write(InspectFileCodec.buildInspectBuffer(toOfflineInfo(info), sessionKey));
			ByteBuffer t = ByteBuffer.allocate(TRAILER).order(ByteOrder.LITTLE_ENDIAN);
			// The zero int fills offset 20, so the longs start at 24.
			t.putInt(MAGIC).putInt(VERSION).putInt(info.getFid()).putInt(info.getFileType()).putInt(info.getMakeType()).putInt(0)
					.putLong(info.getOffset()).putLong(info.getCodeLen()).putLong(info.getFileLen()).put(sessionKey).put(remarkKey);
			crypt(FILE_KEY, 8, t.array(), 8, TRAILER - 8);
			os.write(t.array());
		} catch (IOException e) {
			e.printStackTrace();
			// A half-written output file is removed on I/O failure.
			out.delete();
			return new XCodeResult(false, outPath, info, "文件制作失败");
		}
		// These are set only on success, so a failed make leaves the path and name as they were.
		info.setFilePath(outPath);
		info.setFileName(out.getName());
		return new XCodeResult(true, outPath, info, "");
	}

	/** 把加密文件的内容解密成普通文件 outPath(播放器、阅读器用) */
	public static boolean decodeFile(String srcPath, byte[] key, long codeLen, long offset, long fileLen, String outPath) {
		try (RandomAccessFile raf = new RandomAccessFile(srcPath, "r"); OutputStream os = new FileOutputStream(outPath)) {
			raf.seek(offset);
			byte[] buf = new byte[64 * 1024];
			for (long done = 0; done < fileLen; ) {
				// Reads at most the bytes still owed, so the inspect block and trailer after the
				// content are never copied.
				int n = raf.read(buf, 0, (int) Math.min(buf.length, fileLen - done));
				// A file that ends early returns false and leaves a partial output file for the
				// caller.
				if (n <= 0) {
					return false;
				}
				if (done < codeLen) {
					// Only bytes below codeLen are decrypted. E.g. with codeLen 100000, the second
					// 65536-byte chunk has only its first 34464 bytes decrypted; the rest is
					// copied as is.
					crypt(key, done, buf, 0, (int) Math.min(n, codeLen - done));
				}
				os.write(buf, 0, n);
				done += n;
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The content [offset, offset + fileLen) of a protected file decoded into a new temp file in dir (null if it can't be). */
	public static File decodeToTemp(String srcPath, byte[] key, long codeLen, long offset, long fileLen, File dir) {
		try {
			File out = File.createTempFile("decoded", null, dir);
			if (decodeFile(srcPath, key, codeLen, offset, fileLen, out.getPath())) {
				return out;
			}
			// A failed decode removes the temp file, so a null result leaves no partial file
			// behind.
			out.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
