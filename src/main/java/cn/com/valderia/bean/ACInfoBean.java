/*
 * Gson-mapped shape for one group of codes. The outer bean holds a series name, a group name and
 * the list of code entries, each read from the capitalised JSON keys named in the annotations.
 * Every entry is an ACListBean whose fields are filled the same way. Both classes are
 * Serializable, so a whole group can be passed along as one object.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ACInfoBean implements Serializable{
    @SerializedName("SeriesName")
    private String seriesName;
    @SerializedName("GroupName")
    private String groupName;
    /**
     * Stays null when the JSON has no ActiveCodeList key; callers iterating it must allow for
     * that.
     */
    @SerializedName("ActiveCodeList")
    private List<ACListBean> acList;

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ACListBean> getAcList() {
        return acList;
    }

    public void setAcList(List<ACListBean> acList) {
        this.acList = acList;
    }

    /**
     * One code entry; ids and the used flag arrive as JSON numbers, and text fields stay as
     * strings.
     */
    public static class ACListBean implements Serializable{
        /**
         * Id : 1
         * GroupID : 2
         * Code : JCAC0001
         * IsUsed : 0
         * Remark : 他是一个备注
         * CreateTime : /Date(1504139040777)/
         */

        @SerializedName("Id")
        private int id;
        @SerializedName("GroupID")
        private int groupID;
        @SerializedName("Code")
        private String code;
        /**
         * Integer flag, 0 in the sample above; nothing here interprets it.
         */
        @SerializedName("IsUsed")
        private int isUsed;
        @SerializedName("Remark")
        private String remark;
        /**
         * Kept as the raw string from the JSON, in the form shown in the sample above; this class
         * does no date parsing.
         */
        @SerializedName("CreateTime")
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGroupID() {
            return groupID;
        }

        public void setGroupID(int groupID) {
            this.groupID = groupID;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public void setIsUsed(int isUsed) {
            this.isUsed = isUsed;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
