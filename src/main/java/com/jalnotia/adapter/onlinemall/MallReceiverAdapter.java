/*
 * Binds MallReceiver entries into rows of the receiver layout: consignee, phone, area plus street
 * address, a default mark and an edit button. createView builds the holder once and stores it as
 * the view tag. bindView fills it and sets an edit listener that reports the row position to
 * addressListener.
 */
package com.jalnotia.adapter.onlinemall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.onlinemall.MallReceiver;

import java.util.List;

/**
 * Rows of the delivery address list: receiver, phone, area and address, a mark on the default
 * one, and an edit button that hands its position to the address listener.
 */
public final class MallReceiverAdapter extends ViewHolderAdapter {

	/**
	 * May be null; edit taps are then ignored.
	 */
	ItemClickListener addressListener;

	public MallReceiverAdapter(final Context context, final List data) {
		super(context, data);
	}

	public final void setAddressListener(ItemClickListener listener) {
		this.addressListener = listener;
	}

	@Override
	protected final View createView(final ViewGroup parent) {
		final View v = this.inflateView(R.layout.mall_receiver_item, parent);
		final ReceiverHolder holder = new ReceiverHolder();
		holder.name = (TextView) v.findViewById(R.id.tv_name);
		holder.phone = (TextView) v.findViewById(R.id.tv_phone);
		holder.address = (TextView) v.findViewById(R.id.tv_address);
		holder.defaultMark = v.findViewById(R.id.iv_default);
		holder.edit = v.findViewById(R.id.tv_edit);
		v.setTag(holder);
		return v;
	}

	@Override
	protected final void bindView(final View v, final Context context, final Object item, final int position) {
		final MallReceiver receiver = (MallReceiver) item;
		final ReceiverHolder holder = (ReceiverHolder) v.getTag();
		holder.name.setText(receiver.consignee);
		holder.phone.setText(receiver.phone);
		// A null areaName is dropped together with its space, so only the address shows; otherwise
		// area and address are joined by one space.
		holder.address.setText((receiver.areaName == null ? "" : receiver.areaName + " ") + receiver.address);
		// INVISIBLE rather than GONE keeps the mark's space, so the row's layout is the same
		// whether or not it is the default.
		holder.defaultMark.setVisibility(receiver.isDefault ? View.VISIBLE : View.INVISIBLE);
		// A new listener on each bind ties a recycled edit button to the current position.
		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (addressListener != null) {
					addressListener.onItemClick(position);
				}
			}
		});
	}

	/**
	 * Holds the row's five views for reuse across binds.
	 */
	static final class ReceiverHolder {
		TextView name;
		TextView phone;
		TextView address;
		View defaultMark;
		View edit;
	}
}
