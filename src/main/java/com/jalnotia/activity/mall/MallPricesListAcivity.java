/*
 * Lists the labels in AppConfig.scoreRangeLabels as MallPricesItem rows and marks the one at the
 * "priceIndex" position from the bundle as chosen. Row taps go to PricesItemClickListener. No
 * requests are sent, so onMsgResponse does nothing.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.mall.MallPricesAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallPricesItem;
import com.jalnotia.utils.business.ServiceMap;

import java.util.ArrayList;

/**
 * 价格列表
 * 
 */
public class MallPricesListAcivity extends BaseActivity {

	private int choiceIndex;

	MallPricesAdapter priceAdapter;
	ArrayList<MallPricesItem> priceItems;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line_normal);
		setTitleBar(getString(R.string.mall_price_title));

		if (myBundle != null) {
			// A missing bundle or key leaves choiceIndex at 0, marking the first label; an index
			// outside the labels marks none.
			choiceIndex = myBundle.getInt("priceIndex");
		}
		listView = (ListView) findViewById(R.id.listview);

		priceItems = new ArrayList<MallPricesItem>();
		for (int i = 0; i < AppConfig.scoreRangeLabels.length; i++) {
			MallPricesItem item = new MallPricesItem();
			// Exactly one item has isChoice set when choiceIndex is in range.
			if (i == choiceIndex) {
				item.isChoice = true;
			} else {
				item.isChoice = false;
			}
			item.title = AppConfig.scoreRangeLabels[i];
			priceItems.add(item);
		}
		priceAdapter = new MallPricesAdapter(this, priceItems);
		listView.setAdapter(priceAdapter);
		listView.setOnItemClickListener(new PricesItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data resultData) {

	}

}
