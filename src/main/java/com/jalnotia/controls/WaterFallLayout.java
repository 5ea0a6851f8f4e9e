/*
 * Lays pictures out as a waterfall grid: each PicInfo given to addPics becomes a FallView placed
 * by margins at the top of the currently shortest column, and columnHeights holds the next free Y
 * position of every column. onMeasure reports the screen width and the tallest column, so an
 * enclosing ScrollView can scroll the whole grid. On every draw, dispatchDraw fires the
 * scroll-to-bottom listener once per batch and loads bitmaps only for children that intersect the
 * visible strip, clearing the rest. setScrollView must be called before children are drawn, and
 * clear() or setColunms reset the column records.
 */
package com.jalnotia.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jalnotia.net.response.PicInfo;
import com.jalnotia.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class WaterFallLayout extends RelativeLayout
{
    // 是否单列显示
    private boolean singleColumnMode = false;

    // 包裹本容器的滚动视图
    private ScrollView scrollView;

    // 当没有子元素时显示的空视图
    private View emptyView;

    private FallViewSetupCallback setupFallViewCallback;

    // 测量得到的高度
    private float measuredHeightValue;


    // 控制是否需要加载更多，因为如果载入新的图片后，需要重置是否load more
    private boolean needScrollCheckForLoadMore;

    // 记录各列的图片高度信息
    private int[] columnHeights;

    // 图片列数
    private int columnCount;

    // 列宽
    private int columnWidth;

    // 列距
    private float columnSpacing;

    // 屏幕尺寸 
    private int screenWidth;

    private int screenHeight;

    private final Context context;

    private ScrollToBottomListener scrollToBottomListener;

    public WaterFallLayout(Context context)
    {
        this(context, null);
    }

    /**
     * The context must be an Activity, because updateScreenSize casts it to read the display
     * metrics. Column width example: with screen width 1080 and a spacing of 4 px, (1080 - 2 * 4)
     * / 3 truncates to 357.
     */
    public WaterFallLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        // 开启绘制缓存
        setDrawingCacheEnabled(true);

        // 屏幕尺寸
        updateScreenSize();

        // 需要检查是否要加载更多图片
        needScrollCheckForLoadMore = true;

        // 初始化列间距
        columnSpacing = DensityUtil.dipToPx(2.0F);

        // 初始化列数
        columnCount = 3;

        // 初始化矩阵记录
        columnHeights = new int[columnCount];

        // 初始化列Y轴坐标
        Arrays.fill(columnHeights, (int) columnSpacing);

        // 初始化列宽
        columnWidth = (int) ((screenWidth - ((columnCount - 1) * columnSpacing)) / columnCount);
    }

    /*
     * 更新屏幕尺寸数据
     */
    private void updateScreenSize()
    {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 根据图片宽高计算按列宽显示时的高度
     * @param picInfo 图片信息
     * @return 显示高度，宽度为0时返回1
     */
    public final int getItemHeight(PicInfo picInfo)
    {
    	int itemHeight = 1;
    	if(picInfo.width != 0)
    	{
    		// Scales the picture to the column width while keeping its aspect ratio, and integer
    		// division truncates: 800x600 at column width 357 gives 600 * 357 / 800 = 267.
    		itemHeight = (picInfo.height * columnWidth) / picInfo.width;
    	}
        return itemHeight;

    }

    /**
     * 清理重置信息
     */
    public final void clear()
    {
    	// 重置矩阵
    	Arrays.fill(columnHeights, (int) columnSpacing);   
    	
        //remove all child
    	removeAllViews();
    }

    /**
     * 向瀑布流中加入照片
     * @param picArray 包含图片数据的PicInfo列表
     */
    public final void addPics(ArrayList picArray)
    {
        // 开始按列布局
        for (int picIndex = 0; picIndex < picArray.size(); picIndex++)
        {
            // 找到最短列的位置
            float minHeight = Float.MAX_VALUE;
            // The strict comparison below sends ties to the leftmost column, so the first row
            // fills from left to right.
            int minIndex = -1;
            for (int i = 0; i < columnCount; i++)
            {
                if (columnHeights[i] < minHeight)
                {
                    minIndex = i;
                    minHeight = columnHeights[i];
                }
            }

            // 设定布局位置和尺寸
            PicInfo picInfo = (PicInfo) picArray.get(picIndex);
            FallView imageView = new FallView(context);
            imageView.setPicId(picInfo.id);
            // The callback runs before the params are built, so if it sets a minimum height on the
            // view, that height is the one used below.
            if(setupFallViewCallback != null) {
	            setupFallViewCallback.setupFallView(picInfo, imageView, picIndex);
            }

            LayoutParams params1= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The last column takes whatever width the others leave, which absorbs the truncation
            // remainder: 1080 - (357 + 4) * 2 = 358, and with its left margin of 2 * 361 = 722 it
            // ends exactly at the screen edge.
            if ((minIndex+1) % columnCount == 0) 
           	{
            	params1.width =	(int)(screenWidth - (columnWidth+columnSpacing)*(columnCount-1));            
            }
            else
            {
            	params1.width = columnWidth;
            }
            params1.height = imageView.getMinHeight();
            params1.leftMargin = (int) (minIndex * (columnWidth+columnSpacing));
            if(getChildCount() < columnCount) { //第一次加载, 向上对齐, 故topMargin = 0
                params1.topMargin = 0;
            }else {
                params1.topMargin = columnHeights[minIndex];
            }
            imageView.setLayoutParams(params1);

            //add and arrange the image bitmap
            addView(imageView);
            // The first columnCount pictures sit at top 0 while their columns keep the initial
            // spacing, so the next picture in each column starts one spacing below them; every
            // later picture adds the spacing after its own height instead.
            int columnHeight = columnHeights[minIndex];
            columnHeights[minIndex] = columnHeight + params1.height;
            if (getChildCount() > columnCount) {
            	columnHeights[minIndex] += columnSpacing;
            }
        }

        // we must to re-layout this layout and refresh it
        requestLayout();
        // Re-measuring lets onMeasure pick up the new tallest column, and redrawing lets
        // dispatchDraw load the bitmaps that are now visible.
        invalidate();

        // can check load more
        needScrollCheckForLoadMore = true;
    }

    // 获取列宽
    public final int getColumnWidth()
    {
        return columnWidth;
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // 只有在至少存在一个图片时执行
        if (getChildCount() == 0)
        {
        	// With no pictures, the empty view, which is not added as a child here, is laid out
        	// over this layout's drawing rectangle and drawn directly, and the child pass is
        	// skipped.
        	if (emptyView != null) {
	        	Rect rect = new Rect();
	        	getDrawingRect(rect);
	        	emptyView.layout(rect.left, rect.top, rect.right, rect.bottom);
        		emptyView.draw(canvas);
        	}
            return;
        }
        // Requires setScrollView to have been called once there are children; scrollY is how far
        // the scroll view has moved.
        int scrollY = scrollView.getScrollY(); // 当前滚动条处于顶部的Y轴值

        // 判断已经滑动到了底部
        if (getMeasuredHeight() <= scrollView.getHeight() + scrollY + getTop()
            && needScrollCheckForLoadMore)
        {
            // 已经滑动到最底部，不需要检查，不然会多次加载更多
            needScrollCheckForLoadMore = false;

            // 执行加载更多的操作
            if(scrollToBottomListener != null) {
            	// The flag was cleared just above, so further draws at the bottom don't fire again
            	// until addPics sets it back to true. Example: a layout height of 3000, getTop 0
            	// and a scroll view height of 1800 fire once scrollY reaches 1200.
            	scrollToBottomListener.onScrollToBottom();
            }
        }
        // 循环加载或者卸载所有图片的bitmap
        for (int i = 0; i < getChildCount(); i++)
        {
            FallView fallView = (FallView)getChildAt(i);
            
            Rect r = new Rect();
            fallView.getHitRect(r);
            // The visible band in this layout's coordinates runs from scrollY - getTop() down to
            // the scroll view's bottom plus scrollY; children whose hit rectangle touches it keep
            // their bitmaps, and the others release them.
            if (r.intersects(0, scrollY - getTop(),
            		screenWidth, scrollView.getBottom() + scrollY) )
            {
            	fallView.loadBitmaps();
            }
            else
            {
            	fallView.clearBitmaps();
            }
        }

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);

        // Screen size is reread on each measure, and the reported width is always the screen
        // width, whatever the specs say.
        updateScreenSize();

        // A height spec of 0 is UNSPECIFIED with size 0, which lets the empty view choose its own
        // height at full screen width.
        int hz = 0;
        // 如果尚未添加任何子view
        if (getChildCount() == 0 && emptyView != null)
        {
            // 测量空视图，以得到正确的高度
            emptyView.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY), 0);
            hz = emptyView.getMeasuredHeight();
        }
        else
        {
            // 重新获取真实的LayoutHeight
            measuredHeightValue = 0;
            // The tallest column, whatever the column count, gives the height.
            for (int i = 0; i < columnHeights.length; i++)
            {
                // columnHeights holds each column's next top position, so the largest value is the
                // bottom edge of the content.
                measuredHeightValue = Math.max(measuredHeightValue, columnHeights[i]);
            }
            hz = (int)measuredHeightValue;
        }

        setMeasuredDimension(screenWidth, hz);
    }

    /**
     * 设置列数，并重置各列高度与列宽
     * @param col 列数
     * @param showDescription 是否单列显示
     */
    public void setColunms(int col, boolean showDescription)
    {
        singleColumnMode = showDescription;
        // Only the records are reset; pictures already added stay where they are, so calling this
        // after addPics without clear() makes new pictures start at the top, over the old ones.
        columnCount = col;

        //更新矩阵
        columnHeights = new int[columnCount];

        //初始化Y轴坐标
        Arrays.fill(columnHeights, (int) columnSpacing);   	

        //初始化列宽 
        columnWidth = (int) ((screenWidth - ((columnCount - 1) * columnSpacing)) / columnCount);
    }

    public void setEmptyView(View view)
    {
        this.emptyView = view;
    }

    public void setScrollToBottomListener(ScrollToBottomListener listener) {
    	this.scrollToBottomListener = listener;
    }

    public void setScrollView(ScrollView scrollView)
    {
        this.scrollView = scrollView;
    }

	public void setSetupFallViewCallback(FallViewSetupCallback setupFallViewCallback) {
		this.setupFallViewCallback = setupFallViewCallback;
	}
}
