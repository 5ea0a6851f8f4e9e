/*
 * Shows a horizontally scrolling strip with a library entry, four category tabs coded 2 to 5
 * (story, wear, series, scene) and a run of hot sticker thumbnails taken from a StickerHotList.
 * populateStickers reads the first four list entries as the tabs' new-badge flags and turns each
 * later entry into a StickerHotItem whose clicks go to HotItemClickListener. Tab clicks and
 * setSelectedType both go through selectedType and highlightTab, so the highlighted tab follows
 * the stored code. Each click is reported to the ChangeStateListener as a state code, and
 * selectionLocked lets the listener be told without the highlight moving.
 */
package com.jalnotia.graphic.maskfilter;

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
import com.jalnotia.net.response.tag.StickerHotList;
import com.jalnotia.net.response.tag.StickerItem;
import com.jalnotia.utils.DensityUtils;

/**
 * 推荐贴纸类型及分类选择
 * 
 */
public class StickerQuickChoiceView extends HorizontalScrollView implements
        View.OnClickListener {

    /**
     * Receives every library and tab click. While it is null, tab clicks change nothing at all,
     * not even the highlight.
     */
    ChangeStateListener changeStateListener;
    private Context context;

    /**
     * Starts at 0, which matches no tab, so the first click on any tab goes through.
     */
    public int selectedType;

    /**
     * When true, tab clicks still notify the listener but leave selectedType and the highlight
     * unchanged. Nothing in this class sets it.
     */
    public boolean selectionLocked;
    /**
     * Shared by every hot item: a 60dp square with a 1dp left gap between neighbours.
     */
    private LinearLayout.LayoutParams itemParams;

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

    public StickerQuickChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The inflated root has no parent, so its size is given here: full width and 60dp high.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) DensityUtils.dipToPx(60));

        View view = LayoutInflater.from(context).inflate(
                R.layout.sticker_quick_choice, null);
        stickerContainer = (LinearLayout) view.findViewById(R.id.ll_sticker);
        kuLabel = view.findViewById(R.id.tv_sticker_ku);
        storyLayout = view.findViewById(R.id.rl_sticker_story);
        storyLabel = view
                .findViewById(R.id.tv_sticker_story);
        wearLayout = view.findViewById(R.id.rl_sticker_wear);
        wearLabel = view
                .findViewById(R.id.tv_sticker_wear);
        seriesLayout = view
                .findViewById(R.id.rl_sticker_series);
        seriesLabel = view
                .findViewById(R.id.tv_sticker_series);
        sceneLayout = view
                .findViewById(R.id.rl_sticker_scene);
        sceneLabel = view
                .findViewById(R.id.tv_sticker_scene);
        // The library container and the four tab layouts all route to onClick, which tells them
        // apart by view id.
        stickerContainer.setOnClickListener(this);
        storyLayout.setOnClickListener(this);
        wearLayout.setOnClickListener(this);
        seriesLayout.setOnClickListener(this);
        sceneLayout.setOnClickListener(this);
        itemParams = new LinearLayout.LayoutParams((int) DensityUtils.dipToPx(60),
                (int) DensityUtils.dipToPx(60));
        itemParams.leftMargin = (int) DensityUtils.dipToPx(1);
        addView(view, params);
    }

    /**
     * Paints the tab that matches the code with the selected color and the other three with the
     * normal color. Codes outside 2 to 5 fall to default and change nothing; for example, 0 keeps
     * whatever backgrounds were already there.
     */
    private void highlightTab(int tab) {
        switch (tab) {
        case 2:
            storyLayout
                    .setBackgroundColor(getResources().getColor(
                            R.color.sticker_hot_item_select_bg)); // 连环画
            wearLayout.setBackgroundColor(getResources().getColor(
                    R.color.sticker_hot_item_bg)); // 穿戴
            seriesLayout.setBackgroundColor(getResources()
                    .getColor(R.color.sticker_hot_item_bg)); // 系列
            sceneLayout.setBackgroundColor(getResources()
                    .getColor(R.color.sticker_hot_item_bg)); // 场地
            break;
        case 3:
            storyLayout.setBackgroundColor(getResources().getColor(
                    R.color.sticker_hot_item_bg)); // 连环画
            wearLayout
                    .setBackgroundColor(getResources().getColor(
                            R.color.sticker_hot_item_select_bg)); // 穿戴
            seriesLayout.setBackgroundColor(getResources()
                    .getColor(R.color.sticker_hot_item_bg)); // 系列
            sceneLayout.setBackgroundColor(getResources()
                    .getColor(R.color.sticker_hot_item_bg)); // 场地
            break;
        case 4:
            storyLayout.setBackgroundColor(getResources().getColor(
                    R.color.sticker_hot_item_bg)); // 连环画
            wearLayout.setBackgroundColor(getResources().getColor(
                    R.color.sticker_hot_item_bg)); // 穿戴
            seriesLayout
                    .setBackgroundColor(getResources().getColor(
                            R.color.sticker_hot_item_select_bg)); // 系列
            sceneLayout.setBackgroundColor(getResources()
                    .getColor(R.color.sticker_hot_item_bg)); // 场地
            break;
        case 5:
            storyLayout.setBackgroundColor(getResources().getColor(
                    R.color.sticker_hot_item_bg)); // 连环画
            wearLayout.setBackgroundColor(getResources().getColor(
                    R.color.sticker_hot_item_bg)); // 穿戴
            seriesLayout.setBackgroundColor(getResources()
                    .getColor(R.color.sticker_hot_item_bg)); // 系列
            sceneLayout
                    .setBackgroundColor(getResources().getColor(
                            R.color.sticker_hot_item_select_bg)); // 场地
            break;
        default:
            break;
        }
    }

    /**
     * Sets the highlight directly rather than through onClick, so it ignores selectionLocked and
     * never notifies the listener.
     */
    public final void setSelectedType(int type) {
        selectedType = type;
        highlightTab(selectedType);
    }

    /**
     * Entries 0 to 3 of the list map in order to the story, wear, series and scene tabs. A tab's
     * new label shows only when isnew is exactly 1 and is hidden for any other value. The list
     * needs at least four entries, which populateStickers checks before it calls this.
     */
    public final void updateNewBadges(StickerHotList hotList) {
        if (hotList.data.list.get(0).isnew == 1)
            storyLabel.setVisibility(View.VISIBLE);
        else
            storyLabel.setVisibility(View.GONE);
        if (hotList.data.list.get(1).isnew == 1)
            wearLabel.setVisibility(View.VISIBLE);
        else
            wearLabel.setVisibility(View.GONE);
        if (hotList.data.list.get(2).isnew == 1)
            seriesLabel.setVisibility(View.VISIBLE);
        else
            seriesLabel.setVisibility(View.GONE);
        if (hotList.data.list.get(3).isnew == 1)
            sceneLabel.setVisibility(View.VISIBLE);
        else
            sceneLabel.setVisibility(View.GONE);
    }

    public final void populateStickers(StickerHotList hotList) {
        // A list with fewer than four entries is skipped entirely, so neither the badges nor the
        // stickers are touched.
        if (hotList.data.list.size() >= 4) {
            updateNewBadges(hotList);
            // Entries from index 4 on become thumbnails: with 7 entries, indexes 4, 5 and 6 give
            // three items, and with exactly 4 entries none are added. The items are added after
            // whatever the container already holds.
            for (int i = 4; i < hotList.data.list.size(); i++) {
                StickerHotItem stickerItem = new StickerHotItem(context, null);
                stickerContainer.addView(stickerItem, itemParams);
                // Records the entry's index in hotList, the same list that is passed to the item's
                // click listener.
                stickerItem.position = i;
                ImageLoader
                        .getInstance()
                        .displayImage(
                                hotList.data.list.get(i).icon,
                                stickerItem.icon,
                                AppConfig.stickerIconOptions);

                // The hot label is made visible when ishot is 1 and is otherwise left as inflated.
                if (hotList.data.list.get(i).ishot == 1)
                    stickerItem.hotLabel.setVisibility(View.VISIBLE);

                stickerItem.setOnClickListener(new HotItemClickListener(this,
                        hotList, stickerItem));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The library entry always reports code 0, whatever tab is selected and even while
        // selectionLocked is set.
        case R.id.ll_sticker:
            if (changeStateListener != null) {
                changeStateListener.onChangeState(0,
                        "", 0, "");
            }
            break;
        case R.id.rl_sticker_story:
            // A click on the tab that is already selected does nothing. For example, with the
            // listener set and story (2) selected, a wear click stores 3, repaints the tabs and
            // then reports 3. With the lock on, 3 is still reported but selectedType stays 2.
            if (selectedType != 2) {
                if (changeStateListener != null) {
                    if (!selectionLocked) {
                        selectedType = 2;
                        highlightTab(selectedType);
                    }
                    // The listener is called after the local state has changed, so when unlocked
                    // it already sees the new selectedType.
                    changeStateListener.onChangeState(2,
                            "", 0, "");
                }
            }
            break;
        case R.id.rl_sticker_wear:
            if (selectedType != 3) {
                if (changeStateListener != null) {
                    if (!selectionLocked) {
                        selectedType = 3;
                        highlightTab(selectedType);
                    }
                    changeStateListener.onChangeState(3,
                            "", 0, "");
                }
            }
            break;
        case R.id.rl_sticker_series:
            if (selectedType != 4) {
                if (changeStateListener != null) {
                    if (!selectionLocked) {
                        selectedType = 4;
                        highlightTab(selectedType);
                    }
                    changeStateListener.onChangeState(4,
                            "", 0, "");
                }
            }
            break;
        case R.id.rl_sticker_scene:
            if (selectedType != 5) {
                if (changeStateListener != null) {
                    if (!selectionLocked) {
                        selectedType = 5;
                        highlightTab(selectedType);
                    }
                    changeStateListener.onChangeState(5,
                            "", 0, "");
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off tab switching as well as notification.
     */
    public void setChangeStateListener(ChangeStateListener changeStateListener) {
        this.changeStateListener = changeStateListener;
    }
}
