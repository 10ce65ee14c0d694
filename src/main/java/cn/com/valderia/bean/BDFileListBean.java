/*
 * One entry of a file listing, joined with the local download state for that file. The Gson-mapped
 * fields hold what the listing JSON returns: ids, path, times, size, md5, download link and
 * thumbnails. The rest are set locally to track a download's progress, target path and a linked
 * DownloadFileBean. Because it implements MultiItemEntity, a multi-type adapter calls getItemType,
 * which returns showItemType, to choose between the linear and grid layouts.
 */
package cn.com.valderia.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BDFileListBean implements Serializable, MultiItemEntity{

    /**
     * Values for showItemType, and so for getItemType; the field starts at 0, which is
     * LINEAR_STYLE.
     */
    public static final int LINEAR_STYLE = 0;
    public static final int GRID_STYLE = 1;
    private int category; //类型，1视频 2音频 3 图片 4 文档 5 应用 6 种子
    /**
     * Mapped from fs_id and held as long, so ids larger than int range are kept whole.
     */
    @SerializedName("fs_id")
    private long fsId;
    private int isdir; //是否目录，0 为文件，1 为目录
    @SerializedName("local_ctime")
    private long localCtime; //本地创建时间
    @SerializedName("local_mtime")
    private long localMtime; //本地修改时间
    @SerializedName("oper_id")
    private long operId;
    private String path;
    private long privacy;
    @SerializedName("server_ctime")
    private long serverCtime;
    /**
     * Starts as a non-null string, so a bean whose name is never set still returns a value from
     * getServerFilename instead of null.
     */
    @SerializedName("server_filename")
    private String serverFilename = "";
    @SerializedName("server_mtime")
    private long serverMtime;
    private long share;
    private long size;
    private long unlist;
    private String md5;
    private String dlink;
    /**
     * Nested thumbnail URLs; null when the listing JSON has no thumbs object.
     */
    private ThumbsBean thumbs;
    private boolean isDownloaded;       //已下载
    private boolean isDownloading;      //正在下载
    private boolean isDownloadFailed;   //下载失败
    /**
     * Nothing here derives curProgress from curLength and totalLength; each is set separately, so
     * callers keep the three in step.
     */
    private int     curProgress;        //下载进度
    private long     curLength;         // 当前已下载的文件的长短
    private long    totalLength;        //需要下载的整个文件的长度
    private String downloadFilePath;
    private boolean isShowOnlyDownloaded = false;  //是否只显示下载完成的文件
    private boolean isPBB;
    /**
     * Read by getItemType; setting 1 makes the adapter use the grid layout for this item.
     */
    private int showItemType = 0; //0: linear style, 1: grid style
    private String curDownloadAddress;  //正在下载的链接
    private String fileName;    //文件名
    private String downloadLink;
    //用于创建新的任务
    private String savePath;   //保存到本地的地址，此参数只记录初始地址，用于创建新的DownloadRequest使用
    //用于判断是否包含，主要为了以后UI刷新使用，通过此值的导入，查找当前下载状态，如是Failed,只误重新下载
    private DownloadFileBean downloadStatusBean;
    public int getCategory() {
        return category;
    }

    public String getCurDownloadAddress() {
        return curDownloadAddress;
    }

    public long getCurLength() {
        return curLength;
    }

    public int getCurProgress() {
        return curProgress;
    }

    public String getDlink() {
        return dlink;
    }

    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public DownloadFileBean getDownloadStatusBean() {
        return downloadStatusBean;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFsId() {
        return fsId;
    }

    public int getIsdir() {
        return isdir;
    }

    /**
     * The adapter takes the view type from here, so the layout follows showItemType: 0 selects
     * LINEAR_STYLE and 1 selects GRID_STYLE.
     */
    @Override
    public int getItemType() {
        return getShowItemType();
    }

    public long getLocalCtime() {
        return localCtime;
    }

    public long getLocalMtime() {
        return localMtime;
    }

    public String getMd5() {
        return md5;
    }

    public long getOperId() {
        return operId;
    }

    public String getPath() {
        return path;
    }

    public long getPrivacy() {
        return privacy;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getServerCtime() {
        return serverCtime;
    }

    public String getServerFilename() {
        return serverFilename;
    }

    public long getServerMtime() {
        return serverMtime;
    }

    public long getShare() {
        return share;
    }

    public int getShowItemType() {
        return showItemType;
    }

    public long getSize() {
        return size;
    }

    public ThumbsBean getThumbs() {
        return thumbs;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getUnlist() {
        return unlist;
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

    public boolean isPBB() {
        return isPBB;
    }

    public boolean isShowOnlyDownloaded() {
        return isShowOnlyDownloaded;
    }

    public void setCategory(int category) {
        this.category = category;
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

    public void setDlink(String dlink) {
        this.dlink = dlink;
    }

    /**
     * The downloaded, downloading and failed flags are each set on their own; the bean does not
     * keep them mutually exclusive.
     */
    public void setDownloadFailed(boolean downloadFailed) {
        isDownloadFailed = downloadFailed;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setDownloadStatusBean(DownloadFileBean downloadStatusBean) {
        this.downloadStatusBean = downloadStatusBean;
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

    public void setFsId(long fsId) {
        this.fsId = fsId;
    }

    public void setIsdir(int isdir) {
        this.isdir = isdir;
    }

    public void setLocalCtime(long localCtime) {
        this.localCtime = localCtime;
    }

    public void setLocalMtime(long localMtime) {
        this.localMtime = localMtime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Takes an int that widens into the long field, so only int-range values can be set here,
     * while Gson writes the field directly.
     */
    public void setOperId(int operId) {
        this.operId = operId;
    }

    public void setPBB(boolean PBB) {
        isPBB = PBB;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrivacy(long privacy) {
        this.privacy = privacy;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Same as setOperId: the int argument widens into the long serverCtime field.
     */
    public void setServerCtime(int serverCtime) {
        this.serverCtime = serverCtime;
    }

    public void setServerFilename(String serverFilename) {
        this.serverFilename = serverFilename;
    }

    public void setServerMtime(long serverMtime) {
        this.serverMtime = serverMtime;
    }

    public void setShare(long share) {
        this.share = share;
    }

    public void setShowItemType(int showItemType) {
        this.showItemType = showItemType;
    }

    /**
     * Only stores the flag; this bean does no filtering itself.
     */
    public void setShowOnlyDownloaded(boolean showOnlyDownloaded) {
        isShowOnlyDownloaded = showOnlyDownloaded;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbs(ThumbsBean thumbs) {
        this.thumbs = thumbs;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setUnlist(long unlist) {
        this.unlist = unlist;
    }

    /**
     * Thumbnail links from the listing; with no annotations, Gson matches the keys url1, url2,
     * url3 and icon by field name.
     */
    public static class ThumbsBean implements Serializable {

        private String url3;
        private String url2;
        private String icon;
        private String url1;

        public String getIcon() {
            return icon;
        }

        public String getUrl1() {
            return url1;
        }

        public String getUrl2() {
            return url2;
        }

        public String getUrl3() {
            return url3;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setUrl1(String url1) {
            this.url1 = url1;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public void setUrl3(String url3) {
            this.url3 = url3;
        }
    }

    /**
     * Lists every field, including the nested thumbs and downloadStatusBean; ThumbsBean has no
     * toString of its own, so it prints in Object's default form, while DownloadFileBean prints
     * its own fields.
     */
    @Override
    public String toString() {
        return "BDFileListBean{" +
                "category=" + category +
                ", fsId=" + fsId +
                ", isdir=" + isdir +
                ", localCtime=" + localCtime +
                ", localMtime=" + localMtime +
                ", operId=" + operId +
                ", path='" + path + '\'' +
                ", privacy=" + privacy +
                ", serverCtime=" + serverCtime +
                ", serverFilename='" + serverFilename + '\'' +
                ", serverMtime=" + serverMtime +
                ", share=" + share +
                ", size=" + size +
                ", unlist=" + unlist +
                ", md5='" + md5 + '\'' +
                ", dlink='" + dlink + '\'' +
                ", thumbs=" + thumbs +
                ", isDownloaded=" + isDownloaded +
                ", isDownloading=" + isDownloading +
                ", isDownloadFailed=" + isDownloadFailed +
                ", curProgress=" + curProgress +
                ", curLength=" + curLength +
                ", totalLength=" + totalLength +
                ", downloadFilePath='" + downloadFilePath + '\'' +
                ", isShowOnlyDownloaded=" + isShowOnlyDownloaded +
                ", isPBB=" + isPBB +
                ", showItemType=" + showItemType +
                ", curDownloadAddress='" + curDownloadAddress + '\'' +
                ", downloadLink='" + downloadLink + '\'' +
                ", fileName='" + fileName + '\'' +
                ", savePath='" + savePath + '\'' +
                ", downloadStatusBean=" + downloadStatusBean +
                '}';
    }
}
