/*
 * Describes a bought product and is Serializable, so it can travel in intents and bundles.
 * OpenUIUtil uses myProId as the key for both the stored files and the album category. Some fields
 * have only a setter (authors, category, picture_ratio, valid) and others only a getter (favorite,
 * top). No serialVersionUID is declared, so Java derives one from the class shape; any field
 * change makes earlier serialized copies unreadable.
 */
package cn.com.syvodor.suizhi.model;

import java.io.Serializable;

/**
 * A bought product as the content server lists it (favorite/top: "1" when set); curProductType is
 * the category tab it was loaded under.
 */
public class ProductInfo implements Serializable {
    /**
     * All of these are text and null until set or parsed; favorite and top are flags held as
     * strings, not booleans.
     */
    private String myProId, authors, productName, category, storeName, product_buy_time, picture_url, picture_ratio,
            product_creater_id, favorite, top, curProductType;
    /**
     * This defaults to false until setValid is called.
     */
    private boolean valid;

    public String getMyProId() {
        return myProId;
    }

    public void setMyProId(String myProId) {
        this.myProId = myProId;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getProduct_buy_time() {
        return product_buy_time;
    }

    public void setProduct_buy_time(String product_buy_time) {
        this.product_buy_time = product_buy_time;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setPicture_ratio(String picture_ratio) {
        this.picture_ratio = picture_ratio;
    }

    public String getProduct_creater_id() {
        return product_creater_id;
    }

    public void setProduct_creater_id(String product_creater_id) {
        this.product_creater_id = product_creater_id;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getTop() {
        return top;
    }

    public String getCurProductType() {
        return curProductType;
    }

    /**
     * The loader sets this, so the object remembers which tab produced it.
     */
    public void setCurProductType(String curProductType) {
        this.curProductType = curProductType;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
