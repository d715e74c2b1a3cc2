// Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib.entity).
package com.luck.picture.lib.entity;

/**
 * One picked image, as a file of the app's own.
 */
public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
