/*
 * Runs a four-page swipeable introduction before the main screen. onCreate inflates the four page
 * layouts into guideViews and hands them to a ViewPager through the inner adapter, which adds and
 * removes those same view objects. A page-change listener keeps the four indicator images in step,
 * drawing the selected one pink and the rest gray. Only the last page wires its skip control,
 * which opens MainActivity and finishes this activity. Whenever the window gains focus, the screen
 * height and status-bar height are written to UserSession.
 */
package com.jalnotia;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.jalnotia.utils.business.ActivityNavigator;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.session.UserSession;

import java.util.ArrayList;

public class GuideActivity extends Activity {


    /**
     * Index of the page most recently selected in the pager, set in onPageSelected.
     */
    int pageIndex;
    /**
     * Indicator images in page order, so list index i lights up for page i; emptied and released
     * in onDestroy.
     */
    ArrayList<ImageView> indicators;

    private ViewPager viewPager;
    /**
     * The four page views, created once and reused: the adapter attaches and detaches these same
     * objects rather than inflating new ones.
     */
    private ArrayList<View> guideViews;
    private ViewGroup rootView;
    private ImageView indicator1, indicator2, indicator3, indicator4;

    /**
     * Attached only to the skip control on the last page; it closes the guide once the main screen
     * has been started.
     */
    private View.OnClickListener skipClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
                openActivity(MainActivity.class);
                finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getLayoutInflater();
        guideViews = new ArrayList<View>();
        indicators = new ArrayList<ImageView>();

        // Inflated with no parent, so they get their layout parameters when the ViewPager adds
        // them; list order is page order.
        guideViews.add(inflater.inflate(R.layout.guide0, null));
        guideViews.add(inflater.inflate(R.layout.guide1, null));
        guideViews.add(inflater.inflate(R.layout.guide2, null));
        guideViews.add(inflater.inflate(R.layout.guide3, null));
        rootView = (ViewGroup) inflater.inflate(R.layout.guide_activity, null);

        viewPager = (ViewPager) rootView.findViewById(R.id.guidePages);

        indicator1 = (ImageView) rootView.findViewById(R.id.imageView1);
        indicator2 = (ImageView) rootView.findViewById(R.id.imageView2);
        indicator3 = (ImageView) rootView.findViewById(R.id.imageView3);
        indicator4 = (ImageView) rootView.findViewById(R.id.imageView4);
        // Added in the same order as the pages so the loop in onPageSelected can match list index
        // to page index.
        indicators.add(indicator1);
        indicators.add(indicator2);
        indicators.add(indicator3);
        indicators.add(indicator4);
        setContentView(rootView);
        // 设置ViewPager的数据
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                pageIndex = index;
                // For example, selecting page 2 makes the third indicator pink and the other three
                // gray.
                for (int i = 0; i < indicators.size(); i++) {
                    if (i == index) {
                        indicators.get(i).setImageResource(R.drawable.pink);
                    } else {
                        indicators.get(i).setImageResource(R.drawable.gray);
                    }
                }
            }
        });
    }

    private final class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideViews.size();
        }

        /**
         * Removes the view from the pager but keeps it in guideViews, so a later instantiateItem
         * for the same position re-adds the same object.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(guideViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(guideViews.get(position));
            // Position 3 is the last of the four pages; the lookup runs on the pager after the
            // page is added, so it finds the skip control inside that page.
            if (position == 3) {
                container.findViewById(R.id.iv_skip).setOnClickListener(
                        skipClickListener);
            }
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares by identity.
            return guideViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No pager state is saved, and restoreState ignores whatever it receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        /**
         * The base implementation reports every page as unchanged, so a data-set change does not
         * recreate pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    //启动内部的activity
    public final void openActivity(Class<?> pClass) {
        // Delegates to ActivityNavigator with this activity as the starting context and null as
        // the third argument.
        ActivityNavigator.startActivity(this, pClass, null);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the indicator images and inflated pages once the activity is
        // destroyed.
        if (indicators != null) {
            indicators.clear();
            indicators = null;
        }
        if (guideViews != null) {
            guideViews.clear();
            guideViews = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time focus is gained, overwriting the same values. The stored screen height
        // excludes the status bar; for example, a 1920 px display with a 75 px status bar stores
        // 1845.
        if (hasFocus) {
            // 项目启动，初始化屏幕宽高
            UserSession.getInstance();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    metrics);
            UserSession.setScreenHeight(metrics.heightPixels
                    - AgeTextUtils.getStatusBarHeight(this));

            // The instance returned here is not kept; both height setters are called on the class.
            UserSession.getInstance();
            UserSession.setStatusBarHeight(AgeTextUtils.getStatusBarHeight(this));
        }
    }
}
