/*
 * Runnable that ThumbLoader posts to the cache's handler, handing the loader's view, bitmap and
 * source path to the callback.
 */
package com.jaldeto.hire.utils.showImage.selectpic.cache;

class ThumbCallback implements Runnable {

    final ThumbLoader loader;
    ThumbCallback(ThumbLoader loader) {
        this.loader = loader;
    }
    @Override
    public void run() {
        loader.callback.onLoaded(loader.view, loader.bitmap, loader.sourcePath);
    }

}
