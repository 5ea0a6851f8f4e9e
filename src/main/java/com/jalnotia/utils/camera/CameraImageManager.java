package com.jalnotia.utils.camera;

import java.util.ArrayList;

/**
 * The photos chosen for the publish screens and the album photos they were chosen from, shared
 * by all screens. Each list is known under several names: the chosen ones as images,
 * selectedItems, photoItems, selectedImages and imagePaths; the album ones as albumItems and
 * albumImages.
 */
public final class CameraImageManager {

    private static CameraImageManager instance;

    public final ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    public final ArrayList<ImageItem> images = selectedImages;
    public final ArrayList<ImageItem> selectedItems = selectedImages;
    public final ArrayList<ImageItem> photoItems = selectedImages;
    public final ArrayList<ImageItem> imagePaths = selectedImages;

    public final ArrayList<ImageItem> albumImages = new ArrayList<ImageItem>();
    public final ArrayList<ImageItem> albumItems = albumImages;

    private CameraImageManager() {
    }

    public static synchronized CameraImageManager getInstance() {
        if (instance == null) {
            instance = new CameraImageManager();
        }
        return instance;
    }
}
