/*
 * Gives every dialog subclass the same window setup and a fixed start-up order. When the dialog is
 * created, onCreate hides the title and applies the subclass's outside-touch choice. It then makes
 * the window full width with wrapped height, centered, inflates the subclass layout, and finally
 * runs initData, initViews and initListener in that order.
 */
package cn.com.valderia.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 基类Dialog
 * 所有Dialog通用处理类
 */

public abstract class BaseDialog extends Dialog{
    /**
     * Context handed to whichever constructor ran, kept for subclasses to use in their hooks.
     */
    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Called only from onCreate after setContentView, so initViews can find views in the inflated
     * layout, and listeners are attached only once those views exist.
     */
    private void init() {
        initData();
        initViews();
        initListener();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Dialog标题不显示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 点击外部是否可取消
        this.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // 设置布局文件，显示位置等属性
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // copyFrom starts from the window's current attributes, so only width, height and gravity
        // are changed; the title request above has to stay before setContentView, since Android
        // rejects feature requests once content is set.
        Window window = this.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity= Gravity.CENTER;
        window.setAttributes(params);

        // 布局文件资源
        this.setContentView(getContentViewId());
        // 初始化各功能
        init();
    }

    /**
     * 点击外部是否可以关闭
     */
    protected abstract boolean isCanceledOnTouchOutside();

    /**
     * 资源文件布局
     */
    protected abstract int getContentViewId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 添加监听事件
     */
    protected abstract void initListener();
}
