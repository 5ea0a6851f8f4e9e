package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamUserId;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeMedicalBook;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.DateUtils;

public class MyTimeBingLiBenActivity extends BaseActivity {

	private View toBingliView,noticeView;
	private TextView noticeText,tvName,tvSex,tvBirthday,tvRace,tvFamily,tvRemark;
	private int woId,totalNum;
	private MyTimeMedicalBook medicalBook ;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_notice:
			noticeView.setVisibility(View.GONE);
			break;
		case R.id.tv_to_bingli:
			Bundle myBundle = new Bundle();
			myBundle.putInt("woId", woId);
			myBundle.putInt("totalNum", totalNum);
			qStartActivity(MyTimeBingLiDetailActivity.class, myBundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_time_bingliben);
		setTitleBar(getResources().getString(R.string.my_time_bingliben));
		if(myBundle != null){
			woId = myBundle.getInt("woId");
			if(woId > 0){
				tvName = (TextView) findViewById(R.id.tv_name);
				tvSex = (TextView) findViewById(R.id.tv_sex);
				tvBirthday = (TextView) findViewById(R.id.tv_birthday);
				tvRace = (TextView) findViewById(R.id.tv_race);
				tvFamily = (TextView) findViewById(R.id.tv_family);
				tvRemark = (TextView) findViewById(R.id.tv_beizhu);
				toBingliView = findViewById(R.id.tv_to_bingli);
				noticeView = findViewById(R.id.rl_notice);
				noticeText = (TextView) findViewById(R.id.tv_notice);
				
				ParamUserId param = new ParamUserId();
				param.woId = woId;
				startStringRequest(ServiceMap.MEDICALBOOK, param, AppConfig.MEDICAL_BOOK_REQUEST_FLAGS);
				
				if(UserSession.getInstance().isFirstBingLiVisit()){//没去过
					UserSession.getInstance().setBingLiVisited();
					noticeView.setVisibility(View.VISIBLE);
					noticeView.setOnClickListener(this);
					noticeText.setText(getResources().getString(R.string.my_time_bingli_firtst_notice));
				}
				toBingliView.setOnClickListener(this);
				
			}
			
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		medicalBook = null;
	}
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		
		if (ServiceMap.MEDICALBOOK == serviceMap) {
			medicalBook = (MyTimeMedicalBook) data;
			if(medicalBook != null && medicalBook.getBstatus().getCode() == 0){
				tvName.setText(medicalBook.data.name);
				tvRace.setText(medicalBook.data.racename);
				tvFamily.setText(medicalBook.data.familyname);
				
				if(medicalBook.data.sex == 1)
					tvSex.setText(getResources().getString(R.string.my_time_man));
				else
					tvSex.setText(getResources().getString(R.string.my_time_woman));
				tvBirthday.setText(DateUtils.formatDate(medicalBook.data.birthday));
				totalNum = medicalBook.data.yimiaonum + medicalBook.data.jibingnum + medicalBook.data.yongyaonum;
				tvRemark.setText(String.format(getResources().getString(R.string.my_time_bingli_beizu), 
						DateUtils.formatDate(medicalBook.data.ctime),medicalBook.data.yimiaonum,
						medicalBook.data.jibingnum,medicalBook.data.yongyaonum));
				
			}
			
		}
	}
}
