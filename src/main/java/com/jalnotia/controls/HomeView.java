/*
 * Draws a scrollable illustrated room that is twice as wide as the view, lets the user drag it
 * sideways, and turns taps on pictured items into listener callbacks. onSizeChanged records the
 * view size and centres the scroll. onDraw rebuilds every item rectangle from scrollX each frame
 * and paints the items back to front. onSingleTapUp hit-tests the rectangles stored by the last
 * draw. Three picture frames run a rotating slide-in animation that keeps itself going by
 * invalidating from inside onDraw, and a fingerprint image is drawn under the finger while it is
 * down. Public setters supply the listeners, the message badge text, the head photo and an overall
 * fade.
 */
package com.jalnotia.controls;

import com.jalnotia.utils.common.BitmapLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.ImageUtils;

/**
 * Acts as its own gesture listener: onTouchEvent passes every event to mGestureDetector, which
 * calls back onDown, onScroll and onSingleTapUp below.
 */
public class HomeView extends View implements GestureDetector.OnGestureListener {

    private Context context;
    /**
     * Finger position in view pixels where the fingerprint is centred; onDown sets it and onScroll
     * moves it by the same deltas as the scene.
     */
    private float touchX;
    private float touchY;

    /**
     * Side length of the square head photo; setMyPhoto scales replacements to it, and headRect is
     * always this size.
     */
    public final static int PHOTO_SIZE = (int) DensityUtil.dpToPx(48.0F);

    // 左墙操作最顶端屏幕距离（占视图高度的比例）
    private final float sunblindRatio = 0.13f;
    /**
     * Computed in onSizeChanged as sunblindRatio times viewHeight, so for a 1280 px tall view the
     * blind starts at 166.4 px.
     */
    private float sunblindTop;

    // 左侧墙比百叶窗窄的宽度
    private final int leftWallInset = (int) DensityUtil.dpToPx(6.0F);

    // 两侧墙分割线相对地板的偏移
    private final int wallOffsetDownLeft = (int) DensityUtil.dpToPx(-10.0F);
    // 中间墙分割线相对地板的偏移
    private final int wallOffsetDownMid = (int) DensityUtil.dpToPx(25.0F);
    // 墙分割线宽度
    private final int wallLineWidth = (int) DensityUtil.dpToPx(2.0F);

    // 百叶窗图像
    private Bitmap sunblindBitmap;
    // 百叶窗区域
    private RectF sunblindRect;

    // 左侧墙区域
    private RectF leftWallRect;
    // 触摸时显示的指纹图像
    private Bitmap fingerprintBitmap;
    /**
     * Rebuilt around touchX and touchY on each draw while touching is true.
     */
    private RectF fingerprintRect;

    // 中间墙区域
    private RectF midWallRect;

    // 右侧墙区域
    private RectF rightWallRect;

    // 地板区域
    private RectF floorRect;

    // 地毯区域
    private RectF carpetRect;

    // 书桌区域距离左侧墙边缘距离
    private final int cabinetInsetLeft = (int) DensityUtil.dpToPx(10.0F);

    // 书桌区域往上偏移距离
    private final int leftCabinetOffsetY = (int) DensityUtil.dpToPx(-30.0F);

    // 台灯相对书桌区域右边往左的距离
    private final int lampInsetRight = (int) DensityUtil.dpToPx(20.0F);

    // 台灯往上偏移距离
    private final int lampOffsetY = (int) DensityUtil.dpToPx(-15.0F);

    // 台灯图像
    private Bitmap lampBitmap;

    // 书桌区域，台灯和沙发小桌以它为基准
    private RectF lampAreaRect;

    // 音乐图像
    private Bitmap musicBitmap;

    // 沙发小桌相对书桌区域右边往左的距离
    private int sofaDeskInsetX = (int) DensityUtil.dpToPx(20.0F);
    // 沙发小桌往上偏移距离
    private final int sofaDeskOffsetY = (int) DensityUtil.dpToPx(-50.0F);
    // 台灯区域
    private RectF lampRect;
    // 沙发小桌区域
    private RectF sofaDeskRect;

    // 柜子距离右侧墙距离
    private final int cabinetInsetX = (int) DensityUtil.dpToPx(10.0F);

    // 柜子往上偏移
    private final int cabinetOffsetY = (int) DensityUtil.dpToPx(-40.0F);

    // 柜子图像
    private Bitmap cabinetBitmap;
    /**
     * Built in onDraw before musicRect and recommendRect, which are both placed relative to it.
     */
    private RectF cabinetRect;

    // 音乐图像相对柜子左上角的偏移
    private final int musicOffsetX = (int) DensityUtil.dpToPx(-40.0F);
    /**
     * Both offsets are negative and are subtracted, so the music image starts 40dp right of the
     * cabinet's left edge and its bottom sits 20dp below the cabinet top, overlapping it.
     */
    private final int musicOffsetY = (int) DensityUtil.dpToPx(-20.0F);
    /**
     * Tap target for musicListener; it is null until the first draw, which the tap test checks.
     */
    private RectF musicRect;

    // 沙发往上偏移
    private final int sofaOffsetY = (int) DensityUtil.dpToPx(-50.0F);

    // 沙发
    private Bitmap sofaBitmap;
    // 沙发相对中心往右的偏移
    private final int sofaOffsetX = (int) DensityUtil.dpToPx(16.0F);

    /**
     * Anchors the cushions and the long shelf, and is also the last tap target tried, mapped to
     * serviceListener.
     */
    private RectF sofaRect;

    // 沙发靠垫区域
    private RectF kaodianRightRect;
    /**
     * The left cushion ends exactly at the room's horizontal centre, and the right one starts
     * kaodianGap past it.
     */
    private RectF kaodianLeftRect;

    // 右侧靠垫与中线的间距
    private final int kaodianGap = (int) DensityUtil.dpToPx(15.0F);
    // 靠垫相对沙发顶部往下偏移
    private final int kaodianTopOffset = (int) DensityUtil.dpToPx(45.0F);
    // 沙发靠垫图像
    private Bitmap kaodianBitmap;

    // 地毯底部间距
    private final int carpetBottomGap = (int) DensityUtil.dpToPx(2.0F);

    // 长隔板与沙发顶部的间距
    private int shelfTopGap = (int) DensityUtil.dpToPx(20.0F);
    // 长隔板相对中心往右的偏移
    private final int shelfOffsetX = (int) DensityUtil.dpToPx(6.0F);
    // 长隔板区域
    private RectF shelfRect;
    /**
     * Stretched to the full shelfWidth by shelfHeight rectangle when drawn.
     */
    private Bitmap shelfBitmap;

    // 分享图像距离长隔板右端的距离
    private final int headInsetX = (int) DensityUtil.dpToPx(30.0F);
    // 分享图像相对长隔板顶部的偏移
    private final int headOffsetY = (int) DensityUtil.dpToPx(-8.0F);
    // 头像区域
    private RectF headRect;

    // 推荐图像相对柜子中心的偏移
    private final int recommendOffsetY = (int) DensityUtil.dpToPx(10.0F);
    /**
     * The recommend image's left edge sits this far left of the cabinet centre.
     */
    private final int recommendOffsetX = (int) DensityUtil.dpToPx(20.0F);
    private RectF recommendRect;

    // 第一个相框相对长隔板左边往左的距离
    private final int walletInsetX = (int) DensityUtil.dpToPx(20.0F);
    // 相框与分享图像的间距
    private int walletTopGap = (int) DensityUtil.dpToPx(18.0F);
    // 共有三个相框必须要有间距
    private final int walletSpacing = (int) DensityUtil.dpToPx(15.0F);
    /**
     * All three frame rectangles are tap targets for shareListener, and each one hosts one
     * rotating content slot.
     */
    private RectF walletRightRect;
    private RectF walletMidRect;
    private RectF walletLeftRect;

    // 分享区域
    private RectF shareRect;

    // 消息图像相对沙发小桌左上角的偏移
    private final int msgOffsetY = (int) DensityUtil.dpToPx(-23.0F);
    /**
     * Negative and subtracted, so the message image starts 24dp right of the sofa desk's left edge
     * and its bottom sits 23dp below the desk top.
     */
    private final int msgOffsetX = (int) DensityUtil.dpToPx(-24.0F);
    private RectF msgRect;

    // 消息数提示框相对消息图像右上角的偏移
    private final int badgeOffsetY = (int) DensityUtil.dpToPx(15.0F);
    /**
     * The badge's right edge sits 25dp left of the message image's right edge, and its bottom sits
     * 15dp below the message image's top.
     */
    private final int badgeOffsetX = (int) DensityUtil.dpToPx(-25.0F);
    // 消息数文字基线
    private final int badgeTextBaseline = (int) DensityUtil.dpToPx(12.0F);
    // 消息数文字左边距，随位数调整
    private int badgeTextOffsetX = (int) DensityUtil.dpToPx(3.0F);
    /**
     * Built only while the badge is shown, and kept afterwards; setDrawMsgNum uses it to limit the
     * redraw to the badge area.
     */
    private RectF badgeRect;

    // 相框内图片的内边距
    private final int contentInset = (int) DensityUtil.dpToPx(10.0F);
    /**
     * Inner picture area of each frame, inset by contentInset on all sides; the paired Scroll
     * rectangles hold the image sliding into that frame.
     */
    private RectF contentRect;
    private RectF contentScrollRect;
    private RectF contentRect2;
    private RectF contentScrollRect2;
    private RectF contentRect3;
    private RectF contentScrollRect3;

    // 圆角弧度
    private final int cornerRadius = (int) DensityUtil.dpToPx(5.0F);

    /**
     * Used in pairs, one pair per frame: 1 and 4 for the left frame, 2 and 5 for the middle one, 3
     * and 6 for the right one.
     */
    private Bitmap contentBitmap1;
    private Bitmap contentBitmap2;
    private Bitmap contentBitmap3;
    private Bitmap contentBitmap4;
    private Bitmap contentBitmap5;
    private Bitmap contentBitmap6;

    // 头像相对分享图像的偏移
    private final int headInsetY = (int) DensityUtil.dpToPx(10.0F);
    /**
     * The head photo's top-left corner sits headOffsetX right of and headInsetY below the share
     * image's top-left corner.
     */
    private final int headOffsetX = (int) DensityUtil.dpToPx(6.0F);
    private Bitmap headBitmap;

    // 全局滚动位移
    private float scrollX;

    /**
     * Measured size in pixels, set in onSizeChanged; the room spans 2 × viewWidth, starting at
     * scrollX.
     */
    private float viewWidth;
    private float viewHeight;

    /**
     * Each listener is called directly by onSingleTapUp when its item is tapped.
     */
    private MusicListener musicListener;
    private ShareActivityListener shareListener;
    private ServiceListener serviceListener;
    private MsgListener msgListener;
    private MyPhotoListener myPhotoListener;
    private AppCommentListener appCommentListener;

    // 图像资源定义如下
    private Bitmap appRecommendBitmap;
    private Bitmap walletBitmap;
    private Bitmap shareBitmap;
    private Bitmap carpetBitmap;
    private Bitmap msgBitmap;
    private Bitmap badgeBitmap;
    private Bitmap floorBitmap;

    /**
     * Animation state per frame: the ScrollX value is how far the incoming image has moved in
     * pixels, the parity of FrameIndex picks which image of the pair is the resting one, and
     * exactly one Scrolling flag is true at any time, starting with the right frame (slot4).
     */
    private int slot1ScrollX = 0;
    private int slot2ScrollX = 0;
    private int slot4ScrollX = 0;
    private int slot1FrameIndex = 0;
    private int slot2FrameIndex = 0;
    private int slot4FrameIndex = 0;
    private boolean slot1Scrolling = false;
    private boolean slot2Scrolling = false;
    private boolean slot4Scrolling = true;
    /**
     * Set through setDrawMsgNum; when false, no badge or count text is drawn.
     */
    private boolean showMsgBadge = false;

    /**
     * A single Path reused for the three lower-wall polygons; reset() before each one keeps
     * earlier outlines out of the next fill.
     */
    private Path wallPath = new Path();
    /**
     * Pixels the incoming image moves on each animation frame.
     */
    private final int scrollStep = (int) DensityUtil.dpToPx(1.5f);
    private boolean touching = false;
    private String msgText = "";

    /**
     * Index 0 to 5 selects contentBitmap1 to contentBitmap6, and any other index is ignored. The
     * bitmap is stored as given, without the corner rounding the constructor applies, and no
     * redraw is requested, so it appears on the next draw.
     */
    public final void setContentBitmap(int i, Bitmap bitmap) {
        switch (i) {
        case 0:
            contentBitmap1 = bitmap;
            break;
        case 1:
            contentBitmap2 = bitmap;
            break;
        case 2:
            contentBitmap3 = bitmap;
            break;
        case 3:
            contentBitmap4 = bitmap;
            break;
        case 4:
            contentBitmap5 = bitmap;
            break;
        case 5:
            contentBitmap6 = bitmap;
            break;
        }
    }

    /**
     * The full width of the blind; the painted left wall is leftWallInset narrower, so the blind
     * extends past the wall's right edge.
     */
    private final int leftWallWidth = (int) DensityUtil.dpToPx(47.0F);
    private final int sunblindHeight = (int) DensityUtil.dpToPx(230.0F);

    private final int appRecommendWidth = (int) DensityUtil.dpToPx(73.0F);
    private final int appRecommendHeight = (int) DensityUtil.dpToPx(57.0F);

    private final int cabinetWidth = (int) DensityUtil.dpToPx(188.0F);
    private final int cabinetHeight = (int) DensityUtil.dpToPx(169.0F);

    private final int carpetWidth = (int) DensityUtil.dpToPx(276.0F);
    private final int carpetHeight = (int) DensityUtil.dpToPx(56.0F);

    private final int lampWidth = (int) DensityUtil.dpToPx(125.0F);
    private final int lampHeight = (int) DensityUtil.dpToPx(215.0F);

    private final int shelfWidth = (int) DensityUtil.dpToPx(251.0F);
    private final int shelfHeight = (int) DensityUtil.dpToPx(28.0F);

    private final int musicWidth = (int) DensityUtil.dpToPx(108.0F);
    private final int musicHeight = (int) DensityUtil.dpToPx(62.0F);

    private final int deskWidth = (int) DensityUtil.dpToPx(77.0F);
    private final int deskHeight = (int) DensityUtil.dpToPx(150.0F);

    private final int walletWidth = (int) DensityUtil.dpToPx(75.0F);
    private final int walletHeight = (int) DensityUtil.dpToPx(85.0F);

    private final int shareWidth = (int) DensityUtil.dpToPx(72.0F);
    private final int shareHeight = (int) DensityUtil.dpToPx(66.0F);

    private final int sofaWidth = (int) DensityUtil.dpToPx(339.0F);
    private final int sofaHeight = (int) DensityUtil.dpToPx(178.0F);

    private final int kaodianWidth = (int) DensityUtil.dpToPx(83.0F);
    private final int kaodianHeight = (int) DensityUtil.dpToPx(61.0F);

    private final int sofaDeskWidth = (int) DensityUtil.dpToPx(172.0F);
    private final int sofaDeskHeight = (int) DensityUtil.dpToPx(120.0F);

    /**
     * Height of the floor band at the bottom; the wall divider heights and most furniture bottoms
     * are measured from its top edge, viewHeight - floorHeight.
     */
    private final int floorHeight = (int) DensityUtil.dpToPx(106.0F);

    private final int msgWidth = (int) DensityUtil.dpToPx(65.0F);
    private final int msgHeight = (int) DensityUtil.dpToPx(42.0F);

    private final int badgeWidth = (int) DensityUtil.dpToPx(16.0F);
    private final int badgeHeight = (int) DensityUtil.dpToPx(16.0F);

    private Bitmap sofaDeskBitmap;

    /**
     * Created in the constructor with this view as its listener.
     */
    private GestureDetector mGestureDetector = null;

    /**
     * Shared by every draw call. onDraw changes its style, colour, stroke width and text size as
     * it goes, and setPaintAlpha puts a colour filter on it that affects everything drawn
     * afterwards.
     */
    public Paint paint;

    /**
     * Loads every image once, mostly scaled to the height its rectangle is given in onDraw. onDraw
     * still stretches each bitmap into its rectangle, so these heights mainly set memory size and
     * scaling quality.
     */
    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 传入context
        this.context = context;

        // 初始化手势识别器
        mGestureDetector = new GestureDetector(this);

        // 加载图像资源到内存

        contentBitmap1 = BitmapLoader.getInstance().loadByHeight(R.drawable.content1,
                walletHeight, this.context);
        // The content images are loaded at the frame height and then replaced by the
        // corner-rounded results.
        contentBitmap1 = ImageUtils.roundCorners(contentBitmap1, cornerRadius);

        contentBitmap2 = BitmapLoader.getInstance().loadByHeight(R.drawable.content2,
                walletHeight, this.context);
        contentBitmap2 = ImageUtils.roundCorners(contentBitmap2, cornerRadius);

        contentBitmap3 = BitmapLoader.getInstance().loadByHeight(R.drawable.content3,
                walletHeight, this.context);
        contentBitmap3 = ImageUtils.roundCorners(contentBitmap3, cornerRadius);

        contentBitmap4 = BitmapLoader.getInstance().loadByHeight(R.drawable.content4,
                walletHeight, this.context);
        contentBitmap4 = ImageUtils.roundCorners(contentBitmap4, cornerRadius);

        contentBitmap5 = BitmapLoader.getInstance().loadByHeight(R.drawable.content5,
                walletHeight, this.context);
        contentBitmap5 = ImageUtils.roundCorners(contentBitmap5, cornerRadius);

        contentBitmap6 = BitmapLoader.getInstance().loadByHeight(R.drawable.content6,
                walletHeight, this.context);
        contentBitmap6 = ImageUtils.roundCorners(contentBitmap6, cornerRadius);

        // The default head image is loaded at its natural size; onDraw still stretches it into the
        // PHOTO_SIZE square.
        headBitmap = BitmapLoader.getInstance().load(R.drawable.head_default,
                this.context);

        fingerprintBitmap = BitmapLoader.getInstance().load(R.drawable.fingerprint,
                this.context);
        sunblindBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.sunblind,
                sunblindHeight, this.context);
        appRecommendBitmap = BitmapLoader.getInstance().loadByHeight(
                R.drawable.app_recommend_normal, appRecommendHeight,
                this.context);
        cabinetBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.cabinet,
                cabinetHeight, this.context);
        carpetBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.carpet,
                carpetHeight, this.context);
        lampBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.desk_lamp,
                lampHeight, this.context);
        shelfBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.long_shelf,
                shelfHeight, this.context);
        musicBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.music_normal,
                musicHeight, this.context);
        walletBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.photo_wallet_normal,
                walletHeight, this.context);
        shareBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.share_normal,
                shareHeight, this.context);
        sofaBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.sofa, sofaHeight,
                this.context);
        kaodianBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.sofa_kaodian,
                kaodianHeight, this.context);
        sofaDeskBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.sofa_desk,
                sofaDeskHeight, this.context);
        floorBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.floor, floorHeight,
                this.context);
        msgBitmap = BitmapLoader.getInstance().loadByHeight(R.drawable.message_normal,
                msgHeight, this.context);
        badgeBitmap = BitmapLoader.getInstance().loadByHeight(
                R.drawable.share_my_letter_num_bg, badgeHeight, this.context);

        // Anti-aliasing smooths the sloped wall edges and the scaled bitmaps.
        paint = new Paint();
        paint.setAntiAlias(true);

    }

    /**
     * Records the press point so the fingerprint appears at once, then redraws. Returning false
     * does not cut off the gesture, because onTouchEvent returns true and keeps feeding the
     * detector.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        touchX = e.getX();
        touchY = e.getY();
        touching = true;
        HomeView.this.invalidate();
        return false;
    }

    /**
     * Every rectangle is recomputed from scrollX, viewWidth and viewHeight on each call, and later
     * rectangles are derived from earlier ones, so the order of the blocks matters. Drawing is
     * back to front: walls, floor, carpet, furniture, items, badge, frame animations, then the
     * fingerprint on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 左侧墙
        leftWallRect = new RectF(scrollX, 0, scrollX
                + leftWallWidth - leftWallInset, viewHeight);
        paint
                .setColor(this.context.getResources().getColor(
                        R.color.left_wall_up1));
        // The left wall strip runs from scrollX across leftWallWidth minus leftWallInset, over the
        // full height. It is filled in the upper colour first, and the lower polygon below is
        // painted over its bottom part.
        canvas.drawRect(leftWallRect, paint);

        paint
                .setColor(this.context.getResources().getColor(
                        R.color.left_wall_down1));
        // The lower wall's top edge slopes. At the outer edge it sits at viewHeight - floorHeight
        // - wallOffsetDownLeft, which is below the floor top because the offset is negative. At
        // the inner edge it sits wallOffsetDownMid above the floor top. For example, with
        // viewHeight 1000, floorHeight 212 and offsets -20 and 50 px, it runs from y 808 down to y
        // 738 on the inner side.
        wallPath.reset();
        wallPath.moveTo(scrollX, viewHeight - floorHeight - wallOffsetDownLeft);
        wallPath.lineTo(scrollX + leftWallRect.width(), viewHeight
                - floorHeight - wallOffsetDownMid);
        wallPath.lineTo(scrollX + leftWallRect.width(), viewHeight);
        wallPath.lineTo(scrollX, viewHeight);
        wallPath.lineTo(scrollX, viewHeight - floorHeight - wallOffsetDownLeft);
        wallPath.close();
        canvas.drawPath(wallPath, paint);

        // 墙面分割线
        paint
                .setColor(this.context.getResources().getColor(
                        R.color.left_wall_mid1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(wallLineWidth);
        // The divider line traces the same sloped edge so the two colours are separated by a
        // visible stroke.
        canvas.drawLine(scrollX, viewHeight - floorHeight - wallOffsetDownLeft,
                scrollX + leftWallRect.width(), viewHeight - floorHeight
                        - wallOffsetDownMid, paint);

        // 中间墙
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The middle wall fills the room from the left wall's right edge to viewWidth × 2 minus
        // the left wall's width, which leaves room for a right wall the same width as the left.
        midWallRect = new RectF(scrollX + leftWallRect.width(), 0, scrollX
                + viewWidth * 2 - leftWallRect.width(), viewHeight);
        // 上半部分
        paint.setColor(this.context.getResources()
                .getColor(R.color.mid_wall_up1));
        canvas.drawRect(midWallRect, paint);
        // 下半部分
        paint.setColor(this.context.getResources().getColor(
                R.color.mid_wall_down1));
        // 绘制路径
        wallPath.reset();
        // The middle wall's lower section has a flat top at the inner height, so it meets both
        // sloped side walls at their inner corners.
        wallPath.moveTo(scrollX + leftWallRect.width(), viewHeight
                - floorHeight - wallOffsetDownMid);
        wallPath.lineTo(scrollX + leftWallRect.width() + midWallRect.width(),
                viewHeight - floorHeight - wallOffsetDownMid);
        wallPath.lineTo(scrollX + midWallRect.width() + leftWallRect.width(),
                viewHeight);
        wallPath.lineTo(scrollX + leftWallRect.width(), viewHeight);
        wallPath.lineTo(scrollX + leftWallRect.width(), viewHeight
                - floorHeight - wallOffsetDownMid);
        wallPath.close();
        canvas.drawPath(wallPath, paint);

        // 墙面分隔线
        paint.setColor(this.context.getResources().getColor(
                R.color.mid_wall_mid1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(wallLineWidth);
        canvas.drawLine(scrollX + leftWallRect.width(), viewHeight
                - floorHeight - wallOffsetDownMid, scrollX
                + leftWallRect.width() + midWallRect.width(), viewHeight
                - floorHeight - wallOffsetDownMid, paint);

        // 右侧墙面
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The right wall occupies the last leftWallRect.width() pixels of the room, mirroring the
        // left wall.
        rightWallRect = new RectF(scrollX + viewWidth * 2 - leftWallRect.width(),
                0, scrollX + viewWidth * 2, viewHeight);

        // 上半部分
        paint
                .setColor(this.context.getResources().getColor(
                        R.color.right_wall_up1));
        canvas.drawRect(rightWallRect, paint);

        // 下半部分
        paint.setColor(this.context.getResources().getColor(
                R.color.right_wall_down1));
        // 绘制路径
        wallPath.reset();
        // The right lower wall mirrors the left one: it starts at the inner height on its left
        // edge and slopes down to the outer height at the room's right edge, viewWidth × 2 +
        // scrollX.
        wallPath.moveTo(scrollX + viewWidth * 2 - rightWallRect.width(),
                viewHeight - floorHeight - wallOffsetDownMid);
        wallPath.lineTo(scrollX + viewWidth * 2, viewHeight - floorHeight
                - wallOffsetDownLeft);
        wallPath.lineTo(scrollX + viewWidth * 2, viewHeight);
        wallPath
                .lineTo(scrollX + viewWidth * 2 - rightWallRect.width(),
                        viewHeight);
        wallPath.lineTo(scrollX + viewWidth * 2 - rightWallRect.width(),
                viewHeight - floorHeight - wallOffsetDownMid);
        wallPath.close();
        canvas.drawPath(wallPath, paint);

        // 地板
        floorRect = new RectF(scrollX, viewHeight - floorHeight, viewWidth
                * 2 + scrollX, viewHeight);
        // The floor bitmap is stretched across the whole room width, and the floor covers the
        // bottom of all three wall polygons.
        canvas.drawBitmap(floorBitmap, new Rect(0, 0, floorBitmap.getWidth(),
                floorBitmap.getHeight()), floorRect, paint);

        // 地毯
        carpetRect = new RectF(scrollX + viewWidth - carpetWidth / 2, viewHeight
                - carpetBottomGap - carpetHeight, scrollX + viewWidth + carpetWidth
                / 2, viewHeight - carpetBottomGap);
        // The carpet is centred on scrollX + viewWidth, which is the room's centre; carpetWidth /
        // 2 is integer division.
        canvas.drawBitmap(carpetBitmap, new Rect(0, 0, carpetBitmap.getWidth(),
                carpetBitmap.getHeight()), carpetRect, paint);
        // 左侧百叶窗
        sunblindRect = new RectF(scrollX, sunblindTop, leftWallWidth + scrollX,
                sunblindTop + sunblindHeight);
        // The blind uses the full leftWallWidth, so it overhangs the narrower wall by
        // leftWallInset, and its top follows sunblindTop from onSizeChanged.
        canvas.drawBitmap(sunblindBitmap, new Rect(0, 0, sunblindBitmap
                .getWidth(), sunblindBitmap.getHeight()), sunblindRect, paint);

        // 书桌区域（不绘制，只作定位基准）
        lampAreaRect = new RectF(scrollX + cabinetInsetLeft, viewHeight
                - floorBitmap.getHeight() - leftCabinetOffsetY - deskHeight,
                scrollX + cabinetInsetLeft + deskWidth, viewHeight - floorHeight
                        - leftCabinetOffsetY);

        // 台灯
        lampRect = new RectF(lampAreaRect.right - lampInsetRight, viewHeight
                - floorHeight - lampOffsetY - lampHeight, lampAreaRect.right
                - lampInsetRight + lampWidth, viewHeight - floorHeight
                - lampOffsetY);
        // Only lampAreaRect.right is read afterwards. The lamp starts lampInsetRight to its left,
        // and because lampOffsetY is negative and subtracted, the lamp's bottom sits 15dp below
        // the floor top.
        canvas.drawBitmap(lampBitmap, new Rect(0, 0, lampBitmap.getWidth(),
                lampBitmap.getHeight()), lampRect, paint);

        // 沙发小桌
        sofaDeskRect = new RectF(lampAreaRect.right - sofaDeskInsetX,
                viewHeight - floorHeight - sofaDeskOffsetY - sofaDeskHeight,
                lampAreaRect.right - sofaDeskInsetX + sofaDeskWidth, viewHeight
                        - floorHeight - sofaDeskOffsetY);
        // The sofa desk starts sofaDeskInsetX left of the desk area's right edge. onSizeChanged
        // sets that inset to 0 on views taller than 960 px. The desk's bottom is 50dp below the
        // floor top.
        canvas.drawBitmap(sofaDeskBitmap, new Rect(0, 0, sofaDeskBitmap
                .getWidth(), sofaDeskBitmap.getHeight()), sofaDeskRect, paint);

        // 柜子
        cabinetRect = new RectF(viewWidth * 2 - cabinetInsetX + scrollX
                - cabinetWidth, viewHeight - floorHeight - cabinetOffsetY
                - cabinetHeight, viewWidth * 2 - cabinetInsetX + scrollX,
                viewHeight - floorHeight - cabinetOffsetY);
        // The cabinet's right edge is cabinetInsetX inside the room's right edge, and its bottom
        // is 40dp below the floor top.
        canvas.drawBitmap(cabinetBitmap, new Rect(0, 0, cabinetBitmap.getWidth(),
                cabinetBitmap.getHeight()), cabinetRect, paint);

        // 音乐
        musicRect = new RectF(cabinetRect.left - musicOffsetX, cabinetRect.top
                - musicOffsetY - musicHeight, cabinetRect.left - musicOffsetX
                + musicWidth, cabinetRect.top - musicOffsetY);
        canvas.drawBitmap(musicBitmap, new Rect(0, 0, musicBitmap.getWidth(),
                musicBitmap.getHeight()), musicRect, paint);

        // 沙发
        sofaRect = new RectF(scrollX + viewWidth - sofaWidth / 2 + sofaOffsetX,
                viewHeight - floorHeight - sofaOffsetY - sofaHeight, scrollX
                        + viewWidth + sofaWidth / 2 + sofaOffsetX, viewHeight
                        - floorHeight - sofaOffsetY);
        // The sofa is centred on the room centre and shifted right by sofaOffsetX; its bottom is
        // 50dp below the floor top.
        canvas.drawBitmap(sofaBitmap, new Rect(0, 0, sofaBitmap.getWidth(),
                sofaBitmap.getHeight()), sofaRect, paint);

        // 沙发靠垫
        kaodianLeftRect = new RectF(scrollX + viewWidth - kaodianWidth,
                sofaRect.top + kaodianTopOffset, scrollX + viewWidth,
                sofaRect.top + kaodianTopOffset + kaodianHeight);
        // Both cushions use the same bitmap, and each sits kaodianTopOffset below the sofa top.
        canvas.drawBitmap(kaodianBitmap, new Rect(0, 0,
                kaodianBitmap.getWidth(), kaodianBitmap.getHeight()),
                kaodianLeftRect, paint);

        kaodianRightRect = new RectF(scrollX + viewWidth + kaodianGap,
                sofaRect.top + kaodianTopOffset, scrollX + viewWidth
                        + kaodianGap + kaodianWidth, sofaRect.top
                        + kaodianTopOffset + kaodianHeight);
        canvas.drawBitmap(kaodianBitmap, new Rect(0, 0,
                kaodianBitmap.getWidth(), kaodianBitmap.getHeight()),
                kaodianRightRect, paint);

        // 长隔板
        shelfRect = new RectF(scrollX + viewWidth - shelfWidth / 2
                + shelfOffsetX, sofaRect.top - shelfTopGap - shelfHeight,
                scrollX + viewWidth + shelfWidth / 2 + shelfOffsetX,
                sofaRect.top - shelfTopGap);
        // The shelf sits shelfTopGap above the sofa top; onSizeChanged raises that gap on tall
        // views.
        canvas.drawBitmap(shelfBitmap, new Rect(0, 0, shelfBitmap.getWidth(),
                shelfBitmap.getHeight()), shelfRect, paint);

        // 头像
        headRect = new RectF(shelfRect.right - headInsetX + headOffsetX
                - shareWidth, shelfRect.top - headOffsetY - shareHeight
                + headInsetY, shelfRect.right - headInsetX + headOffsetX
                - shareWidth + PHOTO_SIZE, shelfRect.top - headOffsetY
                - shareHeight + headInsetY + PHOTO_SIZE);
        // The head photo is drawn before the share image, so the share image is painted over it.
        canvas.drawBitmap(headBitmap, new Rect(0, 0, headBitmap.getWidth(),
                headBitmap.getHeight()), headRect, paint);

        // 分享
        shareRect = new RectF(shelfRect.right - headInsetX - shareWidth,
                shelfRect.top - headOffsetY - shareHeight, shelfRect.right
                        - headInsetX, shelfRect.top - headOffsetY);
        // The share image's right edge is headInsetX left of the shelf's right edge, and its
        // bottom is 8dp below the shelf top. It is the tap target for myPhotoListener.
        canvas.drawBitmap(shareBitmap, new Rect(0, 0, shareBitmap.getWidth(),
                shareBitmap.getHeight()), shareRect, paint);

        // 应用推荐
        recommendRect = new RectF(cabinetRect.centerX() - recommendOffsetX,
                cabinetRect.centerY() - appRecommendHeight + recommendOffsetY,
                cabinetRect.centerX() + appRecommendWidth - recommendOffsetX,
                cabinetRect.centerY() + recommendOffsetY);
        // The recommend image's bottom sits recommendOffsetY below the cabinet's centre.
        canvas.drawBitmap(appRecommendBitmap, new Rect(0, 0,
                appRecommendBitmap.getWidth(), appRecommendBitmap.getHeight()),
                recommendRect, paint);

        // 相框
        walletLeftRect = new RectF(shelfRect.left - walletInsetX, shareRect.top
                - walletTopGap - walletHeight, shelfRect.left - walletInsetX
                + walletWidth, shareRect.top - walletTopGap);
        // The left frame starts walletInsetX left of the shelf's left edge, and its bottom sits
        // walletTopGap above shareRect.top. This is why shareRect must be built before it.
        canvas.drawBitmap(walletBitmap, new Rect(0, 0, walletBitmap.getWidth(),
                walletBitmap.getHeight()), walletLeftRect, paint);

        // The middle and right frames each start walletSpacing after the previous frame and copy
        // the left frame's width, top and bottom, so they must be built from left to right.
        walletMidRect = new RectF(walletLeftRect.right + walletSpacing,
                walletLeftRect.top, walletLeftRect.right + walletSpacing
                        + walletLeftRect.width(), walletLeftRect.bottom);
        canvas.drawBitmap(walletBitmap, new Rect(0, 0, walletBitmap.getWidth(),
                walletBitmap.getHeight()), walletMidRect, paint);

        walletRightRect = new RectF(walletMidRect.right + walletSpacing,
                walletLeftRect.top, walletMidRect.right + walletSpacing
                        + walletLeftRect.width(), walletLeftRect.bottom);
        canvas.drawBitmap(walletBitmap, new Rect(0, 0, walletBitmap.getWidth(),
                walletBitmap.getHeight()), walletRightRect, paint);

        // 消息
        msgRect = new RectF(sofaDeskRect.left - msgOffsetX, sofaDeskRect.top
                - msgOffsetY - msgHeight, sofaDeskRect.left - msgOffsetX
                + msgWidth, sofaDeskRect.top - msgOffsetY);
        canvas.drawBitmap(msgBitmap, new Rect(0, 0, msgBitmap.getWidth(),
                msgBitmap.getHeight()), msgRect, paint);

        // 消息数提示框
        if (showMsgBadge) {
            // With both sizes at 16dp, the badge's top ends up 1dp above the message image's top:
            // top minus 16dp plus 15dp.
            badgeRect = new RectF(msgRect.right - badgeWidth + badgeOffsetX,
                    msgRect.top - badgeHeight + badgeOffsetY, msgRect.right
                            + badgeOffsetX, msgRect.top + badgeOffsetY);
            canvas.drawBitmap(badgeBitmap, new Rect(0, 0, badgeBitmap.getWidth(),
                    badgeBitmap.getHeight()), badgeRect, paint);
            // Switching the shared paint to fill style for the text matters because the wall code
            // leaves it in stroke style.
            paint.setColor(this.context.getResources().getColor(
                    R.color.ranking_bottom_bg));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(DensityUtil.dpToPx(1.0F));
            paint.setTextSize(DensityUtil.dpToPx(10.0F));
            // The text's x position uses the padding setDrawMsgNum chose for the digit count, and
            // its baseline is 12dp below the badge top.
            canvas.drawText(msgText, badgeRect.left + badgeTextOffsetX,
                    badgeRect.top + badgeTextBaseline, paint);
        }

        // 三个相框依次轮播：当前相框中的新图片从左侧滑入，结束后轮到下一个相框
        contentRect = new RectF(walletLeftRect.left + contentInset,
                walletLeftRect.top + contentInset, walletLeftRect.right
                        - contentInset, walletLeftRect.bottom - contentInset);
        // Even frame index shows contentBitmap1 as the resting image, and odd shows
        // contentBitmap4. Each finished slide increments the index, which swaps the roles.
        if (slot1FrameIndex % 2 == 0) {
            canvas.drawBitmap(contentBitmap1, new Rect(0, 0,
                    contentBitmap1.getWidth(), contentBitmap1.getHeight()),
                    contentRect, paint);
        } else {
            canvas.drawBitmap(contentBitmap4, new Rect(0, 0,
                    contentBitmap4.getWidth(), contentBitmap4.getHeight()),
                    contentRect, paint);
        }
        // While this frame is active, the other image of the pair is drawn over the resting one.
        // It starts wholly left of the frame and moves right by scrollStep per draw. The clip
        // starts at the picture area's left edge, so the part still outside the frame stays
        // hidden.
        if (slot1Scrolling) {
            canvas.save();
            canvas.clipRect(walletLeftRect.left + contentInset,
                    walletLeftRect.top, walletLeftRect.right,
                    walletLeftRect.bottom);
            contentScrollRect = new RectF(walletLeftRect.left
                    - contentRect.width() + slot1ScrollX, contentRect.top,
                    walletLeftRect.left + slot1ScrollX, contentRect.bottom);
            if (slot1FrameIndex % 2 == 0) {
                canvas.drawBitmap(contentBitmap4, new Rect(0, 0,
                        contentBitmap4.getWidth(), contentBitmap4.getHeight()),
                        contentScrollRect, paint);
            } else {
                canvas.drawBitmap(contentBitmap1, new Rect(0, 0,
                        contentBitmap1.getWidth(), contentBitmap1.getHeight()),
                        contentScrollRect, paint);
            }
            // The slide ends on the first draw where slot1ScrollX has reached
            // walletLeftRect.width() - contentInset. At that value the incoming rectangle's left
            // edge is walletLeft - (width - 2·inset) + (width - inset) = walletLeft + inset, so it
            // exactly covers contentRect.
            if (slot1ScrollX < walletLeftRect.width() - contentInset) {
                slot1ScrollX += scrollStep;
            } else {
                // The position resets and control passes to the middle frame. The index increment
                // makes the image that just slid in the resting image, so there is no visible
                // jump.
                slot1ScrollX = 0;
                slot1Scrolling = false;
                slot2Scrolling = true;
                slot4Scrolling = false;
                slot1FrameIndex++;
            }
            canvas.restore();
            // Asking for a redraw of just this frame from inside onDraw schedules the next
            // animation step. Because one Scrolling flag is always true, the animation never
            // stops.
            invalidate(new Rect((int) walletLeftRect.left,
                    (int) walletLeftRect.top, (int) walletLeftRect.right,
                    (int) walletLeftRect.bottom));
        }

        // The middle frame runs the same slide with contentBitmap2 and contentBitmap5, and hands
        // over to the right frame.
        contentRect2 = new RectF(walletMidRect.left + contentInset,
                walletMidRect.top + contentInset, walletMidRect.right
                        - contentInset, walletMidRect.bottom - contentInset);
        if (slot2FrameIndex % 2 == 0) {
            canvas.drawBitmap(contentBitmap2, new Rect(0, 0,
                    contentBitmap2.getWidth(), contentBitmap2.getHeight()),
                    contentRect2, paint);
        } else {
            canvas.drawBitmap(contentBitmap5, new Rect(0, 0,
                    contentBitmap5.getWidth(), contentBitmap5.getHeight()),
                    contentRect2, paint);
        }
        if (slot2Scrolling) {
            canvas.save();
            canvas.clipRect(walletMidRect.left + contentInset,
                    walletMidRect.top, walletMidRect.right,
                    walletMidRect.bottom);
            contentScrollRect2 = new RectF(walletMidRect.left
                    - contentRect2.width() + slot2ScrollX, contentRect2.top,
                    walletMidRect.left + slot2ScrollX, contentRect2.bottom);
            if (slot2FrameIndex % 2 == 0) {
                canvas.drawBitmap(contentBitmap5, new Rect(0, 0,
                        contentBitmap5.getWidth(), contentBitmap5.getHeight()),
                        contentScrollRect2, paint);
            } else {
                canvas.drawBitmap(contentBitmap2, new Rect(0, 0,
                        contentBitmap2.getWidth(), contentBitmap2.getHeight()),
                        contentScrollRect2, paint);
            }
            // The same end test as the left frame, against the middle frame's width.
            if (slot2ScrollX < walletMidRect.width() - contentInset) {
                slot2ScrollX += scrollStep;
            } else {
                slot2ScrollX = 0;
                slot1Scrolling = false;
                slot2Scrolling = false;
                slot4Scrolling = true;
                slot2FrameIndex++;
            }
            canvas.restore();
            invalidate(new Rect((int) walletMidRect.left,
                    (int) walletMidRect.top, (int) walletMidRect.right,
                    (int) walletMidRect.bottom));
        }

        // The right frame uses contentBitmap3 and contentBitmap6, and hands back to the left
        // frame, which closes the left, middle, right cycle.
        contentRect3 = new RectF(walletRightRect.left + contentInset,
                walletRightRect.top + contentInset, walletRightRect.right
                        - contentInset, walletRightRect.bottom - contentInset);
        if (slot4FrameIndex % 2 == 0) {
            canvas.drawBitmap(contentBitmap3, new Rect(0, 0,
                    contentBitmap3.getWidth(), contentBitmap3.getHeight()),
                    contentRect3, paint);
        } else {
            canvas.drawBitmap(contentBitmap6, new Rect(0, 0,
                    contentBitmap6.getWidth(), contentBitmap6.getHeight()),
                    contentRect3, paint);
        }
        if (slot4Scrolling) {
            canvas.save();
            canvas.clipRect(walletRightRect.left + contentInset,
                    walletRightRect.top, walletRightRect.right,
                    walletRightRect.bottom);
            contentScrollRect3 = new RectF(walletRightRect.left
                    - contentRect3.width() + slot4ScrollX, contentRect3.top,
                    walletRightRect.left + slot4ScrollX, contentRect3.bottom);
            if (slot4FrameIndex % 2 == 0) {
                canvas.drawBitmap(contentBitmap6, new Rect(0, 0,
                        contentBitmap6.getWidth(), contentBitmap6.getHeight()),
                        contentScrollRect3, paint);
            } else {
                canvas.drawBitmap(contentBitmap3, new Rect(0, 0,
                        contentBitmap3.getWidth(), contentBitmap3.getHeight()),
                        contentScrollRect3, paint);
            }
            // The same end test as the other frames; finishing here sets only slot1Scrolling, so
            // the next draw animates the left frame.
            if (slot4ScrollX < walletRightRect.width() - contentInset) {
                slot4ScrollX += scrollStep;
            } else {
                slot4ScrollX = 0;
                slot1Scrolling = true;
                slot2Scrolling = false;
                slot4Scrolling = false;
                slot4FrameIndex++;
            }
            canvas.restore();
            invalidate(new Rect((int) walletRightRect.left,
                    (int) walletRightRect.top, (int) walletRightRect.right,
                    (int) walletRightRect.bottom));
        }

        // 触摸位置的指纹
        if (touching) {
            // The fingerprint is drawn at its natural size, centred on the touch point, with
            // integer halves of its size.
            fingerprintRect = new RectF(touchX - fingerprintBitmap.getWidth() / 2,
                    touchY - fingerprintBitmap.getHeight() / 2, touchX
                            + fingerprintBitmap.getWidth() / 2, touchY
                            + fingerprintBitmap.getHeight() / 2);
            canvas.drawBitmap(fingerprintBitmap, new Rect(0, 0,
                    fingerprintBitmap.getWidth(), fingerprintBitmap.getHeight()),
                    fingerprintRect, paint);
        }
    }

    /**
     * No fling handling: the scene stops where it is when the finger lifts.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * distanceX is the previous position minus the current one, so subtracting it moves the scene
     * and the fingerprint with the finger. scrollX is clamped to the range from -viewWidth to 0,
     * which shows the room's right or left half at the limits. For example, with viewWidth 1080,
     * starting at -540 and dragging right by 600 gives 60, which is clamped to 0.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        touching = true;
        touchX -= distanceX;
        touchY -= distanceY;
        scrollX -= distanceX;
        if (scrollX >= 0.0F) {
            scrollX = 0.0F;
        } else if (scrollX <= -viewWidth) {
            scrollX = -viewWidth;
        }
        invalidate();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Taps are tested in a fixed order, and only the first matching item fires, so overlapping
     * items higher in the list win over the sofa. Coordinates are cast to int before the test. The
     * fingerprint is hidden before the redraw.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        touching = false;
        if (musicRect != null && musicRect.contains((int) e.getX(), (int) e.getY())) {
            musicListener.onMusicClick();
        } else if (walletLeftRect != null && walletLeftRect.contains((int) e.getX(), (int) e.getY())
                || walletMidRect != null && walletMidRect.contains((int) e.getX(), (int) e.getY())
                || walletRightRect != null && walletRightRect.contains((int) e.getX(), (int) e.getY())) {
            shareListener.onShareClick();
        } else if (msgRect != null && msgRect.contains((int) e.getX(), (int) e.getY())) {
            msgListener.onMsgClick();
        } else if (shareRect != null && shareRect.contains((int) e.getX(), (int) e.getY())) {
            myPhotoListener.onMyPhotoClick();
        } else if (recommendRect != null && recommendRect.contains((int) e.getX(), (int) e.getY())) {
            appCommentListener.onAppCommentClick();
        } else if (sofaRect != null && sofaRect.contains((int) e.getX(), (int) e.getY())) {
            serviceListener.onServiceClick();
        }
        invalidate();
        return false;
    }

    /**
     * Reads the measured size, then starts the scroll at -viewWidth / 2, which shows the middle of
     * the room. Any size change resets the scroll to the centre. Views taller than 960 px get
     * larger shelf and frame gaps and a sofa desk flush with the desk area.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        scrollX = -viewWidth / 2.0F;
        sunblindTop = sunblindRatio * viewHeight;
        // 高分辨率屏幕加大间距
        if (viewHeight > 960.0F) {
            walletTopGap = (int) DensityUtil.dpToPx(45.0F);
            shelfTopGap = (int) DensityUtil.dpToPx(45.0F);
            sofaDeskInsetX = 0;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * ACTION_UP hides the fingerprint after drags too, because onSingleTapUp only runs for taps.
     * Returning true keeps the move and up events coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
            invalidate();
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The recommend image's tap is routed to this listener.
     */
    public void setAppCommentListener(AppCommentListener appCommentListener) {
        this.appCommentListener = appCommentListener;
    }

    /**
     * The padding depends on the trimmed length: a 1-character count gets 5dp so it sits centred,
     * 3 characters get 1dp, and anything else gets 3dp. Only the badge area is redrawn, and only
     * if a badge has already been drawn once; otherwise the change shows on the next full draw.
     */
    public void setDrawMsgNum(boolean showMsgBadge, String msgText) {
        this.showMsgBadge = showMsgBadge;
        this.msgText = msgText;
        if (msgText.trim().length() == 1) {
            badgeTextOffsetX = (int) DensityUtil.dpToPx(5.0F);
        } else if (msgText.trim().length() == 3) {
            badgeTextOffsetX = (int) DensityUtil.dpToPx(1.0F);
        } else {
            badgeTextOffsetX = (int) DensityUtil.dpToPx(3.0F);
        }
        if (badgeRect != null) {
            invalidate(new Rect((int) badgeRect.left, (int) badgeRect.top,
                    (int) badgeRect.right, (int) badgeRect.bottom));
        }
    }

    /**
     * Receives taps on the message image.
     */
    public void setMsgListener(MsgListener msgListener) {
        this.msgListener = msgListener;
    }

    /**
     * Receives taps on the music image.
     */
    public void setMusicListener(MusicListener musicListener) {
        this.musicListener = musicListener;
    }

    /**
     * A null bitmap is ignored. Otherwise the head image is replaced by a PHOTO_SIZE square scaled
     * copy and the whole view is redrawn.
     */
    public void setMyPhoto(Bitmap bitmap) {
        if (bitmap != null) {
            headBitmap = ImageUtils.scaleBitmap(bitmap, PHOTO_SIZE, PHOTO_SIZE, false);
            invalidate();
        }
    }

    /**
     * Receives taps on the share image, not on the picture frames.
     */
    public void setMyPhotoListener(MyPhotoListener myPhotoListener) {
        this.myPhotoListener = myPhotoListener;
    }

    /**
     * Maps alpha from a 0 to 50 scale onto 0 to 255, so 25 becomes 127. With DST_IN, the filter
     * keeps each drawn pixel scaled by that alpha, so everything drawn with the shared paint fades
     * together.
     */
    public void setPaintAlpha(int alpha) {
        int argb = Color.argb((int) (alpha * 1.0F / 50.0F * 255.0F), 0, 0, 0);
        PorterDuffColorFilter filter = new PorterDuffColorFilter(argb,
                PorterDuff.Mode.DST_IN);
        paint.setColorFilter(filter);
        invalidate();
    }

    /**
     * Receives taps on the sofa, which is checked last among the tap targets.
     */
    public void setServiceListener(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    /**
     * Receives taps on any of the three picture frames.
     */
    public void setToShareActivityListener(ShareActivityListener shareListener) {
        this.shareListener = shareListener;
    }

}
