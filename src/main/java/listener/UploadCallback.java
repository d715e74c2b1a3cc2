package listener;

import java.util.List;

/**
 * Outcome of utils.ImageUploader: onSuccess with the urls or onFailure, then always onFinish.
 */
public interface UploadCallback {
    void onSuccess(List<String> urls);

    default void onFailure() {
    }

    default void onFinish() {
    }
}
