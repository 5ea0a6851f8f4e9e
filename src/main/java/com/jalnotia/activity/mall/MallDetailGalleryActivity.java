/*
 * Shows a goods detail's pictures in a swipeable carousel with a dot indicator, starting at the
 * picture index passed in. The pictures come from a serialized MallGoodDetail in the bundle; if it
 * is missing, no views are bound and onDestroy has nothing to release.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.mall.BannerGalleryAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallGoodDetail;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;

public class MallDetailGalleryActivity extends BaseActivity {
	public ViewFlow viewFlow;
	public CircleFlowIndicator flowIndicator;
	private BannerGalleryAdapter adapter;

	private MallGoodDetail goodDetail;
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mall_detail_gallery);
		setTitleBar(this.getResources().getString(R.string.mall_detail_title));

		if (myBundle != null) {
			index = myBundle.getInt("index");
			goodDetail = (MallGoodDetail) myBundle.getSerializable("mallGoodDetail");

			if (goodDetail != null) {
				viewFlow = (ViewFlow) this.findViewById(R.id.sh_carousel_image);
				flowIndicator = (CircleFlowIndicator) this.findViewById(R.id.viewflowindic);

				adapter = new BannerGalleryAdapter(this);
				adapter.setData(goodDetail.data.pics, getScreenWidthPixels());
				viewFlow.setAdapter(adapter);
				// The side buffer is set to the picture count.
				viewFlow.setmSideBuffer(goodDetail.data.pics.size());
				viewFlow.setFlowIndicator(flowIndicator);

				// The start position is shifted by 100 times the picture count, which keeps the
				// same remainder as index: with 4 pictures and index 1 the selection is 1 + 400 =
				// 401.
				viewFlow.setSelection(index + goodDetail.data.pics.size() * 100);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// viewFlow is only assigned when a detail was supplied, hence the null check.
		if (viewFlow != null) {
			viewFlow.release();
		}
	}

	/**
	 * view事件响应
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * 服务器请求响应
	 * 
	 * @param service
	 * @param result
	 */
	@Override
	protected void onMsgResponse(ServiceMap service, Data result) {

	}

}
