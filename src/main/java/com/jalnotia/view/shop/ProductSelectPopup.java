/*
 * Shows a bottom popup for picking one product of a goods and a count. setData fills the name and
 * builds one row per product, tagged with its index, then picks the starting product. Every click
 * goes through onClick, which changes the count, switches the product, confirms or closes. chosen
 * and count are the state these steps share; each step that changes them calls refresh to redraw
 * the selection, price and count.
 */
package com.jalnotia.view.shop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.shop.GoodDetailItem;
import com.jalnotia.response.shop.ProductItem;

/**
 * Bottom popup that chooses one product (specification) of a goods and the count to put in the
 * cart. Confirm hands the chosen product and count to the select callback and closes the popup;
 * the select listener hears when the popup closes.
 */
public class ProductSelectPopup extends PopupWindow implements View.OnClickListener {

	/** The product and count chosen in the popup. */
	public interface OnSelectCallback {
		void onSelect(ProductItem product, int count);
	}

	private final Context context;
	private final TextView nameText;
	private final TextView priceText;
	private final TextView countText;
	private final LinearLayout productsLayout;
	private OnSelectCallback selectCallback;
	private String tag;
	private String picLoadTag;
	private GoodDetailItem goods;
	ProductItem chosen;
	int count = 1;

	public ProductSelectPopup(Context context) {
		// The last argument makes the popup focusable. The background set below, together with
		// setOutsideTouchable, lets a touch outside close it.
		super(LayoutInflater.from(context).inflate(R.layout.product_select_popup, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.context = context;
		View root = getContentView();
		nameText = (TextView) root.findViewById(R.id.tv_name);
		priceText = (TextView) root.findViewById(R.id.tv_price);
		countText = (TextView) root.findViewById(R.id.tv_count);
		productsLayout = (LinearLayout) root.findViewById(R.id.ll_products);
		root.findViewById(R.id.tv_minus).setOnClickListener(this);
		root.findViewById(R.id.tv_plus).setOnClickListener(this);
		root.findViewById(R.id.tv_sure).setOnClickListener(this);
		root.findViewById(R.id.iv_close).setOnClickListener(this);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}

	public final void setOnSelectCallback(OnSelectCallback callback) {
		this.selectCallback = callback;
	}

	/**
	 * This does the same as setOnSelectCallback; either one replaces the single callback.
	 */
	public final void setSelectCallback(OnSelectCallback callback) {
		this.selectCallback = callback;
	}

	/**
	 * This sets the dismiss listener, which hears every close: by confirm, by the close icon or by
	 * an outside touch.
	 */
	public final void setSelectListener(PopupWindow.OnDismissListener listener) {
		setOnDismissListener(listener);
	}

	public final void show(View anchor) {
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/** Lists the goods' products; the default product starts chosen, with count 1. */
	public final void setData(GoodDetailItem goods) {
		this.goods = goods;
		nameText.setText(goods.name);
		chosen = goods.defaultProduct;
		// With no default, or a default whose id is not among the products, the first product is
		// used. A default with id 7 among products 3 and 5 gives product 3. With no products,
		// chosen stays the default, which may be null.
		if (goods.products.size() > 0 && (chosen == null || indexOf(chosen.id) < 0)) {
			chosen = goods.products.get(0);
		}
		count = 1;
		productsLayout.removeAllViews();
		for (int i = 0; i < goods.products.size(); i++) {
			ProductItem product = goods.products.get(i);
			TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.product_select_item,
					productsLayout, false);
			item.setText(label(product));
			// The Integer tag is how onClick tells product rows from the fixed buttons.
			item.setTag(Integer.valueOf(i));
			// Out-of-stock rows are disabled, so a tap does not reach onClick and they cannot be
			// chosen.
			item.setEnabled(!product.isOutOfStock);
			item.setOnClickListener(this);
			productsLayout.addView(item);
		}
		refresh();
	}

	private int indexOf(int productId) {
		for (int i = 0; i < goods.products.size(); i++) {
			if (goods.products.get(i).id == productId) {
				return i;
			}
		}
		return -1;
	}

	private static String label(ProductItem product) {
		if (product.specifications != null && product.specifications.size() > 0) {
			// Specifications ["Red", "XL"] give the label "Red XL".
			return TextUtils.join(" ", product.specifications);
		}
		return product.name;
	}

	private void refresh() {
		for (int i = 0; i < productsLayout.getChildCount(); i++) {
			// Row i is matched to product i by position, which holds because setData adds the rows
			// in product order. Products are compared by id.
			productsLayout.getChildAt(i).setSelected(chosen != null && goods.products.get(i).id == chosen.id);
		}
		// Shows priceStr when it is set, otherwise the numeric price, and nothing when no product
		// is chosen.
		priceText.setText(chosen == null ? "" : (chosen.priceStr != null ? chosen.priceStr : String.valueOf(chosen.price)));
		countText.setText(String.valueOf(count));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_minus) {
			// The count never drops below 1.
			if (count > 1) {
				count--;
			}
			refresh();
		} else if (id == R.id.tv_plus) {
			// A product's buy limit caps the count when it has one.
			if (chosen == null || chosen.limitnum <= 0 || count < chosen.limitnum) {
				// With limitnum 3, the count goes 1, 2, 3 and then stays at 3.
				count++;
			}
			refresh();
		} else if (id == R.id.tv_sure) {
			// dismiss runs before onSelect, so the dismiss listener hears the close before the
			// choice is handed over.
			dismiss();
			// Nothing is reported when no product is chosen.
			if (selectCallback != null && chosen != null) {
				selectCallback.onSelect(chosen, count);
			}
		} else if (id == R.id.iv_close) {
			dismiss();
		} else if (v.getTag() instanceof Integer) {
			chosen = goods.products.get((Integer) v.getTag());
			// The count returns to 1 on each switch, so a count reached under one product's limit
			// does not carry over to the next product.
			count = 1;
			refresh();
		}
	}
}
