/*
 * Checks that each injector method fills in the presenters of the screen it injects. A
 * subcomponent is built from the application's AppComponent, and activity and fragment injectors
 * are created around a bare host Activity. For each public method of those injectors, an instance
 * of the method's parameter type is built, injected, and its class hierarchy is walked up to
 * DialogActivity or BaseFragment. Every field typed as a BasePresenter along the way must then be
 * non-null.
 */
package com.lanraren.apps;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.base.BaseFragment;
import com.lanraren.apps.di.ActivityInjector;
import com.lanraren.apps.di.AppComponentImpl;
import com.lanraren.apps.di.FragmentInjector;
import com.lanraren.apps.di.SubcomponentBuilder;
import com.lanraren.apps.di.provider.ActivityHolder;
import com.lanraren.apps.di.provider.ActivityModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertNotNull;

/** The DI rule: every screen in the injectors gets each of its presenters (the services point at the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class InjectorTest extends ServerTestBase {

    @Test
    public void everyScreenGetsItsPresenters() throws Exception {
        TreasuryApplication app = (TreasuryApplication) RuntimeEnvironment.getApplication();
        // This builds the same subcomponent the app uses, on top of the application's existing
        // AppComponent.
        SubcomponentBuilder component = AppComponentImpl.builder().appComponent(app.getAppComponent()).build();
        Activity host = Robolectric.buildActivity(Activity.class).get();
        ActivityInjector activities = component.createActivityInjector(new ActivityModule(host));
        FragmentInjector fragments = component.createFragmentInjector(new ActivityHolder(host));
        for (Method method : ActivityInjector.class.getMethods()) {
            // The activity is built but not set up, so any presenter it holds can only have come
            // from the injector call.
            Object screen = Robolectric.buildActivity(method.getParameterTypes()[0].asSubclass(Activity.class)).get();
            method.invoke(activities, screen);
            assertPresentersSet(screen, DialogActivity.class);
        }
        for (Method method : FragmentInjector.class.getMethods()) {
            // Fragments are created by reflection because some have no no-argument constructor.
            Object screen = newFragment(method.getParameterTypes()[0]);
            method.invoke(fragments, screen);
            assertPresentersSet(screen, BaseFragment.class);
        }
    }

    /** A fragment made with its first constructor (some take their page's mode): "" and false for its arguments. */
    private static Object newFragment(Class<?> type) throws Exception {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructors()[0];
        // Parameters get false for boolean, "" for String and null for anything else. For example,
        // a (String, boolean) constructor receives ("", false).
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> p = constructor.getParameterTypes()[i];
            args[i] = p == boolean.class ? false : p == String.class ? "" : null;
        }
        return constructor.newInstance(args);
    }

    private static void assertPresentersSet(Object screen, Class<?> base) throws IllegalAccessException {
        // The walk stops at the given base class, so fields declared in the base class or above it
        // are not checked.
        for (Class<?> type = screen.getClass(); type != base; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (BasePresenter.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    // The failure message names the declaring class and field, such as a screen's
                    // presenter field that was left null.
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(screen));
                }
            }
        }
    }
}
