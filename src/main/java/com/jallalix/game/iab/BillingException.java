package com.jallalix.game.iab;

/**
 * Thrown by the synchronous billing calls; carries the failed result.
 */
public class BillingException extends Exception {
    private final BillingResult result;

    public BillingException(int response, String message) {
        super(message);
        // The message is both the exception text and the message of the carried result.
        result = new BillingResult(response, message);
    }

    public BillingResult getResult() {
        return result;
    }
}
