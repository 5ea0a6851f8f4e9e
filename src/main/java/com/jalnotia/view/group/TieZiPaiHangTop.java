/*
 * Inflates tiezi_paihang_top as this layout's only child, at full width with wrapped height, and
 * exposes one view, historyView, for callers to attach behavior to.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;

public class TieZiPaiHangTop extends RelativeLayout
{
  public View historyView;

  public TieZiPaiHangTop(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // With a null root, the params built above size the child, not the params in the layout file.
    View view = LayoutInflater.from(context).inflate(R.layout.tiezi_paihang_top, null);
    this.historyView = view.findViewById(R.id.tv_history);
    addView(view, layoutParams);
  }
}
