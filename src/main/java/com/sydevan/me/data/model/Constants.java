package com.sydevan.me.data.model;

import java.util.ArrayList;

/** The app configuration's constants kept in the settings: the reasons a user picks from for feedback. */
public class Constants {
    private FeedbackReasons feedbackReasons;

    public FeedbackReasons getFeedbackReasons() {
        return feedbackReasons;
    }

    /** The feedback reasons, in the order they are offered. */
    public static class FeedbackReasons {
        private ArrayList<String> reasons;

        public ArrayList<String> getReasons() {
            return reasons;
        }
    }
}
