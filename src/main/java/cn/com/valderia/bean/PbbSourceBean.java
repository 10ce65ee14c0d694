/*
 * Describes one file or folder entry: name, creation time, owner, type strings, three selection
 * flags, a series name, two readable values, a path and a folder map. Most string fields start as
 * empty strings, and selectedFileType starts as "0", so their getters return non-null until a
 * setter stores null. readableDays, readableTimes, filePath and folderMap have no default and
 * start null. Instances sort newest first through compareTo, which compares creTime strings, and
 * they are Serializable with a fixed version id.
 */
package cn.com.valderia.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PbbSourceBean implements Serializable, Comparable<PbbSourceBean> {
    /**
     * A fixed id keeps serialized objects readable after compatible field changes. Changing it
     * makes older serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 512506509611560360L;
    /**
     * The empty-string defaults matter to compareTo, which calls compareTo on creTime and so needs
     * it non-null.
     */
    private String fileName = "";
    private String creTime = "";
    private String fileOwner = "";
    private String curFileType = "";
    //区别“通知”和“系列书籍”
    private String selectedFileType ="0";
    /**
     * The three flags start false; callers set them, and nothing in this class reads them.
     */
    private boolean isFolderFlag = false;
    private boolean isShowCheckBox = false;
    private boolean isFileChecked = false;
    /*系列名称*/
    private String seriesName = "";

    /**
     * These four fields stay null until set, and toString then prints null for them.
     */
    private String readableDays;
    private String readableTimes;
    private String filePath;
    /**
     * Stored by reference as passed to setFolderMap. When it is non-null, the map and its lists
     * must be serializable for this bean to serialize.
     */
    private Map<String, List<String>> folderMap;

    public String getCreTime() {
        return creTime;
    }

    public String getCurFileType() {
        return curFileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileOwner() {
        return fileOwner;
    }

    public String getFilePath() {
        return filePath;
    }

    public Map<String, List<String>> getFolderMap() {
        return folderMap;
    }

    public String getReadableDays() {
        return readableDays;
    }

    public String getReadableTimes() {
        return readableTimes;
    }

    public String getSelectedFileType() {
        return selectedFileType;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public boolean isFileChecked() {
        return isFileChecked;
    }

    public boolean isFolderFlag() {
        return isFolderFlag;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setCreTime(String creTime) {
        this.creTime = creTime;
    }

    public void setCurFileType(String curFileType) {
        this.curFileType = curFileType;
    }

    public void setFileChecked(boolean fileChecked) {
        isFileChecked = fileChecked;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileOwner(String fileOwner) {
        this.fileOwner = fileOwner;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFolderFlag(boolean folderFlag) {
        isFolderFlag = folderFlag;
    }

    public void setFolderMap(Map<String, List<String>> folderMap) {
        this.folderMap = folderMap;
    }

    public void setReadableDays(String readableDays) {
        this.readableDays = readableDays;
    }

    public void setReadableTimes(String readableTimes) {
        this.readableTimes = readableTimes;
    }

    public void setSelectedFileType(String selectedFileType) {
        this.selectedFileType = selectedFileType;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    @Override
    public String toString() {
        return "PbbSourceBean{" +
                "fileName='" + fileName + '\'' +
                ", creTime='" + creTime + '\'' +
                ", fileOwner='" + fileOwner + '\'' +
                ", curFileType='" + curFileType + '\'' +
                ", selectedFileType='" + selectedFileType + '\'' +
                ", isFolderFlag=" + isFolderFlag +
                ", isShowCheckBox=" + isShowCheckBox +
                ", isFileChecked=" + isFileChecked +
                ", seriesName='" + seriesName + '\'' +
                ", readableDays='" + readableDays + '\'' +
                ", readableTimes='" + readableTimes + '\'' +
                ", filePath='" + filePath + '\'' +
                ", folderMap=" + folderMap +
                '}';
    }


    /**
     * 按创建时间降序排列。
     */
    @Override
    public int compareTo(@NonNull PbbSourceBean o) {
        // Swapping the operands gives descending order. With this.creTime "a" and o.creTime "b",
        // "b".compareTo("a") is positive, so this sorts after o and the larger string comes first.
        // The comparison is lexicographic, so times order as intended only when all share one
        // fixed-width format. A null creTime on either side throws NullPointerException.
        return o.getCreTime().compareTo(this.getCreTime());
    }

}
