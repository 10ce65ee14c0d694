package com.sz.mobilesdk.models;

import java.io.Serializable;

/**
 * One file of a bought product, as it is downloaded.
 */
public class FileData implements Serializable {

    private String content_name, myProId, picture, itemId, previewTotalPages, itemPreviewType;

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
}
