/*
 * Returns the analytics view model class name after a Dagger not-null check, which throws if the
 * name is null.
 */
package analytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AnalyticsClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides(AnalyticsClassName.getClassName());
    }
}
