/*
 * Read-only holder for four album_content columns. getFileType exposes the file_type column under
 * a shorter name.
 */
package com.sz.mobilesdk.database.bean;

/** A file of a bought product (row of table album_content); file type "MP3", "MP4" or "PDF". */
public class AlbumContent {

    private String content_id, name, file_type, asset_id;

    public String getContent_id() {
        return content_id;
    }

    public String getName() {
        return name;
    }

    public String getFileType() {
        return file_type;
    }

    public String getAsset_id() {
        return asset_id;
    }
}
