package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;

/**
 * Holder for tiezi_paihang_top. It exposes only historyView, for a caller to attach clicks.
 */
public class TieZiPaiHangTop extends RelativeLayout
{
  public View historyView;

  public TieZiPaiHangTop(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
    View localView = LayoutInflater.from(paramContext).inflate(R.layout.tiezi_paihang_top, null);
    this.historyView = localView.findViewById(R.id.tv_history);
    addView(localView, localLayoutParams);
  }
}
