/*
 * Shows the column entries of the gate list in a grid, together with the user's coin balance.
 * onCreate and onNewIntent both send a "column" GATELIST request for the session user, with a
 * loading dialog. onNetworkResult binds the items to a BiPinAdapter and sets the item click
 * listener, but only when the status code is 0. onResume reads the coin count from UserSession
 * again each time the screen comes to the front.
 */
package com.jalnotia.activity.gate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.gate.GateList;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

/**
 * 闸道 - 栏目
 *
 */
public class GateBiPinActivity extends BaseActivity {

    private GridView gridView;
    GateList gateList;
    private BiPinAdapter adapter;
    private TextView coinText;

    @Override
    protected void onResume() {
        super.onResume();
        coinText.setText(new StringBuilder(String.valueOf(UserSession.getInstance().coin)).toString());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent to a reused instance sends the same request again; the intent's extras
        // are not read.
        loadColumnList();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.gate_bipin);
        gridView = (GridView) findViewById(R.id.gv_gridview);
        coinText = (TextView) findViewById(R.id.tv_coin_all);
        adapter = new BiPinAdapter(this);
        loadColumnList();
    }

    private void loadColumnList() {
        UserSession session = UserSession.getInstance();
        NetRequest r = RequestFactory.getGateList(session.userId , "column");
        r.showLoading(getString(R.string.loading));
        r.send(networkHandler);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onNetworkResult(NetworkParam param) {
        // super runs before the result is examined, the reverse of EventPublishFileActivity.
        super.onNetworkResult(param);
        ResponseObject result = param.result;
        ServiceMap netType = result.type;
        if (netType == ServiceMap.GATELIST) {
            gateList = (GateList) result.data;
            // A null list, a missing status or a nonzero code leaves the grid as it was; each
            // success sets the adapter and the listener again.
            if (gateList != null && gateList.bstatus != null && gateList.bstatus.code == 0) {
                adapter.setData(gateList.data.items);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new BiPinItemClickListener(this));
            }
        }
    }

}
