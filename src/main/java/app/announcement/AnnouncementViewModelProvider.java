/*
 * Builds a new AnnouncementViewModel with its no-argument constructor on every create call;
 * nothing is cached.
 */
package app.announcement;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel;

import javax.inject.Provider;

public abstract class AnnouncementViewModelProvider implements Provider {
    public static AnnouncementViewModel create(){
        return new AnnouncementViewModel();
    }
}
