/*
 * Lets the user pick a tag by typing it or tapping a suggestion, and returns it to the caller with
 * result code 3035 under the "tag" key. The first list shows the saved tag history, kept in
 * UserSession as one string joined by "wo,". It lists the newest entry first and is followed by
 * hot tag titles merged in when a LISTTAGS reply arrives. A second list shows remote suggestions
 * from TAGLIST replies, but only while the reply's keyword still matches the input. Every returned
 * tag is first written back to the history by saveTagHistory, which works from the historyTags
 * array split in onCreate.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Context;
import android.os.Bundle;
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
import com.jalnotia.net.response.tag.TagList;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

public class TagAddActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    private EditText searchInput;
    ListView suggestList;
    ListView remoteSuggestList;
    View clearButton;
    TextView inputTextView;
    private View searchLayout;
    /**
     * The history newest first, with hot tag titles appended after it by onNetworkResult;
     * positions in the lv_suggest list index straight into it.
     */
    private ArrayList tagHistory;
    /**
     * Last successful TAGLIST reply; lv_suggest1 positions index into its data.list, which is the
     * same list handed to remoteAdapter.
     */
    private TagList tagList;
    private PicTag picTag;
    private final int maxCount = 100;
    private TagSuggestAdapter suggestAdapter;
    private TagSuggestAdapter remoteAdapter;
    InputMethodManager inputMethodManager;
    private String savedTags;
    /**
     * Split once in onCreate from the stored string, with the oldest entry first; saveTagHistory
     * rebuilds the stored string from this array.
     */
    private String[] historyTags;
    
    /**
     * Moves the chosen title to the end of the stored history, the newest slot. A matching entry
     * is dropped and the title re-appended; if there is no match, the oldest entry (index 0) is
     * dropped instead, so the count stays the same. Example: with stored a, b, c, saving "b" gives
     * a, c, b and saving "d" gives b, c, d.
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
                UserSession.getInstance().setTagHistory(savedTags);
                break;
            }
            else
            {
                // Reached only when nothing matched, because a match breaks out of the loop before
                // the last index.
                if (i == historyTags.length - 1)
                {
                    savedTags = joinHistoryExcept(0);
                    savedTags = savedTags + "wo,";
                    savedTags = savedTags + tagtitle;
                    UserSession.getInstance().setTagHistory(savedTags);
                }
            }
        }
    }
    
    /**
     * Joins historyTags with the storage separator, leaving out index skip and adding no separator
     * before the first kept entry. Example: for a, b, c with skip 1 the result is "awo,c".
     */
    private String joinHistoryExcept(int skip)
    {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int k = 0; k < historyTags.length; k++)
        {
            if (k == skip)
                continue;
            if (!first)
                sb.append("wo,");
            sb.append(historyTags[k]);
            first = false;
        }
        return sb.toString();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_add_activity);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clearButton = findViewById(R.id.iv_del);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchLayout = findViewById(R.id.ll_search);
        inputTextView = (TextView) findViewById(R.id.tv_input);
        suggestList = (ListView) findViewById(R.id.lv_suggest);
        remoteSuggestList = (ListView) findViewById(R.id.lv_suggest1);
        suggestAdapter = new TagSuggestAdapter(this);
        remoteAdapter = new TagSuggestAdapter(this);
        // establish tag suggest history
        tagHistory = new ArrayList();
        savedTags = UserSession.getInstance().getTagHistory();
        // Entries are stored oldest first, so the loop below walks the array backwards to put the
        // most recent pick at the top.
        historyTags = savedTags.split("wo,");
        for (int i = historyTags.length - 1; i >= 0; i--)
        {
            tagHistory.add(historyTags[i]);
        }
        suggestAdapter.setData(tagHistory, true);
        suggestList.setAdapter(suggestAdapter);
        remoteSuggestList.setAdapter(remoteAdapter);
        // The reply is handled in onNetworkResult, whose LISTTAGS branch appends hot titles behind
        // the history.
        CommentApi.listTags(10, 0, "hot").execute(netListener);
        // Starts empty so the field is non-null before any TAGLIST reply replaces it.
        tagList = new TagList();
        clearButton.setOnClickListener(this);
        inputTextView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        suggestList.setOnItemClickListener(this);
        remoteSuggestList.setOnItemClickListener(this);
        suggestList.setOnTouchListener(new SuggestTouchListener(this));
        remoteSuggestList.setOnTouchListener(new RemoteSuggestTouchListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }
    
    /**
     * Both lists save the picked title to history and return it under "tag" with result code 3035,
     * the same route as typed input. The lv_suggest position indexes tagHistory directly because
     * no header is added to that list.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        switch (parent.getId())
        {
            case R.id.lv_suggest:
                this.saveTagHistory((String) tagHistory.get(position));
                Bundle bundle = new Bundle();
                bundle.putString("tag", (String) tagHistory.get(position));
                sendResult(3035, bundle);
                break;
            case R.id.lv_suggest1:
                this.saveTagHistory((String) tagList.data.list.get(position));
                bundle = new Bundle();
                bundle.putString("tag", (String) tagList.data.list.get(position));
                sendResult(3035, bundle);
                break;
        }
    }
    
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_del:
                searchInput.setText("");
                break;
            case R.id.ll_search:
            case R.id.tv_input:
                // Emptiness is checked on the trimmed text, but the untrimmed text is saved and
                // returned, so an input of " cat " keeps its spaces.
                if (!TextUtils.isEmpty(searchInput.getText().toString().trim()))
                {
                    this.saveTagHistory(searchInput.getText().toString());
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", searchInput.getText().toString());
                    sendResult(3035, bundle);
                }
                else
                    showToast(getString(R.string.tag_empty_notice));
                break;
        }
    }
    
    /**
     * Handles two reply types; any other type only reaches the superclass call at the end.
     */
    @Override
    public final void onNetworkResult(NetworkParam result)
    {
        ResponseObject responseobj = result.result;
        ServiceMap serviceId = responseobj.type;
        if (serviceId == ServiceMap.TAGLIST)
        {
            TagList reply = (TagList) responseobj.data;
            // A null reply or a non-zero status leaves the previous tagList and the remote list as
            // they were.
            if (reply != null && reply.bstatus != null
                    && reply.bstatus.code == 0)
            {
                tagList = reply;
                if (tagList.data.list.size() > 0)
                {
                    // Shows suggestions only when the reply's request keyword equals the current
                    // input, so a late reply for an older keyword is hidden. Example: the input is
                    // now "cat" and a reply for "ca" arrives, so the list goes GONE.
                    if (!TextUtils.isEmpty(searchInput.getText().toString())
                            && searchInput.getText().toString()
                                    .equals(tagList.reqparams.keyword))
                    {
                        remoteAdapter.setData(tagList.data.list, false);
                        remoteAdapter.notifyDataSetChanged();
                        remoteSuggestList.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        remoteSuggestList.setVisibility(View.GONE);
                    }
                }
                else
                {
                    remoteSuggestList.setVisibility(View.GONE);
                }
            }
        }
        else if (serviceId == ServiceMap.LISTTAGS)
        {
            picTag = (PicTag) responseobj.data;
            if (picTag != null && picTag.bstatus.code == 0)
            {
                if (picTag.data.list.size() > 0)
                {
                    for (int i = 0; i < picTag.data.list.size(); i++)
                    {
                        // contains uses String equality, so a hot title already in the history is
                        // skipped and history entries keep their places ahead of the hot tags.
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
        // Runs last for every reply type, so the base class sees the result after the lists are
        // updated.
        super.onNetworkResult(result);
    }
}
