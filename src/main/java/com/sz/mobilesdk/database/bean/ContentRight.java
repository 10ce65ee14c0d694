/*
 * Mutable record with public fields, kept in the list RightsManager shares.
 */
package com.sz.mobilesdk.database.bean;

/** The reading right of one asset: time left and the end date. */
public class ContentRight {

    public String asset_id;
    public long availableTime;
    public String odd_datetime_end;
}
