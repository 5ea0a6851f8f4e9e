/*
 * Map overlay that draws one bitmap anchored at a fixed GeoPoint. The point is projected to screen
 * pixels again on every draw.
 */
package com.jalnotia.utils.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.jalnotia.utils.common.MiscUtils;

public final class MarkerOverlay extends Overlay {

	/** 位置坐标 */
	private GeoPoint point;

	private Bitmap bitmap;

	/**
	 * 覆盖物
	 * 
	 * @param center
	 *            覆盖物所在位置
	 * @param bitmap
	 *            标记物
	 */
	public MarkerOverlay(GeoPoint center, Bitmap bitmap) {
		this.point = center;
		this.bitmap = bitmap;
	}

	/** 画出覆盖物覆盖于地图上 **/
	@Override
	public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Point screenPoint = mapView.getProjection().toPixels(point, null);

		// The whole bitmap is stretched into an 18dp by 42dp box whose bottom centre sits on the
		// point. For example, at screen (100, 200) with density 1, the box runs from left 91 and
		// top 158 to right 109 and bottom 200.
		canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
				new RectF(screenPoint.x - MiscUtils.dpToPx(9.0F), screenPoint.y - MiscUtils.dpToPx(42.0F),
						screenPoint.x + MiscUtils.dpToPx(9.0F), screenPoint.y), null);
		super.draw(canvas, mapView, shadow);
		// Calling invalidate after each draw schedules another draw, so the overlay keeps
		// redrawing while it is shown.
		mapView.invalidate();
	}

}
