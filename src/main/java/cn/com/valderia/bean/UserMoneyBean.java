/*
 * Holds two money amounts as strings: Gson reads the free amount from key freemoney and the
 * current amount from key money. Parsing them into numbers is left to callers.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：知行币金额显示
 *
 */

public class UserMoneyBean {
    @SerializedName("freemoney")
    private String freeMoney; //免费财富值积分
    private String money; //当前财富值

    public String getFreeMoney() {
        return freeMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setFreeMoney(String freeMoney) {
        this.freeMoney = freeMoney;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
