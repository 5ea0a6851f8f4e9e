/*
 * Supplies a grid of emoji icons from a fixed table of drawable ids, each cell a 45dp square
 * ImageView with 10dp padding whose bitmap comes from BitmapCache. Each cell's tag holds the
 * matching bracketed text from EMOTION_TEXTS, so the text can be read back from the clicked view.
 * getItem and getItemId both return the drawable id for the position rather than the position
 * itself.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

public class EmojiAdapter extends BaseAdapter {

	/**
	 * 28 entries: the 27 emoji in the same order as EMOTION_TEXTS, then face_del last; the two
	 * arrays must stay index-aligned.
	 */
	private static final int EMOTION_ICONS[] = { R.drawable.kelian,
			R.drawable.yiwen, R.drawable.hehe, R.drawable.piezui,
			R.drawable.huaxin, R.drawable.shuashuai, R.drawable.beishang,
			R.drawable.haixiu, R.drawable.bizui, R.drawable.shuijiao,
			R.drawable.kuqi, R.drawable.shengqi, R.drawable.keai,
			R.drawable.xixi, R.drawable.shangxin, R.drawable.fadai,
			R.drawable.xiangtu, R.drawable.touxiao, R.drawable.qinqin,
			R.drawable.guzhang, R.drawable.weixiao, R.drawable.weiqu,
			R.drawable.jiyan, R.drawable.wenyi, R.drawable.juezui,
			R.drawable.hello, R.drawable.chijing, R.drawable.face_del };

	/**
	 * Public and index-aligned with EMOTION_ICONS, but one entry shorter, so index 27 has no text.
	 */
	public static final String EMOTION_TEXTS[] = { "[可怜]", "[疑问]", "[呵呵]",
			"[撇嘴]", "[花心]", "[耍帅]", "[悲伤]", "[害羞]", "[闭嘴]", "[睡觉]", "[哭泣]",
			"[生气]", "[可爱]", "[嘻嘻]", "[伤心]", "[发呆]", "[想吐]", "[偷笑]", "[亲亲]",
			"[鼓掌]", "[微笑]", "[委屈]", "[挤眼]", "[文艺]", "[撅嘴]", "[哈喽]", "[吃惊]" };
	public Context context;

	public EmojiAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		return EMOTION_ICONS.length;
	}

	@Override
	public final Object getItem(int i) {
		return EMOTION_ICONS[i];
	}

	@Override
	public final long getItemId(int i) {
		return EMOTION_ICONS[i];
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		// A recycled view is reused as is, so size, padding and scale type are set only when a new
		// view is built.
		ImageView imageView = (ImageView) view;

		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					(int) MiscUtils.dpToPx(45F), (int) MiscUtils.dpToPx(45F)));
			imageView.setPadding((int) MiscUtils.dpToPx(10F),
					(int) MiscUtils.dpToPx(10F), (int) MiscUtils.dpToPx(10F),
					(int) MiscUtils.dpToPx(10F));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		imageView.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
				EMOTION_ICONS[position], context));

		// The trailing delete icon has no text tag.
		if (position < EMOTION_TEXTS.length) {
			imageView.setTag(EMOTION_TEXTS[position]);
		}

		return imageView;
	}

	@Override
	public final void unregisterDataSetObserver(
			DataSetObserver observer) {

		// A null observer is dropped here instead of being passed on to BaseAdapter.
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}
}
