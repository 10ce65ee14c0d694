/*
 * Two-state switch built from an inflated layout: a background and a thumb whose drawables and
 * left or right alignment show the state. The first styled attribute sets the start state. A
 * touch-down flips it and reports the new state to the listener, while switchOn and switchOff
 * change it without notifying.
 */
package cn.com.valderia.mvp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.drm.DrmStyleable;

public class SwitchBtnView extends RelativeLayout {

    /**
     * Kept after construction and read only by applyAttributes.
     */
    private TypedArray attributes;
    private RelativeLayout background;
    private SwitchListener listener;
    // 0 = off, 1 = on
    private int state;
    private View thumb;


    public SwitchBtnView(Context context) {
        this(context, null);
    }

    public SwitchBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public SwitchBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first so bindViews can find the children, and bindViews must run
        // before applyAttributes uses them.
        LayoutInflater.from(context).inflate(R.layout.layout_switch_btn, this);
        attributes = context.obtainStyledAttributes(attrs, DrmStyleable.switch_button);
        bindViews();
        applyAttributes();
    }

    private void toggle() {
        // The listener gets the state after the flip: 1 becomes 0 and onSwitch(0) is called.
        if (state == 1) {
            switchOff();
        } else if (state == 0) {
            switchOn();
        }
        if (listener != null) {
            listener.onSwitch(state);
        }
    }

    private void applyAttributes() {
        // Index 0 defaults to 1, so an unset attribute starts the switch on; any value but 0 or 1
        // keeps the layout's own drawables and leaves state at its field default of 0.
        int attr = attributes.getInt(0, 1);
        if (attr == 0) {
            background.setBackgroundResource(R.drawable.bg_switch_close);
            thumb.setBackgroundResource(R.drawable.bg_switch_circle_close);
            alignThumb(thumb, RelativeLayout.ALIGN_PARENT_LEFT);
            this.state = 0;
        } else if (attr == 1) {
            background.setBackgroundResource(R.drawable.bg_switch_open);
            thumb.setBackgroundResource(R.drawable.bg_switch_circle_open);
            alignThumb(thumb, RelativeLayout.ALIGN_PARENT_RIGHT);
            state = 1;

        }
    }

    private void bindViews() {
        background = findViewById(R.id.relative_layout_bg);
        thumb = findViewById(R.id.view_scroll);

    }

    private void alignThumb(View thumbView, int alignType) {
        LayoutParams layoutParams = (LayoutParams) thumbView.getLayoutParams();
        if (alignType == RelativeLayout.ALIGN_PARENT_LEFT) {
            // Drops the opposite rule first so the thumb is never aligned to both parent edges at
            // once.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (alignType == RelativeLayout.ALIGN_PARENT_RIGHT) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        layoutParams.addRule(alignType);
        // Setting the params again makes the view lay out anew, so the thumb moves on screen.
        thumbView.setLayoutParams(layoutParams);
    }

    public void switchOff() {
        background.setBackgroundResource(R.drawable.bg_switch_close);
        thumb.setBackgroundResource(R.drawable.bg_switch_circle_close);
        alignThumb(thumb, RelativeLayout.ALIGN_PARENT_LEFT);
        this.state = 0;
    }

    public void switchOn() {
        background.setBackgroundResource(R.drawable.bg_switch_open);
        thumb.setBackgroundResource(R.drawable.bg_switch_circle_open);
        alignThumb(thumb, RelativeLayout.ALIGN_PARENT_RIGHT);
        this.state = 1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles on press down, not on release, so each touch sequence flips once; super still
        // runs for the platform's press and click handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            toggle();
        return super.onTouchEvent(event);
    }

    public void setOnSwitchListener(SwitchListener listener) {
        this.listener = listener;
    }

    public interface SwitchListener {
        void onSwitch(int state);

    }
}
