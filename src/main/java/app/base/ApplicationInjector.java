/*
 * Member-injection hook that fills a BaseApplication's injected fields.
 */
package app.base;

import com.renlavel.gps.tracker.BaseApplication;

public interface ApplicationInjector {
    void injectApplication(BaseApplication application);
}
