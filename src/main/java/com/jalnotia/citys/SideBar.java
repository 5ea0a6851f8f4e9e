/*
 * Draws a vertical column of index labels and scrolls a ListView to the section under the finger.
 * setData supplies the characters and setListView supplies the list, whose adapter must implement
 * SectionIndexer; both must be called before the view draws or is touched. When standard is false,
 * the first two slots show two string resources instead of their characters, though touches there
 * still look up those characters.
 */
package com.jalnotia.citys;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class SideBar extends View {

	private char[] indexChars;

	private SectionIndexer indexer = null;
	private ListView listView;

	/**
	 * Each label takes 18dp, used by both drawing and hit-testing, so row i has its baseline at
	 * itemHeight*(i+1).
	 */
	private int itemHeight = (int) DensityUtil.dipToPx(18f);
	
	private boolean standard;

	private Context context;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.city_index_bg));
		paint.setTextSize(DensityUtil.dipToPx(15f));
		paint.setTextAlign(Paint.Align.CENTER);
		float widthCenter = getMeasuredWidth() / 2;
		for (int i = 0; i < indexChars.length; i++) {
			if(!standard){
				if(i==0){
					canvas
					.drawText(context.getString(R.string.local_dangqian), widthCenter,
							itemHeight + (itemHeight * i), paint);
					continue;
				}else if(i==1){
					canvas
					.drawText(context.getString(R.string.local_remen), widthCenter,
							itemHeight + (itemHeight * i), paint);
					continue;
				}
			}
			canvas
					.drawText(String.valueOf(indexChars[i]), widthCenter,
							itemHeight + (itemHeight * i), paint);
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		int i = (int) event.getY();
		// Example: with itemHeight 36px, y=100 gives row 2; touches below the last row or above
		// the top clamp to the last or first index.
		int idx = i / itemHeight;
		if (idx >= indexChars.length) {
			idx = indexChars.length - 1;
		} else if (idx < 0) {
			idx = 0;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			if (indexer == null) {
				indexer = (SectionIndexer) listView.getAdapter();
			}
			// The char is widened to its int code as the section number; a result of -1 leaves the
			// list where it is.
			int position = indexer.getPositionForSection(indexChars[idx]);
			if (position == -1) {
				return true;
			}
			listView.setSelection(position);
		}

		return true;
	}

	public void setData(char[] indexChars) {
		this.indexChars = indexChars;
		setBackgroundColor(0x00000000);
	}

	public void setListView(ListView _list) {
		listView = _list;
		indexer = (SectionIndexer) listView.getAdapter();
	}
	
	public void setStandard(boolean standard){
		this.standard=standard;
	}
}
