/*
 * Activity with an empty layout that passes its launching intent, and any later one, to wxApi.a
 * together with itself as the handler. The response callback sends the user back to one of two
 * screens picked by FavoriteManager's shared paySource value, then finishes.
 */
package com.jalnotia.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.sdk.f.a;
import com.tencent.mm.sdk.f.b;
import com.tencent.mm.sdk.f.c;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.onlinemall.GoComputeActivity;
import com.jalnotia.activity.shop.WeiXinPayActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.ServiceMap;

public class WXPayEntryActivity extends BaseActivity implements b {
    private a wxApi;

	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
 	    setContentView(R.layout.view_null);
	    
 	    wxApi = c.a(this, "YOUR_WECHAT_APP_ID");
 	    wxApi.a(getIntent(), this);
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent, which is then passed to wxApi as
        // in onCreate.
        setIntent(intent);
        wxApi.a(intent, this);
    }

	@Override
	public final void a() {
		
	}

	@Override
	public final void a(com.tencent.mm.sdk.d.b resp) {
	    // When a() returns 5, paySource 1 returns to WeiXinPayActivity with payDone true and field
	    // a as errCode, and 2 returns to GoComputeActivity with payDone true only when that field
	    // is 0, plus frompay; other values just toast field b.
	    if(resp.a() == 5){
	    	if(FavoriteManager.getInstance().paySource == 1){
	    		Bundle b = new Bundle();
	    		b.putBoolean("payDone", true);
	    		b.putInt("errCode", resp.a);
				qBackToActivity(WeiXinPayActivity.class,b);
	    	}else if(FavoriteManager.getInstance().paySource == 2){
	    		Bundle b = new Bundle();
                if (resp.a==0) {
                	b.putBoolean("payDone", true);
				}else {
					b.putBoolean("payDone", false);
				}
				b.putBoolean("frompay", true);//把是从支付界面发的标志返回回去
				qBackToActivity(GoComputeActivity.class,b);
				finish();
	    	} 
	    }else{
	      Toast.makeText(this, resp.b, Toast.LENGTH_SHORT).show();	  
	    }
	     // paySource is reset to 0 on every path, so a later response without a fresh value
	     // matches neither branch.
	     FavoriteManager.getInstance().paySource = 0;
	     finish();
	}
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
	}
}
