package callback;

/**
 * Outcome of image.ImageLoader.saveImage, called on a worker thread.
 */
public interface SaveImageCallback {
    void onSuccess();

    void onFailure();
}
