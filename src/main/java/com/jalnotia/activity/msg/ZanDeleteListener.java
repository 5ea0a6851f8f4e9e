package com.jalnotia.activity.msg;

import com.jalnotia.config.AppConfig;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.params.ParamMsgId;
import com.jalnotia.utils.business.ServiceMap;

final class ZanDeleteListener implements ItemClickListener
{
	private final int position;
	final ZanLongClickListener listener;
	ZanDeleteListener(ZanLongClickListener listener,int position){
    	this.listener = listener;
		  this.position = position;

    }
	@Override
	public final void onItemClick(int itemType) 
	{
		if(itemType == 1){
			if( listener.fragment.pageData.getList().size() > position){
				ParamMsgId param = new ParamMsgId();
				param.msgId = listener.fragment.pageData.getList().get(position).id;
				listener.fragment.startStringRequest(ServiceMap.DELMES, param, AppConfig.DELETE_REQUEST_FLAGS);
				listener.fragment.pageData.getList().remove(position);
				listener.fragment.listAdapter.notifyDataSetChanged();
			}
		}
	}
}
