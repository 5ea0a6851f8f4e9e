/*
 * Adds a pull-down header to a ListView and drives it from touch events: handleTouch turns finger
 * movement into transitions between the BounceState values, and updateState gives each state its
 * arrow animation, header padding and content background. The header is hidden by a negative top
 * padding equal to its measured height, and dragging reveals it at half the finger distance.
 * onScroll records the first visible row, and a pull is tracked only while that row is 0; the
 * scroll callbacks are then passed on to scrollListener. initHeader must run before any touch is
 * handled, and nothing reacts until setRefreshListener enables pulling.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalnotia.R;

/**
 * Pull-to-refresh helper for a ListView. It tracks the finger, moves a header between the states
 * in BounceState, and passes scroll callbacks on to scrollListener.
 */
public final class BounceListViewImpl implements AbsListView.OnScrollListener {   
    /**
     * Y of the point where tracking began, taken from ACTION_DOWN or from the first ACTION_MOVE at
     * the top; every pull distance is measured from it.
     */
    int downY;   
    /**
     * First visible row as last reported to onScroll; 0 means the list shows its first row, the
     * only position from which a pull starts.
     */
    int firstVisibleItem;   

     /**
      * Header added to the list; its top padding decides how much of it shows, from -headerHeight
      * (fully hidden) upward.
      */
     LinearLayout headerLayout;    
    ImageView arrowImageView;    
    /**
     * Read back from arrowImageView's background each time that background is replaced.
     */
    AnimationDrawable arrowAnimation;    
      /**
       * Measured once in initHeader; it both hides the header and sets the pull needed to reach
       * RELEASE_TO_REFRESH.
       */
      int headerHeight;    
     int headerWidth;   
      /**
       * True once a pull is being tracked; cleared on ACTION_UP and ACTION_CANCEL.
       */
      boolean pressed;    
     BounceState state;    
     /**
      * False until setRefreshListener runs; while false handleTouch ignores every event.
      */
     boolean bounceEnabled;   
      /**
       * Set when a drag reaches RELEASE_TO_REFRESH, and cleared by the PULL_TO_REFRESH branch of
       * updateState when the drag moves back, or when the finger lifts or the gesture is
       * cancelled.
       */
      boolean needsReset;   
      RefreshListener refreshListener;  
      /**
       * Optional listener that receives every scroll callback after this class has read it.
       */
      AbsListView.OnScrollListener scrollListener;

    private final ListView listView;

	private View contentView;

    /**
     * Only stores the list; the header is built later by initHeader.
     */
    BounceListViewImpl(final ListView listView) {        
        this.listView = listView;
    }    

	   /**
	     * 更新下拉框的状态   
	     */   
	    private void updateState()    
	      {       
		    // The state is mapped through the lazily built table to a case label: LOADING 1, DONE
		    // 2, REFRESHING 3, PULL_TO_REFRESH 4, RELEASE_TO_REFRESH 5. The runnables are posted
		    // to handler, so they run after this method returns, on that handler's looper.
		    switch (buildStateOrdinals()[state.ordinal()])      
		    {            
		       // DONE hides the whole header again with a top padding of -headerHeight.
		       case     2:                
		    	   handler.post(drawableRunnable);                
		    	   arrowImageView                        .setBackgroundResource(R.anim.xiala_start_anim);                
		    	   // arrowAnimation is read back from the new background before animationRunnable
		    	   // is posted, so it refers to the drawable just set.
		    	   arrowAnimation = (AnimationDrawable) arrowImageView.getBackground();                
		    	   handler.post(animationRunnable);                
		    	   headerLayout.setPadding(0, -1 * headerHeight, 0, 0);                
		    	   contentView.setBackgroundResource(R.drawable.xiala_start_des);  
		    	   break;            
		    	   
		    	   
		       // REFRESHING uses a top padding of 0, which shows the whole header while the
		       // refresh runs.
		       case 3:                
		    	   handler.post(drawableRunnable);                
		    	   arrowImageView                        .setBackgroundResource(R.anim.xiala_done_anim);                
		    	   arrowAnimation = (AnimationDrawable) arrowImageView.getBackground();                
		    	   handler.post(animationRunnable);                
		    	   headerLayout.setPadding(0, 0, 0, 0); 
		    	   contentView.setBackgroundResource(R.drawable.xiala_loading_des);  
		    	   break;          
		    	   
		    	   
		          // PULL_TO_REFRESH leaves the padding to handleTouch, which sets it on each move.
		          case 4:                 
		        	  handler.post(drawableRunnable);                
		        	  arrowImageView.setBackgroundResource(R.anim.xiala_start_anim);                
		        	  arrowAnimation = (AnimationDrawable) arrowImageView.getBackground();               
		        	  handler.post(animationRunnable);                
		        	  // needsReset is true only when coming back from RELEASE_TO_REFRESH; it is
		        	  // cleared here, and the background is the same on both paths.
		        	  if (needsReset)              
		        	  {                    
		        		  this.needsReset = false;  
		        		  contentView.setBackgroundResource(R.drawable.xiala_start_des); 
		        		  break;                
		        		  
		        		  
		              }    
		          
		              contentView.setBackgroundResource(R.drawable.xiala_start_des); 
		              break;            
		             
		              
		          // RELEASE_TO_REFRESH makes the content view visible and switches to the release
		          // background and animation; the padding still follows the finger.
		          case 5:                
		        	  handler.post(drawableRunnable);                
		        	  contentView.setVisibility(View.VISIBLE);
		        	  contentView.setBackgroundResource(R.drawable.xiala_songkai_des);   
		        	  arrowImageView.setBackgroundResource(R.anim.xiala_fangshou_anim);                
		        	  arrowAnimation = (AnimationDrawable) arrowImageView.getBackground();                
		        	  handler.post(animationRunnable);              
		        	  break;            
		        	  
		        	  
		          // LOADING changes nothing in the header.
		          case 1:            
		        	  break;      
		        	  
		        	  
		       }   
		   
       }   

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this object.
     */
    private Handler handler = new Handler(); 
	   private Runnable animationRunnable = new AnimationRunnable(this);    
	   
	   private Runnable drawableRunnable = new  DrawableRunnable(this);  
	  
	  /**     
	    * 开始下拉头的动画     */    protected static void startDrawable(AnimationDrawable drawable)     
	    {        
	    	// Starts the animation only if one exists and is not already running.
	    	if (drawable == null || drawable.isRunning())            
	        return;        drawable.run();    
	    }    /**     * 停止下拉头的动画     */    
		
	  protected static void stopDrawable(AnimationDrawable drawable)   
		{        
		      // Mirror of startDrawable: only a running animation is stopped.
		      if (drawable == null || !drawable.isRunning())
		    	  return;
		  
		      drawable.stop();    
		}

		/**
		 * Built on first use by buildStateOrdinals and shared by all instances.
		 */
		private static int[] stateSwitchTable;
	  
		// 状态到switch分支的映射
		private static int[] buildStateOrdinals()
		{  
		  // Indexed by ordinal; a state whose constant cannot be resolved keeps 0, which no case
		  // in updateState handles.
		  int[] table = stateSwitchTable;
		  if (table == null)
		  {
		      table = new int[BounceState.values().length];
		      try
		      {
		          table[BounceState.DONE.ordinal()] = 2;
		      }
		      catch (NoSuchFieldError e)
		      {
		      }
		      try
		      {
		          table[BounceState.LOADING.ordinal()] = 1;
		      }
		      catch (NoSuchFieldError e)
		      {
		      }
		      try
		      {
		          table[BounceState.PULL_TO_REFRESH.ordinal()] = 4;
		      }
		      catch (NoSuchFieldError e)
		      {
		      }
		      try
		      {
		          table[BounceState.REFRESHING.ordinal()] = 3;
		      }
		      catch (NoSuchFieldError e)
		      {
		      }
		      try
		      {
		          table[BounceState.RELEASE_TO_REFRESH.ordinal()] = 5;
		      }
		      catch (NoSuchFieldError e)
		      {
		      }
		      stateSwitchTable = table;
		  }
		  return table;
		}

		
		// 初始化下拉头并添加到listView
		final void initHeader(Context context)
		  {
		    listView.setCacheColorHint(0);
		    headerLayout = (LinearLayout)ListView.inflate(context, R.layout.pull_down_head, null);
		    arrowImageView = ((ImageView)headerLayout.findViewById(R.id.head_arrowImageView));
		    arrowImageView.setMinimumWidth(70);
		    arrowImageView.setMinimumHeight(50);
		    arrowImageView.setBackgroundResource(R.anim.xiala_start_anim);
		    arrowAnimation = ((AnimationDrawable)arrowImageView.getBackground());
		    this.contentView = headerLayout.findViewById(R.id.iv_content);
		    LinearLayout proxy = headerLayout; 
		    ViewGroup.LayoutParams p = proxy.getLayoutParams();
		    // With no parent given to inflate, the header has no layout params, so a match-parent
		    // width and wrap-content height are used.
		    if (p == null) {
		      p = new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.MATCH_PARENT, 
		        ViewGroup.LayoutParams.WRAP_CONTENT);
		    }
		    // The header is measured by hand because it is not attached yet and its height is
		    // needed now; the width spec comes from a parent spec of 0 with no padding.
		    int childWidthSpec = ViewGroup.getChildMeasureSpec(
		      0, 
		      0 + 0, 
		      p.width);
		    int lpHeight = p.height;
		    int childHeightSpec;
		    // A fixed height is used as given; otherwise an unspecified spec lets the content choose.
		    if (lpHeight > 0)
		      childHeightSpec = View.MeasureSpec.makeMeasureSpec(
		        lpHeight, 
		        View.MeasureSpec.EXACTLY);
		    else {
		      childHeightSpec = View.MeasureSpec.makeMeasureSpec(
		        0, 
		        View.MeasureSpec.UNSPECIFIED);
		    }
		    proxy.measure(childWidthSpec, childHeightSpec);

		    // This height is both the hide offset and, at half rate, the pull distance needed to
		    // release.
		    headerHeight = headerLayout.getMeasuredHeight();
		    headerWidth = headerLayout.getMeasuredWidth();
		    // A negative top padding of the full height pushes the header out of sight above the
		    // first row.
		    headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
		    headerLayout.invalidate();
		    Log.v("size", 
		      "width:" + headerWidth + " height:" + headerHeight);
		    // Added as a non-selectable header with no data, so it sits above the list rows.
		    listView.addHeaderView(headerLayout, null, false);
		    state = BounceState.DONE;
		    // Pulling stays disabled until setRefreshListener is called.
		    bounceEnabled = false;
		    handler.post(animationRunnable);
	  }
	
	// 处理下拉手势
	final void handleTouch(MotionEvent event)  
	{        
		if (!bounceEnabled)            
			return;        
		switch (event.getAction())        
		{        

		/*********************************按下********************************************************/
            case MotionEvent.ACTION_DOWN:
            	// A pull is tracked only while the first row is showing; a second DOWN while
            	// already pressed keeps the earlier start point.
            	if (firstVisibleItem == 0 && !pressed)
            	{
            		pressed = true;
            		downY = (int) event.getY();
            		Log.v("BounceListView", "在down时候记录当前位置");
            	}
            	break;
	  
		/*********************************抬起********************************************************/
	    /**
		 * <1>、DONE或者PULL_TO_REFRESH项，则改为手指抬起至DONE，动画缩进
		 * <2>、RELEASE_TO_REFRESH，改为开始刷新，并改变正在刷新动画
		 * 
		 */
            case MotionEvent.ACTION_UP:                
            	// Touch handling never leaves REFRESHING or LOADING; something outside
            	// this method has to.
            	if (state != BounceState.REFRESHING && state != BounceState.LOADING)         
            	{  
            		/*
                     * 可到点此处的状态可能是三种；
                     * <1>未下拉前的DONE
                     * <2>下拉未确定后的PULL_TO_REFRESH
                     * <3>下拉后的RELEASE_TO_REFRESH
				     */
            		//未下拉
            		if (state == BounceState.DONE)              
            		{                    
            		    //状态不变
            		}                
            		// Released before the threshold: the header hides and no refresh starts. The
            		// checks run in sequence, but the state set here fails the next test, so one
            		// UP makes at most one change.
            		if (state == BounceState.PULL_TO_REFRESH)         
            		{                    
            			state = BounceState.DONE;                    
            			updateState();                    
            			Log.v("BounceListView", "由下拉刷新状态，到done状态");                
            		}                  
            		
            		//下拉后但未放松
            		if (state == BounceState.RELEASE_TO_REFRESH)         
            		{               
            			// Released past the threshold: the header stays fully open in REFRESHING,
            			// and the listener is called after updateState, so the header is already
            			// showing.
            			state = BounceState.REFRESHING;                   
            			updateState();  

            			if (refreshListener != null)     
            			{               
            				refreshListener.onRefresh();                    
            			}                   
            			Log.v("BounceListView", "由松开刷新状态，到done状态");               
            		}            
            	}          
            	// Tracking ends on every UP, even during a refresh, so the next pull measures from
            	// a fresh start point.
            	pressed = false;                
            	needsReset = false;                
            	break;  
            
	/*********************************移动********************************************************/
            case MotionEvent.ACTION_MOVE:              
            	/**
            	 * currentY为此刻屏幕中Y坐标
            	 * downY为手指触笔时候所在屏幕中Y坐标
            	 */
            	int currentY = (int) event.getY();   
	            /**                 
	              * 列表位于顶部时记录起始位置              
	              */             
            	 
            	if (!pressed && firstVisibleItem == 0)       
            	{  
	                 // A drag that began lower down starts tracking from here once the list
	                 // reaches its top.
	                 Log.v("BounceListView", "在move时候记录下位置");       
	                 pressed = true;                
	                 downY = currentY;               
            	}                
	
            	// Movement changes nothing while refreshing or loading, or before tracking began.
            	if (state != BounceState.REFRESHING && pressed && state != BounceState.LOADING)      
            	{                 
                 /**                
                  * 剩余<b>上推</b>的情况               
                  */              
            		if (state == BounceState.RELEASE_TO_REFRESH)              
            		{                    
            			// Keeps the list pinned at its first row so the drag moves the header, not
            			// the rows.
            			listView.setSelection(0);      
                       
            			/**                   
            			 * 往上推了，推到了屏幕足够掩盖head的程度，但是还没有推到全部掩盖的地步               
            			  */    
                       
            			if (((currentY - downY) / 2 < headerHeight)&& (currentY - downY > 0))      
            			{          
            				// With headerHeight 100, a drag of 150 gives 75, below 100, so the
            				// state drops back; the PULL_TO_REFRESH block below then runs for the
            				// same event but makes no further change.
            				state = BounceState.PULL_TO_REFRESH;                            
            				updateState();                            
            				Log.v("BounceListView", "由松开刷新状态转变到下拉刷新状态");                
            			}                    
                      
            			/**                   
            			  * 一下子推到顶了                
            			  */     
                      
            			else if (currentY - downY <= 0)            
            			{                        
            				// Pushed back to or above the start point, so the header hides.
            				state = BounceState.DONE;                        
            				updateState();                        
            				Log.v("BounceListView", "由松开刷新状态转变到done状态");                    
            			}                
            		}                  
                     
            		/**                 
            		 * 还没有执行刷新 ，重未刷新状态变为松开刷新  
            		 */  
            		        
            		if (state == BounceState.PULL_TO_REFRESH)          
            		{                    
            			listView.setSelection(0);                   
                      
            			/**                    
            			  * 下拉到可以进入RELEASE_TO_REFRESH的状态               
            			  */      
            			if ((currentY - downY) / 2 >= headerHeight)                  
            			{           
            				// Half the drag must reach the header height: with headerHeight 100 a
            				// drag of 200 gives 100 and switches here. needsReset is set before
            				// updateState so a later return to PULL_TO_REFRESH can clear it.
            				state = BounceState.RELEASE_TO_REFRESH;                         
            				needsReset = true;                         
            				updateState();                            
                      
            				Log.v("BounceListView", "由done或者下拉刷新状态转变到松开刷新");               
            			}                   
            			// 上推到顶了                 
            			else if (currentY - downY <= 0)             
            			{                       
            				state = BounceState.DONE;                       
            				updateState();                        
                      
            				Log.v("BounceListView", "由done或者下拉刷新状态转变到done状态");                  
            			}              
            		}                 
                  
            		// done状态下                
            		if (state == BounceState.DONE)            
            		{                    
            			// Any downward movement leaves DONE. Because the PULL_TO_REFRESH block
            			// runs before this one, a pull starting in DONE needs at least a second
            			// move event to reach RELEASE_TO_REFRESH.
            			if (currentY - downY > 0)                    
            			{                       
            				state = BounceState.PULL_TO_REFRESH;                        
            				updateState();                   
            			}                 
            		}                
                  
            		// 更新headView的size                
            		if (state == BounceState.PULL_TO_REFRESH)           
            		{                 
            			// The header follows half the drag: with headerHeight 100 and a drag of
            			// 120 the top padding is -100 + 60 = -40, so 60 pixels show. Integer
            			// division drops an odd pixel.
            			headerLayout.setPadding(0, -1* headerHeight + ((currentY - downY) / 2), 0, 0);                
            		}                  
                  
            		// 更新headView的paddingTop                
            		if (state == BounceState.RELEASE_TO_REFRESH)     
            		{                   
            			// Past the threshold the padding turns positive and pushes the header
            			// down: a drag of 260 gives 130 - 100 = 30.
            			headerLayout.setPadding(0, ((currentY - downY) / 2) - headerHeight, 0, 0);                
            		}          
            	}               
            	break;   
	
        case MotionEvent.ACTION_CANCEL:                
        	// A cancelled gesture never starts a refresh; a header that is partly or fully open
        	// snaps shut.
        	if (state != BounceState.REFRESHING && state != BounceState.LOADING)    
        	{                 
        		if (state == BounceState.DONE) 
        		{                    
                 //状态不变                
        		}                  
        		if (state == BounceState.PULL_TO_REFRESH || state == BounceState.RELEASE_TO_REFRESH)           
        		{                    
        			state = BounceState.DONE;                    
        			updateState();                    
        			Log.v("BounceListView", "撤销手势，到done状态");                 
        		}              
        	}                
        	pressed = false;                
        	needsReset = false;                
        	break;         
	        
		}   
     
	}     
	/* 设置刷新监听，并启用下拉刷新 */   
	final void setRefreshListener(RefreshListener listener) 
	{        
		// Setting a listener also turns pulling on; with null it is still enabled, and a release
		// then only changes the header.
		refreshListener = listener;       
		bounceEnabled = true;    
	}     
	@Override
	public final void onScroll(final AbsListView view, 
	      final int firstVisibleItem,     
	      final int visibleItemCount, final int totalItemCount) 
	{        
		// Stored before forwarding so handleTouch can tell whether the list is at its top.
		this.firstVisibleItem = firstVisibleItem;               
	    if (this.scrollListener != null) 
	    {           
	    	this.scrollListener.onScroll(view, 
	           firstVisibleItem, visibleItemCount, 
	           totalItemCount);    
	    }   
	     
	}     
	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) 
	{ 
		// Forwarded unchanged; only onScroll is used by this class.
		if (this.scrollListener != null) 
		{          
			scrollListener.onScrollStateChanged(view, scrollState);      
		}    
	}

	/*
	 * 记录头部状态
	 */
	enum BounceState
	{
	  /**
	   * Ordinals follow declaration order, which is what stateSwitchTable is indexed by. Touch
	   * handling never enters LOADING, and updateState changes nothing for it.
	   */
	  LOADING(),
	  /**
	   * 正常状态，不显示header的view
	   */
	  DONE(),
	  /**
	   * 正在刷新的状态
	   */
	  REFRESHING(),
	  /**
	   * 下拉
	   */
	  PULL_TO_REFRESH(),
	  /**
	   * 释放刷新
	   */
	  RELEASE_TO_REFRESH();

	  private BounceState() {
	  }
	}
}
