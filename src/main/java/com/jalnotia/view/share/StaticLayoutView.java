/*
 * A lightweight text view that lays out its text once into a StaticLayout and draws it directly,
 * with tap support for link spans. Call setWidth before setText; setText builds the layout and
 * stores its height, which onMeasure reports. A touch-down over a ClickableSpan stores that span
 * and builds a highlight path drawn behind the text. The matching touch-up reports a UrlSpan's
 * index and url to the OnLinkClickListener, and every other path clears the pressed state.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.AppStyles;
import com.jalnotia.R;
import com.jalnotia.utils.business.AgeTextUtils.UrlSpan;
import com.jalnotia.utils.business.LinkPath;
import com.jalnotia.utils.common.ScreenUtils;

public class StaticLayoutView extends View
{
	private int textSize;
	private int textColor;
	private TextPaint textPaint;
	private int width;
	private int height;
	private StaticLayout layout;
	/**
	 * The span under the current press. It is non-null only between a touch-down that hit a span
	 * and the up, cancel or next down that clears it; onDraw uses it to decide whether to paint
	 * linkPath.
	 */
	private ClickableSpan pressedSpan;
	private LinkPath linkPath = new LinkPath();
	private Paint linkPaint;
	private OnLinkClickListener linkClickListener;

	public void setUrlClickLitener(OnLinkClickListener linkClickListener){
		this.linkClickListener = linkClickListener;
	}
	public StaticLayoutView(Context context) {
		this(context, null);
	}

	public StaticLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StaticLayoutView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);

		textSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 14, getResources()
						.getDisplayMetrics());
		// Opaque black, the same value used below as the attribute's default.
		textColor = 0x0FF000000;

		TypedArray a = context.obtainStyledAttributes(attrs,
				AppStyles.PagerStyleable.StaticLayoutView);
		int indexCount = a.getIndexCount();
		// Attribute index 0 overrides the text size and index 1 the text color; other indexes are
		// ignored, so the defaults stay at 14dp and opaque black.
		for(int i=0;i<indexCount;i++)
		{
			int index = a.getIndex(i);
			switch (index) {
			case 0: // 文字大小
				textSize = (int) a.getDimension(index,
						TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 14,
								getResources().getDisplayMetrics()));
				break;
			case 1: // 文字颜色
				textColor = a.getColor(index, 0x0FF000000);
				break;
			default:
				break;
			}
		}
		a.recycle();

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG); // 用于绘制的画笔
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		textPaint.linkColor = textColor;
		linkPaint = new Paint();
		linkPaint.setColor(context.getResources().getColor(R.color.color_b7b7b7));
	}

	/**
	 * Drops the pressed span and invalidates so that onDraw removes the highlight; the invalidate
	 * runs even when nothing was pressed.
	 */
	private void clearPressedSpan() {
		if (pressedSpan != null) {
			pressedSpan = null;
		}

		invalidate();
	}

	public void setWidth(int width) {
		this.width = width;
	}
	/**
	 * Null or empty text returns early and keeps the previous layout and height. Lines wrap at the
	 * set width, or at 80% of the screen width when none is set (864px on a 1080px screen). The
	 * height is then recomputed and requestLayout asks for a new measure.
	 */
	public void setText(CharSequence text) {
		if (text == null || text.length() == 0) {
			return;
		}

		TextPaint paint = textPaint;
		int w;
		if (width > 0) {
			// 指定了文本显示的最大宽度
			w = width;
		} else {
			// 如果外部不指定最大显示宽度，那么默认最大为屏幕宽度的80%
			ScreenUtils.init();
			w = (int) (ScreenUtils.getWidth() * 0.8);
		}

		Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL; // 文本摆放方式
		float spacingMultiplier = 1.0F; // 行距倍数
		float spacingAddition = 0.0F; // 行距的额外增加值
		boolean includePadding = false;
		layout = new StaticLayout(text, paint, w, align, spacingMultiplier,
				spacingAddition, includePadding);

		height = layout.getHeight();

		// 使视图树马上更新
		requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		boolean linkHit = false;
		if (layout != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN
					|| pressedSpan != null
					&& event.getAction() == MotionEvent.ACTION_UP) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					clearPressedSpan();

					int line = 0;
					int off = 0;
					try {
						line = layout.getLineForVertical((int) y);
						off = layout.getOffsetForHorizontal(line, (int) x);

						float left = layout.getLineLeft(line);
						// getOffsetForHorizontal snaps to the nearest character even beyond the
						// end of the line. This bounds check stops a tap in the blank space beside
						// a short line from hitting a span at the line's edge.
						boolean withinLine = (left <= (int) x)
								&& (left + layout.getLineWidth(line) >= (int) x);
						if(withinLine)
						{
							// The cast requires spanned text; a plain String throws here, and the
							// outer catch clears the press.
							Spannable buffer = (Spannable) layout.getText();
							ClickableSpan[] spans = buffer.getSpans(off, off,ClickableSpan.class);

							if (spans.length != 0) {
								clearPressedSpan();

								linkHit = true;
								pressedSpan = spans[0];

								try {
									int start = buffer.getSpanStart(pressedSpan);
									// Errors while building the path are swallowed, so the span
									// stays pressed and only the highlight is affected.
									linkPath.moveTo(layout, start);
									layout.getSelectionPath(start,
											buffer.getSpanEnd(pressedSpan),
											linkPath);

								} catch (Exception e) {

								}
							} else {
								clearPressedSpan();
							}
						}
						else 
							clearPressedSpan();
						
					} catch (Exception e) {
						clearPressedSpan();
					}
					
				} else {
					if (pressedSpan != null) {
						linkHit = true;

						try {
							// Only a UrlSpan reports a click. Other ClickableSpans still consume
							// the gesture, but nothing here calls them.
							if(pressedSpan instanceof UrlSpan)
							{
								if(linkClickListener != null)
									linkClickListener.onLinkClick(((UrlSpan)pressedSpan).index, ((UrlSpan)pressedSpan).url);
							}
						} catch (RuntimeException e) {
							clearPressedSpan();
							throw e;
						}

						clearPressedSpan();
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				clearPressedSpan();
			}
		}

		// Returning true on a hit claims the gesture; otherwise the default View handling decides.
		if (linkHit == true) {
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();

		// The highlight is drawn first so the text paints over it.
		if (pressedSpan != null) {
			canvas.drawPath(linkPath, linkPaint);
		}
		
		if (this.layout != null)
			this.layout.draw(canvas);
		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int measureWidth = MeasureSpec.makeMeasureSpec(widthSize,
				MeasureSpec.EXACTLY);

		// The height is the StaticLayout height from the last non-empty setText, and 0 before any
		// text is set.
		this.setMeasuredDimension(measureWidth, height);
	}
	
	/**
	 * Receives the UrlSpan's index as type and its url as link.
	 */
	public interface OnLinkClickListener{
		public void onLinkClick(int type, String link);
	}

}
