package com.jaldeto.hire.utils.showImage;

/**
 * One picture of an album: the file and, where the phone has one, its thumbnail.
 */
public class ImageItem {
    public String imagePath;
    public String thumbnailPath;
}
