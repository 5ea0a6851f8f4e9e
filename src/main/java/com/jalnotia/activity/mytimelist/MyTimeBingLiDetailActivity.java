package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.mytimelist.MyTimeDetailAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamMyTimeDetaiList;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeMedBookDetail;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.GalleryScrollView;

public class MyTimeBingLiDetailActivity extends BaseActivity {
	private GalleryScrollView galleryView;
	private MyTimeMedBookDetail detailData;
	private MyTimeDetailAdapter adapter;
	private View bottomView;
	private final int pageSize = 200;//一次取玩，最大数据
	private int woId,totalNum;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_time_bingli_detail);
		setTitleBar(getResources().getString(R.string.my_time_bingliben));
		
		if(myBundle != null){
			woId = myBundle.getInt("woId");
			totalNum = myBundle.getInt("totalNum");
			if(woId > 0){
				galleryView = (GalleryScrollView) findViewById(R.id.gl_bingli);
				bottomView = findViewById(R.id.rl_bottom);
				
				if(totalNum > 0){
					adapter = new MyTimeDetailAdapter(this, getScreenWidthPixels());
					detailData = new MyTimeMedBookDetail();
					ParamMyTimeDetaiList param = new ParamMyTimeDetaiList();
					param.woId = woId;
					param.start = 0;
					param.num = pageSize;
					startStringRequest(ServiceMap.MEDICALBOOKDETAIL, param, AppConfig.MEDICAL_DETAIL_REQUEST_FLAGS);
				}else{
					bottomView.setVisibility(View.VISIBLE);
					galleryView.setVisibility(View.GONE);
				}
			}
			
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		
		if (ServiceMap.MEDICALBOOKDETAIL == serviceMap) {
			detailData = (MyTimeMedBookDetail) data;
			if(detailData != null && detailData.getBstatus().getCode() == 0){
				adapter.setItems(detailData.data.list);
				galleryView.setAdapter(adapter);
			}
			
		}
	}
}
