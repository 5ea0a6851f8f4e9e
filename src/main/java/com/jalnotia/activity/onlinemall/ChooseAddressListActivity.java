/*
 * Lists the shipping addresses held in a cart token so the user can pick one, with a footer row
 * that opens AddAddressActivity. onCreate needs a bundle and finishes without one; it takes the
 * token's receivers and the current default id, and loadAddressList shows that list as one local
 * page without a request. Results replace (567) or append (568) an entry, fix the default flags
 * and broadcast "action_refresh_addresslist". selectAddress makes the tapped entry the only
 * default and returns it with RESULT_OK.
 */
package com.jalnotia.activity.onlinemall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.onlinemall.MallReceiverAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.CreateCartTokenData;
import com.jalnotia.response.onlinemall.MallReceiver;
import com.jalnotia.response.onlinemall.MallReceiverData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.onlinemall.FootView_AddressList;

import java.util.ArrayList;

public class ChooseAddressListActivity extends BasePageActivity<MallReceiver> {

	private FootView_AddressList footView;
	private CreateCartTokenData cartToken;
	private ArrayList<MallReceiver> address;
	/**
	 * Id of the address to mark as default; 0, which is also the value when "id" is missing,
	 * leaves the token's flags unchanged.
	 */
	private long defaultId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_noline_white_bg);
		initViews();
		setTitleBar(getResources().getString(R.string.address_title3));
		
		if (myBundle != null) {
			cartToken = (CreateCartTokenData) myBundle.getSerializable("token");
			defaultId = myBundle.getLong("id");
			// This is the token's own list object, so adding to cartToken.receivers later also
			// changes address.
			address = cartToken.receivers;
			pageData = new MallReceiverData();
			loadAddressList();
		} else {
			finish();
		}
		
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_add_address:
			qStartActivityForResult(AddAddressActivity.class, null,
					568);
			break;
		}
	}
	
	@Override
	protected final void loadAddressList() {
		
		super.loadAddressList();

		(listView).setMode(PullToRefreshBase.Mode.DISABLED);
		footView = new FootView_AddressList(this, null);
		(listView).getRefreshableView().addFooterView(footView);
		footView.addAddressView.setOnClickListener(this);

		// If defaultId matches one id, that entry becomes the only default; if it matches none,
		// every entry becomes non-default.
		if (defaultId != 0) {
			for (MallReceiver r : address) {
				if (defaultId == r.id) {
					r.isDefault = true;
				} else {
					r.isDefault = false;
				}
			}
		}
		
		// The whole local list is handed to onPageLoaded as a single loaded page.
		MallReceiverData temp = new MallReceiverData();
		temp.list.addAll(address);
		onPageLoaded(temp);
		(listView).setVisibility(View.VISIBLE);
		if (noResultView != null)
			noResultView.setVisibility(View.GONE);
	}

	
	
	@Override
	protected final String getEmptyHint() {
		return null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Edit result: the row at "pos" (0 when absent) is replaced by the returned copy, which
		// keeps the default flag if the old row had it.
		if (requestCode == 567 && resultCode == RESULT_OK && data != null) {
			int pos = data.getIntExtra("pos", 0);
			MallReceiver receiver = (MallReceiver) data.getSerializableExtra("value");
			if (pageData.getList().get(pos).isDefault) {
				receiver.isDefault = true;
			}
			pageData.getList().remove(pos);
			pageData.getList().add(pos, receiver);
			(listAdapter).notifyDataSetChanged();

			Intent i = new Intent("action_refresh_addresslist");
			sendBroadcast(i);
			
		} else if (requestCode == 568 && resultCode == RESULT_OK) {
			// Add result: the new address is appended to the page and to the token's receivers.
			MallReceiver receiver = (MallReceiver) data.getSerializableExtra("value");
			
			MallReceiverData temp = new MallReceiverData();
			temp.list.add(receiver);
			cartToken.receivers.add(receiver);
			// With an empty list, the loaded count and the adapter are reset to their initial
			// state before the new page is applied.
			if (pageData.getList().size() == 0) {
				loadedCount = 0;
				this.listAdapter = null;
			}
			onPageLoaded(temp);
			// The new address becomes the only default; for example, if its id is 42, that row is
			// set true and every other row false.
			for (MallReceiver r : pageData.getList()) {
				if (r.id == receiver.id) {
					r.isDefault = true;
				} else {
					r.isDefault = false;
				}
			}
			(listAdapter).notifyDataSetChanged();

			Intent i = new Intent("action_refresh_addresslist");
			sendBroadcast(i);
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
	}

	@Override
	protected final void clearContent() {
		
	}
	
	@Override
	protected final void selectAddress(int position) {
		// The item comes from the ListView's own adapter, which counts the footer; a tap on the
		// add-address footer returns null and is ignored.
		MallReceiver select = (MallReceiver) (listView).getRefreshableView()
				.getAdapter().getItem(position);
		
		if (null != select) {
			for (int i = 0; i < pageData.getList().size(); i++) {
				pageData.getList().get(i).isDefault = false;
			}
			select.isDefault = true;
			(listAdapter).notifyDataSetChanged();
			Bundle b = new Bundle();
			b.putSerializable("value", select);
			qBackForResult(RESULT_OK, b);
		}
		
	}
	
	@Override
	protected final void createAdapter() {
		// Row actions go to AddressListListener, which holds this activity.
		listAdapter = new MallReceiverAdapter(this, pageData.getList());
		((MallReceiverAdapter) listAdapter).setAddressListener(new AddressListListener(this));
	}
	
}
