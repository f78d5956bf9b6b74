/*
 * Stores one user's review: text feedback, a numeric rate, a timestamp held as a double and an
 * approval flag. ProductItem keeps these in its reviews map under string keys.
 */
package com.fenvedex.abc.models;

public class Review {
    private String uid;
    private String feedback;
    private double rate;
    private double feedbackTimestamp;
    private boolean feedbackApproved;

    public Review() {
    }

    /**
     * Argument order is feedback then uid, the reverse of the field declarations, and the
     * timestamp comes before the rate; each pair shares a type, so swapped arguments compile
     * unnoticed.
     */
    public Review(String feedback, String uid, double feedbackTimestamp, double rate, boolean feedbackApproved) {
        this.feedback = feedback;
        this.uid = uid;
        this.feedbackTimestamp = feedbackTimestamp;
        this.rate = rate;
        this.feedbackApproved = feedbackApproved;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public double getFeedbackTimestamp() {
        return feedbackTimestamp;
    }

    public void setFeedbackTimestamp(double feedbackTimestamp) {
        this.feedbackTimestamp = feedbackTimestamp;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public boolean isFeedbackApproved() {
        return feedbackApproved;
    }

    public void setFeedbackApproved(boolean feedbackApproved) {
        this.feedbackApproved = feedbackApproved;
    }
}
