package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's LogRequest (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.model.logging.LogEntry;

import java.util.List;

public final class LogRequest extends BaseRequest {
    private final List<LogEntry> logs;

    public LogRequest(BaseRequest request, List<LogEntry> logs) {
        super(request);
        this.logs = logs;
    }

    public List<LogEntry> getLogs() { return logs; }
}
