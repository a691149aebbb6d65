/*
 * Creates the injectors: an ActivityInjector from an ActivityModule and a FragmentInjector from an
 * ActivityHolder.
 */
package com.lanraren.apps.di;

import com.lanraren.apps.di.provider.ActivityHolder;
import com.lanraren.apps.di.provider.ActivityModule;

public interface SubcomponentBuilder {

    ActivityInjector createActivityInjector(ActivityModule activityModule);

    FragmentInjector createFragmentInjector(ActivityHolder activityHolder);
}
