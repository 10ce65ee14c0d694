/*
 * Serializable record of one download's state: the link, the file name and save path, three status
 * flags and the progress counters. It holds no logic; each setter writes one field and each getter
 * reads it back. BDFileListBean keeps a reference to one of these alongside its own copies of the
 * same status fields.
 */
package cn.com.valderia.bean;

import java.io.Serializable;

/**
 * 下载信息的实体
 */

public class DownloadFileBean implements Serializable{

    /**
     * Link the download was created from; curDownloadAddress below is a separate field, set on its
     * own.
     */
    private String downloadLink;       //下载链接
    private String fileName;        //文件名
    /**
     * These three status flags are independent booleans, so any combination can be set; nothing
     * here keeps only one true.
     */
    private boolean isDownloaded;   //是否已下载
    private boolean isDownloading;  //是否下载中
    private boolean isDownloadFailed;  //是否下载失败
    /**
     * Progress is stored as given, not computed from curLength and totalLength, so a caller
     * updating the lengths must also update this.
     */
    private int     curProgress;    //当前的进度
    /**
     * Both lengths are long, so file sizes above int range are held without overflow.
     */
    private long     curLength;     // 当前已下载的文件的长短
    private long    totalLength;    //需要下载的整个文件的长度
    /**
     * Target path for the saved file.
     */
    private String savePath;        //保存地址
    private String curDownloadAddress;  //下载地址

    public String getCurDownloadAddress() {
        return curDownloadAddress;
    }

    public long getCurLength() {
        return curLength;
    }

    public int getCurProgress() {
        return curProgress;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public boolean isDownloadFailed() {
        return isDownloadFailed;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setCurDownloadAddress(String curDownloadAddress) {
        this.curDownloadAddress = curDownloadAddress;
    }

    public void setCurLength(long curLength) {
        this.curLength = curLength;
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
    }

    public void setDownloadFailed(boolean downloadFailed) {
        isDownloadFailed = downloadFailed;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * Prints all ten fields; BDFileListBean's toString includes this output through its
     * downloadStatusBean.
     */
    @Override
    public String toString() {
        return "DownloadFileBean{" +
                "downloadLink='" + downloadLink + '\'' +
                ", fileName='" + fileName + '\'' +
                ", isDownloaded=" + isDownloaded +
                ", isDownloading=" + isDownloading +
                ", isDownloadFailed=" + isDownloadFailed +
                ", curProgress=" + curProgress +
                ", curLength=" + curLength +
                ", totalLength=" + totalLength +
                ", savePath='" + savePath + '\'' +
                ", curDownloadAddress='" + curDownloadAddress + '\'' +
                '}';
    }
}
