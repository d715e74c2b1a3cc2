package widget;

/**
 * The paging footer under the name some lists use; it is the same footer as CustomLoadMoreView.
 */
public class LoadMoreView extends CustomLoadMoreView {
}
