package listener;

/**
 * A page of a pager tells its screen: its load is over (onComplete, or onError when it failed),
 * or its data has changed (onLikeChanged), e.g. a like was taken back.
 */
public interface LikeActionCallback {
    default void onComplete() {
    }

    default void onError() {
    }

    default void onLikeChanged() {
    }
}
