/*
 * create builds a new enquiry view model on every call, with no arguments and nothing cached.
 */
package app.enquiry;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel;

import javax.inject.Provider;

public abstract class EnquiryViewModelProvider implements Provider {
    public static EnquiryViewModel create(){
        return new EnquiryViewModel();
    }
}
