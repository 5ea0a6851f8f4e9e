/*
 * A compound input built from an inflated layout: a text field, a toolbar, and a two-page pager
 * with an emoji grid and a sticker grid. It switches between the soft keyboard and the grids.
 * Clicking the toolbar toggles between the two, and clicking the text field always brings up the
 * keyboard. The switch button's tag holds the state: null while the keyboard is in use and the
 * grids are hidden, 1 while the grids show. Grid item clicks go to listener classes in this
 * package, which reach editText, the adapters and deleteBeforeCursor through package access.
 */
package com.jalnotia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.constant.FaceConstants;

import java.util.ArrayList;

/**
 * 带表情的输入框.
 *
 */
public class FaceEdittext extends LinearLayout implements View.OnClickListener {

	/**
	 * 这是输入内容的地方.
	 */
	EditText editText;
	/**
	 * 上下文.
	 */
	Context context;
	/**
	 * 表情界面viewpager.
	 */
	private ViewPager facePager;
	/**
	 * facegrid1.
	 */
	private GridView faceGrid1;
	/**
	 * facegrid2.
	 */
	private GridView faceGrid2;
	/**
	 * viewList.
	 */
	private ArrayList<View> pageViews;
	/**
	 * 键盘管理.
	 */
	private InputMethodManager inputMethodManager;
	/**
	 * 表情图标适配器.
	 */
	private MyPageAdapter pagerAdapter;
	/**
	 * 表情列表适配器.
	 */
	EmojiAdapter faceAdapter1;
	/**
	 * 表情列表适配器.
	 */
	StickerAdapter faceAdapter2;
	/**
	 * 表情切换按钮.
	 */
	private ImageView switchButton;
	/**
	 * 整体布局.
	 */
	private View rootView = LayoutInflater.from(getContext()).inflate(R.layout.face_edittext, null);
	/**
	 * 表情下面的工具栏，放置表情切换等.
	 */
	private View toolbarLayout;

	public FaceEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		this.context = context;
		// rootView is inflated by its field initializer, which runs after super and before this
		// body. It is inflated with no parent, so it is attached by addView at the end.
		editText = (EditText) rootView.findViewById(R.id.et_content);
		faceGrid1 = (GridView) rootView.findViewById(R.id.gv_pub_faces1);
		faceGrid2 = (GridView) rootView.findViewById(R.id.gv_pub_faces2);
		switchButton = (ImageView) rootView.findViewById(R.id.iv_image1);
		facePager = (ViewPager) rootView.findViewById(R.id.vp_face);
		toolbarLayout = rootView.findViewById(R.id.ll_layout1);

		pageViews = new ArrayList<View>();

		faceAdapter1 = new EmojiAdapter(this.context);
		faceAdapter2 = new StickerAdapter(this.context);

		faceGrid1.setAdapter(faceAdapter1);
		faceGrid2.setAdapter(faceAdapter2);

		pageViews.add(faceGrid1);
		pageViews.add(faceGrid2);

		// Each grid becomes one pager page, with emoji first.
		pagerAdapter = new MyPageAdapter(pageViews);
		toolbarLayout.setOnClickListener(this);
		editText.setOnClickListener(this);
		faceGrid1.setOnItemClickListener(new FaceEditItemClickListener(this));
		faceGrid2.setOnItemClickListener(new FaceGalleryItemClickListener(this));

		facePager.setAdapter(pagerAdapter);
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private void toggleInputMode() {
		// A null tag means the keyboard state, so this branch switches to the grids.
		if (switchButton.getTag() == null) {
			// 隐藏键盘而展开表情
			this.inputMethodManager.hideSoftInputFromWindow(switchButton.getWindowToken(), 0);
			switchButton.setBackgroundResource(R.drawable.jianpan_click);
			switchButton.setTag(Integer.valueOf(1));

			facePager.setVisibility(View.VISIBLE); // 展开表情
		} else {
			// 表情已经展开，隐藏表情而显示键盘
			this.inputMethodManager.showSoftInput(editText, 0);
			switchButton.setBackgroundResource(R.drawable.face_click);
			switchButton.setTag(null);

			facePager.setVisibility(View.GONE);
		}
	}

	/**
	 * 删除光标前的一个表情，若不是表情则删除一个字符.
	 */
	static void deleteBeforeCursor(FaceEdittext faceEdittext) {
		int selectionStart = faceEdittext.editText.getSelectionStart();
		// Nothing is deleted when the cursor is at 0.
		if (selectionStart > 0) {
			String text = faceEdittext.editText.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				String beforeCursor = text.substring(0, selectionStart);
				// If the text from the last '[' up to the cursor equals an entry of
				// FaceConstants.FACE_TAGS, the whole tag is removed at once. For example, "ab"
				// plus a 7-character tag with the cursor at 9 deletes 2..9.
				int bracketIndex = beforeCursor.lastIndexOf("[");
				if (bracketIndex != -1) {
					CharSequence tag = beforeCursor.subSequence(bracketIndex, selectionStart);
					for (int i = 0; i < FaceConstants.FACE_TAGS.length; i++) {
						if (tag.equals(FaceConstants.FACE_TAGS[i])) {
							faceEdittext.editText.getEditableText().delete(bracketIndex, selectionStart);
							return;
						}
					}
				}
				// beforeCursor.length() equals selectionStart, so this removes the single
				// character before the cursor.
				faceEdittext.editText.getEditableText().delete(beforeCursor.length() - 1, selectionStart);
			}
		}
	}

	public final String getText() {
		return editText.getText().toString();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.et_content:
			// There is no break: the tag is forced to 1 and the code falls into toggleInputMode.
			// That always takes the else branch, showing the keyboard and hiding the grids,
			// whatever the state was before.
			switchButton.setTag(Integer.valueOf(1));
		case R.id.ll_layout1:
			toggleInputMode();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置提示文字.
	 */
	public void setHint(final String hint) {
		editText.setHint(hint);
	}
}
