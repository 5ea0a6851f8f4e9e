/*
 * Shows the pictures passed in the "pics" extra in a swipeable pager, starting at the "position"
 * extra, with a "current / total" counter. onCreate builds one TouchImageView per picture and
 * hands both lists to PhotosPageAdapter. onPageSelected keeps the counter in step. A missing
 * bundle or an empty or missing list closes the activity.
 */
package com.jalnotia.activity.photohandler;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.photohandler.PhotosPageAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.controls.TouchImageView;
import com.jalnotia.view.photohandler.ViewPagerFixed;

import java.util.ArrayList;

public class PhotosPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPagerFixed viewPager;
    private TextView countText;

    private PhotosPageAdapter adapter;
    private ArrayList<PicInfo> picList;
    private int position;
    /**
     * Stays null until the first picture is seen, then holds one view per entry of picList at the
     * same index.
     */
    private ArrayList<TouchImageView> pageViews = null;

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.photos_page);
        if (myBundle != null) {
            picList = (ArrayList<PicInfo>) myBundle.getSerializable("pics");
            // Defaults to 0, the first picture, when the extra is absent.
            position = myBundle.getInt("position");
            if (picList != null && picList.size() > 0) {
                for (int i = 0; i < picList.size(); i++) {
                    if (pageViews == null) {
                        pageViews = new ArrayList<TouchImageView>();
                    }
                    TouchImageView item = new TouchImageView(this, null);

                    pageViews.add(item);
                }

                this.viewPager = (ViewPagerFixed) this.findViewById(R.id.gl_photo);
                this.countText = (TextView) this.findViewById(R.id.tv_count);
                // The counter is 1-based, so position 2 in a list of 5 shows "3 / 5".
                countText.setText((position + 1) + " / " + picList.size());
                this.viewPager.setOnPageChangeListener(this);
                adapter = new PhotosPageAdapter(pageViews, picList);
                this.viewPager.setAdapter(adapter);
                this.viewPager.setCurrentItem(position);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap url, Data obj) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same 1-based format as onCreate and takes the total from the list size each
        // time.
        countText.setText((position + 1) + " / " + picList.size());
    }

}
