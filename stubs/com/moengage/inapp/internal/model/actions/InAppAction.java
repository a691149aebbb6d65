package com.moengage.inapp.internal.model.actions;

/* Stand-in for the MoEngage SDK's InAppAction (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.inapp.model.enums.ActionType;

public final class InAppAction {
    public final ActionType actionType;

    public InAppAction(ActionType actionType) {
        this.actionType = actionType;
    }
}
