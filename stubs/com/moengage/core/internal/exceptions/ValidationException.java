package com.moengage.core.internal.exceptions;

/* Stand-in for the MoEngage SDK's ValidationException (the SDK is not served on Maven); written from the in-tree callers. */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
