/*
 * Base fragment that inflates the layout a subclass names and builds a fragment-level injector
 * from a SubcomponentBuilder that survives configuration changes. Each fragment gets a numeric id,
 * saved in its state bundle, that keys a static builder cache: onCreate reuses the cached builder
 * for a restored id or builds one from the application component, and onDestroy drops the entry
 * unless the activity is changing configuration. It also shows centered toasts and sends screen
 * and event hits to the application's analytics Tracker.
 */
package com.lanraren.apps.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lanraren.apps.TreasuryApplication;
import com.lanraren.apps.di.AppComponentImpl;
import com.lanraren.apps.di.FragmentInjector;
import com.lanraren.apps.di.SubcomponentBuilder;
import com.lanraren.apps.di.provider.ActivityHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {
    /**
     * Static, so entries outlive individual fragment instances; keyed by fragmentId.
     */
    private static final Map<Long, SubcomponentBuilder>
            componentCache =
            new HashMap<>();
    /**
     * Hands out ids 0, 1, 2 and so on to fragments created without saved state.
     */
    private static final AtomicLong idCounter = new AtomicLong(0);
    private long fragmentId;
    private FragmentInjector component;
    protected Activity activity;

    public BaseFragment() { }

    public FragmentInjector getComponent() {
        return component;
    }

    protected abstract int getLayoutRes();

    public void showToast(String errorMessage) {
        Toast toast = Toast.makeText(
                getContext(),
                errorMessage,
                Toast.LENGTH_SHORT);
        View view = toast.getView();
        // Throws NullPointerException when the toast has no view, so show is never reached in that
        // case.
        Objects.requireNonNull(view);
        TextView text = view.findViewById(android.R.id.message);
        if(text != null) {
            text.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment reads back the id written in onSaveInstanceState and so finds the
        // builder cached by its previous instance; a new fragment takes the next counter value.
        fragmentId = savedInstanceState != null
                ? savedInstanceState.getLong(BaseFragment.KEY_FRAGMENT_ID)
                : idCounter.getAndIncrement();
        SubcomponentBuilder subcomponentBuilder;
        if (!BaseFragment.componentCache.containsKey(fragmentId)) {
            Timber.d("Creating new Fragment ConfigPersistentComponent id=%d", fragmentId);
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            subcomponentBuilder = AppComponentImpl.builder()
                    .appComponent(TreasuryApplication.getApplication(requireActivity())
                            .getAppComponent())
                    .build();
            BaseFragment.componentCache.put(fragmentId, subcomponentBuilder);
        } else {
            Timber.d("Reusing Fragment ConfigPersistentComponent id=%d", fragmentId);
            subcomponentBuilder = BaseFragment.componentCache.get(fragmentId);
        }

        // A new injector bound to the current activity is created on every onCreate, even when the
        // builder is reused.
        component = subcomponentBuilder
                .createFragmentInjector(new ActivityHolder(getActivity()));
        activity = getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id under the same key onCreate reads back.
        outState.putLong(BaseFragment.KEY_FRAGMENT_ID, fragmentId);
    }

    @Override
    public void onDestroy() {
        Timber.d("Clearing Fragment ConfigPersistentComponent id=%d", fragmentId);
        // Kept across configuration changes, so the recreated fragment reuses the same builder.
        if (!requireActivity().isChangingConfigurations()) {
            componentCache.remove(fragmentId);
        }
        super.onDestroy();
    }

    public void trackScreen(String screenName) {
        Tracker mTracker;
        // The object from FacebookSdk.getApplicationContext() is cast to TreasuryApplication; the cast throws
        // ClassCastException if it is another type.
        mTracker = ((TreasuryApplication) FacebookSdk.getApplicationContext()).getTracker();
        Log.i("ScreenAnalytics", "Setting screen name: " + screenName);
        // The tracker receives the name with a "Screen : " prefix, while the log line shows it
        // bare.
        mTracker.setScreenName("Screen : " + screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void logEvent(String name, String value) {
    }

    /**
     * Each event hit carries a fixed value of 1 and relies on the same application cast as
     * trackScreen.
     */
    public void trackEvent(String category, String action, String label) {
        ((TreasuryApplication) FacebookSdk.getApplicationContext()).getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(1).build());
    }

    private static final String KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID";
}
