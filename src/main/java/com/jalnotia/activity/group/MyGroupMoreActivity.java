/*
 * Shows the groups the user has joined in a grid. The list arrives serialized under "myTimeGroups"
 * in the launch bundle, is handed to a GroupMoreAdapter, and item taps go to
 * MyGroupMoreItemClickListener.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.group.GroupMoreAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeGroupsData;
import com.jalnotia.utils.business.ServiceMap;

import java.util.ArrayList;

public class MyGroupMoreActivity extends BaseActivity {

	private GridView gridView;
	private GroupMoreAdapter groupAdapter;
	ArrayList<MyTimeGroupsData> groups;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_group_more);
		this.setTitleBar(getString(R.string.my_group_join));
		if(myBundle != null){
			groups = (ArrayList<MyTimeGroupsData>)myBundle.getSerializable("myTimeGroups"); 
			// Without a bundle or a list, the grid is never set up, and the screen stays open but
			// empty instead of finishing.
			if(groups != null){
				gridView = (GridView) findViewById(R.id.gv_gridview);
				groupAdapter = new GroupMoreAdapter(this);
				groupAdapter.setGroups(groups);
				gridView.setAdapter(groupAdapter);
				gridView.setOnItemClickListener(new MyGroupMoreItemClickListener(this));
			}
		}
		
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}

}
