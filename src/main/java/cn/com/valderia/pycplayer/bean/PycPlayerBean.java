package cn.com.valderia.pycplayer.bean;

/**
 * 文件名：PycPlayerBean
 * 描述：Pyc播放器数据配置
 */
public class PycPlayerBean extends PycDecryptBean {
    /** 标志好 */
    private static final long serialVersionUID = -6442077532735494607L;
    /** 音频 */
    public static final int AUDIO = 0;
    /** 视频 */
    public static final int VIDEO = 1;
    /** PDF */
    public static final int PDF = 2;

    /** sz类 */
    private SzPlayerBean szPlayerBean;
    /** pbb类 */
    private PbbPlayerBean pbbPlayerBean;
    /** true: pbb播放 false：Sz播放 */
    private boolean isPlayingPbb;

    /** 构造函数 */
    public PycPlayerBean() {
    }

    /**
     * 构造函数<br>
     * sz路径 Sz key(USBKey用)
     * @param szFilePath String
     * @param szKey String
     */
    public PycPlayerBean(String szFilePath, String szKey) {
        // Sz construction. Pbb fields stay unset, and the players pick the sz branch only if szKey
        // is not empty.
        super(szFilePath, szKey);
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
    public PycPlayerBean(String pbbFilePath, byte[] pbbKey, long codeLen, long offset, long fileLen) {
        // Pbb construction. szKey stays null, so the players take the pbb branch.
        super(pbbFilePath, pbbKey, codeLen, offset, fileLen);
    }

    /**
     * pbb类
     *
     * @return PbbPlayerBean
     */
    public PbbPlayerBean getPbbPlayerBean() {
        // Null until setPbbPlayerBean is called.
        return pbbPlayerBean;
    }

    /**
     * sz类
     *
     * @return SzPlayerBean
     */
    public SzPlayerBean getSzPlayerBean() {
        // Null until setSzPlayerBean is called.
        return szPlayerBean;
    }

    /**
     * true: pbb播放 false：Sz播放
     *
     * @return boolean
     */
    public boolean isPlayingPbb() {
        // Defaults to false, meaning Sz playback, until setPlayingPbb(true) is called.
        return isPlayingPbb;
    }

    /**
     * pbb类
     *
     * @param pbbPlayerBean PbbPlayerBean
     */
    public void setPbbPlayerBean(PbbPlayerBean pbbPlayerBean) {
        this.pbbPlayerBean = pbbPlayerBean;
    }

    /**
     * true: pbb播放 false：Sz播放
     *
     * @param playingPbb boolean
     */
    public void setPlayingPbb(boolean playingPbb) {
        isPlayingPbb = playingPbb;
    }

    /**
     * sz类
     *
     * @param szPlayerBean SzPlayerBean
     */
    public void setSzPlayerBean(SzPlayerBean szPlayerBean) {
        this.szPlayerBean = szPlayerBean;
    }
}
