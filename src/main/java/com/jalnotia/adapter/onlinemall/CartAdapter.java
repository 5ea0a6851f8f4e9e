/*
 * Binds cart rows of GoodDetailItem entries. The choice mark only reports the row's position to
 * the item listener. The minus and plus buttons send a cart edit request with the new quantity,
 * and delete sends a cart delete request. Both requests go through the hosting BaseActivity's
 * startStringRequest with CART_REQUEST_FLAGS. None of the buttons changes the item here, so the
 * shown quantity and the row itself change only on a later rebind.
 */
package com.jalnotia.adapter.onlinemall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.ParamMall;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.shop.GoodDetailItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;

import java.util.List;

/**
 * Rows of the shopping cart: a goods on sale with its choice mark, count buttons and delete.
 * The choice mark hands the row's position to the item listener; a count change or a delete is
 * sent from here, and the cart screen takes the answer.
 */
public final class CartAdapter extends ViewHolderAdapter {

	private final String picLoadTag;
	/**
	 * May be null; choice taps are then ignored.
	 */
	ItemClickListener itemListener;

	public CartAdapter(final Context context, final List data, String picLoadTag) {
		super(context, data);
		this.picLoadTag = picLoadTag;
	}

	public final void setItemListener(ItemClickListener listener) {
		this.itemListener = listener;
	}

	@Override
	protected final View createView(final ViewGroup parent) {
		final View v = this.inflateView(R.layout.goods_car_item, parent);
		final CartHolder holder = new CartHolder();
		holder.cutButton = (ImageView) v.findViewById(R.id.iv_cut);
		holder.addButton = (ImageView) v.findViewById(R.id.iv_add);
		holder.choiceButton = (ImageView) v.findViewById(R.id.iv_choice);
		holder.contentImage = (ImageView) v.findViewById(R.id.iv_content);
		holder.expiryText = (TextView) v.findViewById(R.id.tv_shixiao);
		holder.nameText = (TextView) v.findViewById(R.id.tv_content);
		holder.priceText = (TextView) v.findViewById(R.id.tv_price);
		holder.specText = (TextView) v.findViewById(R.id.tv_guige);
		holder.quantityText = (TextView) v.findViewById(R.id.tv_num);
		holder.deleteText = (TextView) v.findViewById(R.id.tv_del);
		v.setTag(holder);
		return v;
	}

	@Override
	protected final void bindView(final View v, final Context context, final Object data, final int position) {
		final GoodDetailItem item = (GoodDetailItem) data;
		final CartHolder holder = (CartHolder) v.getTag();
		ImageUtils.loadImage(context, holder.contentImage, item.product.thumbnail, picLoadTag);
		holder.nameText.setText(item.product.name);
		holder.priceText.setText(item.priceStr);
		// Adding an empty string turns the int quantity into text.
		holder.quantityText.setText(item.quantity + "");
		// Specifications are joined with spaces; an empty list gives an empty string, and then no
		// label is shown at all.
		String spec = TextUtils.join(" ", item.product.specifications);
		holder.specText.setText(TextUtils.isEmpty(spec) ? "" : "规格: " + spec);
		// In this adapter the expiry text is always hidden and the choice mark always shown.
		holder.expiryText.setVisibility(View.GONE);
		holder.choiceButton.setVisibility(View.VISIBLE);
		// isOk picks the on or off drawable for the choice mark.
		holder.choiceButton.setImageResource(item.isOk ? R.drawable.cart_choice_on : R.drawable.cart_choice_off);
		// The minus button is dimmed at one; the plus button at the stock.
		holder.cutButton.setImageResource(item.quantity > 1 ? R.drawable.good_plus_click : R.drawable.good_plus_unclick);
		// With a stock of 5, quantities 1 to 4 show the active plus and 5 shows the dimmed one.
		holder.addButton.setImageResource(item.quantity < item.product.stock ? R.drawable.good_add_click
				: R.drawable.good_add_unclick);
		holder.choiceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (itemListener != null) {
					itemListener.onItemClick(position);
				}
			}
		});
		holder.cutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tap checks the same bounds as the drawables, so a dimmed button does
				// nothing: minus stops at 1 and plus at the stock.
				if (item.quantity > 1) {
					changeQuantity(item, item.quantity - 1);
				}
			}
		});
		holder.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (item.quantity < item.product.stock) {
					// With a quantity of 3 and a stock of 3, the tap sends nothing.
					changeQuantity(item, item.quantity + 1);
				}
			}
		});
		// The delete goes by item.id with the session's tid and token; the row stays until the
		// list is refreshed and rebound.
		holder.deleteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((BaseActivity) CartAdapter.this.context).startStringRequest(ServiceMap.SHOPING_CART_DELETE,
						RequestFactory.cartItemParam(UserSession.getInstance().getTid(),
								UserSession.getInstance().getToken(), item.id),
						AppConstants.CART_REQUEST_FLAGS);
			}
		});
	}

	/**
	 * Builds the edit params from the session and sends the full new quantity, not a difference:
	 * for a row at 3, plus sends 4. The adapter's context must be a BaseActivity for the cast to
	 * succeed.
	 */
	final void changeQuantity(GoodDetailItem item, int quantity) {
		ParamMall p = new ParamMall();
		p.tid = UserSession.getInstance().getTid();
		p.token = UserSession.getInstance().getToken();
		p.id = item.id;
		p.quantity = quantity;
		((BaseActivity) context).startStringRequest(ServiceMap.SHOPING_CART_EDIT, p,
				AppConstants.CART_REQUEST_FLAGS);
	}

	/**
	 * Holds the row's ten views, stored as the tag in createView and read back in bindView.
	 */
	static final class CartHolder {
		ImageView cutButton;
		ImageView addButton;
		ImageView choiceButton;
		ImageView contentImage;
		TextView expiryText;
		TextView nameText;
		TextView priceText;
		TextView specText;
		TextView quantityText;
		TextView deleteText;
	}
}
