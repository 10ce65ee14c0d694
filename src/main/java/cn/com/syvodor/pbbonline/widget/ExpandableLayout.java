/*
 * A LinearLayout that opens and closes a details area below a trigger row by animating the details
 * view's height. onFinishInflate finds the child views and sets both the trigger and the details
 * to toggle on click. onMeasure caches their natural heights once. Each click flips the collapsed
 * flag, swaps the arrow image and runs a reused ExpandAnimation sized from the cached details
 * height.
 */
package cn.com.syvodor.pbbonline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lib.app.base.res.R;

public class ExpandableLayout extends LinearLayout { 
	private Context context;
	private RelativeLayout triggerLayout; 
	private RelativeLayout detailsLayout; 
	private ImageView arrowView; 

	/**
	 * Starts false, so the first click collapses; the details are assumed to be shown at first.
	 */
	private boolean collapsed; 
	private Animation expandAnimation; 
	private Animation collapseAnimation; 

	 

	/**
	 * Zero means not yet measured; once set, the value is never refreshed, so later content
	 * changes keep the old height.
	 */
	int detailsHeight = 0; 
	int triggerHeight = 0; 

	/** 
	 * Creates a new ExpandableLayout. 
	 * 
	 * @param context The Context the view is running in, through which it can 
	 *            access the current theme, resources, etc. 
	 * @param attrs The attributes of the XML tag that is inflating the view. 
	 */ 
	public ExpandableLayout(Context context, AttributeSet attrs) { 
		super(context, attrs); 
		this.context=context;
	} 

	/** 
	 * @see android.view.View#onFinishInflate() 
	 */ 
	@Override 
	protected void onFinishInflate() { 
		super.onFinishInflate(); 
		 
		triggerLayout = (RelativeLayout)findViewById(R.id.Trigger_start_off);
		detailsLayout = (RelativeLayout)findViewById(R.id.Share_details);  
		arrowView = (ImageView)findViewById(R.id.iv_trigg); 

		triggerLayout.setOnClickListener(new ToggleClickListener()); 
		detailsLayout.setOnClickListener(new ToggleClickListener()); 
	} 

	/** 
	 * @see android.view.View#onMeasure(int, int) 
	 */ 
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		if (detailsHeight == 0) { 
			// A spec of 0 is UNSPECIFIED mode, so the child reports its full natural height
			// regardless of the parent's limit.
			detailsLayout.measure(widthMeasureSpec, 0); 
			detailsHeight = detailsLayout.getMeasuredHeight(); 
		} 
		if(triggerHeight ==0){
			triggerLayout.measure(widthMeasureSpec, 0);
			triggerHeight =triggerLayout.getMeasuredHeight();
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
	} 

	 
	/** 
	 * Expands/Collapses a view. 
	 */ 
	class ExpandAnimation extends Animation { 
		private View target; 
		private int targetHeight; 
		private boolean expanding; 

		public ExpandAnimation(View target, int targetHeight, boolean expanding) { 
			this.target = target; 
			this.targetHeight= targetHeight; 
			this.expanding = expanding; 
		} 

		@Override 
		protected void applyTransformation(float interpolatedTime, Transformation transformation) { 
			int layoutHeight; 
			if (expanding) { 
				// For example, with targetHeight 300 an interpolatedTime of 0.5 gives 150 when
				// expanding, and 0.25 gives 225 when collapsing.
				layoutHeight = (int) (targetHeight * interpolatedTime); 
			} else { 
				layoutHeight = (int) (targetHeight * (1 - interpolatedTime)); 
			} 

			target.getLayoutParams().height = layoutHeight; 
			target.requestLayout(); 

			// Collapsing ends at height 0 but leaves the view VISIBLE rather than GONE.
			if (target.getVisibility() == View.GONE) { 
				target.setVisibility(View.VISIBLE); 
			} 
		} 

		@Override 
		public void initialize(int width, int height, int parentWidth, int parentHeight) { 
			super.initialize(width, height, parentWidth, parentHeight); 
		} 

		@Override 
		public boolean willChangeBounds() { 
			// Tells the framework that the bounds change on every frame.
			return true; 
		} 
	} 

	 

	/** 
	 * Catches clicks on the trigger layout and starts the animation 
	 */ 
	private class ToggleClickListener implements OnClickListener {

		@Override
		public final void onClick(View v) {
			// Stops any animation still running on this layout, so a quick second click reverses
			// from the current height at once.
			clearAnimation(); 
			if (!collapsed) {
				
				if (collapseAnimation == null) { 
					// Created on first use and reused, keeping the details height cached at that
					// time.
					collapseAnimation = new ExpandAnimation(detailsLayout, detailsHeight, false); 
					collapseAnimation.setDuration(200);
				} 

				// The animation runs on this layout but resizes only the details view.
				startAnimation(collapseAnimation); 

				arrowView.setImageResource(R.drawable.zhank);
				collapsed = true; 
			} else {
				collapsed = false;

				if (expandAnimation == null) { 
					expandAnimation = new ExpandAnimation(detailsLayout, detailsHeight, true);
					expandAnimation.setDuration(200);
				} 

				startAnimation(expandAnimation); 
				// A fade from the animation resource runs on the details view alongside the height
				// change.
				detailsLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.animalpha));

				arrowView.setImageResource(R.drawable.shouq);

			} 
		}  
	}  
}
