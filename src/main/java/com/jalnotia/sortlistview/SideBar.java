package com.jalnotia.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.utils.DensityUtils;
import com.jalnotia.utils.DialogUtils;

/**
 * 右侧拉动sidebar view
 */

public class SideBar extends View 
{
	private OnTouchingLetterChangedListener touchListener;

	//26个字母 和 热门
    public static String[] LETTERS = { "热门","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L","M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z","#" };
	
	/**
	 * -1 means nothing is highlighted, and it makes the first touch of a gesture always count as a
	 * change.
	 */
	private int selectedIndex = -1;
	
	private Paint paint = new Paint();
	
	private TextView textView;

	public SideBar(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	public SideBar(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public SideBar(Context context) 
	{
		super(context);
	}

	
	/**
	 * 触屏监听
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = touchListener;
		//算出点击在第几个字母上面
		final int selectedIndex = (int) (y / getHeight() * LETTERS.length);
		switch (action)
		{
		//手指抬起时
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			// Resetting to -1 lets the next gesture report a letter even if it lands on the same
			// slot as the last one.
			this.selectedIndex = -1;
			invalidate();
			if (textView != null)
			{
				textView.setVisibility(View.INVISIBLE);
			}
			break;
		
		// Every action other than ACTION_UP, including down, move and cancel, takes this branch.
		default:
			//触摸的字母变化时通知监听并刷新
			if (oldSelectedIndex != selectedIndex) 
			{
				if (selectedIndex >= 0 && selectedIndex < LETTERS.length) 
				{
					if (listener != null)//调用activity的回掉函数
					{
						listener.onTouchingLetterChanged(LETTERS[selectedIndex]);
					}

					if (textView != null)//显示当前触摸的字母
					{
						textView.setText(LETTERS[selectedIndex]);
						textView.setVisibility(View.VISIBLE);
					}
					
					this.selectedIndex = selectedIndex;
					invalidate();
				}
			}
			break;
		}
		// Returning true consumes the whole gesture, so the view keeps receiving move and up
		// events.
		return true;
	}
	
	

	/**
	 * 绘制右侧字母
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);

		int height = getHeight();
		int width = getWidth();
		// Integer division: a 570-pixel height gives 20-pixel slots, with 10 pixels left unused at
		// the bottom.
		int singleHeight = height / LETTERS.length;// 获取每一个字母的高度
		// Text is 3 dp shorter than a slot and is then capped so it stays at least 10 dp narrower
		// than the bar.
		int textSize =(int) (singleHeight-DensityUtils.dpToPx(3.0F));
		if(textSize>width-DialogUtils.dpToPx(getContext(), 10.0F))
		{
			textSize=width-DialogUtils.dpToPx(getContext(), 10.0F);
		}
		for (int i = 0; i < LETTERS.length; i++) 
		{
			paint.setColor(Color.parseColor("#157efb"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			
			paint.setTextSize(textSize);
			if (i == selectedIndex)//选中的状态
			{
				paint.setColor(Color.parseColor("#ffce54"));
				paint.setFakeBoldText(true);
			}
			// Centred horizontally; the baseline sits at the bottom of slot i, so slot 2 with
			// 20-pixel slots is drawn at y = 60.
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			float yPos = singleHeight * i + singleHeight ;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// reset clears the highlight colour and fake bold, which is why colour, typeface,
			// anti-aliasing and size are set again for every letter.
			paint.reset();
		}
		
	}
	


	/**
	 * 设置字母变化的监听
	 */
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) 
	{
		this.touchListener = onTouchingLetterChangedListener;
	}
	
	/**
	 * 显示触屏时提示字母
	 */
	public void setTextView(TextView mTextDialog) 
	{
		// Optional; when it is null, touches still notify the listener but no letter is shown.
		this.textView = mTextDialog;
	}

}
