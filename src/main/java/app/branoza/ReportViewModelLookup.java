/*
 * Returns the report view model class name from ReportViewModelName; Dagger's
 * checkNotNullFromProvides throws if it is null.
 */
package app.branoza;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ReportViewModelLookup implements Provider {

    public static String getViewModelClassName(){
        return (String) Preconditions.checkNotNullFromProvides(ReportViewModelName.getViewModelClassName());
    }
}
