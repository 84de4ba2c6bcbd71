package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK in this project: the error given to
 * onError. The stand-in ads always fail with a "No fill" error.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
