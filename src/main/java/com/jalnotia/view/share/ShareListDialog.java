/*
 * Shows a titled list of strings in a dialog: tapping a row reports its position to the caller's
 * ItemClickListener and then closes the dialog, while tapping the outer layout or the cancel
 * button only closes it. The constructor stores the context, items and title, and onCreate builds
 * the views from them, so the title must be passed in before the dialog is first shown.
 */
package com.jalnotia.view.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.share.RaceAdapter;
import com.jalnotia.callback.ItemClickListener;

import java.util.ArrayList;

public final class ShareListDialog extends Dialog {
	private ListView listView;
	private RaceAdapter adapter;
  /**
   * Handed to RaceAdapter when onCreate builds the list.
   */
  public ArrayList<String> items;
    private Context context;
    private TextView titleText;
	private String title;

    public ShareListDialog(Context context,ArrayList<String> items,String title) {
        super(context, R.style.dialog_router);
        this.context=context;
        this.items=items;
        this.title=title;
	}

	/**
	 * Package-private for ShareListItemClickListener; if it stays null, row taps only dismiss.
	 */
	ItemClickListener itemListener;

   public final void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.wenwen_dialog);
        listView = (ListView) findViewById(android.R.id.list);
       View linearLayout = findViewById(R.id.ll_dialog);
        View child = findViewById(R.id.ll_dialogCont);
        Button cancelButtion= (Button) findViewById(R.id.btn_cancel);
        titleText= (TextView) findViewById(R.id.tv_title);
        titleText.setText(title);
        // Alpha 100 of 255 leaves the outer background about 39% opaque, while the inner content
        // background is set fully opaque.
        linearLayout.getBackground().setAlpha(100);
        child.getBackground().setAlpha(255);
        adapter=new RaceAdapter(context,items);
        listView.setAdapter(adapter);
        // Each listener keeps this dialog so it can dismiss it or reach itemListener.
        listView.setOnItemClickListener(new ShareListItemClickListener(this));
        linearLayout.setOnClickListener(new ShareListBackgroundDismissListener(this));
        cancelButtion.setOnClickListener(new ShareListCancelListener(this));

    }
}
