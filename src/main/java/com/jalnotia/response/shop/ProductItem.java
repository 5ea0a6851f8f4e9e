/*
 * Serializable product variant with stock, purchase limit, buy count, specification lists and
 * prices. Its setters for price, marketPrice and discountpoint also build ￥-prefixed display
 * strings. Those strings match the numbers only when the values are set through the setters.
 */
package com.jalnotia.response.shop;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 类 名 称：ProductItem
 */
public class ProductItem implements Serializable
{
        private static final long serialVersionUID = 1L;
        
        public int id;
        public float marketPrice;
        public String marketPriceStr;
        public int stock;
        public int limitnum;
        public int buyNum;
        public boolean isOutOfStock;

        public ArrayList<SpecificationValue> specificationValue = new ArrayList<SpecificationValue>();
        public ArrayList<String> specifications = new ArrayList<String>();       
        
        public String thumbnail;
        public float price;
        public String priceStr;
        
        public int discountpoint;
        public String discountpointStr;
        
        public String memo;
        public String name;
        
        public float getPrice()
        {
                return price;
        }
        
        public void setDiscountpoint(int discountpoint)
        {
                DecimalFormat format = new DecimalFormat();
                // discountpoint is read as hundredths: 1250 divided by 100f is 12.5, which a
                // default DecimalFormat shows as ￥12.5, and 150000 gives ￥1,500 with grouping.
                this.discountpointStr = "￥"+format.format(discountpoint/(float)100);
                this.discountpoint=discountpoint;
        }        

        public void setPrice(float price)
        {
                DecimalFormat format = new DecimalFormat();
                // Formats with grouping and at most three fraction digits and drops trailing
                // zeros, so 12.0f becomes ￥12 and 1999.5f becomes ￥1,999.5.
                this.priceStr = "￥"+format.format(price);
                this.price=price;
        }
        
        public float getMarketPrice()
        {
                return marketPrice;
        }

        public void setMarketPrice(float marketPrice)
        {
                DecimalFormat format = new DecimalFormat();
                this.marketPriceStr = "￥"+format.format(marketPrice);
                this.marketPrice=marketPrice;
        }

}
