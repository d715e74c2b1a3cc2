package com.jaldeto.hire.utils.showImage;

import java.util.List;

/**
 * One album (folder) of the phone's pictures.
 */
public class ImageBucket {
    public String bucketName;
    public int count;
    public List<ImageItem> imageList;
}
