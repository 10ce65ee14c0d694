/*
 * Shows the details of an encrypted file and opens its reader. initData reads the file path and
 * the series flag from the intent, builds the loading dialog and asks the presenter for the file
 * info. The presenter answers through showSmInfo, which stores the SmInfo, fills every text view
 * and builds the count and time-limit status lines. smInfo, filePath and shareText are shared
 * between that callback and onClick, so the read and like actions only carry real data once
 * showSmInfo has run. Refresh repeats the same presenter request, and reading records the file as
 * recent before starting the reader.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mvp.contract.SmInfoView;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.mvp.model.PbbFacadeModel;
import cn.com.valderia.mvp.presenter.PbbFacadePresenter;
import cn.com.valderia.oldreader.sm.ReaderNewSmActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.bean.event.SeriesPbbFileEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.util.OpenUIUtil;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.syvodor.xcoder.XCoder;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.talralin.util.tool.SpannableTool;
import com.sz.mobilesdk.util.NetworkUtil;
import com.sz.view.dialog.LoadingDialog;

import app.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件预览页面
 *
 */

@ContentViewInject(contentViewID = R.layout.activity_pbb_facade)
public class PbbFacadeActivity extends BaseMvpActivity<PbbFacadePresenter> implements SmInfoView {

    /**
     * 共通 标题
     */
    @BindView(R.id.tv_simple_title)
    TextView tvSimpleTitle;
    /**
     * 加密文件编码时间
     */
    @BindView(R.id.tv_pbb_enc_time)
    TextView tvPbbEncTime;
    /**
     * 加密文件类型标识
     */
    @BindView(R.id.iv_pbb_facade_flag)
    ImageView ivPbbFacadeFlag;
    /**
     * 文件名
     */
    @BindView(R.id.tv_pbb_facade_filename)
    TextView tvPbbFacadeFilename;
    /**
     * 产品名称
     */
    @BindView(R.id.tv_pbb_facade_product_name)
    TextView tvPbbFacadeProductName;
    /**
     * 文件所有者
     */
    @BindView(R.id.tv_pbb_facade_user)
    TextView tvPbbFacadeUser;
    /**
     * QQ号码
     */
    @BindView(R.id.tv_pbb_facade_qq)
    TextView tvPbbFacadeQQ;
    /**
     * 电话号码
     */
    @BindView(R.id.tv_pbb_facade_phone)
    TextView tvPbbFacadePhone;
    /**
     * 电子邮箱
     */
    @BindView(R.id.tv_pbb_facade_email)
    TextView tvPbbFacadeEmail;
    /**
     * 简介
     */
    @BindView(R.id.tv_pbb_facade_introduce)
    TextView tvPbbFacadeIntroduce;
    /**
     * 剩余阅读次数
     */
    @BindView(R.id.tv_pbb_facade_read_time)
    TextView tvPbbFacadeReadTime;
    /**
     * 剩余阅读天数
     */
    @BindView(R.id.tv_pbb_facade_read_day)
    TextView tvPbbFacadeReadDay;
    /**
     * 赞一下
     */
    @BindView(R.id.rl_facade_like)
    RelativeLayout rlFacadeLike;
    /**
     * 刷新
     */
    @BindView(R.id.rl_facade_refresh)
    RelativeLayout rlFacadeRefresh;
    /**
     * 阅读文件
     */
    @BindView(R.id.btn_facade_read)
    Button btnFacadeRead;

    /**
     * Set only by showSmInfo with a non-null value; the read branch of onClick returns early while
     * it is still null.
     */
    private SmInfo smInfo;
    /**
     * Taken from the pbbFilePath extra; it is the key for every presenter request and is passed to
     * the reader.
     */
    private String filePath;
    protected SpannableTool statusStyle;

    /**
     * 系列提示开关
     */
    private boolean showSeriesPrompt;

    /**
     * The file name, product name and introduction as displayed, joined with commas and rebuilt on
     * each showSmInfo; it stays empty until then, so a like click before loading builds the
     * discover URL from an empty string.
     */
    String shareText = "";
    //加载页面框
    private LoadingDialog loadingDialog;
    //关闭界面
    @OnClick(R.id.iv_go_back)
    public void onFinish(){
        finish();
    }

    @Override
    protected void initData() {
        // One formatter shared by both status lines that showSmInfo builds.
        statusStyle = new SpannableTool("0", getResources().getColor(R.color.green));
        //处理系列相关逻辑
        filePath = getIntent().getStringExtra("pbbFilePath");
        // Defaults to false when the extra is absent, which suppresses the series toast and event
        // in showSmInfo.
        showSeriesPrompt = getIntent().getBooleanExtra("isShowSeriesOfPrompts", false);
        // Created before acquireSmInfo so that showLoading, if the presenter calls it during the
        // request, finds a dialog instead of null.
        loadingDialog = new LoadingDialog(this, "加载中...");
        // 加载文件图标与文件信息
        presenter.acquireSmInfo(filePath);
    }

    @Override
    public void createPresenter() {
        presenter = new PbbFacadePresenter(new PbbFacadeModel(),this);
    }

    @Override
    protected void initListeners() {
        rlFacadeLike.setOnClickListener(this);
        rlFacadeRefresh.setOnClickListener(this);
        btnFacadeRead.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        tvSimpleTitle.setText(R.string.document_details);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_facade_read:
                // The network is checked before smInfo, so an offline user gets the toast even
                // when the file info has not loaded.
                if(!NetworkUtil.isNetworkAvailable(this)){
                    ToastUtil.showShort(this,"暂时不支持离线阅读，请连接网络");
                    return;
                }
                if(smInfo == null) return;
                XCoder.isDeviceRooted();
                // Recorded before the reader starts, using the path held by SmInfo rather than
                // filePath.
                recordRecentReading();
                Intent intent = new Intent(this, ReaderNewSmActivity.class);
                // When no activity resolves, the reader component is disabled; it is re-enabled
                // with DONT_KILL_APP so the running process survives the change and the launch
                // below can resolve.
                if( getPackageManager().queryIntentActivities(intent, 0).size() == 0 ) {
                    Context context = getApplicationContext();
                    ComponentName componentName = new ComponentName(context, ReaderNewSmActivity.class);
                    getPackageManager().setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                }
                // Passes the same filePath that loaded the info, together with the owner nick from
                // SmInfo.
                ReaderNewSmActivity.startReaderActivity(this, filePath, smInfo.getNick(), -1);
                presenter.postRefreshPbbFile();
                break;
            case R.id.rl_facade_like:
                OpenUIUtil.openWebViewOfApp2Buy(this,SZAPIUtil.getDiscoverPageUrl(shareText) ,PbbFacadeActivity.class.getName());
                break;
            case R.id.rl_facade_refresh:
                // Reloads the info; the result comes back through showSmInfo, which redraws every
                // field.
                presenter.acquireSmInfo(filePath);
                break;

        }
    }


    /**
     * 记录最近阅读
     */
    private void recordRecentReading() {
        // Stores the path under recentReadingFilePath, then posts recentReadingFlag with no
        // payload on the org.greenrobot bus so listeners can read the stored value.
        PrefsHelper.putString2("recentReadingFilePath", smInfo.getFilePath());
        EventBus.getDefault().post(EventMessage.create("recentReadingFlag", null));
    }

    @Override
    public void showSmInfo(SmInfo smInfo) {
        // A null result counts as a parse failure: the error toast shows and the page closes.
        if(smInfo == null) {
            onError2(getString(R.string.file_parsing_exception));
            finish();
            return;
        };

        this.smInfo = smInfo;
        tvPbbEncTime.setText(smInfo.getMakeTime());
        // Type codes 3 to 6 each select their own icon; any other code falls back to
        // ic_pbb_file_flag.
        switch (smInfo.getFileType()) {
            case 3:
                ivPbbFacadeFlag.setImageResource(R.mipmap.ic_pbb_facade_video);
                break;
            case 4:
                ivPbbFacadeFlag.setImageResource(R.mipmap.ic_pbb_facade_pdf);
                break;
            case 5:
                ivPbbFacadeFlag.setImageResource(R.mipmap.ic_pbb_facade_img);
                break;
            case 6:
                ivPbbFacadeFlag.setImageResource(R.mipmap.ic_pbb_facade_audio);
                break;
            default:
                ivPbbFacadeFlag.setImageResource(R.mipmap.ic_pbb_file_flag);
        }
        tvPbbFacadeFilename.setText(smInfo.getFileName()); //文件名称

        // Empty or null series names show 暂无, and the same emptiness test gates the series prompt
        // below.
        tvPbbFacadeProductName.setText(TextUtils.isEmpty(smInfo.getSeriesName())?"暂无":smInfo.getSeriesName());
        if (showSeriesPrompt && !TextUtils.isEmpty(smInfo.getSeriesName())) {
            // Posts on the de.greenrobot bus, a separate instance from the org.greenrobot bus used
            // in recordRecentReading, so its subscribers must register there; while the flag is
            // set, every refresh posts the event and shows the toast again.
            de.greenrobot.event.EventBus.getDefault().post(new SeriesPbbFileEvent(smInfo));
            ToastUtil.showShort(this, "文件已迁移至系列《" + smInfo.getSeriesName() + "》中");
        }
        tvPbbFacadeUser.setText(TextUtils.isEmpty(smInfo.getNick())?"":smInfo.getNick());   //昵称
        tvPbbFacadeQQ.setText(TextUtils.isEmpty(smInfo.getQq())?"暂无":smInfo.getQq());
        tvPbbFacadePhone.setText(TextUtils.isEmpty(smInfo.getPhone())?"暂无":smInfo.getPhone());
        tvPbbFacadeEmail.setText(TextUtils.isEmpty(smInfo.getEmail())?"暂无":smInfo.getEmail());
        tvPbbFacadeIntroduce.setText(TextUtils.isEmpty(smInfo.getRemark())?"暂无描述":smInfo.getRemark());
        // Built from the text the views display, so placeholders such as 暂无 and 暂无描述 end up in the
        // share text.
        shareText = (tvPbbFacadeFilename.getText()+","+tvPbbFacadeProductName.getText()+","+tvPbbFacadeIntroduce.getText());
        //统计

        if(smInfo.isCountLimit()){
            String countText="剩余 "+smInfo.getLeftCount()+" 次，共 "+smInfo.getOpenCount()+" 次";
            // This text is always overwritten below by openCountText, so it shows only briefly.
            tvPbbFacadeReadTime.setText(countText);
        }else{

            tvPbbFacadeReadTime.setText("不限制");
        }

        String openCountDescr = "";
        String pastDescr = "";
        // Only paid files that are not new take this branch; every other file, a new paid one
        // included, is handled as free.
        if(smInfo.isPayFile() && !smInfo.isNewFile()){
            // 付费和试用文件
            if(smInfo.isNeedApply()){
                openCountDescr = " 等待激活";       // 等待激活
            }else{
                if(smInfo.isCountLimit()){
                    // Remaining over total: an openCount of 10 with an openedCount of 7 gives 3/10
                    // 次.
                    openCountDescr = (smInfo.getOpenCount() - smInfo.getOpenedCount()) + "/" + smInfo.getOpenCount() + " 次"; // 3 / 10 次   还剩余3次,总共10次
                }else{
                    openCountDescr += " 不限次数";
                }
            }

            // For a time-limited paid file, the first-open time decides the source: an unopened
            // file shows its full years and days, an opened one its remaining years and days; for
            // example, years 1 and days 30 give " 剩余 1 年30 天".
            if(smInfo.isPayDataLimit()){
                // 有期限
                if(TextUtils.isEmpty(smInfo.getFirstOpenTime())){
                    // 未开过
                    pastDescr += " 剩余 ";
                    if(smInfo.getYears() > 0) pastDescr += smInfo.getYears() + " 年";
                    if(smInfo.getDays() > 0) pastDescr += smInfo.getDays() + " 天";
                }else{
                    // Years and days are summed only to test whether any time is left; zero in
                    // both means expired.
                    if((smInfo.getRemainDays() + smInfo.getRemainYears()) > 0){
                        pastDescr += " 剩余 ";
                        if(smInfo.getRemainYears() > 0) pastDescr += smInfo.getRemainYears() + " 年";
                        if(smInfo.getRemainDays() > 0) pastDescr += smInfo.getRemainDays() + " 天";
                    }else{
                        pastDescr += " 已到期";         // 已到期
                    }
                }
            }else{
                // 无期限
                pastDescr += " 不限天数";
            }
        }else{
            //免费加密文件
            if(smInfo.getOpenCount() == 0){
                // For free files an open count of 0 means no limit; otherwise 10 opens with 4 used
                // gives 6/10 次.
                openCountDescr += " 不限次数";
            }else{
                openCountDescr = (smInfo.getOpenCount() - smInfo.getOpenedCount()) + "/" + smInfo.getOpenCount() + " 次"; // 3 / 10 次
            }

            if(smInfo.isFreeDataLimit()){
                // Zero or below counts as expired; a value of 5 gives " 剩余 5 天".
                long freeLeftDays = smInfo.getFreeLeftDays();
                if(freeLeftDays > 0){
                    pastDescr += " 剩余 " + freeLeftDays + " 天";
                }else{
                    pastDescr += " 已到期";         // 已到期
                }
            }else{
                pastDescr += " 不限天数";
            }
        }
        // The KeyColor arguments pair 不限次数 with blue and 等待激活 with red; the time line below pairs
        // 已到期 with red and 不限天数 with blue.
        SpannableString openCountText = statusStyle.format(openCountDescr,
                new SpannableTool.KeyColor("不限次数",Color.BLUE),
                new SpannableTool.KeyColor("等待激活",Color.RED)
        );
        SpannableString pastText = statusStyle.format(pastDescr,
                new SpannableTool.KeyColor("已到期",Color.RED),
                new SpannableTool.KeyColor("不限天数",Color.BLUE)
        );
        tvPbbFacadeReadTime.setText(openCountText);
        tvPbbFacadeReadDay.setText(pastText);
    }

    @Override
    public void showLoading() {
        // The dialog is null before initData runs; any exception from show is printed and
        // swallowed so that a failed dialog does not end the page.
        if(loadingDialog != null){
            try {
                loadingDialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Uses hide, so the same dialog object can be shown again on the next showLoading.
        if(loadingDialog != null)loadingDialog.hide();
    }

    @Override
    public void onError2(@NonNull String message) {
        ToastUtil.showLong(this,message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
