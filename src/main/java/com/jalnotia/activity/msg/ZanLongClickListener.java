package com.jalnotia.activity.msg;

import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.R;

final class ZanLongClickListener implements AdapterView.OnItemLongClickListener
{
	 final ShareZanFragment fragment;
	 
	 ZanLongClickListener(ShareZanFragment fragment){
		 this.fragment = fragment;
	 }
	 
	 @Override
			public final boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		    	 final int itemPosition = position;
		         fragment.showAlertDialog(fragment.getString(R.string.msg_del), fragment.getString(R.string.cancleBtn), fragment.getString(R.string.sureBtn), 
		        		 new ZanDeleteListener(this,itemPosition));
		         return false;
		    }
}
