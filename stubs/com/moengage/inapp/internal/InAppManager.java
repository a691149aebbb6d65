package com.moengage.inapp.internal;

/* Stand-in for the MoEngage SDK's InAppManager (the SDK is not served on Maven); written from the in-tree callers. */
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.moengage.core.internal.model.DeviceDimensions;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.HtmlCampaignPayload;
import com.moengage.inapp.internal.model.ViewCreationMeta;
import com.moengage.inapp.internal.view.HtmlViewEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The in-app module's state: the activity on screen, shown/failed/dismissed campaigns, the web-view switch. */
public final class InAppManager {
    public static final InAppManager INSTANCE = new InAppManager();

    private final EventHandler eventHandler = new EventHandler();
    private final StateHandler stateHandler = new StateHandler();
    private final ViewHandler viewHandler = new ViewHandler();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    private InAppManager() {
    }

    public void setActivity(Activity activity) { this.activity = new WeakReference<>(activity); }
    public Activity getActivity() { return activity.get(); }

    public EventHandler getEventHandler(SdkInstance sdkInstance) { return eventHandler; }
    public StateHandler getStateHandler(SdkInstance sdkInstance) { return stateHandler; }
    public ViewHandler getViewHandler(SdkInstance sdkInstance) { viewHandler.sdkInstance = sdkInstance; return viewHandler; }

    /** Records what happened to campaigns, as "<event>:<campaign id>[:<reason>]". */
    public static final class EventHandler {
        private final List<String> events = Collections.synchronizedList(new ArrayList<>());

        public void trackFailure(CampaignPayload payload, String module, String reason) {
            events.add("failure:" + payload.getCampaignId() + ":" + reason);
        }

        public void trackShown(CampaignPayload payload) { events.add("shown:" + payload.getCampaignId()); }
        public void trackDismissed(CampaignPayload payload) { events.add("dismissed:" + payload.getCampaignId()); }
        public List<String> getEvents() { return events; }
    }

    public static final class StateHandler {
        private volatile boolean webViewDisabled;

        public void setWebViewDisabled(boolean disabled) { this.webViewDisabled = disabled; }
        public boolean isWebViewDisabled() { return webViewDisabled; }
    }

    public static final class ViewHandler {
        private SdkInstance sdkInstance;
        private final DisplayHandler displayHandler = new DisplayHandler(this);

        public DisplayHandler getDisplayHandler() { return displayHandler; }
    }

    /** Puts an HTML campaign's view over the activity on screen. */
    public static final class DisplayHandler {
        private final ViewHandler viewHandler;

        DisplayHandler(ViewHandler viewHandler) {
            this.viewHandler = viewHandler;
        }

        public View show(CampaignPayload payload) {
            Activity activity = INSTANCE.getActivity();
            SdkInstance sdkInstance = viewHandler.sdkInstance;
            if (activity == null || !(payload instanceof HtmlCampaignPayload) || INSTANCE.stateHandler.isWebViewDisabled()) {
                INSTANCE.eventHandler.trackFailure(payload, "inapp", activity == null ? "NO_ACTIVITY" : "NOT_SHOWN");
                return null;
            }
            ViewGroup root = activity.findViewById(android.R.id.content);
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            DeviceDimensions dimensions = new DeviceDimensions(
                    activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
            View view = new HtmlViewEngine(activity, sdkInstance, (HtmlCampaignPayload) payload,
                    new ViewCreationMeta(dimensions, frame.top)).createInAppView();
            if (view != null) {
                root.addView(view);
                INSTANCE.eventHandler.trackShown(payload);
            }
            return view;
        }
    }
}
