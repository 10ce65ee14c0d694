/*
 * Holds one series entry parsed by Gson, mapping keys id, SeriesName, APPLY_INFO_ID and TABLE_ID
 * onto typed fields through SerializedName. Three of the fields are ints, so a missing key leaves
 * 0, and a non-numeric value makes Gson throw JsonSyntaxException. Unlike most beans here, it is
 * not Serializable.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：
 * 获取系列名称
 *
 */

public class SeriesNameBean{

    /**
     * 系列ID
     */
    @SerializedName("id")
    private int seriesID;
    /**
     * 系列名称
     */
    @SerializedName("SeriesName")
    private String seriesName;

    /**
     * APPLY_INFO_ID
     */
    @SerializedName("APPLY_INFO_ID")
    private int applyInfoID;
    /**
     * table_id
     */
    @SerializedName("TABLE_ID")
    private int tableID;

    public int getApplyInfoID() {
        return applyInfoID;
    }

    /**
     * Returns 0 when the id key was absent, since an int field defaults to zero.
     */
    public int getSeriesID() {
        return seriesID;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public int getTableID() {
        return tableID;
    }

    public void setApplyInfoID(int applyInfoID) {
        this.applyInfoID = applyInfoID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setTableID(int tableID) {
        this.tableID = tableID;
    }

    @Override
    public String toString() {
        // Int fields are printed inside quotes like the string field, so the output reads, for
        // example, seriesID='3'.
        return "SeriesNameBean{" +
                "applyInfoID='" + applyInfoID + '\'' +
                ", tableID='" + tableID + '\'' +
                ", seriesID='" + seriesID + '\'' +
                ", seriesName='" + seriesName + '\'' +
                '}';
    }
}
