/*
 * Carries the parameters a player needs to open an encrypted source, in one of two forms: an sz
 * file path with a string key, or a pbb file path with a byte key, code length, offset and file
 * length. AudioPlayer.setPlayerBean and PycVideoPlayer.openSource take the sz form when the sz key
 * is non-empty. Otherwise they pass the five pbb values to setDataSource. PycPlayerBean extends
 * this class.
 */
package cn.com.valderia.pycplayer.bean;

import java.io.Serializable;

/**
 * 文件名：PycDecryptBean
 * 描述：解密参数配置
 */
public class PycDecryptBean implements Serializable {

    /** 标志好 */
    private static final long serialVersionUID = 281714098172361651L;

    /** Pbb文件路径*/
    private String pbbFilePath;
    /** 文件密钥 */
    private byte[] pbbKey;
    /** 放密计算因子*/
    private long codeLen;
    /** 文件偏移*/
    private long offset;
    /** 文件大小 */
    private long fileLen;
    /** Sz文件路径 */
    private String szFilePath;
    /** Sz密钥 */
    private String szKey;

    public PycDecryptBean() {
    }

    /**
     * 构造函数<br>
     * sz路径 Sz key(USBKey用)
     * @param szFilePath String
     * @param szKey String
     */
    public PycDecryptBean(String szFilePath, String szKey) {
        // Leaves the pbb fields null and zero. With a non-empty key, both players read only the sz
        // path and key.
        this.szFilePath = szFilePath;
        this.szKey = szKey;
    }

    /**
     * 构造函数<br>
     * Pbb路径 文件密钥 放密计算因子 偏移 文件大小
     * @param pbbFilePath String
     * @param pbbKey byte[]
     * @param codeLen long
     * @param offset long
     * @param fileLen long
     */
    public PycDecryptBean(String pbbFilePath, byte[] pbbKey, long codeLen, long offset,
                          long fileLen) {
        // szKey stays null here, so both players take the pbb branch and pass these five values to
        // setDataSource in this order.
        this.pbbFilePath = pbbFilePath;
        this.pbbKey = pbbKey;
        this.codeLen = codeLen;
        this.offset = offset;
        this.fileLen = fileLen;
    }

    public long getCodeLen() {
        return codeLen;
    }
    public long getFileLen() {
        return fileLen;
    }
    public long getOffset() {
        return offset;
    }
    public String getPbbFilePath() {
        return pbbFilePath;
    }
    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this bean.
     */
    public byte[] getPbbKey() {
        return pbbKey;
    }
    public String getSzFilePath() {
        return szFilePath;
    }
    public String getSzKey() {
        return szKey;
    }
    public void setCodeLen(long codeLen) {
        this.codeLen = codeLen;
    }
    public void setFileLen(long fileLen) {
        this.fileLen = fileLen;
    }
    public void setOffset(long offset) {
        this.offset = offset;
    }
    public void setPbbFilePath(String pbbFilePath) {
        this.pbbFilePath = pbbFilePath;
    }
    public void setPbbKey(byte[] pbbKey) {
        this.pbbKey = pbbKey;
    }
    public void setSzFilePath(String szFilePath) {
        this.szFilePath = szFilePath;
    }
    public void setSzKey(String szKey) {
        this.szKey = szKey;
    }
}
