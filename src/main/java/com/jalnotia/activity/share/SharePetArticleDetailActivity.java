/*
 * Shows one article: its picture, text and time, plus the author's avatar, name, sex, family, age
 * and city. onCreate sizes the picture and requests the detail for the intent's id. handleResponse
 * fills the views from the reply, and onImageLoaded sets the picture or avatar again once the
 * image cache reports that url loaded. articleDetail is kept so onImageLoaded can tell which url
 * arrived.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.controls.ZhuaYinImageView;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.ArticleDetail;
import com.jalnotia.net.response.PetList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.DateFormatter;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

public class SharePetArticleDetailActivity extends BaseActivity {

	private ImageView headImage;
	private ImageView sexIcon;
	private TextView nameText;
	private TextView raceText;
	private TextView contentText;
	private TextView timeText;
	private ZhuaYinImageView contentImage;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_pet_tv_detail);

		headImage = (ImageView) findViewById(R.id.iv_head);
		sexIcon = (ImageView) findViewById(R.id.iv_sex);
		nameText = (TextView) findViewById(R.id.tv_name);
		raceText = (TextView) findViewById(R.id.tv_race);
		contentText = (TextView) findViewById(R.id.tv_content);
		timeText = (TextView) findViewById(R.id.tv_time);

		contentImage = (ZhuaYinImageView) findViewById(R.id.iv_content);
		// The picture is a square of getScreenWidth() on each side, and FIT_XY stretches it to fill
		// that square.
		contentImage.setLayoutParams(new LinearLayout.LayoutParams(
				getScreenWidth(), getScreenWidth()));
		contentImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// Without extras, or with an id of 0 or less, no request is sent and the views stay empty.
		if (null != intentExtras) {
			setTitleBarText(getResources().getString(R.string.share_article_title));
			int id = intentExtras.getInt("id");
			if (id > 0) {
				NetRequest request = RequestFactory.getArticleDetail(id);
				request.showLoading(getString(R.string.loading));
				request.send(netRequest);
			}
		}

	}

	private ArticleDetail articleDetail;

	@Override
	public final void handleResponse(NetworkParam result) {
		ResponseObject response = result.result;
		if (response.type == ServiceMap.ARTICLEDETAIL) {
			articleDetail = (ArticleDetail) response.data;
			// Only a reply that has data and status code 0 fills the views.
			if (articleDetail!=null&&articleDetail.data!=null
					&&articleDetail.bstatus.code == 0) {
				// Passes the default icon as the fallback bitmap; onImageLoaded sets this picture
				// again once its url has loaded.
				contentImage.setImageBitmap(JalnoTiaApp
						.getImageCache()
						.getBitmap(articleDetail.data.pic,
								CacheLocation.CACHE_MEMORY,
								1024,
								BitmapLoader.getInstance().loadResource(R.drawable.default_icon,
										this)));
				// A ctime that isn't a valid long leaves the time text unchanged.
				try {
					timeText.setText(DateFormatter.formatTime(Long.parseLong(articleDetail.data.ctime)));
				} catch (Exception e) {
				}
				nameText.setText(articleDetail.data.author.name);
				headImage.setImageBitmap(JalnoTiaApp
						.getImageCache()
						.getBitmap(articleDetail.data.author.icon,
								CacheLocation.CACHE_MEMORY,
								100,
								BitmapLoader.getInstance().loadResource(R.drawable.default_icon,
										this)));
				// The family name is found by matching the author's familyId against PetList's
				// familyInfo; with no list or no match it stays empty.
				String family = "";
				if (PetList.getInstance().familyInfo != null) {
					for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
						if (articleDetail.data.author.familyId.intValue() == PetList.getInstance().familyInfo
								.get(i).id) {
							family = PetList.getInstance().familyInfo.get(i).name;
							break;
						}
					}
				}
				String age;
				// Ages under a year are shown in months and the rest in whole years: 8 months
				// gives 8月, and 30 months gives 30 / 12 = 2, so 2岁.
				if (articleDetail.data.author.agemonth < 12) {
					age = articleDetail.data.author.agemonth + "月";
				} else {
					int y = articleDetail.data.author.agemonth / 12;
					age = y + "岁";
				}
				String city = articleDetail.data.author.cityName;
				// An empty city name is replaced by a fixed default city.
				if (!"".equals(city)) {
					raceText.setText(family + " | " + age + " | "
							+ articleDetail.data.author.cityName);
				} else {
					raceText.setText(family + " | " + age + " | " + "北京市");
				}
				sexIcon.setScaleType(ImageView.ScaleType.FIT_XY);
				// sex 0 selects the female icon, and any other value selects the male one.
				if (articleDetail.data.author.sex == 0) {
					sexIcon.setImageBitmap(BitmapLoader.getInstance().loadResource(
							R.drawable.famale_logo, this));
				} else {
					sexIcon.setImageBitmap(BitmapLoader.getInstance().loadResource(
							R.drawable.male_logo, this));
				}
				contentText.setText(articleDetail.data.content);
			}
		}
		super.handleResponse(result);
	}

	@Override
	public final void onImageLoaded(String url) {
		super.onImageLoaded(url);
		// articleDetail stays null until a detail reply arrives, so images that load before then
		// are ignored.
		if (url != null && articleDetail != null) {
			// A url that matches neither the picture nor the avatar is ignored.
			if (url.equals(articleDetail.data.pic)) {
				contentImage.setImageBitmap(JalnoTiaApp
						.getImageCache()
						.getBitmap(articleDetail.data.pic,
								CacheLocation.CACHE_MEMORY,
								640,
								BitmapLoader.getInstance().loadResource(R.drawable.default_icon,
										this)));
			} else if (url.equals(articleDetail.data.author.icon)) {
				headImage.setImageBitmap(JalnoTiaApp
						.getImageCache()
						.getBitmap(articleDetail.data.author.icon,
								CacheLocation.CACHE_MEMORY,
								100,
								BitmapLoader.getInstance().loadResource(R.drawable.default_icon,
										this)));
			}
		}
	}

}
