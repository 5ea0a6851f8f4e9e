/*
 * Face picker with two pages. A ViewPager shows an EmojiAdapter grid first and a StickerAdapter
 * grid second, and each grid has its own item-click listener. The "title" argument carries a
 * height in pixels that is used to spread four rows of faces evenly. onAttach takes the selection
 * and delete callbacks from the host activity or the parent fragment and fails if neither
 * implements them. onDetach drops both references.
 */
package com.jalnotia.activity.group;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DensityUtils;

import java.util.ArrayList;

public class CommonFaceFragment extends BaseFragment {

	private GridView firstFaceGrid, secondFaceGrid;
	private ViewPager facePager;
	private ArrayList<View> pageViews;
	EmojiAdapter firstFaceAdapter;
	StickerAdapter secondFaceAdapter;
	TextView positionText;
	OnFaceSelectedListener faceListener;
	OnFaceDeleteListener deleteListener;
	/**
	 * Height in pixels passed to newInstance, used only to compute the grid row spacing.
	 */
	private int title;
	private MyPageAdapter pageAdapter;

	/**
	 * 接口：选择表情回调接口
	 */
	public interface OnFaceSelectedListener {
		/**
		 * 选中表情时执行的操作
		 * 
		 * @param face
		 *            选中的表情
		 */
		public void onFaceSelected(SpannableString face);
	}

	/**
	 * 接口：删除表情回调接口
	 */
	public interface OnFaceDeleteListener {
		/**
		 * 在点击delete时执行的操作
		 */
		public void onDeleteClick();
	}

	/**
	 * 该Fragment的工厂方法
	 * 
	 * @param title
	 *            用于计算表情行间距的高度
	 * @return 表情页
	 */
	public static Fragment newInstance(int title) {

		CommonFaceFragment fragment = new CommonFaceFragment();
		Bundle bundle = new Bundle();
		// Stored in the fragment arguments, which onCreate reads back as title.
		bundle.putInt("title", title);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getArguments().getInt("title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.common_face_fragment);
		positionText = (TextView) fragmentView.findViewById(R.id.tv_pos);
		firstFaceGrid = (GridView) fragmentView.findViewById(R.id.gv_pub_faces1);
		secondFaceGrid = (GridView) fragmentView.findViewById(R.id.gv_pub_faces2);

		// 四行表情之间平均分配剩余高度
		firstFaceGrid.setVerticalSpacing((title
				- (int) DensityUtils.dipToPx(70) - (int) DensityUtils
				.dipToPx(45) * 4) / (4 - 1));
		// Same spacing as the first grid. Example: with title 800 px at density 2, 70 dp is 140 px
		// and 45 dp is 90 px, so (800 − 140 − 360) / 3 = 100 px. The division is an integer
		// division.
		secondFaceGrid.setVerticalSpacing((title
				- (int) DensityUtils.dipToPx(70) - (int) DensityUtils
				.dipToPx(45) * 4) / (4 - 1));

		facePager = (ViewPager) fragmentView.findViewById(R.id.vp_face);
		pageViews = new ArrayList<View>();
		firstFaceAdapter = new EmojiAdapter(getActivity());
		secondFaceAdapter = new StickerAdapter(getActivity());
		firstFaceGrid.setAdapter(firstFaceAdapter);
		secondFaceGrid.setAdapter(secondFaceAdapter);
		// Page order: index 0 is the emoji grid and index 1 is the sticker grid.
		pageViews.add(firstFaceGrid);
		pageViews.add(secondFaceGrid);
		pageAdapter = new MyPageAdapter(pageViews);
		firstFaceGrid.setOnItemClickListener(new FaceItemClickListener(this));
		secondFaceGrid.setOnItemClickListener(new EmojiItemClickListener(this));
		facePager.setOnPageChangeListener(new FacePageChangeListener(this));
		facePager.setAdapter(pageAdapter);
		return fragmentView;
	}

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data res) {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		// The selection callback is taken from the attached activity first, then from the parent
		// fragment. If neither implements it, attaching throws IllegalArgumentException.
		if (context instanceof OnFaceSelectedListener) {
			faceListener = (OnFaceSelectedListener) context;
		} else if (getParentFragment() instanceof OnFaceSelectedListener) {
			faceListener = (OnFaceSelectedListener) getParentFragment();
		} else {
			throw new IllegalArgumentException(context
					+ " must implement interface "
					+ OnFaceSelectedListener.class.getSimpleName());
		}
		// The delete callback follows the same order but checks getActivity(), and it throws when
		// neither the activity nor the parent fragment implements it.
		if (getActivity() instanceof OnFaceDeleteListener) {
			deleteListener = (OnFaceDeleteListener) getActivity();
		} else if (getParentFragment() instanceof OnFaceDeleteListener) {
			deleteListener = (OnFaceDeleteListener) getParentFragment();
		} else {
			throw new IllegalArgumentException(context
					+ " must implement interface "
					+ OnFaceDeleteListener.class.getSimpleName());
		}
	}

	@Override
	public void onDetach() {
		// Clearing both references after detach means the grid listeners no longer reach the old
		// host.
		deleteListener = null;
		faceListener = null;
		super.onDetach();
	}
}
