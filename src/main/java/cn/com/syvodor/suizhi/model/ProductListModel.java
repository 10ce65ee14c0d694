/*
 * Holds one parsed page: data carries the total page count and this page's items. Nothing here
 * assigns them, so a missing count reads 0.
 */
package cn.com.syvodor.suizhi.model;

import com.sz.mobilesdk.models.BaseModel;

import java.util.List;

/**
 * One page of the user's bought products ("14001": the token has expired).
 */
public class ProductListModel extends BaseModel {
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        private int totalPageNum;
        private List<ProductInfo> items;

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public List<ProductInfo> getItems() {
            return items;
        }
    }
}
