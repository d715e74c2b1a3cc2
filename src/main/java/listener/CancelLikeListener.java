package listener;

/**
 * A like or follow in a list was taken back or changed: the screen refreshes its counts.
 */
public interface CancelLikeListener {
    void onCancelLike();
}
