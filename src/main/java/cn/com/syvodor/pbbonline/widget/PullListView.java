/*
 * Extends ListView with a pull-down refresh header and a load-more footer. During a drag,
 * dispatchTouchEvent moves a state value through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and
 * REFRESHING, and updateHeader redraws the header to match each state. The header is hidden by a
 * negative top padding equal to its measured height, and that padding shrinks as the finger pulls
 * down. Releasing past the threshold calls the refresh listener, and the caller must call reset()
 * afterwards. Load more fires on reaching the bottom (type 0) or on a footer click (type 1), and
 * the loading flag blocks further requests until getMoreComplete() is called.
 */
package cn.com.syvodor.pbbonline.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.PreferenceReader;

import lib.log.core.Logger;
import com.sz.view.widget.AVLoadingIndicatorView;

/**
 * 重写ListView，实现下拉刷新和滑到列表底部加载更多的功能
 * <p/>
 * 使用方法：</br>
 * 1.xml中加入控件</br>
 * <pre>
 *      1-1. 如果只使用下拉刷新功能，无需任何设置
 *      1-2. 使用加载更多功能，可在xml中设置 app:getMoreType 选择加载方式(滑动 | 点击)</br>
 *      1-3. 可以在xml中设置app:addPullHeaderByUser="true | false"，为true时不自动添加下拉刷新头部</br>
 * </pre>
 * <p/>
 * 2.Code中调用 setOnRefreshListener(listener) 或 setCanRefresh(true) 启用下拉刷新功能</br>
 * <p/>
 * 3.加载更多功能</br>
 * <pre>
 *     3-1. 调用 setOnGetMoreListener(listener) 添加监听，同时添加底部加载更多控件</br>
 *     3-2. 加载完成后，调用 getMoreComplete()</br>
 * </pre>
 */
public class PullListView extends ListView {

    /**
     * Tag passed to Logger for the state-change messages.
     */
    private static final String TAG = PullListView.class.getSimpleName();
    /**
     * The four values of state; once REFRESHING is reached, only reset() moves the list back to
     * DONE, because drag handling ignores REFRESHING.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    //视图控件
    private LayoutInflater inflater; //设置布局
    /**
     * Header inflated in initView and kept hidden by a top padding of minus headerHeight.
     */
    private ViewGroup headerView; //列表头布局
    private View footerView; //列表底布局
    private ImageView arrowImage; //列表头的上下翻转箭头
    private TextView headTitle; //列表头的标题
    private TextView footTitle; //列表底的标题
    private AVLoadingIndicatorView headProgress; //头部刷新进度
    private AVLoadingIndicatorView footProgress; //底部获取更多进度

    //动画
    private RotateAnimation rotateUp, rotateDown; //上下转动箭头的动画

    //尺寸数据
    private int headerHeight; //头部高度

    //类型和状态
    private int state = DONE; //当前ListView的状态
    /**
     * Keeps addFooterView to a single call even when setOnGetMoreListener is called more than
     * once.
     */
    private boolean footerAdded = false; //设置后为true(不允许再添加)
    /**
     * Auto load fires only when this equals 1, so only the first scroll callback at the bottom
     * counts; callbacks at the bottom give 1, 2, 3 and only the 1 triggers.
     */
    private int bottomCount = 0; //滑到列表底部后每次滚动此值增长，离开底部时重置为0
    /**
     * 0 means load on scroll and 1 means load on footer click; any other value disables both
     * triggers.
     */
    private int getMoreType = 0; //加载更多的方式(滑动 | 点击)
    private boolean addHeaderByUser = false; //是否由外部用户动态添加刷新头部控件

    //状态更改标记
    private boolean canRefresh; //是否启用下拉刷新
    /**
     * Set back to true by every refresh; while it is false, neither load-more trigger fires.
     */
    private boolean canLoadMore = true; //是否允许加载更多
    /**
     * Set on entering RELEASE_TO_REFRESH and used up in PULL_TO_REFRESH, so the arrow turns back
     * down only after it has turned up.
     */
    private boolean needFlip; //是否需要翻转特效
    private boolean loading; //是否正在加载更多列表数据
    /**
     * startY holds the raw screen Y of the first MOVE seen while the list is at the top; both
     * fields are cleared on UP or CANCEL.
     */
    private boolean startRecorded; //标记: 当前是否已记录滑动的起始位置
    private float startY; //滑动起始位置


    private OnRefreshListener refreshListener; //刷新监听器
    private OnLoadMoreListener loadMoreListener; //加载更多监听器


    /**
     * ListView的三个构造方法
     */
    public PullListView(Context context) {
        this(context, null, 0);
    }

    public PullListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super so the styled attributes and the header and footer views are ready
        // before any touch or scroll event arrives.
        initView(context, attrs);
    }


    //处理滚轮事件
    public void handleScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Without an adapter there is no last index to compare with.
        if (getAdapter() == null) return;
        // getAdapter() returns the list's own adapter, which also counts any header and footer
        // views that were added.
        if (getLastVisiblePosition() == getAdapter().getCount() - 1) { //滑到了列表底部
            bottomCount++;
        }
        else { //未在列表底部
            bottomCount = 0;
        }
        // The check runs after bottomCount has been updated, so the bottomCount == 1 test sees
        // this callback.
        if (canAutoLoadMore()) getMore();
    }


    //处理滚轮状态变化事件
    public void handleScrollStateChanged(AbsListView view, int scrollState) {

    }


    //设置加载更多的监听器
    public void setOnGetMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Adding the footer here means it shows up only once a load-more listener exists.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
    }


    //设置下拉刷新的监听器
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        // Setting a listener also turns on drag tracking in dispatchTouchEvent.
        canRefresh = true;
    }

    // 是否显示刷新控件
    public void setCanRefresh(boolean enabled) {
        // When false, dispatchTouchEvent passes events straight to ListView and no header state
        // changes.
        canRefresh = enabled;
    }


    //获取列表下拉刷新状态
    public int getState() {
        return state;
    }


    //下拉刷新完成
    public void reset() {
        // Call this when the refresh is done; otherwise the list stays in REFRESHING with the
        // header shown and later drags are ignored.
        state = DONE;
        updateHeader();
    }


    //加载更多完成
    public void getMoreComplete() {
        footProgress.setVisibility(GONE);
        footTitle.setText("加载更多");
        // Clearing loading lets canAutoLoadMore and canLoadMoreOnClick pass again.
        loading = false;
    }


    /**
     * 初始化控件和组件
     */
    private void initView(Context context, AttributeSet attrs) {

        //reader attr and set flags
        TypedArray a = context.obtainStyledAttributes(attrs, PreferenceReader.PullListView, 0, 0);
        // If the attribute is missing, the field defaults (header added automatically, load on
        // scroll) stay in place.
        if (a != null) {
            addHeaderByUser = a.getBoolean(PreferenceReader.PullListView_addPullHeaderByUser, addHeaderByUser);
            getMoreType = a.getInt(PreferenceReader.PullListView_getMoreType, 0);
            a.recycle();
        }

        initAnimations();

        //设置下拉刷新的头View
        inflater = LayoutInflater.from(context);
        // The header is inflated with no parent, so it has no layout params, and measureView falls
        // back to MATCH_PARENT by WRAP_CONTENT.
        headerView = (LinearLayout) inflater.inflate(LayoutIds.pull_list_view_head, null);
        arrowImage = (ImageView) headerView.findViewById(ResourceIds.iv_head_arrow);
        headProgress = (AVLoadingIndicatorView) headerView.findViewById(ResourceIds.pb_head_refreshing);
        headTitle = (TextView) headerView.findViewById(ResourceIds.tv_head_title);
        // The header must be measured before layout to know its height; for example, a 60px header
        // gets top padding -60, which hides it.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // When the attribute is true, the header is built and updated here but is not added to the
        // list.
        if (!addHeaderByUser) addHeaderView(headerView, null, false); //由外部添加头部时不再自动添加


        //点击获取更多的底View
        footerView = inflater.inflate(LayoutIds.pull_list_view_foot, this, false);
        footTitle = (TextView) footerView.findViewById(ResourceIds.tv_foot_title);
        footProgress = (AVLoadingIndicatorView) footerView.findViewById(ResourceIds.pb_foot_refreshing);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click loads more only in click mode (getMoreType 1).
                if (canLoadMoreOnClick()) getMore();
            }
        });

        //设置滚轮的事件
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                handleScrollStateChanged(view, scrollState);
            }
        });

        // Refresh stays off until setOnRefreshListener or setCanRefresh(true) turns it on.
        state = DONE;
        canRefresh = false;
    }


    //初始化箭头动画
    private void initAnimations(){
        // 初始化箭头动画资源
        rotateUp = new RotateAnimation(0.0f, 180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Both animations turn around the view's centre over 300ms, and fillAfter keeps the arrow
        // at its end angle (180 after rotateUp, 360 after rotateDown).
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(300);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(180.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(300);
        rotateDown.setFillAfter(true);
    }


    //测量视图View的高度和宽度，生成MeasureSpec并使用它来测量View
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        // A view inflated without a parent has no params, so the default is MATCH_PARENT width and
        // WRAP_CONTENT height.
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The parent spec is 0 (unspecified, size 0), because the view is not attached yet when it
        // is measured.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly; otherwise the unspecified spec lets the
        // view report its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        }
        else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }


    //处理ListView触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With refresh off, no state is tracked and ListView handles the event as usual.
        if (!canRefresh) return super.dispatchTouchEvent(ev);
        int evAction = ev.getAction();
        float currentY = ev.getRawY();
        switch (evAction) {
            case MotionEvent.ACTION_MOVE:
                // A pull is tracked only while the first item is fully at the top and no refresh
                // is running.
                if (isAtTop() && state != REFRESHING) {
                    // The start point is taken from the first MOVE at the top, not from DOWN, so a
                    // drag that reaches the top partway through is measured from that moment.
                    if (!startRecorded) {
                        startY = currentY;
                        Logger.log(TAG, "在开始滑动时记录初始位置");
                        startRecorded = true;
                    }
                    // The finger distance is halved for resistance; with a 100px header, a 240px
                    // drag gives tempY 120, which reaches RELEASE_TO_REFRESH.
                    float tempY = (currentY - startY) / 2;

                    //根据不同状态进行处理
                    switch (state) {
                        case DONE:
                            // Any downward movement leaves DONE; the header starts to appear on
                            // the next MOVE, when PULL_TO_REFRESH sets the padding.
                            if (tempY > 0) {
                                state = PULL_TO_REFRESH;
                                updateHeader();
                                Logger.log(TAG, "由初始状态转变为下拉刷新状态");
                            }
                            break;

                        case PULL_TO_REFRESH:
                            // The header is shown in step with the pull; with a 100px header and
                            // tempY 40, the padding is -60.
                            headerView.setPadding(0, -1 * headerHeight + (int) tempY, 0, 0);
                            // The threshold is the point where the header is fully visible (tempY
                            // at least headerHeight).
                            if (tempY >= headerHeight) {
                                state = RELEASE_TO_REFRESH;
                                needFlip = true;
                                updateHeader();
                                Logger.log(TAG, "下拉刷新转变到松开刷新状态");
                            }
                            else if (tempY <= 0) {
                                state = DONE;
                                updateHeader();
                                Logger.log(TAG, "下拉刷新转变到初始状态");
                            }
                            break;

                        case RELEASE_TO_REFRESH:
                            headerView.setPadding(0, -1 * headerHeight + (int) tempY, 0, 0);
                            // Falling back below the threshold returns to PULL_TO_REFRESH, and
                            // because needFlip is still true, the arrow turns back down.
                            if (tempY < headerHeight && tempY > 0) {
                                state = PULL_TO_REFRESH;
                                updateHeader();
                                Logger.log(TAG, "由松开刷新状态转变到下拉刷新状态");
                            }
                            else if (tempY <= 0) {
                                state = DONE;
                                updateHeader();
                                Logger.log(TAG, "由松开刷新状态转变到初始状态");
                            }
                            break;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Letting go before the threshold cancels the pull and hides the header again.
                if (state == PULL_TO_REFRESH) {
                    state = DONE;
                    updateHeader();
                }
                else if (state == RELEASE_TO_REFRESH) {
                    // Letting go past the threshold pins the header at padding 0 and asks the
                    // listener for data.
                    state = REFRESHING;
                    updateHeader();
                    startRefresh();
                }
                // Clearing these makes the next gesture record a new start point and flip flag.
                startRecorded = false;
                needFlip = false;
                break;
        }
        // The event is always passed on, so the list keeps scrolling normally while the header
        // changes.
        return super.dispatchTouchEvent(ev);
    }


    //判断列表在指定方向上是否还能滚动(direction > 0 向下，否则向上)
    private boolean canScroll(int direction) {
        final int offset = 0;
        final int childCount = getChildCount();

        // A list with no child views cannot scroll either way.
        if (childCount == 0) return false;
        int first = getFirstVisiblePosition();
        int top = getPaddingTop();
        int bottom = getPaddingTop();
        int count = getAdapter().getCount();

        // Downward, the list can scroll if items after the visible ones exist or if the last
        // child's bottom goes past the height minus bottom; upward, it can scroll if the first
        // visible position is above 0 or the first child's top is above the top padding.
        if (direction > 0) {
            first = offset + first + childCount;
            int lastBottom = getChildAt(childCount - 1).getBottom();
            if (first < count || lastBottom > getHeight() - bottom) {
                return true;
            }
        }
        else {
            int firstTop = getChildAt(0).getTop();
            if (first > 0 || firstTop < top) return true;
        }
        return false;
    }


    //判断列表状态 修改headview的样式
    private void updateHeader() {
        // PULL_TO_REFRESH and RELEASE_TO_REFRESH leave the padding to dispatchTouchEvent; DONE
        // hides the header with -headerHeight and REFRESHING shows it fully with 0.
        switch (state) {

            //#-----Init State
            case DONE:
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                headProgress.setVisibility(GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(DrawableIds.pull_list_view_arrow);
                headTitle.setText("下拉刷新");
                break;

            //#-----Pull Refresh State
            case PULL_TO_REFRESH:
                headProgress.setVisibility(GONE);
                headTitle.setVisibility(VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(VISIBLE);
                headTitle.setText("下拉刷新");
                // needFlip is true only after RELEASE_TO_REFRESH, so rotateDown plays only when
                // the arrow was already turned up.
                if (needFlip) {
                    needFlip = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDown);
                }
                break;

            //#----Release Refresh State
            case RELEASE_TO_REFRESH:
                arrowImage.setVisibility(VISIBLE);
                headProgress.setVisibility(GONE);
                headTitle.setVisibility(VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUp);
                headTitle.setText("松开刷新");
                break;

            //----Refreshing State
            case REFRESHING:
                headerView.setPadding(0, 0, 0, 0);
                headProgress.setVisibility(VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(GONE);
                headTitle.setText("正在刷新...");
                break;
        }
    }


    //开始刷新 获取数据
    private void startRefresh() {
        if (refreshListener != null) {
            // After the listener call, the footer is reset to its idle state: visible, not
            // loading, and allowed to load more, so the new data can be paged again.
            refreshListener.onRefresh();
        }

        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
            footProgress.setVisibility(GONE);
            footTitle.setText("加载更多");
            loading = false;
            canLoadMore = true;
        }
    }


    //判断是否需要自动加载数据
    private boolean canAutoLoadMore() {
        //加载方式不是滑动
        if (getMoreType != 0) return false;
        //添加加载更多的FootView
        if (footerView == null) return false;
        //用户设置加载监听器
        if (loadMoreListener == null) return false;
        //如果已经再记载数据则不在加载
        if (loading) return false;
        //当可加载数据
        if (!canLoadMore) return false;
        //设置了适配器 数据已经加载
        if (getAdapter() == null) return false;
        //列表内容可以滚动
        if (!canScroll(1) && !canScroll(-1)) return false;
        //当前页最后的可用项为adapter元素最后一项
        if (getLastVisiblePosition() != getAdapter().getCount() - 1) return false;
        //刚滑到列表底部
        if (bottomCount != 1) return false;
        // Reached only in scroll mode, with a listener set, not loading, and the list able to
        // scroll one way or the other (a list that fits on screen never loads on its own), when
        // the last item is visible on the first scroll callback at the bottom.
        return true;
    }


    //点击获取更多数据
    private boolean canLoadMoreOnClick() {
        //加载方式不是点击
        if (getMoreType != 1) return false;
        //添加加载更多的FootView
        if (footerView == null) return false;
        //用户设置加载监听器
        if (loadMoreListener == null) return false;
        //设置了适配器 数据已经加载
        if (getAdapter() == null) return false;
        //如果已经再记载数据则不在加载
        if (loading) return false;
        //当可加载数据
        if (!canLoadMore) return false;
        // Click mode needs no bottom or scrollability check, since the footer is only clickable
        // when it is shown.
        return true;
    }


    //判断当前视图元素是不是最顶端的元素
    private boolean isAtTop() {
        int first = getFirstVisiblePosition();
        // A list at position 0 is at the top only if it also cannot scroll up, meaning the first
        // child's top is not above the top padding.
        if (first > 0) return false;
        return !canScroll(-1);
    }


    //获取更多数据
    private void getMore() {
        if (loadMoreListener != null) {
            // loading is set before onLoadMore, so scroll callbacks during the request are turned
            // away by canAutoLoadMore.
            loading = true;
            footProgress.setVisibility(VISIBLE);
            footTitle.setText("正在加载...");
            loadMoreListener.onLoadMore();
        }
    }


    /**
     * OnRefreshListener
     */
    public interface OnRefreshListener {
        //刷新数据
        void onRefresh();
    }


    /**
     * OnLoadMoreListener
     */
    public interface OnLoadMoreListener {
        //获取更多数据
        void onLoadMore();
    }

}
