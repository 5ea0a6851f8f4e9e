/*
 * A text input composed with a paged panel of two face grids, emoji first and stickers second,
 * inflated from face_edittext. Tapping the switch area toggles between the soft keyboard and the
 * face pager. Tapping the text field always returns to keyboard mode. The switch button's tag
 * holds the mode: null means keyboard and non-null means the face panel. Grid item clicks go to
 * listener objects that receive this instance, and deleteBeforeCursor removes either a whole face
 * tag or one character before the cursor.
 */
package com.jalnotia.controls;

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
import com.jalnotia.config.AppConfig;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;

import java.util.ArrayList;

/**
 * 带表情的输入框。
 */
public class FaceEdittext extends LinearLayout implements View.OnClickListener {

	Context context;
	// 布局根视图
	private View rootView;

	// 输入框
	EditText contentEditText;
	// 默认表情列表
	private GridView gridFaces1;

	// Emoji表情列表
	private GridView gridFaces2;

	private ViewPager facePager;
	// 表情切换按钮
	private ImageView switchButton;

	private InputMethodManager inputMethodManager;

	private View faceLayout;

	/**
	 * The order of this list sets the pager pages: emoji grid first, sticker grid second.
	 */
	private ArrayList pageViews;

	EmojiAdapter adapter1;

	StickerAdapter adapter2;
	// Face ViewPager Adatper
	private MyPageAdapter pagerAdapter;

	public FaceEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without a parent, then attached at the end of the constructor with MATCH_PARENT
		// in both directions.
		rootView = LayoutInflater.from(this.getContext()).inflate(
				R.layout.face_edittext, null);
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.context = context;
		contentEditText = (EditText) rootView.findViewById(R.id.et_content);
		gridFaces1 = (GridView) rootView.findViewById(R.id.gv_pub_faces1);
		gridFaces2 = (GridView) rootView.findViewById(R.id.gv_pub_faces2);
		switchButton = (ImageView) rootView.findViewById(R.id.iv_image1);
		facePager = (ViewPager) rootView.findViewById(R.id.vp_face);
		faceLayout = rootView.findViewById(R.id.ll_layout1);

		pageViews = new ArrayList();

		adapter1 = new EmojiAdapter(context);
		adapter2 = new StickerAdapter(context);
		gridFaces1.setAdapter(adapter1);
		gridFaces2.setAdapter(adapter2);
		// 默认情况下使用的默认表情列表
		pageViews.add(gridFaces1);
		pageViews.add(gridFaces2);
		pagerAdapter = new MyPageAdapter(pageViews);

		faceLayout.setOnClickListener(this);
		contentEditText.setOnClickListener(this);
		// The listeners get this instance, and contentEditText is package-visible, so they can
		// reach the text field.
		gridFaces1.setOnItemClickListener(new FaceGridOneClickListener(this));
		gridFaces2.setOnItemClickListener(new FaceGridTwoClickListener(this));
		facePager.setAdapter(pagerAdapter);
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	};

	/**
	 * 切换表情面板的显示/消失
	 */
	private void toggleFacePanel() {
		// With a null tag, this hides the keyboard, shows the pager and marks the tag. Otherwise
		// it does the reverse.
		if (switchButton.getTag() == null) {
			inputMethodManager.hideSoftInputFromWindow(
					switchButton.getWindowToken(), 0);
			switchButton.setBackgroundResource(R.drawable.jianpan_click);
			switchButton.setTag(1);
			facePager.setVisibility(View.VISIBLE);
		} else {
			inputMethodManager.showSoftInput(contentEditText, 0);
			switchButton.setBackgroundResource(R.drawable.face_click);
			switchButton.setTag(null);
			facePager.setVisibility(View.GONE);
		}
	}

	/**
	 * 删除光标前的内容：光标前是完整的表情标记时整体删除，否则删除一个字符
	 */
	static void deleteBeforeCursor(FaceEdittext edittext) {
		int i = 0;
		int selectionStart = edittext.contentEditText.getSelectionStart();
		if (selectionStart > 0) {
			String text = edittext.contentEditText.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				String beforeCursor = text.substring(0, selectionStart);
				int lastIndexOf = beforeCursor.lastIndexOf("[");
				if (lastIndexOf != -1) {
					CharSequence sequence = beforeCursor.subSequence(lastIndexOf,
							selectionStart);
					for (; i < AppConfig.FACE_TAGS.length; i++) {
						if (sequence.equals(AppConfig.FACE_TAGS[i])) {
							edittext.contentEditText.getEditableText().delete(
									lastIndexOf, selectionStart);
							return;
						}
					}
				}
				// beforeCursor.length() - 1 equals selectionStart - 1, so exactly one character is
				// removed.
				edittext.contentEditText.getEditableText().delete(
						beforeCursor.length() - 1, selectionStart);
			}
		}
	}

	/**
	 * 获取输入框的文本内容
	 */
	public final String getContent() {
		return contentEditText.getText().toString();
	}

	/**
	 * Returns View.VISIBLE or View.GONE, the values the panel code sets.
	 */
	public final int getPanelVisibility() {
		return facePager.getVisibility();
	}

	/**
	 * Leaves the switch button's tag and icon as they are, so the next tap on the switch area
	 * follows the old tag.
	 */
	public final void hideFacePanel() {
		facePager.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_layout1: {
			toggleFacePanel();
			break;
		}
		case R.id.et_content: {
			// Setting a tag before toggling makes toggleFacePanel take the keyboard branch, so a
			// tap on the text always shows the keyboard and hides the faces.
			switchButton.setTag(1);
			toggleFacePanel();
			break;
		}
		}
	}

	public void setHint(String hint) {
		contentEditText.setHint(hint);
	}
}
