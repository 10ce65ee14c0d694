/*
 * Wraps a ProductInfo with a read-time string and a downloaded flag, and orders instances through
 * compareTo with the newest readTime first.
 */
package cn.com.valderia.bean;

import cn.com.syvodor.suizhi.model.ProductInfo;

import java.io.Serializable;

/**
 * 功能：显示到皮先知和随知界面数据实体类
 *
 */

public class SzSourceBean implements Serializable, Comparable<SzSourceBean> {
    /**
     * A fixed id keeps earlier serialized objects readable. A ProductInfo set here must itself be
     * serializable for the bean to serialize.
     */
    private static final long serialVersionUID = 8369325393491151379L;
    private String readTime = "";
    private ProductInfo productInfo; //servers return data
    private boolean isDownload; //是否已下载

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public String getReadTime() {
        return readTime;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }


    /**
     * 按阅读时间降序排列。
     */
    @Override
    public int compareTo(SzSourceBean o) {
        // Swapping the operands gives descending order: readTime "b" sorts before "a". The
        // comparison is lexicographic, and a null readTime on either side throws
        // NullPointerException.
        return o.getReadTime().compareTo(this.getReadTime());
    }

}
