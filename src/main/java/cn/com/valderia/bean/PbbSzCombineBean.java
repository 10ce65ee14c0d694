/*
 * Pairs one PbbSourceBean with one SzSourceBean and the search text in effect, so both kinds of
 * entry can travel in one Serializable object. Either source field may be null; nothing here
 * requires both or checks which one is set.
 */
package cn.com.valderia.bean;

import java.io.Serializable;

/**
 * 功能：皮先知和随知结合实体类
 *
 */

public class PbbSzCombineBean implements Serializable {
    private PbbSourceBean pbbSourceData;
    private SzSourceBean szSourceData;
    /**
     * Starts empty, so getCurSearchName returns non-null until null is set.
     */
    private String curSearchName = "";

    public String getCurSearchName() {
        return curSearchName;
    }

    public PbbSourceBean getPbbSourceData() {
        return pbbSourceData;
    }

    public SzSourceBean getSzSourceData() {
        return szSourceData;
    }

    public void setCurSearchName(String curSearchName) {
        this.curSearchName = curSearchName;
    }

    public void setPbbSourceData(PbbSourceBean pbbSourceData) {
        this.pbbSourceData = pbbSourceData;
    }

    public void setSzSourceData(SzSourceBean szSourceData) {
        this.szSourceData = szSourceData;
    }

}
