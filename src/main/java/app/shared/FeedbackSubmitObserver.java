/*
 * Observes the feedback submit result. The progress is hidden either way; on success the rating
 * bar's value goes to the host with true, and on failure the failure response's message is shown.
 */
package app.shared;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.feedback.FeedbackFragment;

/** The feedback's answer: sent, the host hears of the rating; refused, the reason shows. */
public class FeedbackSubmitObserver implements Observer<Result<JsonObject>> {

    public final FeedbackFragment fragment;

    public FeedbackSubmitObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<JsonObject> result) {
        fragment.hideProgress();
        if (result.isSuccessful()) {
            // The float rating is cast to int, so a rating of 4.5 is reported as 4.
            fragment.host.onRatingSubmitted((int) fragment.ratingBar.getRating(), true);
        } else {
            fragment.showMessage(result.getFailureResponse().getMessage());
        }
    }
}
