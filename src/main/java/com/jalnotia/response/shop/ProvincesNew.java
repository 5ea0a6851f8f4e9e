/*
 * Lazily built singleton holding province and city entries, parsed with fastjson from the
 * address.txt app asset. The first getInstance call runs the constructor, which reads the whole
 * asset and parses it into provinceCityItem. destroy clears and nulls the list and drops the
 * static instance, so the next getInstance reads and parses the file again.
 */
package com.jalnotia.response.shop;

import com.alibaba.fastjson.JSON;
import com.jalnotia.JalnoTiaApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 类 名 称：ProvincesNew
 */
public class ProvincesNew
{        
        private ProvincesNew()
        {
                // Field initializers run before this body even though provinceCityItem is declared
                // further down, so the parsed list replaces the initial empty one.
                this.provinceCityItem=(ArrayList<ProvinceCityItem>) JSON.parseArray(ProvincesNew.readTxt(), ProvinceCityItem.class); 
        }
        
        private static ProvincesNew singleInstance =null;

        public ArrayList<ProvinceCityItem> getProvinceCityItem()
        {
                return provinceCityItem;
        }

        public void setProvinceCityItem(ArrayList<ProvinceCityItem> provinceCityItem)
        {
                this.provinceCityItem = provinceCityItem;
        }
        
        public void destroy()
        {
                if(this.provinceCityItem!=null)
                {
                        this.provinceCityItem.clear();
                        // After destroy, getProvinceCityItem on a reference still held by a caller
                        // returns null.
                        this.provinceCityItem=null;
                }
                singleInstance=null;
        }

        public static ProvincesNew getInstance()
        {
                if (singleInstance == null)
                {
                        singleInstance = new ProvincesNew();
                }
                return singleInstance;
        }
        
        public ArrayList<ProvinceCityItem> provinceCityItem =new ArrayList<ProvinceCityItem>();
        
        
        
        private static String readTxt()
        {
                try
                {
                        InputStream inputStream = JalnoTiaApp.getAppContext().getAssets().open("address.txt");
                        try
                        {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                                StringBuffer sb = new StringBuffer("");
                                String line;
                                while ((line = reader.readLine()) != null)
                                {
                                        // readLine strips line endings and nothing adds them back,
                                        // so the lines are joined directly into one string for
                                        // parsing.
                                        sb.append(line);
                                }
                                return sb.toString();
                        } finally
                        {
                                // The finally block closes the stream both on a normal return and
                                // when reading throws.
                                inputStream.close();
                        }
                } catch (Exception e)
                {
                        // Any failure opening or reading the asset is swallowed and produces an
                        // empty string.
                        return "";
                }
        }

}
