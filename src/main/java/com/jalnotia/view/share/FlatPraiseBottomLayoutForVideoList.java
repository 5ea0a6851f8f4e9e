/*
 * Lays out a fixed four-column bottom bar for a list row. Each column is a container with a
 * centered text, and thin dividers between columns are optional. The constructor inflates the
 * children and fixes all sizes from the screen width. onMeasure and onLayout then place the
 * columns at multiples of a quarter of that width, ignoring the size the parent offers. setClick
 * wires the four click targets, and either bind method fills the counts, the praise icon and a
 * position tag on each container.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.utils.business.AgeTextUtils;

/**
 * 评论点赞布局类
 * 
 */
public class FlatPraiseBottomLayoutForVideoList extends ViewGroup {
	private int screenWidth;
	private int itemHeight;
	// 每个ITEM的宽度
	private int itemWidth;
	/**
	 * One instance is shared by all four containers, so changing its size or margins changes every
	 * column at once.
	 */
	private MarginLayoutParams itemLayoutParams;
	/**
	 * Shared the same way by the three dividers: the width comes from dp05 and the height is the
	 * full bar height.
	 */
	private MarginLayoutParams dividerLayoutParams;
	
	private View viewContainer;
	private TextView viewText;
	private View firstDivider;
	private View commentContainer;
	private TextView commentText;
	private View secondDivider;
	private View shareContainer;
	private TextView shareText;
	private View thirdDivider;
	private View praiseContainer;
	private TextView praiseText;
	
	private View.OnClickListener viewClickListener;
	private View.OnClickListener commentClickListener;
	/**
	 * Package-private, unlike the other listeners, so classes in this package can reach it.
	 */
	View.OnClickListener praiseClickListener;
	private View.OnClickListener shareClickListener;
	
	/**
	 * Left offsets that center each text in its column; they are recomputed from measured widths
	 * on every layout pass.
	 */
	private int viewTextOffset;
	private int commentTextOffset;
	private int shareTextOffset;
	private int praiseTextOffset;
	
	/**
	 * The row currently shown; each bindData or bindDataWithCounts call replaces it.
	 */
	TieziAddData1 tieziData;
	
	boolean dismissLine;
	
	/**
	 * Arguments come in the order comment, praise, view, share, not in the on-screen column order.
	 * The praise listener is wrapped together with this layout before it is attached; the other
	 * three are attached as given.
	 */
	public void setClick(View.OnClickListener click1, View.OnClickListener click2, View.OnClickListener click3, View.OnClickListener click4) {
		commentClickListener = click1;
		praiseClickListener = click2;
		this.viewClickListener = click3;
		shareClickListener = click4;
		
		if (commentContainer != null) {
			commentContainer.setOnClickListener(click1);
			praiseContainer.setOnClickListener(new PraiseWrapperClickListener(this, click2));
			viewContainer.setOnClickListener(click3);
			shareContainer.setOnClickListener(click4);
		}
	}
	
	/**
	 * Only stores the flag and does not request a layout, so the dividers appear or vanish on the
	 * next measure and layout pass.
	 */
	public void setDismissLine(boolean dismissLine) {
		this.dismissLine = dismissLine;
	}
	
	public FlatPraiseBottomLayoutForVideoList(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenWidth = AgeTextUtils.getScreenWidth(context);
		
		// Bar height and column width are fixed here. For example, a 1080 px screen gives 270 px
		// columns, and the bar spans the screen width rather than the parent's width.
		itemHeight = (int) context.getResources().getDimension(R.dimen.dp35);
		itemWidth = screenWidth / 4;
		itemLayoutParams = new MarginLayoutParams(itemWidth, itemHeight);
		
		int dividerWidth = (int) context.getResources().getDimension(R.dimen.dp05);
		dividerLayoutParams = new MarginLayoutParams(dividerWidth, itemHeight);
		
		// Attached under this group, so the findViewById calls below search within the inflated
		// layout.
		LayoutInflater.from(context).inflate(R.layout.share_recomment_bottom2, this, true);
		
		viewContainer = findViewById(R.id.fl_view);
		viewText = (TextView) findViewById(R.id.tv_view);
		firstDivider = findViewById(R.id.v_view1);
		commentContainer = findViewById(R.id.fl_comment);
		commentText = (TextView) findViewById(R.id.tv_comment);
		secondDivider = findViewById(R.id.v_view2);
		shareContainer = findViewById(R.id.fl_share);
		shareText = (TextView) findViewById(R.id.tv_share);
		thirdDivider = findViewById(R.id.v_view3);
		praiseContainer = findViewById(R.id.fl_praise);
		praiseText = (TextView) findViewById(R.id.tv_praise);
		
		viewContainer.setLayoutParams(itemLayoutParams);
		commentContainer.setLayoutParams(itemLayoutParams);
		shareContainer.setLayoutParams(itemLayoutParams);
		praiseContainer.setLayoutParams(itemLayoutParams);
		firstDivider.setLayoutParams(dividerLayoutParams);
		secondDivider.setLayoutParams(dividerLayoutParams);
		thirdDivider.setLayoutParams(dividerLayoutParams);
		
		if (commentClickListener != null) {
			commentContainer.setOnClickListener(commentClickListener);
			praiseContainer.setOnClickListener(new PraiseDefaultClickListener(this));
			viewContainer.setOnClickListener(viewClickListener);
			shareContainer.setOnClickListener(shareClickListener);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// usedX grows by one column width per group, so each container and its text are measured
		// with the columns to their left counted as used width.
		int usedX = 0;
		int usedY = 0;
		
		measureChildWithMargins(viewContainer, widthMeasureSpec, usedX, heightMeasureSpec, usedY);
		measureChildWithMargins(viewText, widthMeasureSpec, usedX, heightMeasureSpec, usedY);
		
		usedX += itemWidth;
		measureChildWithMargins(commentContainer, widthMeasureSpec, usedX, heightMeasureSpec, usedY);
		measureChildWithMargins(commentText, widthMeasureSpec, usedX, heightMeasureSpec, usedY);
		
		usedX += itemWidth;
		measureChildWithMargins(shareContainer, widthMeasureSpec, usedX, heightMeasureSpec, usedY);
		measureChildWithMargins(shareText, widthMeasureSpec, usedX, heightMeasureSpec, usedY);
		
		usedX += itemWidth;
		measureChildWithMargins(praiseContainer, widthMeasureSpec, usedX, heightMeasureSpec, usedY);
		measureChildWithMargins(praiseText, widthMeasureSpec, usedX, heightMeasureSpec, usedY);
		
		// Dividers are measured with one, two and three column widths used, matching the column
		// boundaries they sit on.
		if(!dismissLine){
			measureChildWithMargins(firstDivider, widthMeasureSpec, itemWidth, heightMeasureSpec, usedY);
			measureChildWithMargins(secondDivider, widthMeasureSpec, itemWidth * 2, heightMeasureSpec, usedY);
			measureChildWithMargins(thirdDivider, widthMeasureSpec, usedX, heightMeasureSpec, usedY);
		}
		
		// The incoming specs are ignored: the bar always reports screen width by the fixed item
		// height.
		setMeasuredDimension(screenWidth, itemHeight);
	}
	
	@Override
	protected void onLayout(boolean isChanged, int l, int t, int r, int b) {
		// For example, a 270 px column and a 90 px text give an offset of 90. Texts get these
		// offsets as they are, while containers get multiples of itemWidth.
		viewTextOffset = (itemWidth - viewText.getMeasuredWidth()) / 2;
		commentTextOffset = (itemWidth - commentText.getMeasuredWidth()) / 2;
		shareTextOffset = (itemWidth - shareText.getMeasuredWidth()) / 2;
		praiseTextOffset = (itemWidth - praiseText.getMeasuredWidth()) / 2;
		
		AgeTextUtils.layoutChild(viewContainer, 0, 0, itemWidth, itemHeight);
		AgeTextUtils.layoutChild(viewText, viewTextOffset, 0, viewText.getMeasuredWidth(), itemHeight);
		AgeTextUtils.layoutChild(commentContainer, itemWidth, 0, itemWidth, itemHeight);
		AgeTextUtils.layoutChild(commentText, commentTextOffset, 0, commentText.getMeasuredWidth(), itemHeight);
		AgeTextUtils.layoutChild(shareContainer, itemWidth * 2, 0, itemWidth, itemHeight);
		AgeTextUtils.layoutChild(shareText, shareTextOffset, 0, shareText.getMeasuredWidth(), itemHeight);
		// Dividers go on the left edge of columns two to four, at one, two and three column
		// widths.
		if(!dismissLine){
			AgeTextUtils.layoutChild(firstDivider, itemWidth, 0, firstDivider.getMeasuredWidth(), itemHeight);
			AgeTextUtils.layoutChild(secondDivider, itemWidth * 2, 0, secondDivider.getMeasuredWidth(), itemHeight);
			AgeTextUtils.layoutChild(thirdDivider, itemWidth * 3, 0, thirdDivider.getMeasuredWidth(), itemHeight);
		}
		AgeTextUtils.layoutChild(praiseContainer, itemWidth * 3, 0, itemWidth, itemHeight);
		AgeTextUtils.layoutChild(praiseText, praiseTextOffset, 0, praiseText.getMeasuredWidth(), itemHeight);
	}
	
	/**
	 * Any value above zero picks the pressed praise drawable; zero and negatives pick the normal
	 * one. The drawable is placed left of the text.
	 */
	private void updatePraiseIcon(int ispraise) {
		if (ispraise > 0) {
			praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.praise_rm_click_bg, 0, 0, 0);
		} else {
			praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.praise_rm_bg, 0, 0, 0);
		}
	}
	
	public final void bindData(TieziAddData1 tiezi, int position) {
		tieziData = tiezi;
		updatePraiseIcon(tiezi.ispraise);
		// Each container carries the row position as its tag, so a click can be tied back to its
		// row.
		commentContainer.setTag(position);
		shareContainer.setTag(position);
		praiseContainer.setTag(position);
		viewContainer.setTag(position);
		
		// Each column shows its count when it is above zero and a fixed label otherwise. The first
		// column uses the preformatted sharnumStr rather than the raw number.
		if (tiezi.sharnum > 0) {
			viewText.setText(tiezi.sharnumStr);
		} else {
			viewText.setText("分享");
		}
		
		if (tiezi.commnum > 0) {
			commentText.setText(tiezi.commnum + "");
		} else {
			commentText.setText("评论");
		}

		if (tiezi.forwardnum > 0) {
			shareText.setText(tiezi.forwardnum + "");
		} else {
			shareText.setText("转发");
		}
		
		if (tiezi.prisenum > 0) {
			praiseText.setText(tiezi.prisenum + "");
		} else {
			praiseText.setText("赞");
		}
	}
	
	public final void bindDataWithCounts(TieziAddData1 tiezi) {
		tieziData = tiezi;
		updatePraiseIcon(tiezi.ispraise);
		// All tags are 0 here, unlike bindData, which uses the row position.
		commentContainer.setTag(0);
		shareContainer.setTag(0);
		praiseContainer.setTag(0);
		viewContainer.setTag(0);
		String viewCount = "分享";
		// Ten thousand or more is shortened to one decimal taken from the thousands digit,
		// truncated. 23456 gives wan 2 and other 3, so "2.3万+"; 20999 gives other 0, so "2万+".
		// Values from 1 to 9999 show as they are, and zero or less keeps the label.
		if(tiezi.sharnum >= 10000){
			int wan = tiezi.sharnum /10000;
			int other = (tiezi.sharnum - wan*10000)/1000;
			if(other!=0){
				viewCount = wan + "."+ other +"万+";
			}else{
				viewCount = wan + "万+";
			}
		}else if(tiezi.sharnum > 0){
			viewCount = tiezi.sharnum + "";
		}
		viewText.setText(viewCount);
		
		if (tiezi.commnum > 0) {
			commentText.setText(tiezi.commnum + "");
		} else {
			commentText.setText("评论");
		}

		if (tiezi.forwardnum > 0) {
			shareText.setText(tiezi.forwardnum + "");
		} else {
			shareText.setText("转发");
		}
		
		if (tiezi.prisenum > 0) {
			praiseText.setText(tiezi.prisenum + "");
		} else {
			praiseText.setText("赞");
		}
	}
}
