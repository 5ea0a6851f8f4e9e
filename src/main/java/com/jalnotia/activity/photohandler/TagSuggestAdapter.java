package com.jalnotia.activity.photohandler;

import android.content.Context;

import java.util.ArrayList;

/**
 * The tag suggestions under a tag input: the same text list as PhotoTagPicAdapter, filled by
 * setData.
 */
public final class TagSuggestAdapter extends PhotoTagPicAdapter {

    public TagSuggestAdapter(Context context) {
        super(context);
    }

    public void setData(ArrayList<String> tags, boolean showHot) {
        setItems(tags, showHot);
    }
}
