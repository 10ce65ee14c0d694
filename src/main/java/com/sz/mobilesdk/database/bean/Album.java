/*
 * Immutable holder for the two album columns that findAlbumByMyProId reads: the product id and its
 * creator id, both set once in the constructor.
 */
package com.sz.mobilesdk.database.bean;

/** A bought product (row of table album). */
public class Album {

    private final String myproduct_id, product_creater_id;

    public Album(String myproduct_id, String product_creater_id) {
        this.myproduct_id = myproduct_id;
        this.product_creater_id = product_creater_id;
    }

    public String getMyproduct_id() {
        return myproduct_id;
    }

    public String getProduct_creater_id() {
        return product_creater_id;
    }
}
