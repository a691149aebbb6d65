package com.moengage.core.internal.model.logging;

/* Stand-in for the MoEngage SDK's LogEntry (the SDK is not served on Maven); written from the in-tree callers. */
public final class LogEntry {
    private final String logType;
    private final String time;
    private final RemoteMessage remoteMessage;

    public LogEntry(String logType, String time, RemoteMessage remoteMessage) {
        this.logType = logType;
        this.time = time;
        this.remoteMessage = remoteMessage;
    }

    public String getLogType() { return logType; }
    public String getTime() { return time; }
    public RemoteMessage getRemoteMessage() { return remoteMessage; }
}
