/*
 * Provides a 60dp high horizontal strip with a library entry, four category tabs numbered 2 to 5
 * (story, wear, series, scene) and a row of hot sticker cells. showHotList takes a hot list: its
 * first four entries set the tabs' "new" badges and each later entry becomes a StickerHotItem. A
 * tab click highlights that tab and updates selectedIndex unless selectionLocked is set, then
 * reports the tab number through ChangeStateListener. A click on the container reports 0. Clicks
 * report only after setChangeStateListener has supplied a listener.
 */
package com.jalnotia.view.photohandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.tag.StickerHotList;
import com.jalnotia.utils.common.MiscUtils;

public class StickerQuickChoiceView extends HorizontalScrollView implements
		View.OnClickListener {
	private Context context;
	public LinearLayout stickerContainer;
	public View kuLabel;
	public View storyLayout;
	public View storyLabel;
	public View wearLayout;
	public View wearLabel;
	public View seriesLayout;
	public View seriesLabel;
	public View sceneLayout;
	public View sceneLabel;

	/**
	 * Tag of the highlighted tab, 2 to 5. It starts at 0, so no tab counts as selected until
	 * selectTab or a tab click sets it.
	 */
	public int selectedIndex;
	/**
	 * When true, tab clicks still reach the listener but leave selectedIndex and the highlight
	 * unchanged.
	 */
	public boolean selectionLocked;
	/**
	 * One params object reused for every hot cell: a 60dp square with a 1dp left margin between
	 * neighbours.
	 */
	private LinearLayout.LayoutParams itemParams;

	public StickerQuickChoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				(int) MiscUtils.dpToPx(60.0F));
		View espView = LayoutInflater.from(context).inflate(
				R.layout.sticker_quick_choice, null);
		stickerContainer = (LinearLayout) espView
				.findViewById(R.id.ll_sticker);
		kuLabel = espView.findViewById(R.id.tv_sticker_ku);
		storyLayout = espView.findViewById(R.id.rl_sticker_story);
		storyLabel = espView.findViewById(R.id.tv_sticker_story);
		wearLayout = espView.findViewById(R.id.rl_sticker_wear);
		wearLabel = espView.findViewById(R.id.tv_sticker_wear);
		seriesLayout = espView.findViewById(R.id.rl_sticker_series);
		seriesLabel = espView.findViewById(R.id.tv_sticker_series);
		sceneLayout = espView.findViewById(R.id.rl_sticker_scene);
		sceneLabel = espView.findViewById(R.id.tv_sticker_scene);
		
		// Only touches on the container that do not land on a cell reach this listener, because
		// each cell sets its own click listener.
		stickerContainer.setOnClickListener(this);
		storyLayout.setOnClickListener(this);
		wearLayout.setOnClickListener(this);
		seriesLayout.setOnClickListener(this);
		sceneLayout.setOnClickListener(this);
		itemParams = new LinearLayout.LayoutParams(
				(int) MiscUtils.dpToPx(60.0F), (int) MiscUtils.dpToPx(60.0F));
		itemParams.leftMargin = (int) MiscUtils.dpToPx(1.0F);
		addView(espView, lp);
	}
	/**
	 * Paints the tab matching the tag with the selected background and the other three with the
	 * normal one. A tag outside 2 to 5 repaints nothing.
	 */
	private void highlightTab(int tag) {
		switch (tag) {
		case 2:
			storyLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_select_bg));
			wearLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			seriesLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			sceneLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			break;
		case 3:
			storyLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			wearLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_select_bg));
			seriesLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			sceneLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			break;
		case 4:
			storyLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			wearLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			seriesLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_select_bg));
			sceneLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			break;
		case 5:
			storyLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			wearLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			seriesLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_bg));
			sceneLayout.setBackgroundColor(getResources().getColor(
					R.color.sticker_hot_item_select_bg));
			break;
		}

	}

	/**
	 * Sets and paints the selection without notifying the listener, so the owner can apply a state
	 * it already knows about.
	 */
	public final void selectTab(int tag) {
		selectedIndex = tag;
		highlightTab(selectedIndex);
	}

	/**
	 * Needs at least four entries. Entries 0 to 3 map in order to the story, wear, series and
	 * scene badges. isnew equal to 1 shows a badge, and any other value hides it.
	 */
	public final void showNewBadges(final StickerHotList hl) {

		if (hl.data.list.get(0).isnew == 1) {
			storyLabel.setVisibility(VISIBLE);
		} else {
			storyLabel.setVisibility(GONE);
		}
		if (hl.data.list.get(1).isnew == 1) {
			wearLabel.setVisibility(VISIBLE);
		} else {
			wearLabel.setVisibility(GONE);
		}
		if (hl.data.list.get(2).isnew == 1) {
			seriesLabel.setVisibility(VISIBLE);
		} else {
			seriesLabel.setVisibility(GONE);
		}

		if (hl.data.list.get(3).isnew == 1) {
			sceneLabel.setVisibility(VISIBLE);
		} else {
			sceneLabel.setVisibility(GONE);
		}

	}

	/**
	 * Lists with fewer than four entries are ignored. For example, seven entries set the badges
	 * from entries 0 to 3 and append three cells with positions 4, 5 and 6 after any cells already
	 * in the container.
	 */
	public final void showHotList(final StickerHotList hl) {
		if (hl.data.list.size() >= 4) {
			showNewBadges(hl);
			for (int i = 4; i < hl.data.list.size(); i++) {
				StickerHotItem item = new StickerHotItem(context, null);
				stickerContainer.addView(item, itemParams);
				item.position = i;
				ImageLoader.getInstance().displayImage(
						hl.data.list.get(i).icon,
						item.icon, AppConfig.plainDisplayOptions);
				// The hot tag is only ever made visible here; when ishot is not 1 it keeps the
				// visibility it was inflated with.
				if (hl.data.list.get(i).ishot == 1) {
					item.hotTag.setVisibility(VISIBLE);
				}
				// Each cell gets its own listener holding this view, the whole list and the cell,
				// so the cell's position can be resolved against the list.
				item.setOnClickListener(new StickerClickListener(this,hl,item));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_sticker:
			if (changeStateListener != null) {
				changeStateListener.onStateChanged(0, "", 0, "");
			}
			break;
		case R.id.rl_sticker_story:
			// Clicking the tab that is already selected does nothing. Without a listener nothing
			// happens either, not even the highlight.
			if (selectedIndex != 2 && changeStateListener != null) {
				if (!selectionLocked) {
					selectedIndex = 2;
					highlightTab(selectedIndex);
				}
				// The listener is told even while selection is locked, which leaves the owner free
				// to call selectTab itself.
				changeStateListener.onStateChanged(2, "", 0, "");
			}
			
			break;
		case R.id.rl_sticker_wear:
			if (selectedIndex != 3 && changeStateListener != null) {
				if (!selectionLocked) {
					selectedIndex = 3;
					highlightTab(selectedIndex);
				}
				changeStateListener.onStateChanged(3, "", 0, "");
			}
			
			break;
		case R.id.rl_sticker_series:
			if (selectedIndex != 4 && changeStateListener != null) {
				if (!selectionLocked) {
					selectedIndex = 4;
					highlightTab(selectedIndex);
				}
				changeStateListener.onStateChanged(4, "", 0, "");
			}
			
			break;
		case R.id.rl_sticker_scene:
			if (selectedIndex != 5 && changeStateListener != null) {
				if (!selectionLocked) {
					selectedIndex = 5;
					highlightTab(selectedIndex);
				}
				changeStateListener.onStateChanged(5, "", 0, "");
			}
			
			break;
		}

	}
	
	/**
	 * type is 0 for the container or a tab number from 2 to 5. Calls made from this view always
	 * pass empty strings and 0 for the other arguments.
	 */
	public interface ChangeStateListener {
		public void onStateChanged(final int type, final String Id,
				final int num, final String IconUrl);
	}

	ChangeStateListener changeStateListener;
	
	public void setChangeStateListener(ChangeStateListener changeStateListener) {
		this.changeStateListener = changeStateListener;
	}
}
