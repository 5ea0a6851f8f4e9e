package com.jalnotia.controls;

import com.jalnotia.utils.common.BitmapLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

//主页菜单7个点击按钮
public class MenuListView extends View implements GestureDetector.OnGestureListener {
	private Context context;
	private GestureDetector gestureDetector = null;
	private Paint fillPaint;
	private Paint textPaint;
	private Bitmap ballBitmap, bottomBitmap, msgBitmap, serviceBitmap, myBitmap, shareBitmap, settingBitmap, homeBitmap, moreBitmap;
	private MenuListClickListener menuClickListener;

	private int viewWidth;
	private int viewHeight;
	private int centerX;
	private int centerY;

	/**
	 * Every rect stays null until onSizeChanged runs, so onDraw and the touch handlers rely on a
	 * layout pass having happened first.
	 */
	private RectF mainRect;// 主按钮size rect
	private RectF msgRect;// 消息按钮size rect
	private RectF serviceRect;// 客服按钮size rect
	private RectF myRect;// 我的按钮size rect
	private RectF shareRect;// 分享按钮size rect
	private RectF settingRect;// 设置按钮size rect
	private RectF homeRect;// 首页按钮size rect
	private RectF moreRect;// 更多按钮size rect
	private RectF bottomRect;

	private boolean unread;
	private String msgText = ""; // 消息未读显示

	private final int badgeRadius = (int) DensityUtil.dpToPx(8f);
	private final int badgeTextY = (int) DensityUtil.dpToPx(12f);
	private int badgeTextOffset = (int) DensityUtil.dpToPx(2f);

	private final int bottomGap = (int) DensityUtil.dpToPx(15f);
	private final int horizontalGap = (int) DensityUtil.dpToPx(8f);
	private final int verticalGap = (int) DensityUtil.dpToPx(3f);
	private final int bottomMargin = (int) DensityUtil.dpToPx(10f);
	private final int sideOffset = (int) DensityUtil.dpToPx(25f);

	// 最外层按钮位置和大小
	private final int mainWidth = (int) DensityUtil.dpToPx(279f);
	private final int mainHeight = (int) DensityUtil.dpToPx(247f);

	private final int bottomWidth = (int) DensityUtil.dpToPx(159f);
	private final int bottomHeight = (int) DensityUtil.dpToPx(134f);
	// 消息按钮位置和大小
	private final int msgLeftOffset = (int) DensityUtil.dpToPx(60f);
	private final int msgSize = (int) DensityUtil.dpToPx(60f);
	// 客服按钮位置和大小
	private final int serviceWidth = (int) DensityUtil.dpToPx(60f);
	private final int serviceHeight = (int) DensityUtil.dpToPx(60f);
	// 我的按钮位置和大小
	private final int myWidth = (int) DensityUtil.dpToPx(60f);
	private final int mySize = (int) DensityUtil.dpToPx(60f);
	// 分享按钮位置和大小
	private final int shareWidth = (int) DensityUtil.dpToPx(60f);
	private final int shareSize = (int) DensityUtil.dpToPx(60f);
	// 设置按钮位置和大小
	private final int settingOffset = (int) DensityUtil.dpToPx(30f);
	private final int settingSize = (int) DensityUtil.dpToPx(45f);
	// 首页按钮位置和大小
	private final int homeWidth = (int) DensityUtil.dpToPx(30f);
	private final int homeHeight = (int) DensityUtil.dpToPx(45f);
	// 更多按钮位置和大小
	private final int moreWidth = (int) DensityUtil.dpToPx(30f);
	private final int moreHeight = (int) DensityUtil.dpToPx(45f);

	public MenuListView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(this.context.getResources().getColor(R.color.num_bg));
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		textPaint = new Paint();
		textPaint.setColor(this.context.getResources().getColor(R.color.white));
		textPaint.setStrokeWidth(DensityUtil.dpToPx(1f));
		textPaint.setTextSize(DensityUtil.dpToPx(10f));

		gestureDetector = new GestureDetector(this);

		// Each bitmap is scaled by height only. onDraw then stretches the whole source rect into
		// its target rect, so the drawn size follows the rects.
		ballBitmap = BitmapLoader.getInstance().loadScaledBitmap(R.drawable.share_ball_bg, mainHeight, this.context);
		bottomBitmap = BitmapLoader.getInstance().loadScaledBitmap(R.drawable.share_ball_bottom_bg, bottomHeight, this.context);
		msgBitmap = BitmapLoader.getInstance().loadScaledBitmap(R.drawable.share_ball_msg, msgSize, this.context);
		serviceBitmap = BitmapLoader.getInstance().loadScaledBitmap(R.drawable.share_ball_service, serviceHeight, this.context);
		myBitmap = BitmapLoader.getInstance().loadScaledBitmap(R.drawable.share_ball_my, mySize, this.context);
		shareBitmap = BitmapLoader.getInstance().loadScaledBitmap(R.drawable.share_ball_share, shareSize, this.context);
		settingBitmap = BitmapLoader.getInstance().loadScaledBitmap(R.drawable.share_ball_setting, settingSize, this.context);
		homeBitmap = BitmapLoader.getInstance().loadScaledBitmap(R.drawable.share_ball_home, homeHeight, this.context);;
		moreBitmap = BitmapLoader.getInstance().loadScaledBitmap(R.drawable.share_ball_more, moreHeight, this.context);
	}

	/**
	 * A touch outside mainRect reports index 0 and returns false, so the view gets no further
	 * events for that gesture. With no listener set it returns true instead.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		if (mainRect.contains(e.getX(), e.getY())) {
			return true;
		} else if (menuClickListener != null) {
			menuClickListener.onItemClick(0);
			return false;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画背景图和按钮
		canvas.drawBitmap(ballBitmap, new Rect(0, 0, ballBitmap.getWidth(), ballBitmap.getHeight()), mainRect, fillPaint);
		canvas.drawBitmap(bottomBitmap, new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight()), bottomRect, fillPaint);
		canvas.drawBitmap(serviceBitmap, new Rect(0, 0, serviceBitmap.getWidth(), serviceBitmap.getHeight()), serviceRect, fillPaint);
		canvas.drawBitmap(myBitmap, new Rect(0, 0, myBitmap.getWidth(), myBitmap.getHeight()), myRect, fillPaint);
		canvas.drawBitmap(shareBitmap, new Rect(0, 0, shareBitmap.getWidth(), shareBitmap.getHeight()), shareRect, fillPaint);
		canvas.drawBitmap(msgBitmap, new Rect(0, 0, msgBitmap.getWidth(), msgBitmap.getHeight()), msgRect, fillPaint);
		canvas.drawBitmap(homeBitmap, new Rect(0, 0, homeBitmap.getWidth(), homeBitmap.getHeight()), homeRect, fillPaint);
		canvas.drawBitmap(settingBitmap, new Rect(0, 0, settingBitmap.getWidth(), settingBitmap.getHeight()), settingRect, fillPaint);
		canvas.drawBitmap(moreBitmap, new Rect(0, 0, moreBitmap.getWidth(), moreBitmap.getHeight()), moreRect, fillPaint);
		// 画消息未读
		if (unread) {
			// The badge circle touches the top-right corner of msgRect. The text starts
			// badgeTextOffset inside the circle's left edge, on a baseline badgeTextY below the
			// top.
			canvas.drawCircle(msgRect.right - badgeRadius, msgRect.top + badgeRadius, badgeRadius, fillPaint);
			canvas.drawText(msgText, msgRect.right - badgeRadius * 2 + badgeTextOffset, msgRect.top + badgeTextY, textPaint);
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
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	/**
	 * The first rect that contains the point wins. Indexes 1 to 7 identify the buttons and 0 is
	 * kept for a touch outside mainRect. The test order does not follow index order, since my (3)
	 * is tested before service (2).
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (msgRect.contains(e.getX(), e.getY()) && menuClickListener != null) {
			menuClickListener.onItemClick(1);
		} else if (myRect.contains(e.getX(), e.getY()) && menuClickListener != null) {
			menuClickListener.onItemClick(3);
		} else if (serviceRect.contains(e.getX(), e.getY()) && menuClickListener != null) {
			menuClickListener.onItemClick(2);
		} else if (shareRect.contains(e.getX(), e.getY()) && menuClickListener != null) {
			menuClickListener.onItemClick(4);
		} else if (homeRect.contains(e.getX(), e.getY()) && menuClickListener != null) {
			menuClickListener.onItemClick(5);
		} else if (settingRect.contains(e.getX(), e.getY()) && menuClickListener != null) {
			menuClickListener.onItemClick(6);
		} else if (moreRect.contains(e.getX(), e.getY()) && menuClickListener != null) {
			menuClickListener.onItemClick(7);
		}
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// 获取控件宽高
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
		// 主按钮位置和大小
		mainRect = new RectF(centerX - mainWidth / 2, centerY - mainHeight / 2, centerX + mainWidth / 2, centerY + mainHeight
				/ 2);
		bottomRect = new RectF(centerX - bottomWidth / 2, mainRect.bottom - bottomGap - bottomHeight, centerX + bottomWidth / 2, mainRect.bottom
				- bottomGap);
		// 客服按钮位置和大小
		serviceRect = new RectF(centerX - horizontalGap - serviceWidth, mainRect.top + bottomGap, 
				centerX - horizontalGap, mainRect.top + bottomGap + serviceHeight);
		// 我的按钮位置和大小
		myRect = new RectF(centerX + horizontalGap, mainRect.top + bottomGap, 
				centerX + horizontalGap + myWidth, mainRect.top + bottomGap + mySize);
		// 分享按钮位置和大小
		shareRect = new RectF(myRect.right - verticalGap, myRect.bottom, 
				myRect.right - verticalGap + shareWidth, myRect.bottom + shareSize);
		// 消息按钮位置和大小
		msgRect = new RectF(serviceRect.left + verticalGap - msgLeftOffset, serviceRect.bottom, 
				serviceRect.left + verticalGap, serviceRect.bottom + msgSize);
		// 首页按钮位置和大小
		homeRect = new RectF(centerX - homeBitmap.getWidth() / 2, bottomRect.top + bottomGap, 
				centerX + homeWidth / 2, bottomRect.top + bottomGap + homeHeight);
		// 设置按钮位置和大小
		settingRect = new RectF(centerX - sideOffset - settingOffset, bottomRect.bottom - bottomMargin
				- settingSize, centerX - sideOffset, bottomRect.bottom - bottomMargin);
		// 更多按钮位置和大小
		moreRect = new RectF(centerX + sideOffset, bottomRect.bottom - bottomMargin
				- moreHeight, centerX + sideOffset + moreWidth, bottomRect.bottom - bottomMargin);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * 设置按钮点击监听接口
	 * 
	 * @param menuClickListener
	 *            返回被点击的按钮类型type
	 */
	public void setMenuClickListener(MenuListClickListener menuClickListener) {
		this.menuClickListener = menuClickListener;
	}

	/**
	 * 设置消息未读提示
	 * 
	 * @param unread
	 *            是否显示未读提示
	 * @param msgText
	 *            未读提示文字
	 */
	public void setMsgunRead(boolean unread, String msgText) {
		this.unread = unread;
		this.msgText = msgText;
		// A single character gets a 5 dp offset instead of 2 dp so it sits nearer the badge
		// centre. This method does not call invalidate, so the change shows on the next redraw.
		if (msgText.length() == 1) {
			badgeTextOffset = (int) DensityUtil.dpToPx(5f);
		}
	}
}
