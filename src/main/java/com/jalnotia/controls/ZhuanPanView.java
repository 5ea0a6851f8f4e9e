/*
 * Draws a twelve-slot selection wheel. It has a background, an outer frame, a pointer that spins
 * to the tapped slot, a ring of twelve item icons and a central icon that slides to the chosen
 * item. The constructor loads every bitmap, onSizeChanged derives all rectangles and icon centres
 * from the measured size, and onDown turns a tap inside an item's hit box into a target angle and
 * a selected index. onDraw then turns the pointer a fixed step per frame while drawItems slides
 * the central icon, and each calls invalidate() to ask for the next frame. When both animations
 * end, the listener gets the chosen item's name once, and reset() re-arms the state for another
 * pick.
 */
package com.jalnotia.controls;

import com.jalnotia.utils.common.BitmapLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

/**
 * Gets gestures through its own GestureDetector, which onTouchEvent feeds with every event; only
 * onDown, onScroll and onSingleTapUp change state.
 */
public class ZhuanPanView extends View implements GestureDetector.OnGestureListener{

	private GestureDetector gestureDetector = null;
	/**
	 * Like every 12-length array here, this is indexed by slot 0–11; these large icons are shown
	 * in the centre, while selectedBitmaps and unselectedBitmaps fill the ring.
	 */
	private Bitmap[] iconBitmaps = new Bitmap[12]; // 图片的集合
	private Bitmap wheelBitmap, centerBitmap, outerBitmap, pointerBitmap,
			fingerprintBitmap;
	private float centerX, centerY; // 中心点
	/**
	 * itemWidth and itemHeight come from selectedBitmaps[0] and serve as the source size for every
	 * ring icon; radius is the distance from the view centre to each ring icon's centre.
	 */
	private int itemWidth, itemHeight, radius;
	private float viewWidth, viewHeight; // 控件宽度
	// 图标中心点
	private IconPosition[] iconPositions = new IconPosition[12];
	public Paint paint;
	private ChoiceDoneListener choiceDoneListener;
	private Context context;

	// 点击区域
	private RectF[] hitRects = new RectF[12];
	private RectF backgroundRect, centerRect, outerRect, iconRect,
			topIconRect, bottomIconRect,touchRect;
	/**
	 * Position of the last down event, where the fingerprint overlay is drawn; onScroll does not
	 * update it, so the overlay stays at the first touch point.
	 */
	private float touchX, touchY;
	// 旋转矩阵
	private Matrix rotateMatrix = new Matrix();
	/**
	 * Set by onDown and cleared only by reset(), so once a spin has started onDown ignores taps
	 * until reset() is called.
	 */
	private boolean isSpinning = false;
	/**
	 * Set by onDown and cleared by drawItems when the central slide finishes.
	 */
	private boolean isIconAnimating = false;
	private boolean isTouching = false;

	/**
	 * Degrees the pointer has turned so far; it grows by rotateIncrement each frame toward
	 * pendingRotation and only reset() sets it back to 0.
	 */
	private int currentRotation = 0;
	private int selectedItemIndex = 0;
	/**
	 * Target pointer angle, always the tapped slot index times 30.
	 */
	private int pendingRotation = 0;
	/**
	 * iconOffset is how many pixels the central icons have slid up so far; iconGap is the vertical
	 * space between the outgoing and the incoming icon.
	 */
	private int iconOffset = 0;
	private int iconGap = 0;

	
	/**
	 * Every target is a multiple of 30, and 6 divides 30, so the pointer stops exactly on the
	 * target: slot 4 gives 120 degrees, reached in 20 frames.
	 */
	private final int rotateIncrement = 6; // 旋转增量
	private final int animationStep = (int) DensityUtil.dip2px(3.0F);// 图标滚动步长
	private final int radiusPadding = (int) DensityUtil.dip2px(10.0F);// 图标与边框间隔
	/**
	 * Slot angles in degrees in screen coordinates, where y grows downward: 270 puts slot 0
	 * straight above the centre, and each later slot sits 30 degrees further clockwise. This
	 * matches the clockwise turn Canvas rotation gives for pendingRotation = index × 30.
	 */
	private final int[] itemAngles = new int[] { 270, 300, 330, 0, 30, 60, 90,
			120, 150, 180, 210, 240 };

	/** 选中与未选中的图标 */
	private Bitmap[] selectedBitmaps = new Bitmap[12], unselectedBitmaps = new Bitmap[12];
	/** 服务类型转字符串 */
	private String[] serviceTypeNames;

	public ZhuanPanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(this);
		// Order must match the slot order of the bitmap arrays, because the listener receives
		// serviceTypeNames[selectedItemIndex].
		serviceTypeNames = new String[]{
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
				this.context.getResources().getString(R.string.service_type_binzang)};
		try {
			// If any load runs out of memory, the rest of the fields stay null. onSizeChanged,
			// onDraw and onDown then skip their work, so the view stays blank.
			fingerprintBitmap = BitmapLoader.getInstance().loadBitmap(R.drawable.fingerprint, this.context);
			wheelBitmap = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_zhuanpan, this.context);
			centerBitmap = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_zhuanpan_in, this.context);
			pointerBitmap = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_zhuanpan_zhi, this.context);
			outerBitmap = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_zhuanpan_out, this.context);
			selectedBitmaps[0] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_all_click, this.context);
			selectedBitmaps[1] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_meirong_click, this.context);
			selectedBitmaps[2] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_jiyang_click, this.context);
			selectedBitmaps[3] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_baihuo_click, this.context);
			selectedBitmaps[4] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_yiyuan_click, this.context);
			selectedBitmaps[5] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_xunlian_click, this.context);
			selectedBitmaps[6] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_yule_click, this.context);
			selectedBitmaps[7] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_tuoyun_click, this.context);
			selectedBitmaps[8] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_sheying_click, this.context);
			selectedBitmaps[9] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_hotel_click, this.context);
			selectedBitmaps[10] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_xiangqin_click, this.context);
			selectedBitmaps[11] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_binzang_click, this.context);
			unselectedBitmaps[0] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_all_unclick, this.context);
			unselectedBitmaps[1] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_meirong_unclick, this.context);
			unselectedBitmaps[2] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_jiyang_unclick, this.context);
			unselectedBitmaps[3] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_baihuo_unclick, this.context);
			unselectedBitmaps[4] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_yiyuan_unclick, this.context);
			unselectedBitmaps[5] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_xunlian_unclick, this.context);
			unselectedBitmaps[6] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_yule_unclick, this.context);
			unselectedBitmaps[7] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_tuoyun_unclick, this.context);
			unselectedBitmaps[8] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_sheying_unclick, this.context);
			unselectedBitmaps[9] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_hotel_unclick, this.context);
			unselectedBitmaps[10] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_xiangqin_unclick, this.context);
			unselectedBitmaps[11] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_binzang_unclick, this.context);
			iconBitmaps[0] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_all, this.context);
			iconBitmaps[1] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_meirong, this.context);
			iconBitmaps[2] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_jiyang, this.context);
			iconBitmaps[3] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_baihuo, this.context);
			iconBitmaps[4] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_yiyuan, this.context);
			iconBitmaps[5] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_xunlian, this.context);
			iconBitmaps[6] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_yule, this.context);
			iconBitmaps[7] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_tuoyun, this.context);
			iconBitmaps[8] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_sheying, this.context);
			iconBitmaps[9] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_hotel, this.context);
			iconBitmaps[10] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_xiangqin, this.context);
			iconBitmaps[11] = BitmapLoader.getInstance().loadBitmap(R.drawable.service_main_binzang, this.context);
		} catch (OutOfMemoryError oom) {
			System.gc();
		}
		
		paint = new Paint();
		paint.setAntiAlias(true);
		// Puts this view on a software layer, so the clipPath used in drawItems is drawn by the
		// software pipeline.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Without every bitmap the geometry stays null; onDraw and onDown run the same check, so
		// they never read the missing rectangles.
		if (!bitmapsLoaded()) {
			super.onSizeChanged(w, h, oldw, oldh);
			return;
		}
		// All geometry is rebuilt from scratch on each size change, so old rectangles and
		// positions are replaced, not adjusted.
		viewWidth = this.getMeasuredWidth();
		viewHeight = this.getMeasuredHeight();
		backgroundRect = new RectF(0, 0, viewWidth, viewHeight);
		centerX = viewWidth / 2.0F;
		centerY = viewHeight / 2.0F;

		// Every ring icon is assumed to be the size of the first selected bitmap.
		itemWidth = selectedBitmaps[0].getWidth();
		itemHeight = selectedBitmaps[0].getHeight(); // 子标记大小,中心点位置...
		outerRect = new RectF(
		// width 减去图片宽度
				centerX - (outerBitmap.getWidth()) / 2,
				// height 减去图片高度
				centerY - (outerBitmap.getHeight()) / 2,
				// 左边X加上图片宽度
				centerX + (outerBitmap.getWidth()) / 2,
				// 底部Y加上图片高度
				centerY + (outerBitmap.getHeight()) / 2);

		centerRect = new RectF(
		// width 减去图片宽度
				centerX - (centerBitmap.getWidth()) / 2,
				// height 减去图片高度
				centerY - (centerBitmap.getHeight()) / 2,
				// 左边X加上图片宽度
				centerX + (centerBitmap.getWidth()) / 2,
				// 底部Y加上图片高度
				centerY + (centerBitmap.getHeight()) / 2);

		iconRect = new RectF(
		// width 减去图片宽度
				centerX - (iconBitmaps[0].getWidth()) / 2,
				// height 减去图片高度
				centerY - (iconBitmaps[0].getHeight()) / 2,
				// 左边X加上图片宽度
				centerX + (iconBitmaps[0].getWidth()) / 2,
				// 底部Y加上图片高度
				centerY + (iconBitmaps[0].getHeight()) / 2);

		// 上下图标的间隔
		iconGap = (int) ((outerRect.height() - iconRect.height()) / 2);
		// Keeps the ring icons inside the view: with centerX 300, radiusPadding 30 px and a 60 px
		// icon, radius is 300 - 30 - 60 = 210.
		radius = (int) (centerX - radiusPadding - unselectedBitmaps[0]
				.getWidth());
		// Places each slot on the circle and builds its hit box around that point; for example,
		// slot 3 at 0 degrees lands at (centerX + radius, centerY).
		for (int i = 0; i < 12; i++) {
			IconPosition position = new IconPosition(this);
			double radian = itemAngles[i] * Math.PI / 180; // 角度转化为弧度(degree*Math.PI/180)
			float pX = centerX + (float) (radius * Math.cos(radian));
			float pY = (float) (radius * Math.sin(radian)) + centerY;
			position.positionX = pX;
			position.positionY = pY;
			this.iconPositions[i] = position;

			// 标记类型的中心点
			this.hitRects[i] = new RectF(iconPositions[i].positionX
					- (itemWidth / 2), iconPositions[i].positionY
					- (itemHeight / 2), iconPositions[i].positionX
					+ (itemWidth / 2), iconPositions[i].positionY
					+ (itemHeight / 2));
		}

		// The superclass is called on both paths, after the geometry is ready here.
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Re-arms everything for a new pick: it clears the one-shot callback flag and both completion
	 * flags, and puts the pointer back at 0 degrees with slot 0 selected. It does not call
	 * invalidate(), so the reset state appears on the next redraw.
	 */
	public final void reset() {
		pendingRotation = 0;
		isSpinning = false;
		isIconAnimating = false;
		isAnimationDone = false;
		isRotationDone = false;
		isCallbackFired = false;

		currentRotation = 0;
		iconOffset = 0;
		selectedItemIndex = 0;
	}

	/**
	 * Only drops references; no bitmap is recycled here. Afterward wheelBitmap is null, so
	 * bitmapsLoaded returns false at its first test before it reads the nulled arrays, and
	 * onSizeChanged, onDraw and onDown skip their work.
	 */
	public final void recycle() {
		this.iconBitmaps = null;
		this.hitRects = null;
		this.iconPositions = null;
		this.selectedBitmaps = null;
		this.unselectedBitmaps = null;
		
		this.gestureDetector = null;
		this.rotateMatrix = null;
		this.serviceTypeNames = null;
		
		this.backgroundRect=null;
		this.centerRect=null;
		this.outerRect=null;
		this.iconRect=null;
		this.topIconRect=null;
		this.bottomIconRect=null;
		this.touchRect=null;
		
		this.wheelBitmap=null;
		this.centerBitmap=null;
		this.pointerBitmap=null;
		this.outerBitmap=null;
		this.fingerprintBitmap=null;
		
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// Records the touch point even when the tap is ignored, so the fingerprint overlay still
		// shows.
		touchX = event.getX();
		touchY = event.getY();
		isTouching = true;

		// Taps are ignored while the pointer is spinning or the central icon is sliding.
		if (!isSpinning && !isIconAnimating && bitmapsLoaded()) {
			for (int i = 0; i < 12; i++) {
				RectF bounds = hitRects[i];
				if (bounds.contains(touchX, touchY)) {
					// A tap on the slot that is already selected reports it at once, with no
					// animation; this is what happens on the first tap on slot 0 after
					// construction or reset().
					if (selectedItemIndex == i) {
						choiceDoneListener.onChoiceDone(serviceTypeNames[selectedItemIndex]);
						return false;
					}
					isSpinning = true;
					isIconAnimating = true;
					// Starts both animations: a tap on slot 7 sets the target to 210 degrees and
					// makes slot 7 the highlighted one.
					pendingRotation = i * 30;
					selectedItemIndex = i;
					break;
				}
			}
		}
		invalidate();
		// Returning false here does not stop later events, because onTouchEvent itself returns
		// true.
		return false;
	}

	/**
	 * isRotationDone is set when the pointer reaches its target, isAnimationDone when the slide
	 * ends, and isCallbackFired after the listener runs. All three are cleared only by reset(), so
	 * the callback in onDraw fires at most once between resets.
	 */
	private boolean isRotationDone = false, isAnimationDone = false,
			isCallbackFired = false;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!bitmapsLoaded()) {
			return;
		}
		
		// Forces anti-aliasing and bitmap filtering on the scaled and rotated bitmaps below.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		// The background is stretched over the whole view.
		canvas.drawBitmap(wheelBitmap, 
				new Rect(0, 0, 
						wheelBitmap.getWidth(),
                        wheelBitmap.getHeight()), backgroundRect, this.paint);

		// 旋转外框
		canvas.drawBitmap(outerBitmap, new Rect(0, 0, outerBitmap.getWidth(),
				outerBitmap.getHeight()), outerRect, this.paint);
		// 第一次时显示,指示,初始
		if (pendingRotation == 0 && !isSpinning) {
			// Before any spin, the pointer is scaled into outerRect rather than placed with the
			// matrix.
			canvas.drawBitmap(pointerBitmap, new Rect(0, 0, pointerBitmap
					.getWidth(), pointerBitmap.getHeight()), outerRect, this.paint);
		} else if (currentRotation < this.pendingRotation && isSpinning) {
			// 如果是在旋转的状态下,就走这一步
			currentRotation += rotateIncrement;
			// setTranslate puts the bitmap's top-left corner so that the bitmap is centred on the
			// view, and preRotate turns it about its own centre before that translation applies.
			rotateMatrix.setTranslate(
					this.centerX - pointerBitmap.getWidth() / 2, centerY
							- pointerBitmap.getHeight() / 2);
			rotateMatrix.preRotate(currentRotation,
					pointerBitmap.getWidth() / 2, pointerBitmap.getHeight() / 2);

			canvas.drawBitmap(pointerBitmap, rotateMatrix, paint);
            // Asks for another frame; the spin goes on until currentRotation is no longer below
            // pendingRotation.
            this.invalidate();
		} else {
			// Draws the pointer still at currentRotation; this branch is also taken whenever
			// pendingRotation is not above currentRotation.
			rotateMatrix.setTranslate(
					this.centerX - pointerBitmap.getWidth() / 2, centerY
							- pointerBitmap.getHeight() / 2);
			rotateMatrix.preRotate(currentRotation, pointerBitmap.getWidth() / 2,
					pointerBitmap.getHeight() / 2);

			canvas.drawBitmap(pointerBitmap, rotateMatrix, paint);

			isRotationDone = true;
		}
		// 中心轮子的内框
		canvas.drawBitmap(centerBitmap, new Rect(0, 0, centerBitmap.getWidth(),
				centerBitmap.getHeight()), centerRect, this.paint);
		//画子项目
		this.drawItems(canvas);
		// 点击效果
		if (isTouching) {
			// Centres the fingerprint on the recorded touch point.
			touchRect = new RectF(touchX
							- fingerprintBitmap.getWidth()/2,
					touchY-fingerprintBitmap.getHeight()/2,
					touchX+fingerprintBitmap.getWidth()/2, 
					touchY+fingerprintBitmap.getHeight()/2);
			canvas.drawBitmap(fingerprintBitmap,
			new Rect(0, 0, fingerprintBitmap.getWidth(),
					fingerprintBitmap.getHeight()),
					touchRect, this.paint);
		}
		// Waits for both animations: a slot-4 spin takes 20 frames, but a central slide with a 90
		// px circle and a 3 px step takes about 30, so the slide decides when the listener is
		// called.
		if (isRotationDone  && isAnimationDone && choiceDoneListener != null && !isCallbackFired) {
			choiceDoneListener.onChoiceDone(serviceTypeNames[selectedItemIndex]);
			// 标记已回调，避免重复
			isCallbackFired = true;
		}
	}

	/**
	 * Draws the ring first and then the central icon, which is either at rest or mid-slide and
	 * clipped to the inner circle.
	 */
	private void drawItems(Canvas canvas) {
		for (int i = 0; i < 12; i++) {
			if (i == this.selectedItemIndex) {
				// The source rectangle uses itemWidth and itemHeight, so every ring bitmap is read
				// at the size of selectedBitmaps[0].
				canvas.drawBitmap(this.selectedBitmaps[i], new Rect(0, 0,
						itemWidth, itemHeight), this.hitRects[i], this.paint);
			} else {
				canvas.drawBitmap(this.unselectedBitmaps[i], new Rect(0, 0,
						itemWidth, itemHeight), this.hitRects[i], this.paint);
			}
		}
		// 没有动画时直接画当前选中的图标
		if (!this.isIconAnimating && this.iconOffset == 0) {
			// At rest, the selected item's large icon fills iconRect.
			canvas.drawBitmap(this.iconBitmaps[this.selectedItemIndex],
					new Rect(0, 0,
							this.iconBitmaps[this.selectedItemIndex].getWidth(),
							this.iconBitmaps[this.selectedItemIndex]
									.getHeight()), this.iconRect, this.paint);
		} else {
			// 保存画布（或称之为层）
			canvas.save();

			// 根据坐标创建出来一个圆
			Path path = new Path();
			// Clips to the inner circle, so icons sliding past its edge are hidden; save() and
			// restore() keep the clip out of later drawing.
			path.addCircle(centerX, centerY, centerRect.width() / 2,
					Path.Direction.CCW);
			canvas.clipPath(path);
			// The outgoing icon rises by iconOffset, while the incoming one starts iconGap below
			// iconRect's bottom and rises at the same speed.
			this.topIconRect = new RectF(iconRect.left, iconRect.top
					- this.iconOffset, iconRect.right, iconRect.bottom
					- this.iconOffset);
			this.bottomIconRect = new RectF(iconRect.left, iconRect.bottom
					- this.iconOffset + this.iconGap, iconRect.right,
					iconRect.bottom + iconRect.height() - this.iconOffset
							+ this.iconGap);

			// The outgoing slot always shows iconBitmaps[0], whatever was selected before.
			canvas.drawBitmap(this.iconBitmaps[0], new Rect(0, 0,
					this.iconBitmaps[0].getWidth(),
					this.iconBitmaps[0].getHeight()), this.topIconRect,
					this.paint);
			canvas.drawBitmap(this.iconBitmaps[this.selectedItemIndex],
					new Rect(0, 0,
							this.iconBitmaps[this.selectedItemIndex].getWidth(),
							this.iconBitmaps[this.selectedItemIndex]
									.getHeight()), this.bottomIconRect,
					this.paint);
			// Ends once the offset reaches the inner circle's height: with a 90 px circle and a 3
			// px step, that is 30 increments and then one finishing frame, which sets the offset
			// back to 0 for the at-rest branch.
			if (this.iconOffset < this.centerRect.height()) {
				this.iconOffset += animationStep;// 移动
			} else {
				isAnimationDone = true;
				this.isIconAnimating = false;
				this.iconOffset = 0;
			}
			canvas.restore();
			this.invalidate();
		}
	}

	/**
	 * True only when all five frame bitmaps and all 36 item bitmaps exist; drawing, layout and tap
	 * handling all depend on this.
	 */
	private boolean bitmapsLoaded() {
		if (wheelBitmap == null || centerBitmap == null || outerBitmap == null
				|| pointerBitmap == null || fingerprintBitmap == null) {
			return false;
		}
		for (int i = 0; i < 12; i++) {
			if (selectedBitmaps[i] == null || unselectedBitmaps[i] == null
					|| iconBitmaps[i] == null) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings are not handled; the wheel moves only through taps.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Keeps the fingerprint visible during a drag, still at the down position.
		this.isTouching = true;
		this.invalidate();
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Hides the fingerprint after a tap; ACTION_UP in onTouchEvent does the same for every
		// lift.
		this.isTouching = false;
		this.invalidate();
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any finger lift hides the fingerprint, including after scrolls, which onSingleTapUp does
		// not cover.
		if(event.getAction() == MotionEvent.ACTION_UP){
			this.isTouching = false;
			this.invalidate();
		}
		this.gestureDetector.onTouchEvent(event);
		// Returning true claims the whole gesture, so the detector keeps getting the moves and the
		// lift that follow the down event.
		return true;
	}

	/**
	 * 设置界面的滚动和选中完成时执行的事件
	 */
	public void setChoiceDoneListener(ChoiceDoneListener choiceDoneListener) {
		// onDraw checks this listener for null before the end-of-animation call.
		this.choiceDoneListener = choiceDoneListener;
	}

}
