/*
 * A click listener that keeps the activity and five views of the feedback sheet. On each click it
 * passes them, together with the clicked view, to the static
 * HireDetailActivity.selectFeedbackTypeOne, and it holds no state of its own besides these
 * references.
 */
package listener;

import android.view.View;
import android.widget.ImageView;

import com.jaldeto.hire.ui.activity.HireDetailActivity;

/**
 * The "achieved" choice of HireDetailActivity's feedback sheet.
 */
public class FeedbackTypeOneClickListener implements View.OnClickListener {
    private final HireDetailActivity activity;
    private final View feedbackBox;
    private final ImageView typeOneIcon;
    private final ImageView typeTwoIcon;
    private final View typeOneBox;
    private final View typeTwoBox;

    public FeedbackTypeOneClickListener(HireDetailActivity activity, View feedbackBox, ImageView typeOneIcon,
                                        ImageView typeTwoIcon, View typeOneBox, View typeTwoBox) {
        this.activity = activity;
        this.feedbackBox = feedbackBox;
        this.typeOneIcon = typeOneIcon;
        this.typeTwoIcon = typeTwoIcon;
        this.typeOneBox = typeOneBox;
        this.typeTwoBox = typeTwoBox;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v goes in as the last argument.
        HireDetailActivity.selectFeedbackTypeOne(activity, feedbackBox, typeOneIcon, typeTwoIcon, typeOneBox, typeTwoBox, v);
    }
}
