/*
 * A bottom action bar with four equal cells, each screenWidth / 4 wide: views, comments, shares
 * and praise. Each cell is a container holding a text label, and three thin dividers separate the
 * cells unless dismissLine is set. The constructor inflates the children into this group and gives
 * the containers and dividers fixed MarginLayoutParams. setClick wires the comment, share and
 * praise containers. bindData fills the labels and the praise icon from a TieziAddData1 for each
 * row.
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

public class FlatPraiseBottomLayout extends ViewGroup {
    private View.OnClickListener commentClick;
    View.OnClickListener shareClick;
    View.OnClickListener praiseClick;

    private int          screenWidth;
    private int          height;
    private int          itemWidth;

    private ViewGroup.MarginLayoutParams itemParams;
    private ViewGroup.MarginLayoutParams dividerParams;

    private View         commentContainer;
    private View         shareContainer;
    private View         praiseContainer;
    private View         viewContainer;

    /**
     * The praise listener is wrapped with this layout in a PraiseWrapperClickListener; the comment
     * and share listeners are set directly. The view cell never gets a listener here.
     */
    public void setClick(View.OnClickListener commentListener, View.OnClickListener shareListener,
            View.OnClickListener praiseListener) {
        commentClick = commentListener;
        shareClick = shareListener;
        praiseClick = praiseListener;
        if(commentContainer!=null)
        {
            commentContainer.setOnClickListener(commentClick);
            praiseContainer.setOnClickListener(new PraiseWrapperClickListener(this, praiseClick));
            shareContainer.setOnClickListener(shareClick);
        }
    }

    /**
     * Read in both onMeasure and onLayout. Set it before the next layout pass.
     */
    boolean     dismissLine;                          // 分割线消失

    public void setDismissLine(boolean dismiss) {
        dismissLine = dismiss;
    }

    public FlatPraiseBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        screenWidth = AgeTextUtils.getScreenWidth(context);
        height = (int) context.getResources().getDimension(R.dimen.dp35);

        // Example: a 1080px screen gives itemWidth 270 and cells starting at x = 0, 270, 540 and
        // 810. On a 1082px screen the 2px remainder stays empty at the right.
        itemWidth = screenWidth / 4;
        itemParams = new ViewGroup.MarginLayoutParams(itemWidth, height);
        // Dividers are dp05 wide and as tall as the bar.
        dividerParams = new ViewGroup.MarginLayoutParams(
                (int) context.getResources().getDimension(R.dimen.dp05), height);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.share_recomment_bottom, this, true);

        viewContainer = findViewById(R.id.fl_view);
        viewText = (TextView) findViewById(R.id.tv_view);
        viewDivider = findViewById(R.id.v_view1);
        
        commentContainer = findViewById(R.id.fl_comment);
        commentText = (TextView) findViewById(R.id.tv_comment);
        shareDivider = findViewById(R.id.v_view2);
        shareContainer = findViewById(R.id.fl_share);
        shareText = (TextView) findViewById(R.id.tv_share);
        praiseDivider = findViewById(R.id.v_view3);
        praiseContainer = findViewById(R.id.fl_praise);
        praiseText = (TextView) findViewById(R.id.tv_praise);

        viewContainer.setLayoutParams(itemParams);
        commentContainer.setLayoutParams(itemParams);
        shareContainer.setLayoutParams(itemParams);
        praiseContainer.setLayoutParams(itemParams);

        viewDivider.setLayoutParams(dividerParams);
        shareDivider.setLayoutParams(dividerParams);
        praiseDivider.setLayoutParams(dividerParams);
        
        if(commentClick!=null)
        {
            commentContainer.setOnClickListener(commentClick);
            praiseContainer.setOnClickListener(new PraiseDefaultClickListener(this));
            shareContainer.setOnClickListener(shareClick);
        }

    }

    private TextView viewText;
    private TextView commentText;
    private TextView shareText;
    private TextView praiseText;

    private View     viewDivider;
    private View     shareDivider;
    private View     praiseDivider;
    
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        // Each child is measured against the full bar width minus its cell's left edge, not
        // against its own cell. A long label can therefore measure wider than itemWidth.
        measureChildWithMargins(viewContainer, widthSpec, 0, heightSpec, 0);
        measureChildWithMargins(viewText, widthSpec, 0, heightSpec, 0);

        int commentUsedWidth = itemWidth;
        measureChildWithMargins(commentContainer, widthSpec, commentUsedWidth, heightSpec, 0);
        measureChildWithMargins(commentText, widthSpec, commentUsedWidth, heightSpec, 0);

        // Each cell's used width grows by one itemWidth: 0, itemWidth, 2 * itemWidth and 3 *
        // itemWidth.
        int shareUsedWidth = commentUsedWidth + itemWidth;
        measureChildWithMargins(shareContainer, widthSpec, shareUsedWidth, heightSpec, 0);
        measureChildWithMargins(shareText, widthSpec, shareUsedWidth, heightSpec, 0);

        int praiseUsedWidth = shareUsedWidth + itemWidth;
        measureChildWithMargins(praiseContainer, widthSpec, praiseUsedWidth, heightSpec, 0);
        measureChildWithMargins(praiseText, widthSpec, praiseUsedWidth, heightSpec, 0);

        // Each divider's widthUsed equals its left edge at a cell boundary. The praise divider
        // reuses praiseUsedWidth, which is 3 * itemWidth.
        if (!dismissLine) {
            measureChildWithMargins(viewDivider, widthSpec, itemWidth, heightSpec, 0);
            measureChildWithMargins(shareDivider, widthSpec, itemWidth * 2, heightSpec, 0);
            measureChildWithMargins(praiseDivider, widthSpec, praiseUsedWidth, heightSpec, 0);
        }

        // The bar is fixed at screen width by the dp35 height, whatever size its children
        // measured.
        setMeasuredDimension(screenWidth, height);
    }

    private int viewOffset;
    private int commentOffset;
    private int shareOffset;
    private int praiseOffset;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Example: itemWidth 270 and a label 60px wide gives (270 - 60) / 2 = 105, which centres
        // the label. A label wider than the cell gets a negative offset.
        viewOffset = (itemWidth - viewText.getMeasuredWidth()) / 2;
        commentOffset = (itemWidth - commentText.getMeasuredWidth()) / 2;
        shareOffset = (itemWidth - shareText.getMeasuredWidth()) / 2;
        praiseOffset = (itemWidth - praiseText.getMeasuredWidth()) / 2;

        AgeTextUtils.layoutChild(viewContainer, 0, 0, itemWidth, height);
        // Label lefts are offsets inside a cell, not positions in the bar. Layout positions are
        // relative to a view's parent, so each label lands in its own cell only when it sits
        // inside its container.
        AgeTextUtils.layoutChild(viewText, viewOffset, 0, viewText.getMeasuredWidth(), height);
        
        AgeTextUtils.layoutChild(commentContainer, itemWidth, 0, itemWidth, height);
        AgeTextUtils.layoutChild(commentText, commentOffset, 0, commentText.getMeasuredWidth(), height);

        AgeTextUtils.layoutChild(shareContainer, itemWidth * 2, 0, itemWidth, height);
        AgeTextUtils.layoutChild(shareText, shareOffset, 0, shareText.getMeasuredWidth(), height);

        // Dividers sit on the left edges of the second, third and fourth cells.
        if (!dismissLine) {
            AgeTextUtils.layoutChild(viewDivider, itemWidth, 0, viewDivider.getMeasuredWidth(), height);
            AgeTextUtils.layoutChild(shareDivider, itemWidth * 2, 0, shareDivider.getMeasuredWidth(), height);
            AgeTextUtils.layoutChild(praiseDivider, itemWidth * 3, 0, praiseDivider.getMeasuredWidth(), height);
        }
        AgeTextUtils.layoutChild(praiseContainer, itemWidth * 3, 0, itemWidth, height);
        AgeTextUtils.layoutChild(praiseText, praiseOffset, 0, praiseText.getMeasuredWidth(), height);
    }

    TieziAddData1 data;

    /**
     * A positive isPraise puts the clicked praise drawable to the left of the label; zero or below
     * puts the normal one.
     */
    final void updatePraiseIcon(int isPraise) {
        if (isPraise > 0)
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.praise_rm_click_bg,
                    0, 0, 0);
        else
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.praise_rm_bg, 0, 0,
                    0);
    }

    /**
     * The data is kept in the data field, and the row position is set as the tag on the three
     * clickable containers.
     */
    public final void bindData(TieziAddData1 data, int postion) {
        this.data = data;
        updatePraiseIcon(data.ispraise);

        commentContainer.setTag(postion);
        shareContainer.setTag(postion);
        praiseContainer.setTag(postion);

        // Counts above zero show the number, with views using the preformatted viewStr. Zero or
        // below shows the word for view, comment, share or praise.
        if (data.viewnum > 0) {
            viewText.setText(data.viewStr);
        } else {
            viewText.setText("浏览");
        }

        if (data.commnum > 0) {
            // Example: commnum 12 shows "12", while commnum 0 shows the word for comment.
            commentText.setText(new StringBuilder().append(data.commnum).toString());
        } else {
            commentText.setText("评论");
        }

        if (data.sharnum > 0) {
            shareText.setText(new StringBuilder().append(data.sharnum).toString());
        } else {
            shareText.setText("分享");
        }

        if (data.prisenum > 0) {
            praiseText.setText(new StringBuilder().append(data.prisenum).toString());
        } else {
            praiseText.setText("赞");
        }
    }

}
