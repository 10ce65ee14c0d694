/*
 * Records one browsing log entry as three strings: a count, a phone value and a view time. Objects
 * are filled through setters, and nothing is checked or parsed.
 */
package cn.com.valderia.bean;

import java.io.Serializable;

/**
 * 功能：浏览记录实体类
 *
 */

public class ViewLogBean implements Serializable {

    /**
     * The count is a string, so callers must parse it and handle null.
     */
    private String CountNum; //日访客量
    private String Phone;
    private String SeeTime; //浏览时间

    public String getCountNum() {
        return CountNum;
    }

    public String getPhone() {
        return Phone;
    }

    public String getSeeTime() {
        return SeeTime;
    }

    public void setCountNum(String countNum) {
        CountNum = countNum;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setSeeTime(String seeTime) {
        SeeTime = seeTime;
    }

    @Override
    public String toString() {
        // Prints the phone value in full.
        return "ViewLogBean{" +
                "CountNum='" + CountNum + '\'' +
                ", Phone='" + Phone + '\'' +
                ", SeeTime='" + SeeTime + '\'' +
                '}';
    }
}
