/*
 * Models a search response that extends the SDK's BaseModel with a data block of three result
 * groups: own products, recommended products and search hits. On every call, each group's getItems
 * writes its fixed tag into source on each stored product, then returns those same objects in a
 * fresh list. Later readers of SZProductBean.getSource can then tell which group a product came
 * from. getShowSearchResult narrows any product list to entries whose hide value is "0".
 */
package cn.com.valderia.bean;

import android.text.TextUtils;

import com.sz.mobilesdk.models.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：随知在线搜索返回实体类
 *
 */

public class SZSearchBean extends BaseModel implements Serializable {
    /**
     * Null until set, so callers must check getData before reaching the groups.
     */
    private SearchInfo data;

    public static class SearchInfo implements Serializable {
        private String accessLogId;
        /**
         * Any of the three groups is null when absent from the response; only the item lists
         * inside them are null-guarded.
         */
        private MyProduct myProducts;
        private RecommendProduct recommendProducts;
        private SearchProduct searchProducts;

        public String getAccessLogId() {
            return accessLogId;
        }

        public MyProduct getMyProducts() {
            return myProducts;
        }

        public RecommendProduct getRecommendProducts() {
            return recommendProducts;
        }

        public SearchProduct getSearchProducts() {
            return searchProducts;
        }

        public void setAccessLogId(String accessLogId) {
            this.accessLogId = accessLogId;
        }

        public void setMyProducts(MyProduct myProducts) {
            this.myProducts = myProducts;
        }

        public void setRecommendProducts(RecommendProduct recommendProducts) {
            this.recommendProducts = recommendProducts;
        }

        public void setSearchProducts(SearchProduct searchProducts) {
            this.searchProducts = searchProducts;
        }
    }

    public static class MyProduct implements Serializable {
        /**
         * The page count as received; nothing here uses it for paging.
         */
        private int totalPageNum;
        private List<SZProductBean> items;

        /**
         * Never returns null. Each call tags the stored items and returns them in a new list.
         */
        public List<SZProductBean> getItems() {
            if (items == null) {
                return new ArrayList<>();
            }
            // -1 marks the user's own library. Because the same objects are tagged, calling
            // another group's getItems on a shared product changes this value.
            return setMarkSource(items, -1);   //自己库
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public void setItems(List<SZProductBean> items) {
            this.items = items;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }


    }

    public static class RecommendProduct implements Serializable {
        private int totalPageNum;
        private List<SZProductBean> items;

        /**
         * Tags items 64, as MyProduct does.
         */
        public List<SZProductBean> getItems() {
            if (items == null) {
                return new ArrayList<>();
            }
            return setMarkSource(items, 64);
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public void setItems(List<SZProductBean> items) {
            this.items = items;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

    }

    public static class SearchProduct implements Serializable {
        private int totalPageNum;
        private List<SZProductBean> items;

        /**
         * Tags items 32, as MyProduct does.
         */
        public List<SZProductBean> getItems() {
            if (items == null) {
                return new ArrayList<>();
            }
            return setMarkSource(items, 32);
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public void setItems(List<SZProductBean> items) {
            this.items = items;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

    }

    /**
     * Sets source on each bean in place and adds the same bean objects to a new list; the input list
     * is kept.
     */
    private static List<SZProductBean> setMarkSource(List<SZProductBean> items, int source) {
        // A fresh list means that adding or removing entries in the result leaves the stored list
        // unchanged. The beans themselves are shared, so edits to them show in both lists.
        List<SZProductBean> datas = new ArrayList<>();
        for (SZProductBean bean : items) {
            bean.setSource(source); //-1:自己库 32:搜索 64:推荐
            datas.add(bean);
        }
        return datas;
    }

    //显示搜索结果
    public static List<SZProductBean> getShowSearchResult(List<SZProductBean> searchResult) {
        List<SZProductBean> datas = new ArrayList<>();
        // Only a non-empty list is filtered. Null or empty input is returned as it came, so the
        // result can be null.
        if (searchResult != null && searchResult.size() > 0) {
            for (int i = 0; i < searchResult.size(); i++) {
                SZProductBean bean = searchResult.get(i);
                // TextUtils.equals accepts null, so a null hide drops the product instead of
                // throwing. For example, hide values "0", "1" and null give a one-item list
                // holding only the first product.
                if (bean != null && TextUtils.equals(bean.getHide(), "0")) {  //0显示 1隐藏
                    datas.add(bean);
                }
            }
            return datas;
        }
        return searchResult;
    }


    public SearchInfo getData() {
        return data;
    }

    public void setData(SearchInfo data) {
        this.data = data;
    }
}
