/*
 * Serializable so DownloadService2 can receive it as the "FileData" intent extra. It carries
 * everything that service needs to fetch one file and record it, and has getters only.
 */
package com.sz.mobilesdk.models;

import java.io.Serializable;

/**
 * One file of a bought product, as it is downloaded.
 */
public class FileData implements Serializable {

    /**
     * In DownloadService2, itemId is both the queue key and the downloaded file's name.
     */
    private String content_name, myProId, picture, itemId, previewTotalPages, itemPreviewType;
    /** The product's name and category (BOOK, MUSIC, VIDEO), the file's address and its key (hex AES). */
    private String productName, category, url, privateKey;

    public String getContent_name() {
        return content_name;
    }

    public String getMyProId() {
        return myProId;
    }

    public String getPicture() {
        return picture;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPreviewTotalPages() {
        return previewTotalPages;
    }

    public String getItemPreviewType() {
        return itemPreviewType;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}
