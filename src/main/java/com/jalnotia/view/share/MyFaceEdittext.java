/*
 * Builds a compound input view from one inflated layout: an edit box, a two-page face panel (an
 * emoji grid and a sticker grid inside a ViewPager), a toggle bar, and a bottom bar with a send
 * text. The toggle image's tag is the shared mode flag. A null tag means keyboard mode; a non-null
 * tag means the face panel is showing. Each toggle flips the soft keyboard, the panel visibility,
 * the icon and the tag together. Grid clicks and text changes go to separate listener objects that
 * are given this view. A static helper deletes text before the cursor and treats a matching face
 * code as one unit.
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

public class MyFaceEdittext extends LinearLayout  implements View.OnClickListener{
	public EditText editText;
	private View faceView;
	private GridView faceGrid1;
	private GridView faceGrid2;
	private ImageView keyboardToggle;
	public ViewPager facePager;
	private View toggleBar;
	public View bottomBar;
	public TextView sendButton;
	private InputMethodManager mInputMethodManager;
	private MyPageAdapter pageAdapter;
	private ArrayList<View> pageViews;
	EmojiAdapter gridAdapter1;
	StickerAdapter gridAdapter2;
	Context context;
	/**
	 * Created during field initialization, before the constructor body runs, and holding this
	 * view; it only receives events once it is added to the edit box below.
	 */
	private TextWatcher textWatcher = new FaceInputWatcher(this);
	public MyFaceEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without a parent, so the XML layout params of the root are dropped; the
		// MATCH_PARENT params passed to addView at the end replace them.
		faceView = LayoutInflater.from(getContext()).inflate(R.layout.myface_edittext, null);
		mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.context=context;
		editText=(EditText) faceView.findViewById(R.id.et_content);
		faceGrid1 = (GridView) faceView.findViewById(R.id.gv_pub_faces1);
		faceGrid2 = (GridView) faceView.findViewById(R.id.gv_pub_faces2);
		keyboardToggle = (ImageView) faceView.findViewById(R.id.iv_image1);
		facePager = (ViewPager) faceView.findViewById(R.id.vp_face);
		toggleBar = faceView.findViewById(R.id.ll_layout1);
		bottomBar = faceView.findViewById(R.id.laybottom);
		sendButton = (TextView) faceView.findViewById(R.id.tv_send);
		bottomBar.setVisibility(View.GONE);
		editText.addTextChangedListener(textWatcher);
		pageViews = new ArrayList<View>();
		gridAdapter1 = new EmojiAdapter(this.context);
		gridAdapter2 = new StickerAdapter(this.context);
		faceGrid1.setAdapter(gridAdapter1);
		faceGrid2.setAdapter(gridAdapter2);
		// Pages follow insertion order: the emoji grid is page 0 and the sticker grid is page 1.
		pageViews.add(faceGrid1);
		pageViews.add(faceGrid2);
		pageAdapter = new MyPageAdapter(pageViews);
		toggleBar.setOnClickListener(this);
		/** 添加事件监听 */
		editText.setOnClickListener(this);
		faceGrid1.setOnItemClickListener(new FaceGridItemClickListener(this));
		faceGrid2.setOnItemClickListener(new FaceGridSecondItemClickListener(this));
		/** 加载适配器 */
		facePager.setAdapter(pageAdapter);
		addView(faceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	// Removes the face code or the single character before the cursor
	static void deleteBeforeCursor(MyFaceEdittext edittext) {
		int index = 0;
		int selectionStart = edittext.editText.getSelectionStart();
		// If the cursor is at position 0 or the box is empty, nothing is deleted.
		if (selectionStart > 0) {
			String text = edittext.editText.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				String beforeCursor = text.substring(0, selectionStart);
				// The span from the last '[' to the cursor is compared with each FACE_CODES entry.
				// For example, with '[' at 2 and the cursor at 6, a match removes characters 2 to
				// 5 in one step.
				int lastIndexOf = beforeCursor.lastIndexOf("[");
				if (lastIndexOf != -1) {
					CharSequence sequence = beforeCursor.subSequence(lastIndexOf, selectionStart);
					for (; index < AppConstants.FACE_CODES.length; index++) {
						if (sequence.equals(AppConstants.FACE_CODES[index])) {
							edittext.editText.getEditableText().delete(lastIndexOf, selectionStart);
							return;
						}
					}
				}
				// Reached when there is no '[' or no code matches. beforeCursor's length equals
				// selectionStart, so only the one character just before the cursor is removed.
				edittext.editText.getEditableText().delete(beforeCursor.length() - 1, selectionStart);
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
			keyboardToggle.setBackgroundResource(R.drawable.face_click);
			// 清除键盘切换标识
			keyboardToggle.setTag(null);
			// 隐藏表情面板
			facePager.setVisibility(View.GONE);
		}
	}

	public final String getText() {
		return editText.getText().toString();
	}
	
	/**
	 * Only the keyboard is hidden; the tag and icon stay unchanged, so the next toggle still goes
	 * the same way.
	 */
	public final void hideKeyboard() {
		mInputMethodManager.hideSoftInputFromWindow(keyboardToggle.getWindowToken(), 0);
	}

	public final int getFacePanelVisibility() {
		return facePager.getVisibility();
	}

	/**
	 * If the panel was open, the tag stays set, so the icon still offers the keyboard and the next
	 * toggle opens it.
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
		case R.id.ll_layout1:
			toggleFaceKeyboard();
			break;
		// Setting the tag first forces the keyboard branch of the toggle. A tap on the edit box
		// therefore always closes the panel and opens the keyboard, then reveals the bottom bar.
		case R.id.et_content:
			keyboardToggle.setTag(Integer.valueOf(1));
			toggleFaceKeyboard();
			showBottomBar();
			break;
		}
	}
	
	public void setHint(String hint){
		editText.setHint(hint);
	}
	
	/**
	 * Replacing the text also fires the watcher added in the constructor.
	 */
	public void setText(String text){
		editText.setText(text);
	}
	
}
