/*
 * Lets the user pick up to five topic tags and hand them back to the screen that opened it.
 * onCreate inflates a free-text EditText as the only child of the selected-tag layout and requests
 * the full tag list. Its response restores tags passed in by the caller and builds one clickable
 * chip per distinct hot tag. Keyword-search responses fill the suggestion list. Confirming typed
 * text or tapping a suggestion adds a chip together with its string in selectedTags. The right
 * title button returns selectedTags, plus the fetched tag list when one arrived, through
 * qBackForResult.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.TagSuggestAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.shareoptimize.PicTag;
import com.jalnotia.response.tag.TagList;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.FixGridLayout;
import com.jalnotia.view.onlineqa.HotHuaTiView;
import com.jalnotia.view.onlineqa.HuaTiView;

import java.util.ArrayList;

public class AddHuaTiActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	EditText tagEditText;
	TextView confirmTagView;
	ListView suggestListView;
	private TagSuggestAdapter suggestAdapter;
	private PicTag picTag;
	private TagList tagList;
	/**
	 * Upper limit on selectedTags. Every add path compares with ==, and the edit field is hidden
	 * once the count reaches 5, so typed and suggested tags stop there.
	 */
	public final int maxTags = 5;
	private final int maxTagLength = 100;
	// 热门话题标题
	private View hotTagLabel;
	FixGridLayout hotTagLayout;
	FixGridLayout selectedTagLayout;
	/**
	 * String list that mirrors the chips in selectedTagLayout. Duplicate checks use contains()
	 * with the trimmed text, so "a" and " a " count as the same tag.
	 */
	ArrayList<String> selectedTags;
	/**
	 * Distinct hot tag titles in response order. The chip built for entry i gets index i, so this
	 * order must not change after the chips exist.
	 */
	ArrayList<String> hotTags;
	private ArrayList<String> priorityTags;

	InputMethodManager inputMethodManager;
	private View leftTitleView;
	private View rightTitleView;
	private TextView titleText;
	private TextView rightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.add_huati_activity);
		tagEditText = (EditText) LayoutInflater.from(this).inflate(
				R.layout.item_edittext, null);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		hotTagLayout = (FixGridLayout) findViewById(R.id.layout_fix);
		selectedTagLayout = (FixGridLayout) findViewById(R.id.layout_fix2);
		titleText = (TextView) findViewById(R.id.include_titlebar_tv_title);
		rightText = (TextView) findViewById(R.id.include_titlebar_tv_right);
		leftTitleView = findViewById(R.id.include_titlebar_lay_left);
		rightTitleView = findViewById(R.id.include_titlebar_lay_right);
		leftTitleView.setOnClickListener(this);
		rightTitleView.setOnClickListener(this);
		titleText.setText(getString(R.string.aroundservice_title15));
		rightText.setText(getString(R.string.aroundservice_title13));
		confirmTagView = (TextView) findViewById(R.id.tv_input);
		hotTagLabel = findViewById(R.id.textView1);
		suggestListView = (ListView) findViewById(R.id.lv_suggest1);
		suggestListView.setOnItemClickListener(this);
		suggestAdapter = new TagSuggestAdapter(this);
		suggestListView.setAdapter(suggestAdapter);
		tagList = new TagList();
		priorityTags = new ArrayList<String>();
		hotTags = new ArrayList<String>();
		selectedTags = new ArrayList<String>();
		selectedTagLayout.removeAllViewsInLayout();
		selectedTagLayout.removeAllViews();
		tagEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		tagEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		selectedTagLayout.addView(tagEditText);
		// Requests the full tag list. Its response, handled in onMsgResponse, both restores any
		// earlier selection and fills the hot tags.
		startStringRequest(ServiceMap.SELECT_TAGLIST,
				RequestFactory.buildTagListParams(0, ""),
				AppConstants.DEFAULT_REQUEST_FLAGS);
		confirmTagView.setOnClickListener(this);
		suggestListView.setOnTouchListener(new SuggestTouchListener(this));
		tagEditText.addTextChangedListener(textWatcher);
		tagEditText.setOnKeyListener(keyListener);
		tagEditText.setOnEditorActionListener(editorActionListener);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data res) {
		if (serviceMap == ServiceMap.SELECT_TAGLIST) {
			picTag = (PicTag) res;
			if (null != picTag) {
				if (0 == picTag.bstatus.code) {
					// Restores tags the caller passed under "value". This is the same key the
					// right title button uses for the result, so a returned selection can be
					// passed back in.
					if (null != myBundle) {
						ArrayList<String> values = myBundle
								.getStringArrayList("value");
						if (null != values && values.size() > 0) {
							selectedTagLayout.setVisibility(View.VISIBLE);
							// The passed list becomes selectedTags before the chips are built.
							// addSelectedTag only creates views, so each tag is recorded once.
							selectedTags = values;
							for (String s : values) {
								addSelectedTag(s);
							}
							if (selectedTags.size() == maxTags) {
								tagEditText.setVisibility(View.GONE);
							}
						}

					}
					if (picTag.data.list.size() > 0) {
						hotTagLabel.setVisibility(View.VISIBLE);
						hotTagLayout.removeAllViewsInLayout();
						hotTagLayout.removeAllViews();
						for (int i = 0; i < picTag.data.list.size(); i++) {
							// Deduplicates by title. If the response lists "x", "y", "x", hotTags
							// becomes ["x", "y"], and only the first "x" is checked for msort.
							if (!hotTags.contains(picTag.data.list.get(i).title)) {
								hotTags.add(picTag.data.list.get(i).title);
								// Entries whose msort equals 2 go into priorityTags, and their
								// chips show the icon in the loop below.
								if (picTag.data.list.get(i).msort == 2) {
									priorityTags
											.add(picTag.data.list.get(i).title);
								}
							}
						}
						for (int i = 0; i < hotTags.size(); i++) {
							HotHuaTiView view = new HotHuaTiView(this);
							view.title.setText("[" + hotTags.get(i) + "]");
							if (priorityTags.contains(hotTags.get(i))) {
								view.icon.setVisibility(View.VISIBLE);
							}
							view.setOnClickListener(new HotHuaTiClickListener(this, i,view));
							hotTagLayout.addView(view);
						}

					}
				}
			}
		} else if (serviceMap == ServiceMap.SELECT_TAGLIST_BYKEYWORD) {
			tagList = (TagList) res;
			if (null != tagList) {
				if (null != tagList.bstatus) {
					if (0 == tagList.bstatus.code) {
						if (tagList.data.list.size() > 0) {
							// Shows suggestions only when the current text still equals the
							// keyword this response was for. Example: a reply for "ab" that
							// arrives after the user has typed "abc" clears the list instead.
							if (!TextUtils.isEmpty(tagEditText.getText()
									.toString())
									&& tagEditText.getText().toString()
											.equals(tagList.reqparams.keyword)) {
								suggestAdapter.setData(tagList.data.list, false);
								suggestAdapter.notifyDataSetChanged();
								suggestListView.setVisibility(View.VISIBLE);
							} else {
								clearSuggestions();
							}
						} else {
							clearSuggestions();
						}
					}
				}
			}
		}
	}

	/**
	 * Adds the hot tag at index ix as a chip at the front and appends its title to selectedTags.
	 * This method checks neither the tag count nor duplicates, so any such check is left to the
	 * caller.
	 */
	protected final void addHotTag(int ix) {
		selectedTagLayout.setVisibility(View.VISIBLE);
		HuaTiView mHuaTiView = new HuaTiView(this);
		mHuaTiView.title.setText("[" + hotTags.get(ix) + "]");
		mHuaTiView.icon.setOnClickListener(new HuaTiClickListener(this, ix,mHuaTiView));
		selectedTags.add(hotTags.get(ix));
		selectedTagLayout.addView(mHuaTiView, 0);
	}

	/**
	 * Builds only the chip, with a delete listener bound to this name. Callers that add a new tag
	 * append it to selectedTags themselves.
	 */
	private void addSelectedTag(String name) {
		selectedTagLayout.setVisibility(View.VISIBLE);
		HuaTiView mHuaTiView = new HuaTiView(this);
		mHuaTiView.title.setText("[" + name + "]");
		mHuaTiView.icon.setOnClickListener(new SelectedTagClickListener(this,
				mHuaTiView, name));
		selectedTagLayout.addView(mHuaTiView, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_input:
			// Trimmed input is used throughout, so whitespace-only text counts as empty.
			if (TextUtils.isEmpty(tagEditText.getText().toString().trim())) {
				showToast(getString(R.string.tag_empty_notice));
			} else {
				AgeTextUtils.hideSoftInput(inputMethodManager,
						tagEditText);
				// The limit is checked before duplicates, so at five tags the limit notice appears
				// even for a repeated tag.
				if (selectedTags.size() == maxTags) {
					showToast(getString(R.string.together_notice17));
				} else {
					if (selectedTags.contains(tagEditText
							.getText().toString().trim())) {
						showToast(getString(R.string.together_notice18));
					} else {
						selectedTagLayout.setVisibility(View.VISIBLE);
						addSelectedTag(tagEditText.getText()
								.toString().trim());
						selectedTags.add(tagEditText.getText()
								.toString().trim());
						if (selectedTags.size() == maxTags) {
							tagEditText.setVisibility(View.GONE);

						}
						suggestListView.setVisibility(View.GONE);
						tagEditText.setText("");
						confirmTagView.setVisibility(View.GONE);
						clearSuggestions();
					}
				}
			}
			break;
		case R.id.iv_del:
			tagEditText.setText("");
			break;
		case R.id.include_titlebar_lay_left:// 返回
			finish();
			break;
		case R.id.include_titlebar_lay_right:// 编辑完成
			// This local Bundle hides the inherited myBundle field. The incoming arguments are not
			// changed.
			Bundle myBundle = new Bundle();
			myBundle.putStringArrayList("value", selectedTags);
			// "coin" and the hot-tag list are added only after the SELECT_TAGLIST response has set
			// picTag. Before that, the result carries just "value".
			if(picTag!=null)
			{
			    myBundle.putBoolean("coin", true);
				myBundle.putSerializable("notice", picTag.data.list);
			}
			qBackForResult(RESULT_OK, myBundle);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Applies the same limit, duplicate and reset rules as the confirm button, but to the
		// tapped suggestion.
		if (selectedTags.size() == maxTags) {
			showToast(getString(R.string.together_notice17));
		} else {
			if (selectedTags.contains(suggestAdapter.getItem(position))) {
				showToast(getString(R.string.together_notice18));
			} else {
				selectedTagLayout.setVisibility(View.VISIBLE);
				addSelectedTag((String) suggestAdapter.getItem(position));
				selectedTags.add((String) suggestAdapter.getItem(position));
				if (selectedTags.size() == maxTags) {
					tagEditText.setVisibility(View.GONE);
				}
				tagEditText.setText("");
				confirmTagView.setVisibility(View.GONE);
				suggestListView.setVisibility(View.GONE);
				clearSuggestions();
			}
		}
	}

	/**
	 * Replaces the adapter data with an empty list. It does not hide the list view; callers that
	 * want it hidden set GONE separately.
	 */
	final void clearSuggestions() {
		suggestAdapter.setData(new ArrayList<String>(), false);
		suggestAdapter.notifyDataSetChanged();
	}

	private TextView.OnEditorActionListener editorActionListener = new TagEditorActionListener(this);
	private TextWatcher textWatcher = new TagTextWatcher(this);
	private View.OnKeyListener keyListener = new TagKeyListener(this);
}
