/*
 * Binds Question items into rows that show the question text, the answering expert, the first
 * attached picture and up to five keyword chips. createView caches child views in a ViewHolder
 * tag, and bindView fills them and attaches question, expert and keyword click listeners. Those
 * listeners read the package-visible fields activity, keyword and fromSimilar, so setKeyword and
 * enableFromSimilar also change what later taps send and do.
 */
package com.jalnotia.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.main.Question;
import com.jalnotia.utils.business.CommonUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QuestionAdapter extends ViewHolderAdapter {
	Activity activity;
	String keyword;
	/**
	 * When true, the first row shows the firstShowView label. disableFirstShow turns it off, and
	 * nothing turns it back on.
	 */
	private boolean firstShowEnabled = true;
	boolean fromSimilar = false;

	public QuestionAdapter(Activity context, List<Question> datas) {
		super(context, datas);
		this.activity = context;
	}

	@Override
	protected View createView(ViewGroup parent) {
		View layout = inflateView(R.layout.item_mainexpert, parent);
		ViewHolder holder = new ViewHolder();
		holder.rootLayout = layout.findViewById(R.id.lay_root);
		holder.keyLayout = layout.findViewById(R.id.lay_key);
		holder.iconLayout = layout.findViewById(R.id.lay_icon);
		holder.answerLayout = layout.findViewById(R.id.lay_answer);
		holder.iconImage = (ImageView) layout.findViewById(R.id.iv_icon);
		holder.answerIcon = (ImageView) layout.findViewById(R.id.iv_answer_icon);
		holder.playImage = (ImageView) layout.findViewById(R.id.iv_play);
		holder.firstShowView = (TextView) layout.findViewById(R.id.tv_firstshow);
		holder.contentView = (TextView) layout.findViewById(R.id.tv_content);
		holder.answerView = (TextView) layout.findViewById(R.id.tv_answer);
		holder.key1View = (TextView) layout.findViewById(R.id.tv_key1);
		holder.key2View = (TextView) layout.findViewById(R.id.tv_key2);
		holder.key3View = (TextView) layout.findViewById(R.id.tv_key3);
		holder.key4View = (TextView) layout.findViewById(R.id.tv_key4);
		holder.key5View = (TextView) layout.findViewById(R.id.tv_key5);
		layout.setTag(holder);
		return layout;
	}

	public void enableFromSimilar() {
		fromSimilar = true;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void bindView(View view, Context context, Object data, int position) {
		final Question question = (Question) data;

		ViewHolder holder = (ViewHolder) view.getTag();

		if (position == 0 && firstShowEnabled) {
			holder.firstShowView.setVisibility(View.VISIBLE);
		} else {
			holder.firstShowView.setVisibility(View.GONE);
		}

		// With a keyword set, only the first exact, case-sensitive occurrence in the content is
		// replaced by the together_key string formatted with the keyword, and the result is parsed
		// as HTML. Pattern.quote keeps characters such as . or ( literal, and
		// Matcher.quoteReplacement stops a $ or backslash in the replacement from being read as a
		// group reference. For example, keyword cat in "my cat and cat food" replaces only the
		// first cat.
		if (!TextUtils.isEmpty(keyword)) {
			String question_keyword = question.content.replaceFirst(Pattern.quote(keyword),
					Matcher.quoteReplacement(String.format(this.context.getResources()
					.getString(R.string.together_key), keyword)));
			holder.contentView.setText(Html.fromHtml(question_keyword));
		} else {
			holder.contentView.setText(question.content);
		}

		// A nonzero loop shows the expert's icon, a name-and-store line and a tappable icon.
		// Otherwise, an empty string is given as the image source, the default answer text is
		// shown and the click listener is cleared, so a recycled row does not open an earlier
		// expert.
		if (question.loop != 0) {
			ImageLoader.getInstance().displayImage(question.proicon, holder.answerIcon, CommonUtils.getExpertImageOptions());
			holder.answerView.setText(String.format(
					this.context.getResources().getString(R.string.expert_nameaddhospital), question.proname,
					question.prostore));
			holder.answerIcon.setOnClickListener(new ExpertClickListener(this, position, question));
		} else {
			ImageLoader.getInstance().displayImage("", holder.answerIcon, CommonUtils.getExpertImageOptions());
			holder.answerView.setText(String.format(this.context.getResources().getString(R.string.expert_defaultanswer)));
			holder.answerIcon.setOnClickListener(null);
		}

		// Only the first picture is shown. The play overlay appears when its itemtype is "video".
		if (question.pics != null && question.pics.size() > 0) {
			holder.iconLayout.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(question.pics.get(0).smallpath, holder.iconImage);
			if ("video".equals(question.pics.get(0).itemtype)) {
				holder.playImage.setVisibility(View.VISIBLE);
			} else {
				holder.playImage.setVisibility(View.GONE);
			}
		} else {
			holder.iconLayout.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(question.keywords)) {
			holder.keyLayout.setVisibility(View.GONE);
		} else {
			holder.keyLayout.setVisibility(View.VISIBLE);
			// All five chips are hidden first, so a recycled row does not keep chips from a longer
			// keyword list.
			holder.key1View.setVisibility(View.GONE);
			holder.key2View.setVisibility(View.GONE);
			holder.key3View.setVisibility(View.GONE);
			holder.key4View.setVisibility(View.GONE);
			holder.key5View.setVisibility(View.GONE);
			// split is empty when the text holds only commas. Keywords past the fifth are dropped.
			String[] split = question.keywords.split(",");
			// For example, "a,,b" splits into a, an empty string and b, so the second chip shows
			// empty text. "a,b" fills two chips and leaves three hidden.
			if (split.length > 0) {
				bindKeyword(holder.key1View, split[0]);
			}
			if (split.length > 1) {
				bindKeyword(holder.key2View, split[1]);
			}
			if (split.length > 2) {
				bindKeyword(holder.key3View, split[2]);
			}
			if (split.length > 3) {
				bindKeyword(holder.key4View, split[3]);
			}
			if (split.length > 4) {
				bindKeyword(holder.key5View, split[4]);
			}
		}
		holder.rootLayout.setOnClickListener(new QuestionClickListener(this, position, question));
	}

	/**
	 * Shows one chip and gives it a listener that opens the similar-question search for that
	 * keyword.
	 */
	private void bindKeyword(TextView view, String keyword) {
		view.setVisibility(View.VISIBLE);
		view.setText(keyword);
		view.setOnClickListener(new KeywordClickListener(this, keyword));
	}

	/**
	 * Affects highlighting only from the next bind onward. It is also sent by
	 * QuestionClickListener on later taps.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void disableFirstShow() {
		firstShowEnabled = false;
	}

	final class ViewHolder {
		View rootLayout;
		View keyLayout;
		View iconLayout;
		View answerLayout;
		ImageView iconImage;
		ImageView answerIcon;
		ImageView playImage;
		TextView firstShowView;
		TextView contentView;
		TextView answerView;
		TextView key1View;
		TextView key2View;
		TextView key3View;
		TextView key4View;
		TextView key5View;
	}
}
