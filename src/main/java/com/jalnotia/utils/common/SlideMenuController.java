/*
 * Fakes a slide-out menu. captureBackground grabs a bitmap of the current screen into static
 * state. A menu activity later calls prepare, which shows that bitmap in a cover view over its
 * menu layout and builds open and close translate animations. open and close then slide the cover;
 * a tap on the cover closes it, and the close listener finishes the activity. captureBackground
 * must run before prepare, and prepare before open or close, since each step reads state the
 * previous one set.
 */
package com.jalnotia.utils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.BaseSlideMenuActivity;

/**
 * 查找根布局并覆盖一层，然后可以做动画.
 *
 */
public final class SlideMenuController {
    /**
     * Shared from the capturing screen to the menu activity; -1 until captureBackground stores a
     * width.
     */
    private static int menuWidth = -1;
    /**
     * The previous bitmap is recycled at the next capture.
     */
    private static Bitmap snapshot = null;
    final BaseSlideMenuActivity activity;
    private final boolean leftMenu;
    ImageView coverView; // 显示截图的覆盖层
    private Animation openAnimation;
    private Animation closeAnimation;

    public SlideMenuController(BaseSlideMenuActivity activity) {
	this.activity = activity;
	// Only left-side menus are built by this constructor.
	leftMenu = true;
    }

    /**
     * 进行屏幕截取.
     *
     * @param activity
     * @param menuWidth
     */
    public static void captureBackground(BaseActivity activity, int menuWidth) {
	if (snapshot != null) {
	    snapshot.recycle();
	    snapshot = null;
	}

	Rect frame = new Rect();
	activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
	// The top of the visible frame is taken as the status bar height and cropped off below.
	int statusBarHeight = frame.top;

	ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();
	parent.setDrawingCacheEnabled(true);
	SlideMenuController.menuWidth = menuWidth;
	// The drawing cache can be null, and then snapshot stays null after the recycle above.
	Bitmap bmp = parent.getDrawingCache();

	if (bmp != null) {
	    // Copied before the cache is disabled, because disabling it discards the cache bitmap.
	    Bitmap b = Bitmap.createBitmap(bmp);
	    parent.setDrawingCacheEnabled(false);

	    // For example, a 1080x1920 capture with a 72 px status bar yields a 1080x1848 snapshot.
	    if (statusBarHeight != 0) {
		// 抠掉状态栏
		snapshot = Bitmap.createBitmap(b, 0, statusBarHeight, b.getWidth(), b.getHeight() - statusBarHeight);
		b.recycle();
	    } else {
		snapshot = b;
	    }
	}
    }

    /**
     * 初始化动态覆盖层.
     */
    public final void prepare() {
	coverView = (ImageView) activity.findViewById(R.id.slidedout_cover);
	coverView.setImageBitmap(snapshot);
	coverView.setOnClickListener(new CoverClickListener(this));

	// The offset equals menuWidth.
	int offset = (int) (menuWidth * 1f);

	View placeholder = activity.findViewById(R.id.slideout_placeholder);

	if (leftMenu) {
	    // 占位布局
	    AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, AbsoluteLayout.LayoutParams.FILL_PARENT, offset, 0);
	    placeholder.setLayoutParams(params);
	} else {
	    // 位置在左上角(0,0)
	    AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, AbsoluteLayout.LayoutParams.FILL_PARENT, 0, 0);
	    placeholder.setLayoutParams(params);
	}

	// The right padding shrinks the placeholder's content area by the menu width.
	placeholder.setPadding(0, 0, offset, 0);

	// 屏幕宽度
	int windowWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

	// 偏移量
	int translateX = (leftMenu ? -1 : 1) * (menuWidth - windowWidth);

	// Example: menuWidth 600 and window width 1080 give translateX = -(600 - 1080) = 480. Open
	// then moves the cover 480 px left, and close moves it 480 px right, back from the pinned x =
	// -480.
	openAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -translateX, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);

	closeAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, translateX, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);

	// 动画时间.
	openAnimation.setDuration(300);
	// fillAfter keeps the final frame drawn until the listeners act: open re-lays out the cover,
	// and close finishes the activity.
	openAnimation.setFillAfter(true);
	openAnimation.setAnimationListener(new OpenAnimationListener(this, translateX));

	closeAnimation.setDuration(300);
	closeAnimation.setFillAfter(true);
	closeAnimation.setAnimationListener(new CloseAnimationListener(this));
    }

    public final void open() {
	coverView.startAnimation(openAnimation);
    }

    public final void close() {
	coverView.startAnimation(closeAnimation);
    }
}
