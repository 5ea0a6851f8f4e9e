/*
 * Holds one selectable picture or video entry: paths, name, tag and sticker data, ids, duration
 * and pixel size, and is Serializable so it can be passed whole.
 */
package com.jalnotia.utils.camera;

import com.jalnotia.response.tag.TagItem;
import com.jalnotia.utils.common.ImageUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个相片实体类，包含了相片的路径，名字，是否选中
 *
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imagePath;
    public String info;
    public boolean isSelected;
    public String labelsString;
    public ArrayList<TagItem> labels;
    public String name;
    public String videoPath;
    public long duration ;
    //图片贴纸ids
    public String stickerIds;
    //图片标识id
    public String imageId;
    public int width;
    public int height;
    public String thumbnailPath;

    public ImageItem() {
        isSelected = false;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        // Width and height come from ImageUtils.getImageSize for the new path, index 0 as width
        // and index 1 as height, and replace any values set directly.
        int[] size = ImageUtils.getImageSize(imagePath);
        width = size[0];
        height = size[1];
    }
}
