/*
 * Picks a location tag and returns it to the caller with result code 3036 under the "tag" key. A
 * header above the suggestion list shows the location, city and business from UserSession, and
 * tapping one returns it directly. The locate button shows a loading message and posts a delayed
 * message to handler. Below the header come the saved location history and hot tag titles merged
 * from LISTTAGS replies. The history is stored in UserSession as one "wo,"-joined string and
 * listed newest first. Typed input and list picks are saved to that history before being returned.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.shareoptimize.PicTag;
import com.jalnotia.net.response.shareoptimize.PicTagItem;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

public class TagLocAddActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    private TagLocTop locationTop;
    /**
     * Receives the delayed message posted when the locate button is tapped.
     */
    private Handler handler = new LocationHandler(this);
    
    /**
     * Fills the header from UserSession. It shows the location line unless that is the empty
     * string, otherwise the no-location view, and hides city and business when they are empty. It
     * also re-enables clicks on the location text, which the locate button turns off while
     * loading.
     */
    final void refreshLocation()
    {
        if (!"".equals(UserSession.getInstance().getLocation()))
        {
            locationTop.locationText.setVisibility(View.VISIBLE);
            locationTop.noLocationView.setVisibility(View.GONE);
            locationTop.locationText.setText(UserSession.getInstance().getLocation());
            locationTop.locationText.setClickable(true);
        }
        else
        {
            locationTop.locationText.setVisibility(View.GONE);
            locationTop.noLocationView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(UserSession.getInstance().getCity()))
        {
            locationTop.cityText.setText(UserSession.getInstance().getCity());
        }
        else
        {
            locationTop.cityText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(UserSession.getInstance().getBusiness()))
        {
            locationTop.businessText.setText(UserSession.getInstance().getBusiness());
        }
        else
        {
            locationTop.businessText.setVisibility(View.GONE);
        }
    }
    
    EditText searchInput;
    ListView suggestList;
    View clearButton;
    TextView inputTextView;
    private View searchLayout;
    /**
     * Location history newest first, followed by hot titles; the list header shifts every list
     * position one place past its index here.
     */
    private ArrayList tagHistory;
    private PicTag picTag;
    private TagSuggestAdapter suggestAdapter;
    InputMethodManager inputMethodManager;
    private String savedTags;
    private String[] historyTags;
    
    /**
     * Moves the title to the newest (last) slot of the stored location history. A matching entry
     * is dropped and re-appended; otherwise the oldest entry, index 0, is dropped. Example: with
     * a, b, c, saving "d" gives b, c, d.
     */
    private void saveTagHistory(String tagtitle)
    {
        for (int i = 0; i < historyTags.length; i++)
        {
            if (tagtitle.equals(historyTags[i]))
            {
                if (i == historyTags.length - 1)
                {
                    savedTags = joinHistoryExcept(i);
                }
                else
                {
                    savedTags = joinHistoryExcept(i);
                }
                savedTags = savedTags + "wo,";
                savedTags = savedTags + tagtitle;
                UserSession.getInstance().setLocTagHistory(savedTags);
                break;
            }
            else
            {
                if (i == historyTags.length - 1)
                {
                    savedTags = joinHistoryExcept(0);
                    savedTags = savedTags + "wo,";
                    savedTags = savedTags + tagtitle;
                    UserSession.getInstance().setLocTagHistory(savedTags);
                }
            }
        }
    }
    
    private String joinHistoryExcept(int skip)
    {
        // With fewer than two entries, the current stored string is returned whole instead of an
        // empty join.
        if (historyTags.length < 2)
        {
            return savedTags;
        }
        ArrayList<String> kept = new ArrayList<String>();
        for (int j = 0; j < historyTags.length; j++)
        {
            if (j != skip)
            {
                kept.add(historyTags[j]);
            }
        }
        // TextUtils.join puts the separator only between entries. Example: a, b, c with skip 0
        // gives "bwo,c".
        return TextUtils.join("wo,", kept);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_loc_add_activity);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Built in code rather than found in the layout; refreshLocation and the listener setup
        // below need it to exist first.
        locationTop = new TagLocTop(this, null);
        clearButton = findViewById(R.id.iv_del);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchLayout = findViewById(R.id.ll_search);
        inputTextView = (TextView) findViewById(R.id.tv_input);
        suggestList = (ListView) findViewById(R.id.lv_suggest);
        suggestAdapter = new TagSuggestAdapter(this);
        // establish tag suggest history
        tagHistory = new ArrayList();
        savedTags = UserSession.getInstance().getLocTagHistory();
        // Entries are stored oldest first, so the loop walks backwards to list the latest pick at
        // the top.
        historyTags = savedTags.split("wo,");
        for (int i = historyTags.length - 1; i >= 0; i--)
        {
            tagHistory.add(historyTags[i]);
        }
        suggestAdapter.setData(tagHistory, false);
        // Added before setAdapter, the order older ListView versions require; the header becomes
        // position 0.
        suggestList.addHeaderView(locationTop);
        suggestList.setAdapter(suggestAdapter);
        refreshLocation();
        // The reply is handled in onNetworkResult, which appends new hot titles after the history.
        CommentApi.listTags(10, 1, "hot").execute(netListener);
        locationTop.cityText.setOnClickListener(this);
        locationTop.businessText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        locationTop.locationText.setOnClickListener(this);
        locationTop.locateButton.setOnClickListener(this);
        inputTextView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        suggestList.setOnItemClickListener(this);
        suggestList.setOnTouchListener(new LocationTouchListener(this));
        searchInput.addTextChangedListener(new LocationSearchWatcher(this));
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        switch (parent.getId())
        {
            case R.id.lv_suggest:
                // position 0 is the location header
                if (position > 0)
                {
                    // Entry n of tagHistory sits at position n+1, so a tap on the header itself
                    // returns nothing. Example: position 1 returns tagHistory.get(0), the newest
                    // pick.
                    this.saveTagHistory((String) tagHistory.get(position - 1));
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", (String) tagHistory.get(position - 1));
                    sendResult(3036, bundle);
                }
                break;
        }
    }
    
    @Override
    public void onClick(View view)
    {
        // Only typed input and list picks go through saveTagHistory; the location, city and
        // business taps return their text without touching the history.
        Bundle bundle = null;
        switch (view.getId())
        {
            case R.id.iv_del:
                searchInput.setText("");
                break;
            case R.id.ll_search:
            case R.id.tv_input:
                if (!TextUtils.isEmpty(searchInput.getText().toString().trim()))
                {
                    this.saveTagHistory(searchInput.getText().toString());
                    bundle = new Bundle();
                    bundle.putString("tag", searchInput.getText().toString());
                    sendResult(3036, bundle);
                }
                else
                    showToast(getString(R.string.tag_empty_notice));
                break;
            case R.id.iv_loc:
                // Shows a loading message, makes it non-clickable and posts message 1034 to
                // handler after 10 seconds (1000 * 10 ms); refreshLocation makes the text
                // clickable again.
                locationTop.locationText.setVisibility(View.VISIBLE);
                locationTop.noLocationView.setVisibility(View.GONE);
                locationTop.locationText.setClickable(false);
                locationTop.locationText.setText(getString(R.string.tag_loc_loading));
                handler.sendEmptyMessageDelayed(1034, 1000 * 10);
                break;
            case R.id.tv_loc:
                // While the loading message is showing, the text is non-clickable, so it can't be
                // returned as a tag; an empty text is skipped too.
                if (!"".equals(locationTop.locationText.getText().toString()))
                {
                    bundle = new Bundle();
                    bundle.putString("tag", locationTop.locationText.getText().toString());
                    sendResult(3036, bundle);
                }
                break;
            case R.id.tv_city:
                // Returned without an emptiness check; when the value is empty, refreshLocation
                // has set the view to GONE, so it can't be tapped.
                bundle = new Bundle();
                bundle.putString("tag", locationTop.cityText.getText().toString());
                sendResult(3036, bundle);
                break;
            case R.id.tv_business:
                bundle = new Bundle();
                bundle.putString("tag", locationTop.businessText.getText().toString());
                sendResult(3036, bundle);
                break;
        }
    }
    
    @Override
    public final void onNetworkResult(NetworkParam result)
    {
        ResponseObject responseobj = result.result;
        ServiceMap serviceId = responseobj.type;
        // Only LISTTAGS is handled here: titles not already listed are appended after the history
        // and the adapter is given the merged list again.
        if (serviceId == ServiceMap.LISTTAGS)
        {
            picTag = (PicTag) responseobj.data;
            if (picTag != null && picTag.bstatus.code == 0)
            {
                if (picTag.data.list.size() > 0)
                {
                    for (int i = 0; i < picTag.data.list.size(); i++)
                    {
                        if (!tagHistory.contains(((PicTagItem) picTag.data.list.get(i)).title))
                        {
                            tagHistory.add(((PicTagItem) picTag.data.list.get(i)).title);
                        }
                    }
                    suggestAdapter.setData(tagHistory, true);
                    suggestAdapter.notifyDataSetChanged();
                }
            }
        }
        // Runs last for every reply type, so the base class still sees each result.
        super.onNetworkResult(result);
    }
}
