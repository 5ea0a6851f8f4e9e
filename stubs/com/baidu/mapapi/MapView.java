// Stand-in for the Baidu map SDK's MapView. No map tiles are here: it shows a plain background
// with its overlays drawn over it, and lays child views out at their map points.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	/** Where a child view sits: at a map point, aligned by Gravity flags. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}

	int zoom = 12;
	GeoPoint center = new GeoPoint(0, 0);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	/**
	 * Does nothing in this stub, unlike the Baidu SDK's MapView, which shows or hides its built-in
	 * zoom controls.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void setDrawOverlayWhenZooming(boolean on) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay o : new ArrayList<Overlay>(overlays)) {
			o.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(widthSpec, heightSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = 0;
			int y = 0;
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp instanceof LayoutParams && ((LayoutParams) lp).point != null) {
				LayoutParams mp = (LayoutParams) lp;
				Point p = projection.toPixels(mp.point, null);
				int horizontal = mp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
				int vertical = mp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
				x = horizontal == Gravity.CENTER_HORIZONTAL ? p.x - w / 2 : horizontal == Gravity.RIGHT ? p.x - w : p.x;
				y = vertical == Gravity.BOTTOM ? p.y - h : vertical == Gravity.CENTER_VERTICAL ? p.y - h / 2 : p.y;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p != null;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, 0);
	}
}
