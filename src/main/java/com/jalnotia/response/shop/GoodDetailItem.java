/*
 * Serializable goods record with public fields for pricing, stock flags, product variants,
 * specifications, images and reviews. The price and marketPrice setters also fill the matching
 * display strings, so priceStr and marketPriceStr match the numbers only when values go through
 * those setters. A direct write to the public fields leaves the strings unchanged. The nested
 * lists and product objects start empty, and isOk is marked as not coming from the server and
 * defaults to true.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.onlinemall.GoodCommentItem;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 类 名 称：GoodDetailItem
 */
public class GoodDetailItem implements Serializable
{
        private static final long serialVersionUID = 1L;
        
        public int id;
        public int goodsid;
        public String name;
        public String type;
        public String caption;
        public int reviewCount;
        public String keyword;
        public float score;
        public String scoreRate;
        public float baoyou;
        public float marketPrice;
        public String marketPriceStr;
        public float minimumPrice;
        public String thumbnail;
        public float price;
        public String priceStr;
        public float freight;
        public int quantity;
        public boolean isMarketable;
        public float subtotal;
        public boolean isLowStock;
        public boolean isFreeShipping;
        public ArrayList<ProductItem> products = new ArrayList<ProductItem>();
        public ArrayList<SpecificationsItems> specificationsItems = new ArrayList<SpecificationsItems>();
        public ProductItem defaultProduct = new ProductItem();
        public ArrayList<GoodPicItem> productImages = new ArrayList<GoodPicItem>();
        public ArrayList<IntroImageItem> introductionImages = new ArrayList<IntroImageItem>();
        public ArrayList<GoodCommentItem> reviews = new ArrayList<GoodCommentItem>();
        public String backgroundimage;
        public ProductItem product = new ProductItem();
        //非服务端数据       
        public boolean isOk = true;       
         
        public float getPrice()
        {
                return price;
        }

        public void setPrice(float price)
        {
                // A default DecimalFormat groups thousands and keeps at most three fraction
                // digits, so in an English locale 1234.5f becomes 1,234.5 and priceStr becomes
                // ￥1,234.5.
                DecimalFormat format = new DecimalFormat();
                this.priceStr = "￥"+format.format(price);
                this.price=price;
        }
        
        public float getMarketPrice()
        {
                return marketPrice;
        }

        public void setMarketPrice(float marketPrice)
        {
                // Same formatting as setPrice, written to marketPriceStr.
                DecimalFormat format = new DecimalFormat();
                this.marketPriceStr = "￥"+format.format(marketPrice);
                this.marketPrice=marketPrice;
        }
        
}
