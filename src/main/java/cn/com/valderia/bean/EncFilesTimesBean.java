/*
 * Gson shape for a reply carrying a message, a status and a list of per-file results. The
 * top-level fields keep their capitalised names, so they match the JSON keys Message, Status and
 * Result without annotations. Each ResultBean mixes capitalised int fields with lower-case fields
 * bound through @SerializedName. The toString methods nest, so printing the reply also prints each
 * result.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EncFilesTimesBean implements Serializable{

    /**
     * Message : 读取成功
     * Status : 1
     * Result : {"CanOpen":1,"Fid":3,"SurplusDays":10,"SurplusNums":5}
     */
    private String Message;
    /**
     * Held as a String; Gson's String adapter accepts a JSON number, so the sample Status 1
     * becomes "1".
     */
    private String Status;
    /**
     * Declared as a list, so Gson expects a JSON array of result objects under Result.
     */
    private List<ResultBean> Result;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    @Override
    public String toString() {
        // Result is printed with List.toString, which calls ResultBean.toString for each element.
        return "EncFilesTimesBean{" +
                "Message='" + Message + '\'' +
                ", Status='" + Status + '\'' +
                ", Result=" + Result +
                '}';
    }

        /**
         * One result entry; the int fields take JSON numbers directly, e.g. SurplusDays 10 and
         * SurplusNums 5 in the sample.
         */
        public static class ResultBean implements Serializable{
        /**
         * CanOpen : 1
         * Fid : 3
         * SurplusDays : 10
         * SurplusNums : 5
         */

        private int CanOpen;
        private int Fid;
        /**
         * Does not appear in the sample; when the JSON omits it, it stays at the int default of 0.
         */
        private int FreeNeedPhone;
        private int SurplusDays;
        private int SurplusNums;
        /**
         * Kept in the order it arrives; this class neither sorts nor checks the entries.
         */
        private List<ViewLogBean> ViewLog;
        @SerializedName("MakeType")
        private String makeType;
        @SerializedName("FileType")
        private String fileType;
        @SerializedName("OutFileName")
        private String outFileName;
        @SerializedName("OutTime")
        private String outTime;
        @SerializedName("Remark")
        private String remark;

        public int getCanOpen() {
            return CanOpen;
        }

        public void setCanOpen(int CanOpen) {
            this.CanOpen = CanOpen;
        }

        public int getFid() {
            return Fid;
        }

        public void setFid(int Fid) {
            this.Fid = Fid;
        }

        public int getFreeNeedPhone() {
            return FreeNeedPhone;
        }

        /**
         * Assigns the field without this., which works because the parameter name differs in case.
         */
        public void setFreeNeedPhone(int freeNeedPhone) {
            FreeNeedPhone = freeNeedPhone;
        }

        public int getSurplusDays() {
            return SurplusDays;
        }

        public void setSurplusDays(int SurplusDays) {
            this.SurplusDays = SurplusDays;
        }

        public int getSurplusNums() {
            return SurplusNums;
        }

        public void setSurplusNums(int SurplusNums) {
            this.SurplusNums = SurplusNums;
        }

        public String getMakeType() {
            return makeType;
        }

        public void setMakeType(String makeType) {
            this.makeType = makeType;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getOutFileName() {
            return outFileName;
        }

        public void setOutFileName(String outFileName) {
            this.outFileName = outFileName;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<ViewLogBean> getViewLog() {
            return ViewLog;
        }

        public void setViewLog(List<ViewLogBean> viewLog) {
            ViewLog = viewLog;
        }

        /**
         * Prints the scalar fields first and ViewLog last, whatever the declaration order.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "CanOpen=" + CanOpen +
                    ", Fid=" + Fid +
                    ", FreeNeedPhone=" + FreeNeedPhone +
                    ", SurplusDays=" + SurplusDays +
                    ", SurplusNums=" + SurplusNums +
                    ", makeType='" + makeType + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", outFileName='" + outFileName + '\'' +
                    ", outTime='" + outTime + '\'' +
                    ", remark='" + remark + '\'' +
                    ", ViewLog=" + ViewLog +
                    '}';
        }
    }
}
