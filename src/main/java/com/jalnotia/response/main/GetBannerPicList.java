package com.jalnotia.response.main;

import com.jalnotia.response.Data;
import java.util.ArrayList;

/**
 * GetBannerPicList (fastjson form of com.jalnotia.net.response.GetBannerPicList; the JSON names are the ones its readers use).
 */
public class GetBannerPicList extends Data {

    public ArrayList<BannerInfo> list = new ArrayList<BannerInfo>();
    public int totalNum;
}
