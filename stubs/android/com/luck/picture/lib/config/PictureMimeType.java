// Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib.config).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
