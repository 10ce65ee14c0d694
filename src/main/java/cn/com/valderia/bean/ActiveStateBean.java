/*
 * Gson-mapped state record with its fields bound to the JSON keys named in the annotations. Every
 * field except the id is held as a String, even where the sample shows numbers, so callers compare
 * and parse the values themselves.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveStateBean implements Serializable{
    /**
     * Flag : 1
     * Id : 31738
     * ApplyTime : /Date(1507262345377)/
     * field1 :
     * APPLYTIME : /Date(1507262345377)/
     * SYSTEM_INFO : Android10.0
     * SAWNUM : 4次
     * IS_STOP : 0
     */
    @SerializedName("Flag")
    private String flag;
    @SerializedName("Id")
    private int id;
    @SerializedName("ApplyTime")
    private String applyTime;
    /**
     * JSON key field1 is stored under the name field; the sample shows it empty.
     */
    @SerializedName("field1")
    private String field;
    /**
     * Gson matches keys case-sensitively, so ApplyTime and APPLYTIME fill two separate fields even
     * when, as in the sample, both carry the same value.
     */
    @SerializedName("APPLYTIME")
    private String inactivatedApplyTime;
    @SerializedName("SYSTEM_INFO")
    private String systemInfo;
    /**
     * The SAWNUM sample carries a non-numeric suffix after the count, which is why it is held as a
     * String rather than an int.
     */
    @SerializedName("SAWNUM")
    private String readTimes;
    /**
     * String flag; the sample value is 0, and nothing here converts it.
     */
    @SerializedName("IS_STOP")
    private String isStop;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getInactivatedApplyTime() {
        return inactivatedApplyTime;
    }

    public void setInactivatedApplyTime(String inactivatedApplyTime) {
        this.inactivatedApplyTime = inactivatedApplyTime;
    }

    public String getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(String systemInfo) {
        this.systemInfo = systemInfo;
    }

    public String getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(String readTimes) {
        this.readTimes = readTimes;
    }

    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }
}
