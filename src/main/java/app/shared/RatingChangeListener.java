package app.shared;

import android.widget.RatingBar;

import com.pizzahutapp.R;
import com.sydevan.me.ui.feedback.FeedbackFragment;

/** A new rating: its words show under the stars, and submit follows the form's rule. */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final FeedbackFragment fragment;

    public RatingChangeListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        String[] words = fragment.getResources().getStringArray(R.array.feedback_rating_messages);
        fragment.tvRatingMsg.setText(words[Math.min(words.length - 1, Math.round(rating))]);
        fragment.updateSubmitButton();
    }
}
