/*
 * Builds the app's dependency graph as nested scopes: a SingletonImpl, a RetainedImpl per retained
 * component, an ActivityImpl per activity, a FragmentImpl per fragment, and a ViewModelImpl per
 * ViewModelBuilder.build call. Each scope is made by a small builder that passes its parent
 * components down. The singleton owns the network objects: a memoized Retrofit.Builder, and a
 * memoized TrackerApi built from it plus an OkHttpClient wrapped around an AuthInterceptor.
 * Activities and fragments give Hilt a factory holding a view-model key set and a
 * ViewModelBuilder. Each ViewModelImpl then maps 26 view-model class names to providers that
 * create the view model and set two shared network members on it.
 */
package app.base;

import app.ui.ShareTtlDialog;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import analytics.AnalyticsClassResolver;
import analytics.AnalyticsFactory;
import analytics.dashboard.AnalyticsFilterFragment;
import api.ApiRepository;
import api.AuthInterceptor;
import api.TrackerApi;
import app.fuel.FuelViewModelNameResolver;
import app.fuel.FuelViewModelProvider;
import app.fuel.CityFuelPriceFragment;
import app.fuel.StateFilterFragment;
import app.fuelsummary.FuelSummaryClassResolver;
import app.fuelsummary.FuelSummaryViewModelProvider;
import app.geofence.GeofenceViewModelClassResolver;
import app.geofence.GeofenceViewModelProvider;
import app.lannolix.LannoLixViewModelFactory;
import app.lannolix.LannoLixViewModelLoader;
import app.lock.LockViewModelProvider;
import app.lock.LockViewModelResolver;
import app.login.LoginClassResolver;
import app.login.LoginViewModelFactory;
import app.maintenance.MaintenanceClassResolver;
import app.maintenance.MaintenanceViewModelProvider;
import app.selection.SelectionDialogFragment;
import app.branoza.ReportViewModelLookup;
import app.branoza.ReportViewModelProvider;
import app.subscription.SubscriptionClassResolver;
import app.subscription.SubscriptionViewModelProvider;
import app.ticket.SupportViewModelFactory;
import app.ticket.SupportViewModelLookup;
import app.tripsummary.TripSummaryViewModelHost;
import app.tripsummary.TripSummaryViewModelResolver;
import app.prirenor.PrireNorViewModelFactory;
import app.prirenor.PrireNorViewModelLoader;
import app.vehiclelist.VehicleListFragment2;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import driver.ui.DriverListFragment2;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import app.announcement.AnnouncementClassResolver;
import app.announcement.AnnouncementViewModelProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import okhttp3.OkHttpClient;
import app.driver.DriverClassResolver;
import app.driver.DriverViewModelProvider;
import app.notification.NotificationClassResolver;
import app.notification.NotificationViewModelProvider;
import dagger.internal.Preconditions;
import dagger.internal.MapBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.SetBuilder;
import app.enquiry.EnquiryClassResolver;
import app.enquiry.EnquiryViewModelProvider;
import app.payment.PaymentClassResolver;
import app.payment.PaymentViewModelProvider;
import retrofit2.Retrofit;
import app.profile.ProfileClassResolver;
import app.profile.ProfileViewModelProvider;
import vehicle.VehicleViewModelLookup;
import vehicle.VehicleViewModelProvider;
import app.route.RouteClassResolver;
import app.route.RouteViewModelProvider;
import app.settings.SettingsClassResolver;
import app.settings.SettingsViewModelProvider;
import app.simtrack.SimTrackClassResolver;
import app.simtrack.SimTrackViewModelProvider;
import network.ApiRepositoryModule;
import network.NetworkModule;
import network.RetrofitModule;
import network.TrackerApiModule;
import app.simtrackingreport.SimTrackingReportClassResolver;
import app.simtrackingreport.SimTrackingReportViewModelProvider;
import app.stoppage.StoppageClassResolver;
import app.stoppage.StoppageViewModelProvider;
import javax.inject.Provider;
import app.vault.VaultClassResolver;
import app.vault.VaultViewModelProvider;

import com.lantetro.gps.tracker.ParkingDialogFragment;
import com.lantetro.gps.tracker.ReportMenuFragment;
import com.lantetro.gps.tracker.TbLiteDayWiseKmActivity;
import com.lantetro.gps.tracker.TbLiteDriverListActivity;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.TbLiteLiveMapActivity;
import com.lantetro.gps.tracker.TbLiteLoginActivity;
import com.lantetro.gps.tracker.TbLiteRaisedAnsweredTicketsActivity;
import com.lantetro.gps.tracker.TbLiteStatusReportActivity;
import com.lantetro.gps.tracker.VehicleListFragment;
import com.renlavel.gps.tracker.BaseApplication;
import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity;
import com.renlavel.gps.tracker.PrireNor.PrireNorActivity;
import com.renlavel.gps.tracker.PrireNor.PrireNorViewModel;
import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel;
import com.renlavel.gps.tracker.driver.DriverDetailActivity;
import com.renlavel.gps.tracker.driver.DriverListActivity;
import com.renlavel.gps.tracker.fuel.FuelChartReportActivity;
import com.renlavel.gps.tracker.fuel.FuelPriceActivity;
import com.renlavel.gps.tracker.fuel.FuelViewModel;
import com.renlavel.gps.tracker.fuelsummary.DayWiseFuelSummaryReportActivity;
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity;
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryViewModel;
import com.renlavel.gps.tracker.geofence.GeofenceActivity;
import com.renlavel.gps.tracker.geofence.GeofenceNameListActivity;
import com.renlavel.gps.tracker.geofence.GeofenceViewModel;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.lannoLix.DayWiseKmActivity;
import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.lannoLix.LannoLixViewModel;
import com.renlavel.gps.tracker.livemap.LiveMapActivity;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.lock.LockHistoryActivity;
import com.renlavel.gps.tracker.lock.LockViewModel;
import com.renlavel.gps.tracker.login.LoginViewModel;
import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity;
import com.renlavel.gps.tracker.maintenance.MaintenanceViewModel;
import com.renlavel.gps.tracker.notifications.NotificationViewModel;
import com.renlavel.gps.tracker.notifications.NotificationsActivity;
import com.renlavel.gps.tracker.payment.PaymentActivity;
import com.renlavel.gps.tracker.payment.PaymentViewModel;
import com.renlavel.gps.tracker.profile.ProfileActivity;
import com.renlavel.gps.tracker.profile.ProfileViewModel;
import com.renlavel.gps.tracker.profile.VehicleProfileActivity;
import com.renlavel.gps.tracker.report.AdasReportActivity;
import com.renlavel.gps.tracker.report.DMSReportActivity;
import com.renlavel.gps.tracker.report.DriverAssignmentReport;
import com.renlavel.gps.tracker.report.ELockReportActivity;
import com.renlavel.gps.tracker.report.FillAndEjectReportActivity;
import com.renlavel.gps.tracker.report.FuelConsumedReportActivity;
import com.renlavel.gps.tracker.report.GeofenceReportActivity;
import com.renlavel.gps.tracker.report.ReportViewModel;
import com.renlavel.gps.tracker.report.SensorReportActivity;
import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity;
import com.renlavel.gps.tracker.report.StatusReportActivity;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.settings.SettingsActivity;
import com.renlavel.gps.tracker.settings.SettingsViewModel;
import com.renlavel.gps.tracker.simtrack.SimDetailAddActivity;
import com.renlavel.gps.tracker.simtrack.SimTrackScheduleActivity;
import com.renlavel.gps.tracker.simtrack.SimTrackViewModel;
import com.renlavel.gps.tracker.simtrackingreport.SimTackingReportViewModel;
import com.renlavel.gps.tracker.simtrackingreport.SimTrackingReportActivity;
import com.renlavel.gps.tracker.stoppageSummary.StoppageViewModel;
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity;
import com.renlavel.gps.tracker.subscription.SubscriptionActivity;
import com.renlavel.gps.tracker.subscription.SubscriptionExpiredReport;
import com.renlavel.gps.tracker.subscription.SubscriptionViewModel;
import com.renlavel.gps.tracker.support.RaiseTicketFragment;
import com.renlavel.gps.tracker.support.RaisedAnsweredTicketsActivity;
import com.renlavel.gps.tracker.support.SupportViewModel;
import com.renlavel.gps.tracker.support.TicketChatActivity;
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity;
import com.renlavel.gps.tracker.tripSummary.TripSummaryActivity;
import com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel;
import com.renlavel.gps.tracker.vault.VaultActivity;
import com.renlavel.gps.tracker.vault.VaultImageUploadActivity;
import com.renlavel.gps.tracker.vault.VaultViewModel;
import com.renlavel.gps.tracker.view.ParkingVoilationActivity;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Entry point that holds only the static builder. Every component class below is a private nested
 * class reached from the SingletonImpl that Builder.build returns, so outside code sees these
 * classes only through their base types.
 */
public abstract class DaggerAppComponent {
  /**
   * Returns a fresh Builder on each call. The Builder's constructor is private, so outside this
   * class this method is the way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keeps no state of its own, so appModule and build can be called in any order and build can be
   * called more than once.
   */
  public static final class Builder {

    /**
     * A null module fails here with a NullPointerException from Preconditions.checkNotNull.
     * Otherwise the method returns this builder so calls can be chained.
     */
    public Builder appModule(ApplicationContextModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each call constructs a separate SingletonImpl with its own memoized providers, so two calls
     * give two Retrofit.Builder and two TrackerApi instances. A caller that needs one shared graph
     * must build once and keep the result.
     */
    public BaseServiceComponent build() {
      return new SingletonImpl();
    }

    private Builder() {
    }
  }

  /**
   * Root scope. It owns the two memoized network providers and the helpers that assemble
   * OkHttpClient and ApiRepository from them. It passes itself to every child component and
   * builder so they can reach those providers.
   */
  private static final class SingletonImpl extends BaseServiceComponent {
    /**
     * Set in a field initializer, which Java runs before the constructor body, so it is already
     * non-null when initialize hands it to the SwitchingProviders.
     */
    private final SingletonImpl singletonImpl = this;

    /**
     * Builds a new AuthInterceptor around the memoized Retrofit.Builder on every call. It is
     * reached only through createNetworkService, which runs only inside the TrackerApi branch of
     * SwitchingProvider, and that branch sits behind DoubleCheck.
     */
    private AuthInterceptor createAppDatabase() {
      return new AuthInterceptor(((Retrofit.Builder) activityProvider.get()));
    }


    /**
     * SwitchingProvider.get reads singletonImpl.activityProvider when get is called, not when the
     * provider is made. The order of the two assignments below therefore does not matter, provided
     * both finish before the first get.
     */
    private void initialize() {
      // Both singleton providers are wrapped by DoubleCheck.provider, unlike the per-view-model
      // providers. They are created here rather than in field initializers, so they stay null
      // until the constructor has called initialize.
      activityProvider = DoubleCheck.provider(new SwitchingProvider(singletonImpl, 0));
      trackerApiProvider = DoubleCheck.provider(new SwitchingProvider(singletonImpl, 1));
    }

    /**
     * Hands a freshly built AuthInterceptor to NetworkModule.provideNetworkService to obtain the
     * OkHttpClient for TrackerApi. Nothing here caches the client; it is created once per
     * SingletonImpl because trackerApiProvider is memoized.
     */
    private OkHttpClient createNetworkService() {
      return NetworkModule.provideNetworkService(createAppDatabase());
    }

    /**
     * Gets the memoized TrackerApi and calls ApiRepositoryModule.provideApiRepository on every
     * call, with no caching here. Each view-model injection calls it once. The first call anywhere
     * also triggers the whole TrackerApi build: Retrofit.Builder, AuthInterceptor, OkHttpClient,
     * then TrackerApi.
     */
    private ApiRepository createViewModelFactory() {
      return ApiRepositoryModule.provideApiRepository(((TrackerApi) trackerApiProvider.get()));
    }

    /**
     * Empty body, so injecting the application sets no members on BaseApplication.
     */
    @Override
    public void injectApplication(BaseApplication application) {
    }

    /**
     * Returns an empty set, so no value is bound for Hilt's fragment getContext option and Hilt's
     * default for that option applies.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * Returns a new RetainedBuilder on each call. Every RetainedImpl it builds shares this
     * singleton, and so shares the same Retrofit.Builder and TrackerApi.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new RetainedBuilder(singletonImpl);
    }

    /**
     * Creates singleton objects by integer id instead of using one class per binding. Id 0 yields
     * the Retrofit.Builder and id 1 the TrackerApi. Each instance is wrapped in DoubleCheck, so
     * its result is computed once and then reused.
     */
    private static final class SwitchingProvider implements Provider {
      private final SingletonImpl singletonImpl;

      /**
       * Selects the branch in get and must match one of its cases; any other value ends in an
       * AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonImpl singletonImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.id = id;
      }

      /**
       * Builds the object for this id each time it is called. Reuse comes from the DoubleCheck
       * wrapper set up in initialize, not from this method.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0:
            // Takes no dependencies, so it can be resolved first and then reused by
            // AuthInterceptor, TrackerApi and every view model.
            return RetrofitModule.provideRetrofitBuilder();
          case 1:
            // Resolving id 1 first pulls id 0 through activityProvider, then builds the
            // AuthInterceptor and OkHttpClient via createNetworkService. As a result, TrackerApi
            // and its client's interceptor hold the same Retrofit.Builder instance.
            return TrackerApiModule.provideTrackerApi(((Retrofit.Builder) singletonImpl.activityProvider.get()), singletonImpl.createNetworkService());
          default:
            // Reached only if a SwitchingProvider is made with an id other than 0 or 1. A new
            // binding needs both a new case here and a matching provider in initialize.
            throw new AssertionError(id);
        }
      }
    }

    /**
     * Memoized provider of the Retrofit.Builder (SwitchingProvider id 0). It is read by
     * AuthInterceptor creation, by TrackerApi creation and by every view-model injection.
     */
    private Provider activityProvider;

    /**
     * Memoized provider of the TrackerApi (id 1). It is read only by createViewModelFactory, so
     * the network chain is built on the first view-model injection, not at startup.
     */
    private Provider trackerApiProvider;

    /**
     * Private, so SingletonImpl instances come only from Builder.build. The constructor's only
     * step is installing the two providers.
     */
    private SingletonImpl() {

      this.initialize();
    }
  }

  /**
   * Retained scope. It holds one memoized ActivityRetainedLifecycle and passes the singleton plus
   * itself to each ActivityBuilder. Activities built from the same RetainedImpl therefore share
   * that lifecycle object.
   */
  private static final class RetainedImpl extends HiltBaseActivity {
    private final SingletonImpl singletonImpl;

    /**
     * Initialized before the constructor body runs, so initialize can already pass it to the
     * SwitchingProvider.
     */
    private final RetainedImpl retainedImpl = this;

    /**
     * Memoized, so getActivityRetainedLifecycle returns the same object for the life of this
     * RetainedImpl. It stays null until the constructor calls initialize.
     */
    private Provider activityRetainedLifecycleProvider;


    /**
     * Must run after singletonImpl is assigned. The SwitchingProvider stores the reference it is
     * given at construction, so running this earlier would store null.
     */
    private void initialize() {

      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonImpl, retainedImpl, 0));
    }

    /**
     * Makes a new ActivityBuilder on each call and gives it this RetainedImpl. The resulting
     * ActivityImpl, its fragments and its view models can then reach the same singleton and
     * retained scope.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityBuilder(singletonImpl, retainedImpl);
    }

    /**
     * The cast holds for the value returned by provideActivityRetainedLifecycle, which is the only
     * binding this RetainedImpl's provider dispatches to.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    /**
     * Uses the same id dispatch as the singleton's provider, with a single binding at id 0.
     */
    private static final class SwitchingProvider implements Provider {
      private final SingletonImpl singletonImpl;

      private final RetainedImpl retainedImpl;

      private final int id;

      SwitchingProvider(SingletonImpl singletonImpl, RetainedImpl retainedImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.retainedImpl = retainedImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
            // Calls Hilt's retained-lifecycle module factory directly. Because DoubleCheck wraps
            // it, this runs once per RetainedImpl, so each retained component gets its own
            // lifecycle.
            return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          default:
            throw new AssertionError(id);
        }
      }
    }

    private RetainedImpl(SingletonImpl singletonImpl) {
      this.singletonImpl = singletonImpl;

      this.initialize();
    }
  }

  /**
   * View-model scope created by ViewModelBuilder.build. It holds 26 providers, one per view-model
   * class, and exposes them through getHiltViewModelMap. Its inject methods set each view model's
   * shared network members.
   */
  private static final class ViewModelImpl extends BaseViewComponent {
    private final SingletonImpl singletonImpl;

    private final RetainedImpl retainedImpl;

    private final ViewModelImpl viewModelImpl = this;

    /**
     * Each provider field below holds a SwitchingProvider with a fixed id assigned in initialize.
     * None is wrapped in DoubleCheck, so every get creates a new view model.
     */
    private Provider analyticsViewModelProvider;

    private Provider announcementViewModelProvider;

    private Provider driverViewModelProvider;

    private Provider enquiryViewModelProvider;

    private Provider fuelSummaryViewModelProvider;

    private Provider fuelViewModelProvider;

    private Provider geofenceViewModelProvider;

    private Provider lannoLixViewModelProvider;

    private Provider lockViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider maintenanceViewModelProvider;

    private Provider notificationViewModelProvider;

    private Provider paymentViewModelProvider;

    private Provider profileViewModelProvider;

    private Provider reportViewModelProvider;

    private Provider routeViewModelProvider;

    private Provider settingsViewModelProvider;

    private Provider simTackingReportViewModelProvider;

    private Provider simTrackViewModelProvider;

    private Provider stoppageViewModelProvider;

    private Provider subscriptionViewModelProvider;

    private Provider supportViewModelProvider;

    private Provider prireNorViewModelProvider;

    private Provider tripSummaryViewModelProvider;

    private Provider vaultViewModelProvider;

    private Provider vehicleViewModelProvider;


    /**
     * Follows the pattern every inject method in this class uses. It sets the memoized
     * Retrofit.Builder through InjectionHelper.setComponentDialog and the ApiRepository from
     * createViewModelFactory through setComponentEntry. It then returns the same instance, so
     * SwitchingProvider.get can return it directly.
     */
    private AnalyticsViewModel injectAnalytics(AnalyticsViewModel instance) {
      // Depends on activityProvider's id 0 branch yielding a Retrofit.Builder; any other type
      // would fail this cast with a ClassCastException.
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      // If no earlier injection has run, this call builds the TrackerApi chain. The first view
      // model created therefore bears the cost of constructing the OkHttpClient and TrackerApi.
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private AnnouncementViewModel injectAnnouncement(AnnouncementViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private DriverViewModel injectDriver(DriverViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private EnquiryViewModel injectEnquiry(EnquiryViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private FuelSummaryViewModel injectFuelSummary(FuelSummaryViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private FuelViewModel injectFuel(FuelViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private GeofenceViewModel injectGeofence(GeofenceViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private LannoLixViewModel injectLannoLix(LannoLixViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private LockViewModel injectLock(LockViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private LoginViewModel injectLogin(LoginViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private MaintenanceViewModel injectMaintenance(MaintenanceViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private NotificationViewModel injectNotification(NotificationViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private PaymentViewModel injectPayment(PaymentViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private ProfileViewModel injectProfile(ProfileViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private ReportViewModel injectReport(ReportViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private RouteViewModel injectRoute(RouteViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private SettingsViewModel injectSettings(SettingsViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private SimTackingReportViewModel injectSimTrackingReport(
        SimTackingReportViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private SimTrackViewModel injectSimTrack(SimTrackViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private StoppageViewModel injectStoppage(StoppageViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private SubscriptionViewModel injectSubscription(SubscriptionViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private SupportViewModel injectSupport(SupportViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private PrireNorViewModel injectPrireNor(PrireNorViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private TripSummaryViewModel injectTripSummary(TripSummaryViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private VaultViewModel injectVault(VaultViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    private VehicleViewModel injectVehicle(VehicleViewModel instance) {
      InjectionHelper.setComponentDialog(instance, ((Retrofit.Builder) singletonImpl.activityProvider.get()));
      InjectionHelper.setComponentEntry(instance, singletonImpl.createViewModelFactory());
      return instance;
    }

    // View model providers keyed by the view model's class name.
    @Override
    public Map getHiltViewModelMap() {
      // Builds a new map on each call, presized for its 26 entries. Keys are fully qualified class
      // names, so moving or renaming a view-model class means changing its key here. Entries
      // follow the ids 0 to 25, matching initialize and buildViewModelKeys. For example, the
      // FuelViewModel key returns fuelViewModelProvider, whose get runs case 5.
      return MapBuilder.newMapBuilder(26).put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel", analyticsViewModelProvider).put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel", announcementViewModelProvider).put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel", driverViewModelProvider).put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel", enquiryViewModelProvider).put("com.renlavel.gps.tracker.fuelsummary.FuelSummaryViewModel", fuelSummaryViewModelProvider).put("com.renlavel.gps.tracker.fuel.FuelViewModel", fuelViewModelProvider).put("com.renlavel.gps.tracker.geofence.GeofenceViewModel", geofenceViewModelProvider).put("com.renlavel.gps.tracker.lannoLix.LannoLixViewModel", lannoLixViewModelProvider).put("com.renlavel.gps.tracker.lock.LockViewModel", lockViewModelProvider).put("com.renlavel.gps.tracker.login.LoginViewModel", loginViewModelProvider).put("com.renlavel.gps.tracker.maintenance.MaintenanceViewModel", maintenanceViewModelProvider).put("com.renlavel.gps.tracker.notifications.NotificationViewModel", notificationViewModelProvider).put("com.renlavel.gps.tracker.payment.PaymentViewModel", paymentViewModelProvider).put("com.renlavel.gps.tracker.profile.ProfileViewModel", profileViewModelProvider).put("com.renlavel.gps.tracker.report.ReportViewModel", reportViewModelProvider).put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel", routeViewModelProvider).put("com.renlavel.gps.tracker.settings.SettingsViewModel", settingsViewModelProvider).put("com.renlavel.gps.tracker.simtrackingreport.SimTackingReportViewModel", simTackingReportViewModelProvider).put("com.renlavel.gps.tracker.simtrack.SimTrackViewModel", simTrackViewModelProvider).put("com.renlavel.gps.tracker.stoppageSummary.StoppageViewModel", stoppageViewModelProvider).put("com.renlavel.gps.tracker.subscription.SubscriptionViewModel", subscriptionViewModelProvider).put("com.renlavel.gps.tracker.support.SupportViewModel", supportViewModelProvider).put("com.renlavel.gps.tracker.PrireNor.PrireNorViewModel", prireNorViewModelProvider).put("com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel", tripSummaryViewModelProvider).put("com.renlavel.gps.tracker.vault.VaultViewModel", vaultViewModelProvider).put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel", vehicleViewModelProvider).build();
    }

    // Creates the view model selected by id and injects its members.
    private static final class SwitchingProvider implements Provider {
      private final SingletonImpl singletonImpl;

      private final RetainedImpl retainedImpl;

      private final ViewModelImpl viewModelImpl;

      private final int id;

      SwitchingProvider(SingletonImpl singletonImpl, RetainedImpl retainedImpl,
          ViewModelImpl viewModelImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.retainedImpl = retainedImpl;
        this.viewModelImpl = viewModelImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Each case calls one static create method and passes the result through the matching
        // inject method. Case numbers must agree with the ids assigned in initialize, or a key
        // would produce the wrong view model.
        switch (id) {
          case 0:
            return viewModelImpl.injectAnalytics(AnalyticsFactory.create());
          case 1:
            return viewModelImpl.injectAnnouncement(AnnouncementViewModelProvider.create());
          case 2:
            return viewModelImpl.injectDriver(DriverViewModelProvider.create());
          case 3:
            return viewModelImpl.injectEnquiry(EnquiryViewModelProvider.create());
          case 4:
            return viewModelImpl.injectFuelSummary(FuelSummaryViewModelProvider.create());
          case 5:
            // For fuelViewModelProvider.get(), id 5 selects this case.
            // FuelViewModelProvider.create() makes the instance, injectFuel sets the
            // Retrofit.Builder and the ApiRepository on it, and that same object is returned.
            return viewModelImpl.injectFuel(FuelViewModelProvider.create());
          case 6:
            return viewModelImpl.injectGeofence(GeofenceViewModelProvider.createViewModel());
          case 7:
            return viewModelImpl.injectLannoLix(LannoLixViewModelFactory.create());
          case 8:
            return viewModelImpl.injectLock(LockViewModelProvider.createViewModel());
          case 9:
            return viewModelImpl.injectLogin(LoginViewModelFactory.create());
          case 10:
            return viewModelImpl.injectMaintenance(MaintenanceViewModelProvider.create());
          case 11:
            return viewModelImpl.injectNotification(NotificationViewModelProvider.create());
          case 12:
            return viewModelImpl.injectPayment(PaymentViewModelProvider.create());
          case 13:
            return viewModelImpl.injectProfile(ProfileViewModelProvider.create());
          case 14:
            return viewModelImpl.injectReport(ReportViewModelProvider.createViewModel());
          case 15:
            return viewModelImpl.injectRoute(RouteViewModelProvider.create());
          case 16:
            return viewModelImpl.injectSettings(SettingsViewModelProvider.create());
          case 17:
            return viewModelImpl.injectSimTrackingReport(SimTrackingReportViewModelProvider.create());
          case 18:
            return viewModelImpl.injectSimTrack(SimTrackViewModelProvider.create());
          case 19:
            return viewModelImpl.injectStoppage(StoppageViewModelProvider.create());
          case 20:
            return viewModelImpl.injectSubscription(SubscriptionViewModelProvider.create());
          case 21:
            return viewModelImpl.injectSupport(SupportViewModelFactory.createViewModel());
          case 22:
            return viewModelImpl.injectPrireNor(PrireNorViewModelFactory.create());
          case 23:
            return viewModelImpl.injectTripSummary(TripSummaryViewModelHost.createViewModel());
          case 24:
            return viewModelImpl.injectVault(VaultViewModelProvider.create());
          case 25:
            return viewModelImpl.injectVehicle(VehicleViewModelProvider.create());
          default:
            // Reachable only with an id outside 0 to 25, which initialize never assigns.
            throw new AssertionError(id);
        }
      }
    }

    /**
     * Called only from ViewModelBuilder.build, which checks savedStateHandle for null first.
     */
    private ViewModelImpl(SingletonImpl singletonImpl, RetainedImpl retainedImpl,
        SavedStateHandle savedStateHandle) {
      this.singletonImpl = singletonImpl;
      this.retainedImpl = retainedImpl;

      this.initialize(savedStateHandle);
    }

    /**
     * Assigns ids 0 to 25 in the same order as the switch cases and the map entries. viewModelImpl
     * is usable here because its field initializer ran before the constructor body.
     */
    private void initialize(final SavedStateHandle savedStateHandle) {
      this.analyticsViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 0);
      this.announcementViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 1);
      this.driverViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 2);
      this.enquiryViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 3);
      this.fuelSummaryViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 4);
      this.fuelViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 5);
      this.geofenceViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 6);
      this.lannoLixViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 7);
      this.lockViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 8);
      this.loginViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 9);
      this.maintenanceViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 10);
      this.notificationViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 11);
      this.paymentViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 12);
      this.profileViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 13);
      this.reportViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 14);
      this.routeViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 15);
      this.settingsViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 16);
      this.simTackingReportViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 17);
      this.simTrackViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 18);
      this.stoppageViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 19);
      this.subscriptionViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 20);
      this.supportViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 21);
      this.prireNorViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 22);
      this.tripSummaryViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 23);
      this.vaultViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 24);
      this.vehicleViewModelProvider = new SwitchingProvider(singletonImpl, retainedImpl, viewModelImpl, 25);
    }
  }

  /**
   * Activity scope. It supplies Hilt's view-model factory for an activity and the builder for its
   * fragments; every inject override in this class has an empty body.
   */
  private static final class ActivityImpl extends ActivityComponentBase {
    private final SingletonImpl singletonImpl;

    private final RetainedImpl retainedImpl;

    private final ActivityImpl activityImpl = this;

    /**
     * Builds a new set on each call from 26 resolver calls, in the same order as the view-model
     * ids. Hilt's factory receives this set together with the ViewModelBuilder in
     * getHiltInternalFactoryFactory.
     */
    public Set buildViewModelKeys() {
      return SetBuilder.newSetBuilder(26).add(AnalyticsClassResolver.resolveClass()).add(AnnouncementClassResolver.resolveClass()).add(DriverClassResolver.resolveClass()).add(EnquiryClassResolver.resolveClass()).add(FuelSummaryClassResolver.resolveClass()).add(FuelViewModelNameResolver.resolveClassName()).add(GeofenceViewModelClassResolver.resolveViewModelClassName()).add(LannoLixViewModelLoader.resolveClassName()).add(LockViewModelResolver.resolveViewModelClass()).add(LoginClassResolver.resolveClass()).add(MaintenanceClassResolver.resolveClass()).add(NotificationClassResolver.resolveClass()).add(PaymentClassResolver.resolveClass()).add(ProfileClassResolver.resolveClass()).add(ReportViewModelLookup.getViewModelClassName()).add(RouteClassResolver.resolveClass()).add(SettingsClassResolver.resolveClass()).add(SimTrackingReportClassResolver.resolveClass()).add(SimTrackClassResolver.resolveClass()).add(StoppageClassResolver.resolveClass()).add(SubscriptionClassResolver.resolveClass()).add(SupportViewModelLookup.resolveViewModelClass()).add(PrireNorViewModelLoader.resolveClassName()).add(TripSummaryViewModelResolver.resolveViewModel()).add(VaultClassResolver.resolveClass()).add(VehicleViewModelLookup.getViewModelClassName()).build();
    }

    private ActivityImpl(SingletonImpl singletonImpl, RetainedImpl retainedImpl,
        Activity activity) {
      this.singletonImpl = singletonImpl;
      this.retainedImpl = retainedImpl;

    }

    /**
     * Empty body, like every inject override in this class, so the activity receives no fields
     * from this component.
     */
    @Override
    public void inject(VehicleProfileActivity activity) {
    }

    @Override
    public void inject(ELockReportActivity activity) {
    }

    @Override
    public void inject(TbLiteLoginActivity activity) {
    }

    @Override
    public void inject(SpeedVsDistanceReportActivity activity) {
    }

    @Override
    public void inject(TbLiteDayWiseKmActivity activity) {
    }

    @Override
    public void inject(SimDetailAddActivity activity) {
    }

    @Override
    public void inject(VaultActivity activity) {
    }

    @Override
    public void inject(RouteActivity activity) {
    }

    @Override
    public void inject(DayWiseKmActivity activity) {
    }

    @Override
    public void inject(DrivingBehaviourActivity activity) {
    }

    @Override
    public void inject(GeofenceActivity activity) {
    }

    @Override
    public void inject(SubscriptionActivity activity) {
    }

    @Override
    public void inject(GeofenceNameListActivity activity) {
    }

    @Override
    public void inject(MaintenanceAlertActivity activity) {
    }

    @Override
    public void inject(LiveMapActivity activity) {
    }

    @Override
    public void inject(SensorReportActivity activity) {
    }

    @Override
    public void inject(SimTrackScheduleActivity activity) {
    }

    @Override
    public void inject(LockActivity activity) {
    }

    @Override
    public void inject(TbLiteRaisedAnsweredTicketsActivity activity) {
    }

    @Override
    public void inject(StatusReportActivity activity) {
    }

    @Override
    public void inject(DriverDetailActivity activity) {
    }

    @Override
    public void inject(GeofenceReportActivity activity) {
    }

    @Override
    public void inject(VaultImageUploadActivity activity) {
    }

    @Override
    public void inject(FuelConsumedReportActivity activity) {
    }

    @Override
    public void inject(FuelSummaryActivity activity) {
    }

    @Override
    public void inject(FuelPriceActivity activity) {
    }

    /**
     * Creates a fresh InternalFactoryFactory on every call. It pairs a new key set with a new
     * ViewModelBuilder that carries this activity's singleton and retained parents. Each build on
     * that builder yields its own ViewModelImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(buildViewModelKeys(), new ViewModelBuilder(singletonImpl, retainedImpl));
    }

    @Override
    public void inject(TemperatureReportActivity activity) {
    }

    @Override
    public void inject(TbLiteDriverListActivity activity) {
    }

    @Override
    public void inject(TbLiteStatusReportActivity activity) {
    }

    @Override
    public void inject(DMSReportActivity activity) {
    }

    /**
     * Makes a new FragmentBuilder on each call and passes this ActivityImpl, so fragments can
     * reuse the activity's view-model factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentBuilder(singletonImpl, retainedImpl, activityImpl);
    }

    @Override
    public void inject(TbLiteLiveMapActivity activity) {
    }

    @Override
    public void inject(StopppageSummaryActivity activity) {
    }

    @Override
    public void inject(DriverListActivity activity) {
    }

    @Override
    public void inject(AnalyticsDashboardActivity activity) {
    }

    @Override
    public void inject(SettingsActivity activity) {
    }

    @Override
    public void inject(NotificationsActivity activity) {
    }

    @Override
    public void inject(PrireNorActivity activity) {
    }

    @Override
    public void inject(ProfileActivity activity) {
    }

    @Override
    public void inject(FuelChartReportActivity activity) {
    }

    @Override
    public void inject(DriverAssignmentReport report) {
    }

    @Override
    public void inject(HomeActivity activity) {
    }

    @Override
    public void inject(RaisedAnsweredTicketsActivity activity) {
    }

    @Override
    public void inject(DayWiseFuelSummaryReportActivity activity) {
    }

    @Override
    public void inject(TripSummaryActivity activity) {
    }

    @Override
    public void inject(AdasReportActivity activity) {
    }

    @Override
    public void inject(HistoryLocationActivity activity) {
    }

    @Override
    public void inject(LockHistoryActivity activity) {
    }

    @Override
    public void inject(PaymentActivity activity) {
    }

    @Override
    public void inject(ExpiringCoinReportActivity activity) {
    }

    @Override
    public void inject(TbLiteHomeActivity activity) {
    }

    @Override
    public void inject(FillAndEjectReportActivity activity) {
    }

    @Override
    public void inject(GroupSummaryKMActivity activity) {
    }

    @Override
    public void inject(ParkingVoilationActivity activity) {
    }

    @Override
    public void inject(SubscriptionExpiredReport report) {
    }

    @Override
    public void inject(TicketChatActivity activity) {
    }

    @Override
    public void inject(SimTrackingReportActivity activity) {
    }
  }

  /**
   * Fragment scope with no bindings of its own. It defers the view-model factory to its parent
   * ActivityImpl, and each of its inject overrides has an empty body.
   */
  private static final class FragmentImpl extends BaseFragmentComponent {
    private final SingletonImpl singletonImpl;

    private final RetainedImpl retainedImpl;

    private final ActivityImpl activityImpl;

    private final FragmentImpl fragmentImpl = this;

    private FragmentImpl(SingletonImpl singletonImpl, RetainedImpl retainedImpl,
        ActivityImpl activityImpl, Fragment fragment) {
      this.singletonImpl = singletonImpl;
      this.retainedImpl = retainedImpl;
      this.activityImpl = activityImpl;


    }

    /**
     * Delegates to the parent activity, so a fragment's view models use the same kind of key set
     * and the same singleton and retained components as the activity's. A new factory object is
     * still made on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(AnalyticsFilterFragment fragment) {
    }

    @Override
    public void inject(DriverListFragment2 fragment) {
    }

    @Override
    public void inject(ReportMenuFragment fragment) {
    }

    @Override
    public void inject(ParkingDialogFragment fragment) {
    }

    @Override
    public void inject(StateFilterFragment fragment) {
    }

    @Override
    public void inject(CityFuelPriceFragment fragment) {
    }

    @Override
    public void inject(VehicleListFragment2 fragment) {
    }

    @Override
    public void inject(SelectionDialogFragment fragment) {
    }

    @Override
    public void inject(RaiseTicketFragment fragment) {
    }

    @Override
    public void inject(ShareTtlDialog fragment) {
    }

    @Override
    public void inject(VehicleListFragment fragment) {
    }
  }

  /**
   * Collects the SavedStateHandle and builds a ViewModelImpl that shares the singleton and
   * retained scope it was given. build requires savedStateHandle to have been called first.
   */
  private static final class ViewModelBuilder implements ViewModelComponentBuilder {
    private final SingletonImpl singletonImpl;

    private final RetainedImpl retainedImpl;

    private SavedStateHandle savedStateHandle;

    /**
     * Rejects null at once with a NullPointerException. A later call replaces the earlier handle.
     */
    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      return this;
    }
    @Override
    public BaseViewComponent build() {
      // Throws an IllegalStateException if savedStateHandle was never set. The same builder may
      // build more than once, each time producing a new ViewModelImpl with its own providers.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelImpl(singletonImpl, retainedImpl, savedStateHandle);
    }

    private ViewModelBuilder(SingletonImpl singletonImpl, RetainedImpl retainedImpl) {
      this.singletonImpl = singletonImpl;
      this.retainedImpl = retainedImpl;
    }
  }

  /**
   * Has the same shape as ActivityBuilder one level down: it needs a Fragment before build and
   * passes all three parent components through.
   */
  private static final class FragmentBuilder implements FragmentComponentBuilder {
    private final SingletonImpl singletonImpl;

    private final RetainedImpl retainedImpl;

    private final ActivityImpl activityImpl;

    private Fragment fragment;

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      // A null fragment fails here with a NullPointerException, before build is reached.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseFragmentComponent build() {
      // Throws an IllegalStateException if fragment was never called, so no FragmentImpl is built
      // without one.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentImpl(singletonImpl, retainedImpl, activityImpl, fragment);
    }

    private FragmentBuilder(SingletonImpl singletonImpl, RetainedImpl retainedImpl,
        ActivityImpl activityImpl) {
      this.singletonImpl = singletonImpl;
      this.retainedImpl = retainedImpl;
      this.activityImpl = activityImpl;
    }
  }

  /**
   * Created by RetainedImpl.activityComponentBuilder. It needs an Activity before build and
   * carries the singleton and retained parents to the new ActivityImpl.
   */
  private static final class ActivityBuilder implements ActivityComponentBuilder {
    private final SingletonImpl singletonImpl;

    private final RetainedImpl retainedImpl;

    private Activity activity;

    @Override
    public ActivityBuilder activity(Activity activity) {
      // A null activity fails here with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // Throws an IllegalStateException if activity was never called. Each successful build
      // creates a separate ActivityImpl.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityImpl(singletonImpl, retainedImpl, activity);
    }

    private ActivityBuilder(SingletonImpl singletonImpl, RetainedImpl retainedImpl) {
      this.singletonImpl = singletonImpl;
      this.retainedImpl = retainedImpl;
    }
  }

  /**
   * Has no required inputs, so build can be called right away. Each call creates a separate
   * RetainedImpl with its own memoized lifecycle, while all of them share this SingletonImpl.
   */
  private static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonImpl singletonImpl;

    @Override
    public HiltBaseActivity build() {
      return new RetainedImpl(singletonImpl);
    }

    private RetainedBuilder(SingletonImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }
  }
}
