/*
 * Supplies the enquiry view model's qualified class name as a String; Dagger's non-null check
 * returns the literal unchanged.
 */
package app.enquiry;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class EnquiryClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel");
    }
}
