/*
 * Lists the videos of a ColumnDetailData passed as the Serializable "videos" extra. The screen
 * closes when the extras or that object are missing; only otherwise does it build the
 * HuiFangAdapter and the item click listener. onDataChanged then refreshes the list for any
 * non-null key.
 */
package com.jalnotia.activity.gate;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.response.gate.ColumnDetailData;

/**
 * 闸道 - 回放
 * 
 */
public class GateHuiFangActivity extends BaseActivity {

    private ListView listView;
    ColumnDetailData columnDetail;
    private HuiFangAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.gate_huifang);
        setTitleText(getString(R.string.gate_jiemu));
        if (extras != null) {
            columnDetail = (ColumnDetailData) extras.getSerializable("videos");
            if (columnDetail != null) {
                listView = (ListView) findViewById(R.id.listview);
                adapter = new HuiFangAdapter(this);
                adapter.setData(columnDetail.videos);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new HuiFangItemClickListener(this));
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onNetworkResult(NetworkParam param) {
        super.onNetworkResult(param);
    }

    @Override
    public final void onDataChanged(String key) {
        // adapter stays null when onCreate took a finish path, hence the check; the key matters
        // only in being non-null.
        super.onDataChanged(key);
        if (key != null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
