package com.jalnotia.utils.album;

import com.jalnotia.utils.photo.PhotoItem;

/**
 * A chosen photo as the publish screens hold it: the album photo with its size.
 */
public class PhotoInfo extends PhotoItem {
}
