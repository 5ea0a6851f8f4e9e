package com.jalnotia.view.share;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnotia.response.main.BannerInfo;

import java.util.ArrayList;

/**
 * The banners of a page, one picture to a page, swiped side to side. The page's own listener
 * loads each picture; a tapped page is handed to the page-click listener with its banner.
 */
public class ImageCycleView extends FrameLayout {

	/** A tapped banner. */
	public interface OnPageClickListener {
		void onPageClick(int position, BannerInfo banner);
	}

	/** Loads a banner's picture into its view. */
	public interface ImageLoadListener {
		void loadImage(String url, ImageView view);
	}

	private final ViewPager pager;
	private OnPageClickListener pageClickListener;

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPageClickListener(OnPageClickListener listener) {
		pageClickListener = listener;
	}

	public void setBanners(final ArrayList<BannerInfo> banners, final ImageLoadListener loadListener) {
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return banners.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				loadListener.loadImage(banners.get(position).bannerpath, image);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (pageClickListener != null) {
							pageClickListener.onPageClick(position, banners.get(position));
						}
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
