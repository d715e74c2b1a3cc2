// Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib.config).
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code pickers are started with by default. */
    public static final int CHOOSE_REQUEST = 188;
}
