/*
 * Draws a dial of 12 service items around a centre pointer and reports the chosen service-type
 * string through OnChoiceDoneListener. The constructor loads every bitmap from BitmapCache,
 * onSizeChanged lays out the rectangles and item positions, and touches reach onDown through the
 * GestureDetector. Tapping a new item starts two per-frame animations in onDraw, a pointer
 * rotation and a vertical icon slide, and each is driven by repeated invalidate calls. When both
 * are done the listener is called once. reset returns the dial to the first item and recycle drops
 * the references.
 */
package com.jalnotia.view.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

public class ZhuanPanView extends View implements GestureDetector.OnGestureListener{
	
	/**
	 * Degrees per frame. Targets are multiples of 30, and 30 is a multiple of 6, so currentAngle
	 * lands exactly on the target; item 3 at 90 takes 15 frames.
	 */
	private final int rotateStep = 6;// 旋转步长
	/**
	 * Pixels added to slideOffset per frame until it reaches the inner circle height.
	 */
	private final int slideStep = (int) MiscUtils.dpToPx(3);// 幻灯片滑动步长
	/**
	 * Subtracted together with the item width from centerX to give iconRadius.
	 */
	private final int margin = (int) MiscUtils.dpToPx(10); // icon与视图边缘的间距
	
	private GestureDetector gestureDetector = null;
	private Context context;
	private OnChoiceDoneListener choiceListener;
	private Matrix matrix = new Matrix();
	public Paint paint; 
	/**
	 * Set when a new item is chosen and cleared only by reset, so taps are ignored after one
	 * selection until reset is called.
	 */
	private boolean isStarted = false;
	/**
	 * True while the centre icon slide runs; drawItems clears it when slideOffset reaches the
	 * inner height.
	 */
	private boolean isMoving = false;
	
	private int currentAngle = 0;
	private int selectedIndex = 0;
	/**
	 * Set to index times 30 in onDown; currentAngle climbs toward it in onDraw.
	 */
	private int targetAngle = 0;
	/**
	 * Upward shift of the outgoing icon in pixels. When it is zero and isMoving is false, the
	 * static icon is drawn.
	 */
	private int slideOffset = 0;
	/**
	 * Extra gap between the outgoing and incoming icons, set in onSizeChanged.
	 */
	private int iconOffset = 0;
	
	/**
	 * These are screen angles with y pointing down, so 270 is the top and indices step 30 degrees
	 * clockwise. angles[i] equals 270 + 30*i mod 360, which matches targetAngle i*30 in onDown.
	 */
	private final int[] angles = {270, 300, 330, 0, 30, 60, 90, 120, 150, 180, 210, 240}; // item的偏转角度
	private int itemWidth;
	private int itemHeight;
	private int iconRadius; // icon距离中心的距离
	private float viewWidth;
	private float viewHeight;
	
	private float centerX;
	private float centerY;
	private RectF viewRect;
	private RectF innerRect;
	private RectF outerRect;
	private RectF iconRect;
	private RectF topRect;
	private RectF bottomRect;
	private float touchX;
	private float touchY;
	private String[] serviceTypes;
	/**
	 * The four 12-slot arrays and serviceTypes are indexed alike, so index i names the same
	 * service everywhere.
	 */
	private Bitmap[] iconBitmaps = new Bitmap[12];
	private RectF[] itemRects = new RectF[12];
	private ItemCenter[] itemCenters = new ItemCenter[12];
	private Bitmap[] selectedBitmaps = new Bitmap[12];
	private Bitmap[] unselectedBitmaps = new Bitmap[12];
	private Bitmap wheelBitmap;
	private Bitmap innerBitmap;
	private Bitmap pointerBitmap;
	private Bitmap outerBitmap;
	/**
	 * The callback fires in onDraw only when both animations are done and it has not yet been sent
	 * since reset.
	 */
	private boolean isRotationDone = false;
	private boolean isSlideDone = false;
	private boolean isCallbackSent = false;
	
	@SuppressLint("InlinedApi")
	public ZhuanPanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.gestureDetector = new GestureDetector(this);
		
		// The order must match the bitmap arrays, because the string at selectedIndex is what the
		// listener receives.
		serviceTypes = new String[] {
			this.context.getResources().getString(R.string.service_type_all), 
			this.context.getResources().getString(R.string.service_type_meirong),
			this.context.getResources().getString(R.string.service_type_jiyang), 
			this.context.getResources().getString(R.string.service_type_baihuo),
			this.context.getResources().getString(R.string.service_type_yiyuan), 
			this.context.getResources().getString(R.string.service_type_xunlian),
			this.context.getResources().getString(R.string.service_type_yule),
			this.context.getResources().getString(R.string.service_type_tuoyun),
			this.context.getResources().getString(R.string.service_type_sheying),
			this.context.getResources().getString(R.string.service_type_hotel),
			this.context.getResources().getString(R.string.service_type_xiangqin),
			this.context.getResources().getString(R.string.service_type_binzang)
		};
		
		// On OutOfMemoryError the remaining bitmaps stay null. bitmapsLoaded then returns false,
		// and layout, drawing and tap handling do nothing.
		try {
			wheelBitmap = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_zhuanpan, this.context);
			innerBitmap = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_zhuanpan_in, this.context);
			pointerBitmap = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_zhuanpan_zhi, this.context);
			outerBitmap = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_zhuanpan_out, this.context);
			
			selectedBitmaps[0] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_all_click, this.context);
			selectedBitmaps[1] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_meirong_click, this.context);
			selectedBitmaps[2] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_jiyang_click, this.context);
			selectedBitmaps[3] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_baihuo_click, this.context);
			selectedBitmaps[4] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_yiyuan_click, this.context);
			selectedBitmaps[5] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_xunlian_click, this.context);
			selectedBitmaps[6] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_yule_click, this.context);
			selectedBitmaps[7] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_tuoyun_click, this.context);
			selectedBitmaps[8] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_sheying_click, this.context);
			selectedBitmaps[9] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_hotel_click, this.context);
			selectedBitmaps[10] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_xiangqin_click, this.context);
			selectedBitmaps[11] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_binzang_click, this.context);
			
			unselectedBitmaps[0] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_all_unclick, this.context);
			unselectedBitmaps[1] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_meirong_unclick, this.context);
			unselectedBitmaps[2] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_jiyang_unclick, this.context);
			unselectedBitmaps[3] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_baihuo_unclick, this.context);
			unselectedBitmaps[4] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_yiyuan_unclick, this.context);
			unselectedBitmaps[5] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_xunlian_unclick, this.context);
			unselectedBitmaps[6] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_yule_unclick, this.context);
			unselectedBitmaps[7] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_tuoyun_unclick, this.context);
			unselectedBitmaps[8] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_sheying_unclick, this.context);
			unselectedBitmaps[9] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_hotel_unclick, this.context);
			unselectedBitmaps[10] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_xiangqin_unclick, this.context);
			unselectedBitmaps[11] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_binzang_unclick, this.context);
			
			iconBitmaps[0] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_all, this.context);
			iconBitmaps[1] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_meirong, this.context);
			iconBitmaps[2] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_jiyang, this.context);
			iconBitmaps[3] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_baihuo, this.context);
			iconBitmaps[4] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_yiyuan, this.context);
			iconBitmaps[5] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_xunlian, this.context);
			iconBitmaps[6] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_yule, this.context);
			iconBitmaps[7] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_tuoyun, this.context);
			iconBitmaps[8] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_sheying, this.context);
			iconBitmaps[9] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_hotel, this.context);
			iconBitmaps[10] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_xiangqin, this.context);
			iconBitmaps[11] = BitmapCache.getInstance().getRawBitmap(R.drawable.service_main_binzang, this.context);
		} catch (OutOfMemoryError e) {
			System.gc();
		}
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// A software layer is needed for the clipPath in drawItems, which hardware-accelerated
		// canvases on older API levels do not support.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	
	/**
	 * 画外圈上的12个项目
	 * @param canvas
	 */
	private final void drawItems(Canvas canvas) {
		// The source rect size comes from itemWidth and itemHeight, measured on
		// selectedBitmaps[0].
		for (int i = 0; i < 12; i++) {
			if (i == selectedIndex) {
				canvas.drawBitmap(selectedBitmaps[i],
								  new Rect(0, 0, itemWidth, itemHeight), 
								  itemRects[i],
								  this.paint);
			} else {
				canvas.drawBitmap(unselectedBitmaps[i], 
								  new Rect(0, 0, itemWidth, itemHeight), 
								  itemRects[i],
								  this.paint);
			}
		}
		
		// The static icon is drawn only when no slide is running and the offset is back at zero.
		if (!isMoving && slideOffset == 0) {
			canvas.drawBitmap(iconBitmaps[selectedIndex], 
					  		  new Rect(0, 0, iconBitmaps[selectedIndex].getWidth(), iconBitmaps[selectedIndex].getHeight()),
					  		  iconRect,
					  		  paint);
		} else {
			// 保存当前画布状态
			canvas.save();
			
			// 指定了一个路径，在画布上剪切出自定义的形状
			Path path = new Path();
			path.addCircle(centerX, centerY, innerRect.width() / 2, Path.Direction.CCW);
			canvas.clipPath(path);
			
			// 画布上画出上下滑动的效果
			topRect = new RectF(iconRect.left, iconRect.top - slideOffset, iconRect.right, iconRect.bottom - slideOffset);
			// The incoming icon starts iconOffset below the outgoing one and rises with it by the
			// same slideOffset.
			bottomRect = new RectF(iconRect.left, iconRect.bottom - slideOffset + iconOffset, iconRect.right, iconRect.bottom + iconRect.height() - slideOffset + iconOffset);
			// The outgoing icon is always iconBitmaps[0], not the previous selection.
			canvas.drawBitmap(iconBitmaps[0],
							  new Rect(0, 0, iconBitmaps[0].getWidth(), iconBitmaps[0].getHeight()),
							  topRect,
							  paint);
			canvas.drawBitmap(iconBitmaps[selectedIndex],
							  new Rect(0, 0, iconBitmaps[selectedIndex].getWidth(), iconBitmaps[selectedIndex].getHeight()),
					  		  bottomRect,
					  		  paint);
			
			// 每次滑动的距离
			if (slideOffset < innerRect.height()) {
				slideOffset += slideStep;
			} else {
				isSlideDone = true;
				this.isMoving = false;
				slideOffset = 0;
			}
			canvas.restore(); // 恢复到save之前的画布状态
			// Requests the next frame; the final one redraws the static icon.
			invalidate();
		}
	}
	
	/**
	 * Resets state only. No invalidate is called here, so the view shows the reset on its next
	 * redraw.
	 */
	public final void reset() {
		this.targetAngle = 0;
		this.isStarted = false;
		this.isMoving = false;
		isSlideDone = false;
		isRotationDone = false;
		isCallbackSent = false;
		this.currentAngle = 0;
		this.slideOffset = 0;
		this.selectedIndex = 0;
	}
	
	/**
	 * Drops references without calling Bitmap.recycle. Afterwards wheelBitmap is null, so
	 * bitmapsLoaded returns false and onDraw draws nothing.
	 */
	public final void recycle() {
		iconBitmaps = null;
		itemRects = null;
		itemCenters = null;
		selectedBitmaps = null;
		unselectedBitmaps = null;
		gestureDetector = null;
		matrix = null;
		serviceTypes = null;
		viewRect = null;
		innerRect = null;
		outerRect = null;
		iconRect = null;
		topRect = null;
		bottomRect = null;
		wheelBitmap = null;
		innerBitmap = null;
		pointerBitmap = null;
		outerBitmap = null;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		touchX = e.getX();
		touchY = e.getY();
		
		// Items are tested in index order and the first hit wins. Tapping the already selected
		// item reports it at once with no animation, for example item 0 right after reset.
		if (!this.isStarted && !this.isMoving && bitmapsLoaded()) {
			for (int i = 0; i < 12; i++) {
				if (itemRects[i].contains(touchX, touchY)) {
					if (this.selectedIndex == i) {
						choiceListener.onChoiceDone(serviceTypes[this.selectedIndex]);
						return false;
					} else {
						// Both animations start together here, and onDraw advances them.
						this.isStarted = true;
						this.isMoving = true;
						this.targetAngle = i * 30;
						this.selectedIndex = i;
					}
					break;
				}
			}
		}
		
		invalidate();
		return false;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!bitmapsLoaded()) {
			return;
		}
		
		// 图像抗锯齿；位图效果（Bitmap filtering）：设置使用双线性过滤来绘制 Bitmap
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.drawBitmap(wheelBitmap, new Rect(0, 0, wheelBitmap.getWidth(), wheelBitmap.getHeight()), viewRect, paint);
		canvas.drawBitmap(outerBitmap, new Rect(0, 0, outerBitmap.getWidth(), outerBitmap.getHeight()), outerRect, paint);
		
		// 中心的指针
		if (this.targetAngle == 0 && !this.isStarted) {
			canvas.drawBitmap(pointerBitmap, new Rect(0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight()), outerRect, paint);
		} else if (this.currentAngle < this.targetAngle && this.isStarted) {
			this.currentAngle += rotateStep;
			// The pointer is centred on the view, then rotated about its own centre.
			matrix.setTranslate(centerX - pointerBitmap.getWidth() / 2, centerY - pointerBitmap.getHeight() / 2);
			matrix.preRotate(currentAngle, pointerBitmap.getWidth() / 2, pointerBitmap.getHeight() / 2);
			canvas.drawBitmap(pointerBitmap, matrix, paint);
			invalidate();
		} else {
			matrix.setTranslate(centerX - pointerBitmap.getWidth() / 2, centerY - pointerBitmap.getHeight() / 2);
			matrix.preRotate(currentAngle, pointerBitmap.getWidth() / 2, pointerBitmap.getHeight() / 2);
			canvas.drawBitmap(pointerBitmap, matrix, paint);
			// Reached once currentAngle is no longer below targetAngle.
			isRotationDone = true;
		}
		
		// Drawn after the pointer, so it lies above it; the items and the icon go on top.
		canvas.drawBitmap(innerBitmap, new Rect(0, 0, innerBitmap.getWidth(), innerBitmap.getHeight()), innerRect, paint);
		drawItems(canvas);
		
		// 回调通知选中结果
		if (this.isRotationDone && this.isSlideDone && this.choiceListener != null && !this.isCallbackSent) {
			choiceListener.onChoiceDone(serviceTypes[selectedIndex]);
			isCallbackSent = true;
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		invalidate();
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		invalidate();
		return false;
	}

	/**
	 * 视图尺寸变化时计算各绘制区域及12个项目的位置。
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Without all bitmaps no rects are built; onDraw and onDown check the same condition
		// first.
		if (!bitmapsLoaded()) {
			super.onSizeChanged(w, h, oldw, oldh);
			return;
		}
		// 背景区域
		viewWidth = this.getMeasuredWidth(); 
		viewHeight = this.getMeasuredHeight();
		viewRect = new RectF(0, 0, viewWidth, viewHeight);
		
		// 大圆圈
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
		itemWidth = this.selectedBitmaps[0].getWidth();
		itemHeight = this.selectedBitmaps[0].getHeight();
		outerRect = new RectF(centerX - outerBitmap.getWidth() / 2,
							  centerY - outerBitmap.getHeight() / 2,
							  centerX + outerBitmap.getWidth() / 2,
							  centerY + outerBitmap.getHeight() / 2);
		innerRect = new RectF(centerX - innerBitmap.getWidth() / 2,
							  centerY - innerBitmap.getHeight() / 2,
							  centerX + innerBitmap.getWidth() / 2,
							  centerY + innerBitmap.getHeight() / 2);
		iconRect = new RectF(centerX - iconBitmaps[0].getWidth() / 2,
							 centerY - iconBitmaps[0].getHeight() / 2,
							 centerX + iconBitmaps[0].getWidth() / 2,
							 centerY + iconBitmaps[0].getHeight() / 2);
		// Half the height left between the outer ring and the icon.
		iconOffset = (int)((outerRect.height() - iconRect.height()) / 2);
		// For example, a width of 600, a margin of 30 and an item width of 90 give a radius of 300
		// - 30 - 90 = 180.
		iconRadius = (int) (centerX - margin - unselectedBitmaps[0].getWidth());
		
		// 分布12个小圆圈及其位置
		for (int i = 0; i < 12; i++) {
			ItemCenter point = new ItemCenter();
			// Each item centre sits on the circle at angles[i]. With that radius, item 0 at 270
			// lands at (centerX, centerY - 180).
			point.centerX = centerX + (float)(iconRadius * Math.cos(angles[i] * Math.PI / 180));
			point.centerY = (float)(iconRadius * Math.sin(angles[i] * Math.PI / 180)) + this.centerY;
			itemCenters[i] = point;
			// Each rect is the item size centred on its point, and it is the hit area that onDown
			// tests.
			itemRects[i] = new RectF(itemCenters[i].centerX - itemWidth / 2,
									 itemCenters[i].centerY - itemHeight / 2,
									 itemCenters[i].centerX + itemWidth / 2,
									 itemCenters[i].centerY + itemHeight / 2);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_UP forces a redraw in addition to whatever the detector does.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			invalidate();
		}
		gestureDetector.onTouchEvent(event);
		// Returning true keeps the following events of a gesture coming to this view after
		// ACTION_DOWN.
		return true;
	}
	
	private boolean bitmapsLoaded() {
		// Checks all 40 bitmaps: four dial parts and three sets of 12 item images.
		if (wheelBitmap == null || innerBitmap == null || pointerBitmap == null || outerBitmap == null) {
			return false;
		}
		for (int i = 0; i < 12; i++) {
			if (selectedBitmaps[i] == null || unselectedBitmaps[i] == null || iconBitmaps[i] == null) {
				return false;
			}
		}
		return true;
	}

	public void setChoiceDoneListener(OnChoiceDoneListener listener) {
		this.choiceListener = listener;
	}
	
	public interface OnChoiceDoneListener {
		void onChoiceDone(String choice);
	}

	/**
	 * Plain holder for an item's screen point, filled in onSizeChanged.
	 */
	final class ItemCenter {		
		public float centerX;
		public float centerY;
	}
}
