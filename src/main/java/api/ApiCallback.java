package api;

import utils.ToastUtils;

/**
 * Callbacks of ApiClient, all called on the main thread.
 */
public class ApiCallback {

    /**
     * onSuccess or onError, then always onFinish.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public void onError(ApiError error) {
            ToastUtils.show(error.message);
        }

        public void onFinish() {
        }
    }
}
