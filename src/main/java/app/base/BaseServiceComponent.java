package app.base;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-level component: injects the application and builds activity-retained components.
 */
public abstract class BaseServiceComponent implements
        ApplicationInjector,
        ec.a_2.a_3,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {
}
