/*
 * Holds one product record returned by the online service, mostly as strings. Gson reads the four
 * snake_case keys named through SerializedName and all other fields under their Java names. Two
 * booleans and the int source complete the record. SZSearchBean overwrites source on every product
 * it hands out from a result group, so after that call the field marks the group rather than the
 * server value.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能：
 * 随知在线请求返回实体类
 *
 */

public class SZProductBean implements Serializable {
    /**
     * Gson builds this object through the implicit no-argument constructor, so this initializer
     * runs first. The value stays false when the payload lacks an isBought key.
     */
    private boolean isBought = false;             // 产品是否已购买
    private String authors;
    private String category;
    /**
     * myProId and proId are separate strings, and nothing here links or compares them.
     */
    private String myProId;
    private String sellerId;
    /**
     * Gson reads and writes these four fields under the keys given in the annotations. Renaming a
     * Java field leaves parsing intact, but changing an annotation value stops that key from being
     * read.
     */
    @SerializedName("picture_ratio")
    private String pictureRatio;
    @SerializedName("picture_url")
    private String pictureUrl;
    private String productName;
    private String proId;
    private String curProductType;
    private String publishDate;
    /**
     * A missing key leaves false, the boolean default.
     */
    private boolean valid;
    @SerializedName("product_buy_time")
    private String productBuyTime;
    @SerializedName("product_creater_id")
    private String productCreateID;
    @SerializedName("product_creater_name")
    private String productCreateName;
    private String storeName;
    private String grade;
    /**
     * SZSearchBean's result groups set this to -1, 32 or 64 in place, replacing whatever the
     * server sent. A product taken from two groups keeps the value from the last getItems call.
     */
    private int source;                          //1:精品库,2:新书,4:私有库,8:店铺/集团,16:集团
    /**
     * top, hide and favorite are strings, not booleans or numbers.
     * SZSearchBean.getShowSearchResult keeps a product only when hide is exactly the string "0".
     */
    private String top;                          //是否置顶在私有库
    private String hide;                         //是否隐藏在私有库
    /**
     * Callers must parse this string before comparing it with zero; a null or non-numeric value is
     * not handled here.
     */
    private String favorite;                     //-1:不喜欢, 0:中立,大于零：喜欢的次数

    public String getAuthors() {
        return authors;
    }

    public String getCategory() {
        return category;
    }

    public String getCurProductType() {
        return curProductType;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getGrade() {
        return grade;
    }

    public String getHide() {
        return hide;
    }

    public String getMyProId() {
        return myProId;
    }

    public String getPictureRatio() {
        return pictureRatio;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getProId() {
        return proId;
    }

    public String getProductBuyTime() {
        return productBuyTime;
    }

    public String getProductCreateID() {
        return productCreateID;
    }

    public String getProductCreateName() {
        return productCreateName;
    }

    public String getProductName() {
        return productName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSellerId() {
        return sellerId;
    }

    /**
     * Returns whichever value was stored last, the server's or a tag set by SZSearchBean.
     */
    public int getSource() {
        return source;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTop() {
        return top;
    }

    public boolean isBought() {
        return isBought;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setBought(boolean bought) {
        isBought = bought;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurProductType(String curProductType) {
        this.curProductType = curProductType;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public void setMyProId(String myProId) {
        this.myProId = myProId;
    }

    public void setPictureRatio(String pictureRatio) {
        this.pictureRatio = pictureRatio;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setProductBuyTime(String productBuyTime) {
        this.productBuyTime = productBuyTime;
    }

    public void setProductCreateID(String productCreateID) {
        this.productCreateID = productCreateID;
    }

    public void setProductCreateName(String productCreateName) {
        this.productCreateName = productCreateName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // Prints every field with isBought last; no field is masked.
        return "SZProductBean{" +
                "authors='" + authors + '\'' +
                ", category='" + category + '\'' +
                ", myProId='" + myProId + '\'' +
                ", sellerId='" + sellerId + '\'' +
                ", pictureRatio='" + pictureRatio + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", proId='" + proId + '\'' +
                ", curProductType='" + curProductType + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", valid=" + valid +
                ", productBuyTime='" + productBuyTime + '\'' +
                ", productCreateID='" + productCreateID + '\'' +
                ", productCreateName='" + productCreateName + '\'' +
                ", storeName='" + storeName + '\'' +
                ", grade='" + grade + '\'' +
                ", source=" + source +
                ", top='" + top + '\'' +
                ", hide='" + hide + '\'' +
                ", favorite='" + favorite + '\'' +
                ", isBought=" + isBought +
                '}';
    }
}
