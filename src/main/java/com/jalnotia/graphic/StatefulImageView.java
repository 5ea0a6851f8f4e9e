package com.jalnotia.graphic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnotia.Styleables;

/**
 * 
 * @brief Simple inherit-able ImageView.  Automatically installs a  StateListDrawable
 * as the image drawable, showing a gradient overlay on top of the original
 * drawable as the pressed state image.
 */
public class StatefulImageView extends ImageView {
	
	/**
	 * Only the two-argument constructor sets this field, gradientOverlay and layeredDrawable; the
	 * other constructors go through it, the three-argument one without its defStyle. onDraw and
	 * onLayout dereference them in modes 0, 2 and 3.
	 */
	Drawable imageDrawable;
	private GradientDrawable gradientOverlay;
	private LayerDrawable layeredDrawable;
	
	private float gradientRatio = .7f;
	
	/**
     * 在{@link #onDraw(Canvas)}和onLayout中的效果选择,默认为0
     */
	private int effectMode = 0;
	
	public StatefulImageView(Context context) {
		this(context, null);
		
	}

	public StatefulImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, Styleables.StatefulImageView);
		// Index 0 of the Styleables.StatefulImageView array gives the effect mode, defaulting to
		// 0. Index 1 gives the gradient ratio, defaulting to 0.7.
		effectMode = a.getInt(0, 0);
		gradientRatio = a.getFloat(1, .7f);
		a.recycle();
		
		// Layered gradient drawable
		gradientOverlay = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
				new int[] {0xCCFFFFFF, 0x66FFFFFF, 0x00FFFFFF});
		gradientOverlay.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		gradientOverlay.setGradientCenter(.5f, .5f);
		
		// Get the default image drawable
		imageDrawable = getDrawable();
		if (imageDrawable == null){
			imageDrawable = new ColorDrawable(0x00000000);
		}
		
		// Create state list drawable to invoke the layered drawable on press
		StateListDrawable d = new StateListDrawable();
		
		// Use that defined image drawable in our list
		Drawable[] layers = new Drawable[] {imageDrawable, gradientOverlay};
		// Layer 0 is the original image and layer 1 is the overlay drawn on top of it. Zero insets
		// stretch the overlay over the whole image.
		layeredDrawable = new LayerDrawable(layers);
		layeredDrawable.setLayerInset(0, 0, 0, 0, 0);
		layeredDrawable.setLayerInset(1, 0, 0, 0, 0);
		
		// StateListDrawable uses the first set that matches. Pressed-and-enabled must therefore
		// stay before enabled alone, and the empty set comes last to catch every other state,
		// including disabled.
		d.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed},
				layeredDrawable);
		d.addState(new int[] {android.R.attr.state_enabled}, imageDrawable);
		d.addState(new int[] {}, imageDrawable);
		
		// Standard image drawable method to set the enabled/pressed image
		setImageDrawable(d);
	}
	
	public StatefulImageView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
		// The filter goes on imageDrawable, which is also layer 0 of the pressed drawable, so it
		// shows in both states. The mode 3 filter is never cleared here, and modes 1 and 2 keep
		// whatever filter was already set.
		switch(effectMode){
		case 0:
			// Dim if disabled
			if (!isEnabled()){
				PorterDuffColorFilter filter = new PorterDuffColorFilter(0xCC555555, PorterDuff.Mode.SRC_ATOP);
				imageDrawable.setColorFilter(filter);
				imageDrawable.setAlpha(150);
			}
			else{
				imageDrawable.setColorFilter(null);
				imageDrawable.setAlpha(255);
			}
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
			imageDrawable.setColorFilter(filter);
			break;
		}
		super.onDraw(canvas);
    }
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		float radius;
		// The radius is the smaller scaled side: a 200x100 view with ratio 0.7 gives 70. Mode 1
		// leaves the radius untouched.
		switch(effectMode){
		case 0:
		case 2:
		case 3:
			//计算响应区域
			float x = this.getMeasuredWidth() * gradientRatio;
			float y = this.getMeasuredHeight() * gradientRatio;
			radius = x < y ? x : y;
			
			gradientOverlay.setGradientRadius(radius);
			break;
		case 1:
			break;
		}
	}
}
