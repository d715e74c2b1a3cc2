package widget;

/**
 * The paging footer under the name the recharge record list uses; the same as CustomLoadMoreView.
 */
public class FooterLoadMoreView extends CustomLoadMoreView {
}
