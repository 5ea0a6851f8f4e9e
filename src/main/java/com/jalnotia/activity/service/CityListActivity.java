/*
 * Shows a list of cities from a network request, with a header line that reports the location
 * state passed in through the extras. onCreate sends the city-list request to networkHandler, then
 * fills the header from the extras. onDataReceived fills the list when the response status is 0.
 * Only when locState is 112 is a touch listener set on the header, and touching it opens
 * ServiceListActivity with the stored city id and coordinates.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.ZhuaYinTextView;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.CityList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.net.ServiceMap;

public class CityListActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Location state code read from the extras; it picks which text the header shows.
     */
    private int locState;

    private ListView cityListView;

    private ZhuaYinTextView locationText;

    private CityAdapter cityAdapter;

    private String cityStr="";

    /**
     * City id taken from the extras and handed on unchanged to ServiceListActivity.
     */
    private int cityId;

    /**
     * Coordinates are copied from the extras and passed on as they are. getString replaces the ""
     * defaults with null when a key is missing.
     */
    private String geoLat = "",geoLong = "";

    CityList cityList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.citylist);
        setTitleText(getResources()
                .getString(R.string.city_list_title));
        cityListView = (ListView) findViewById(android.R.id.list);
        cityAdapter=new CityAdapter(this);
        locationText = (ZhuaYinTextView) findViewById(R.id.tv_city);
        // The request is sent before the extras are read. The response only touches the list and
        // the adapter, so the header setup below does not depend on it.
        NetRequest request = RequestFactory.getCityList();
        request.setLoadingMessage(getString(R.string.loading));
        request.send(networkHandler);
        if (extras != null) {
            cityId =extras.getInt("cityId");
            locState = extras.getInt("locState");
            cityStr=extras.getString("cityStr");
            geoLat=extras.getString("geolat");
            geoLong=extras.getString("geolong");
            // getString returns null for a missing key. Resetting it keeps the header from reading
            // "null" in the 112 and 113 cases.
            if(cityStr==null){
                cityStr="";
            }
            // Any other code, including the default 0 when the key is absent, leaves the header
            // text unchanged.
            switch(locState){
                case 111://定位失败
                case 114:
                    locationText.setText(getResources().getString(R.string.city_list_loc_fail));
                    break;
                case 112://定位成功,点击进入服务列表页
                    locationText.setText(cityStr);
                    locationText.setImageTouchListener(this);
                    break;
                case 113://如果该城市没开通，
                    locationText.setText("示例会馆还没覆盖到 "+cityStr);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onDataReceived(NetworkParam np) {
        ResponseObject rop = np.result;
        // Only city-list responses are handled here; other response types are ignored.
        if(rop.type == ServiceMap.CITYLIST){
            cityList=(CityList) rop.data;
            // A response without bstatus, or with any code other than 0, leaves the list empty.
            if(cityList.bstatus!=null){
                switch(cityList.bstatus.code){
                    case 0:
                        cityAdapter.setItems(cityList.data.areas);
                        // The adapter is attached only after its items are set, so the list first
                        // appears already filled.
                        cityListView.setAdapter(cityAdapter);
                        cityAdapter.setItemClickListener(new CityClickListener(this));
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * This listener is registered only in the 112 case, so only a header showing a located city
     * can open the service list.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.tv_city:
                Bundle bundle = new Bundle();
                bundle.putInt("cityId", cityId);
                // The tag is the "all service types" string, so the service list opens unfiltered
                // for this city.
                bundle.putString("tag", getString(R.string.service_type_all));
                bundle.putString("geolat", geoLat);
                bundle.putString("geolong", geoLong);
                launchActivity(ServiceListActivity.class, bundle);
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }

}
