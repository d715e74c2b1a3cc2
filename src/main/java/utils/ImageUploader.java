/*
 * Uploads the images one at a time through recursion. next uploads the path at index urls.size()
 * with ApiClient; on a usable url it appends the url and calls itself again. The urls list
 * therefore also counts progress. Once its size equals the number of paths, the callback gets
 * onSuccess and then onFinish. A missing file, an error or an empty url stops the chain through
 * fail.
 */
package utils;

import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;
import listener.UploadCallback;

/**
 * Uploads local images one after another and answers with their server urls, in the same order.
 */
public class ImageUploader {

    public static void uploadImages(List<String> paths, UploadCallback callback) {
        // The paths are copied into a new list, so later changes to the caller's list do not
        // affect the chain.
        next(new ArrayList<>(paths), new ArrayList<>(), callback);
    }

    private static void next(final List<String> paths, final List<String> urls, final UploadCallback callback) {
        // An empty path list succeeds at once with no urls; with 3 paths, the chain ends after the
        // third url.
        if (urls.size() == paths.size()) {
            callback.onSuccess(urls);
            callback.onFinish();
            return;
        }
        File file = new File(paths.get(urls.size()));
        if (!file.isFile()) {
            fail(callback);
            return;
        }
        // data is the stored image's url, as text or as an object {"url": ...}.
        ApiClient.uploadImage(file, (JsonElement) null, new ApiCallback.ResultCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                String url = null;
                if (data != null && data.isJsonPrimitive()) {
                    url = data.getAsString();
                } else if (data != null && data.isJsonObject() && data.getAsJsonObject().has("url")) {
                    url = data.getAsJsonObject().get("url").getAsString();
                }
                if (StringUtils.isEmpty(url)) {
                    fail(callback);
                    return;
                }
                urls.add(url);
                next(paths, urls, callback);
            }

            @Override
            public void onError(ApiError error) {
                fail(callback);
            }
        });
    }

    /**
     * Shows a toast, then calls onFailure and then onFinish; the remaining paths are not uploaded.
     */
    private static void fail(UploadCallback callback) {
        ToastUtils.show("图片上传失败");
        callback.onFailure();
        callback.onFinish();
    }
}
