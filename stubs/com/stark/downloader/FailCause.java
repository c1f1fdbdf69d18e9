package com.stark.downloader;

/** Stand-in for the downloader's failure reason: why a task failed. */
public class FailCause {
    public final String message;

    public FailCause(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
