/*
 * Builds a post-composing input view with the same face-panel mechanism as the comment variant. An
 * edit box, an emoji grid and a sticker grid sit in a ViewPager, alongside a send text and a
 * bottom bar. This variant also exposes photo, smell and photo-content buttons. Here the keyboard
 * toggle image is itself the click target and is public, and its tag records the mode: null for
 * the keyboard, non-null for the face panel. Grid clicks and text changes go to listener objects
 * built with this view. A static helper removes either a whole face code or one character before
 * the cursor.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.config.AppConstants;

import java.util.ArrayList;

public class MyFaceEdittextPost extends LinearLayout  implements View.OnClickListener{
	public EditText editText;
	/**
	 * These three buttons are only looked up here; this class sets no listeners on them, so the
	 * owning screen must wire them.
	 */
	public ImageView photoButton;
	public ImageView smellButton;
	public ImageView photoContentButton;
	private View faceView;
	private GridView faceGrid1;
	private GridView faceGrid2;
	public ImageView keyboardToggle;
	public ViewPager facePager;
	public View bottomBar;
	public TextView sendButton;
	private InputMethodManager mInputMethodManager;
	private MyPageAdapter pageAdapter;
	private ArrayList<View> pageViews;
	EmojiAdapter gridAdapter1;
	StickerAdapter gridAdapter2;
	Context context;
	/**
	 * Constructed during field initialization with a reference to this view, before any view is
	 * bound; it is only attached to the edit box later in the constructor.
	 */
	private TextWatcher textWatcher = new PostInputWatcher(this);
	public MyFaceEdittextPost(Context context, AttributeSet attrs) {
		super(context, attrs);
		faceView = LayoutInflater.from(getContext()).inflate(R.layout.myface_edittext_post, null);
		mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.context=context;
		editText=(EditText) faceView.findViewById(R.id.et_content);
		faceGrid1 = (GridView) faceView.findViewById(R.id.gv_pub_faces1);
		faceGrid2 = (GridView) faceView.findViewById(R.id.gv_pub_faces2);
		keyboardToggle = (ImageView) faceView.findViewById(R.id.iv_image1);
		photoButton=(ImageView) faceView.findViewById(R.id.iv_photo);
		smellButton=(ImageView) faceView.findViewById(R.id.iv_smell);
		photoContentButton=(ImageView) faceView.findViewById(R.id.iv_photocontent);
		facePager = (ViewPager) faceView.findViewById(R.id.vp_face);
		bottomBar = faceView.findViewById(R.id.laybottom);
		sendButton = (TextView) faceView.findViewById(R.id.tv_send);
		// The bottom bar stays hidden until the edit box is tapped or showBottomBar is called.
		bottomBar.setVisibility(View.GONE);
		editText.addTextChangedListener(textWatcher);
		pageViews = new ArrayList<View>();
		gridAdapter1 = new EmojiAdapter(this.context);
		gridAdapter2 = new StickerAdapter(this.context);
		faceGrid1.setAdapter(gridAdapter1);
		faceGrid2.setAdapter(gridAdapter2);
		pageViews.add(faceGrid1);
		pageViews.add(faceGrid2);
		pageAdapter = new MyPageAdapter(pageViews);
		/** 添加事件监听 */
		keyboardToggle.setOnClickListener(this);
		editText.setOnClickListener(this);
		faceGrid1.setOnItemClickListener(new PostFaceGridItemClickListener(this));
		faceGrid2.setOnItemClickListener(new PostFaceGridSecondItemClickListener(this));
		/** 加载适配器 */
		facePager.setAdapter(pageAdapter);
		addView(faceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	// Removes the face code or the single character before the cursor
	static void deleteBeforeCursor(MyFaceEdittextPost post) {
		int index = 0;
		int selectionStart = post.editText.getSelectionStart();
		// Nothing happens when the cursor is at 0 or the text is empty.
		if (selectionStart > 0) {
			String text = post.editText.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				String beforeCursor = text.substring(0, selectionStart);
				// Only a span that starts at the last '[' and ends exactly at the cursor can count
				// as a code. With the cursor at 7 and '[' at 3, characters 3 to 6 are checked
				// against every FACE_CODES entry.
				int lastIndexOf = beforeCursor.lastIndexOf("[");
				if (lastIndexOf != -1) {
					CharSequence sequence = beforeCursor.subSequence(lastIndexOf, selectionStart);
					for (; index < AppConstants.FACE_CODES.length; index++) {
						if (sequence.equals(AppConstants.FACE_CODES[index])) {
							post.editText.getEditableText().delete(lastIndexOf, selectionStart);
							return;
						}
					}
				}
				// This fallback runs when no '[' is found or nothing matches, and it deletes just
				// the character at selectionStart - 1.
				post.editText.getEditableText().delete(beforeCursor.length() - 1, selectionStart);
			}
		}
	}

	private void toggleFaceKeyboard() {
		if (keyboardToggle.getTag() == null) {
			// 隐藏系统键盘
			mInputMethodManager.hideSoftInputFromWindow(keyboardToggle.getWindowToken(), 0);
			// 设置键盘切换图标
			keyboardToggle.setBackgroundResource(R.drawable.jianpan_click);
			// 设置键盘切换标识
			keyboardToggle.setTag(Integer.valueOf(1));
			// 显示表情面板
			facePager.setVisibility(View.VISIBLE);
		} else {
			// 显示系统键盘
			mInputMethodManager.showSoftInput(editText, 0);
			// 设置表情切换图标
			keyboardToggle.setBackgroundResource(R.drawable.post_emoji_c);
			// 清除键盘切换标识
			keyboardToggle.setTag(null);
			// 隐藏表情面板
			facePager.setVisibility(View.GONE);
		}
	}

	public final String getText() {
		return editText.getText().toString();
	}
	
	public final void hideKeyboard() {
		mInputMethodManager.hideSoftInputFromWindow(keyboardToggle.getWindowToken(), 0);
	}

	public final int getFacePanelVisibility() {
		return facePager.getVisibility();
	}

	/**
	 * The tag is left as it is, so after closing an open panel this way the next toggle shows the
	 * keyboard.
	 */
	public final void hideFacePanel() {
		facePager.setVisibility(View.GONE);
	}

	public final void showBottomBar() {
		bottomBar.setVisibility(View.VISIBLE);
	}
	
	public final void hideBottomBar(){
		bottomBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_image1:
			toggleFaceKeyboard();
			break;
		case R.id.et_content:
			// Presetting the tag makes the toggle take its keyboard branch. A tap on the edit box
			// always hides the face panel and raises the keyboard, whatever the prior mode.
			keyboardToggle.setTag(Integer.valueOf(1));
			toggleFaceKeyboard();
			showBottomBar();
			break;
		}
	}
	
	public void setHint(String hint){
		editText.setHint(hint);
	}
	
	public void setText(String text){
		editText.setText(text);
	}
	
}
