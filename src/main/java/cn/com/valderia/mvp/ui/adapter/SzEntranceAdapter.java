/*
 * Shows the user's Sz products as cards that open the product's file list on tap. A long press
 * toggles a hidden operation bar with favorite and pin-to-top buttons. convert reads the current
 * favorite and top flags, shows the add or remove button for each, and wires the four buttons to
 * helpers that hide the bar and call postOperation with the flipped flag. postOperation sends the
 * request on an io thread. On a response it posts an EventBus "showSZCourse" message carrying the
 * category so the list can reload; the card itself is not changed here.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.RetrofitClient;
import app.network.api.ProductApi;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import app.event.EventMessage;

import cn.com.valderia.bean.SzSourceBean;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.util.OpenUIUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SzEntranceAdapter extends BaseQuickAdapter<SzSourceBean, BaseViewHolder> {

    public SzEntranceAdapter() {
        super(R.layout.item_sz_entrance);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SzSourceBean item) {
        // All values are read once per bind and captured by the listeners below, so they reflect
        // the flags as of this bind until the list is rebound.
        String myProId = item.getProductInfo().getMyProId();
        String picture_url = item.getProductInfo().getPicture_url();
        String productName = item.getProductInfo().getProductName();
        String authors = item.getProductInfo().getStoreName();
        String product_buy_time = item.getProductInfo().getProduct_buy_time();
        String favorite = item.getProductInfo().getFavorite();
        String top = item.getProductInfo().getTop();
        String curProductType = item.getProductInfo().getCurProductType();
        RelativeLayout fileLayout = helper.getView(R.id.rl_sz_file_group);
        ImageView coverImage = helper.getView(R.id.iv_sz_review);
        TextView nameText = helper.getView(R.id.tv_sz_project_name);
        TextView authorText = helper.getView(R.id.tv_sz_project_owner);
        TextView timeText = helper.getView(R.id.tv_sz_cur_time);
        RelativeLayout operationLayout = helper.getView(R.id.rl_subsidiary_operation);
        TextView likeText = helper.getView(R.id.tv_sz_project_like);
        TextView topText = helper.getView(R.id.tv_sz_project_top);
        TextView noLikeText = helper.getView(R.id.tv_sz_project_no_like);
        TextView noTopText = helper.getView(R.id.tv_sz_project_no_top);
        Picasso.get()
                .load(picture_url)
                .into(coverImage);
        // Hidden on every bind, so a recycled row never shows a bar opened on another item.
        operationLayout.setVisibility(View.GONE);
        nameText.setText(productName);
        authorText.setText(authors);
        timeText.setText(product_buy_time);
        /*按当前“喜欢”和“置顶”状态显示对应的操作按钮*/
        if ("1".equals(favorite)) {
            // Only the exact string "1" counts as favorited; null or "0" falls to the else branch
            // and shows the add button.
            likeText.setVisibility(View.GONE);
            noLikeText.setVisibility(View.VISIBLE);
        } else {
            likeText.setVisibility(View.VISIBLE);
            noLikeText.setVisibility(View.GONE);
        }
        // Same rule for top: only "1" counts as pinned, so null or "0" shows the pin button.
        if ("1".equals(top)) {
            topText.setVisibility(View.GONE);
            noTopText.setVisibility(View.VISIBLE);
        } else {
            topText.setVisibility(View.VISIBLE);
            noTopText.setVisibility(View.GONE);
        }
        fileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUIUtil.openFileListPage(mContext, item.getProductInfo());
            }
        });
        /*长按显示或隐藏操作栏*/
        fileLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                operationLayout.setVisibility(operationLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return true;
            }
        });
        // Each button passes the flag captured at bind; e.g. with favorite "0", a tap on like
        // sends value "1".
        likeText.setOnClickListener(v -> addFavorite(operationLayout,
                curProductType, myProId, productName, favorite, v));
        noLikeText.setOnClickListener(v -> removeFavorite(operationLayout,
                curProductType, myProId, productName, favorite, v));
        topText.setOnClickListener(v -> pinTop(operationLayout,
                curProductType, myProId, productName, top, v));
        noTopText.setOnClickListener(v -> unpinTop(operationLayout,
                curProductType, myProId, productName, top, v));
    }

    /**
     * Hides the bar, then sends operator "favorite" with the captured flag flipped: "1" sends "0"
     * and anything else sends "1". removeFavorite computes the value the same way, so the captured
     * flag, not the button, decides it.
     */
    private void addFavorite(RelativeLayout operationLayout, String categoryType, String productId,
                             String productName, String currentFlag, View v) {
        operationLayout.setVisibility(View.GONE);
        postOperation(categoryType, productId, productName,
                "favorite", "1".equals(currentFlag) ? "0" : "1");
    }

    private void removeFavorite(RelativeLayout operationLayout, String categoryType, String productId,
                                String productName, String currentFlag, View v) {
        operationLayout.setVisibility(View.GONE);
        postOperation(categoryType, productId, productName,
                "favorite", "1".equals(currentFlag) ? "0" : "1");
    }

    /**
     * Top version of addFavorite: a current top of "1" sends "0", otherwise "1"; unpinTop computes
     * the same value.
     */
    private void pinTop(RelativeLayout operationLayout, String categoryType, String productId,
                        String productName, String currentFlag, View v) {
        operationLayout.setVisibility(View.GONE);
        postOperation(categoryType, productId, productName,
                "top", "1".equals(currentFlag) ? "0" : "1");
    }

    private void unpinTop(RelativeLayout operationLayout, String categoryType, String productId,
                          String productName, String currentFlag, View v) {
        operationLayout.setVisibility(View.GONE);
        postOperation(categoryType, productId, productName,
                "top", "1".equals(currentFlag) ? "0" : "1");
    }

    /**
     * 提交“喜欢”或“置顶”操作，成功后通知刷新该类别的课程列表
     *
     * @param categoryType 项目类别
     * @param myProductId  我的项目id
     * @param productName  项目名称
     * @param operator     操作类型
     * @param value        操作值
     */
    private void postOperation(String categoryType, String myProductId, String productName,
                               String operator, String value) {
        // Token and user name are read from stored preferences at send time; the other fields name
        // the product and the change, e.g. operator "top" with value "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("token", PrefsHelper.getString2("szToken"));
        params.put("username", PrefsHelper.getString2("szUserName"));
        params.put("myProductId", myProductId);
        params.put("operator", operator);
        params.put("value", value);
        // Builds the service for a fixed base URL on each call. The request runs on the io
        // scheduler and callbacks arrive on the Android main thread, so the EventBus post and
        // toast below run on the UI thread.
        RetrofitClient.forBaseUrl("https://www.service.example")
                .createService(ProductApi.class)
                .setMyContent(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object msg) {
                        // Any emitted response, whatever its content, sends the refresh event with
                        // the category type so subscribers can reload that category.
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryType", categoryType);
                        EventBus.getDefault()
                                .post(EventMessage.create("showSZCourse", bundle));
                        // A toast appears only when a favorite is added (value "1"); removals and
                        // top changes send only the refresh event.
                        if ("favorite".equals(operator) && "1".equals(value)) {
                            ToastUtil.showShort(mContext, productName + " \u5df2\u6dfb\u52a0\u81f3\u559c\u6b22");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
