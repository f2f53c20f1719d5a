package app.base;

import analytics.dashboard.DashboardCallback;
import app.devicebinding.BindingInjector;
import app.devicebinding.BindingListener;
import app.driver.DriverActivityInjector;
import driver.ui.DriverDetailInjector;
import app.fuel.FuelInjector;
import app.fuel.FuelReportInjector;
import app.geofence.GeofenceActivityComponent;
import app.geofence.GeofenceNameListComponent;
import app.historylocation.HistoryLocationActivityInjector;
import app.base2.HomeActivityCallback;
import app.lannolix.DayWiseKmActivityInjector;
import app.lannolix.GroupSummaryKMActivityInjector;
import app.listing.DayWiseKmInjector;
import app.listing.DriverListInjector;
import app.listing.HomeInjector;
import app.listing.ListingActivityInjector;
import app.listing.LiveMapInjector;
import app.listing.LoginInjector;
import app.listing.RaisedAnsweredTicketsInjector;
import app.livemap.LiveMapComponent;
import app.lock.LockActivityInjector;
import app.lock.LockHistoryInjector;
import app.maintenance.MaintenanceInjector;
import notifications.NotificationsActivityEntryPoint;
import app.overview.OverviewInjector;
import app.overviewlist.OverviewListener;
import app.payment.PaymentActivityEntryPoint;
import app.plans.SubscriptionPlanInjector;
import app.profile.DashboardInjector;
import app.profile.VehicleProfileEntryPoint;
import app.branoza.AdasReportListener;
import app.branoza.DMSReportListener;
import app.branoza.ELockReportListener;
import app.branoza.FillAndEjectReportListener;
import app.branoza.FuelConsumedReportListener;
import app.branoza.GeofenceReportListener;
import app.branoza.SensorReportListener;
import app.branoza.SpeedVsDistanceReportListener;
import app.branoza.StatusReportListener;
import app.branoza.TripReportListener;
import app.subscription.SubscriptionInjector;
import app.subscription.SubscriptionListener;
import app.support.TicketInjector;
import app.ticket.RaisedTicketsListener;
import app.ticket.TicketChatListener;
import app.ticketlist.TicketListInjector;
import app.prirenor.PrireNorInjector;
import app.trip.TripInjector;
import app.tripsummary.TripSummaryListener;
import app.ui.ParkingViolationInjector;
import app.vehicle.VehicleInjector;
import app.vehicle.VehicleListener;
import app.vehicleselection.SelectionInjector;
import app.vehicleselection.SelectionListInjector;
import app.videoanalysis.VideoAnalysisInjector;

import profile.ProfileActivityEntryPoint;
import settingsdi.SettingsActivityInjector;
import common.VaultActivityInjector;
import common.VaultImageUploadActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

// Activity-level component: gathers the member injectors of every activity.
public abstract class ActivityComponentBase implements DayWiseKmInjector, DriverListInjector, HomeInjector,
        LiveMapInjector, LoginInjector, RaisedAnsweredTicketsInjector, ListingActivityInjector, VideoAnalysisInjector,
        PrireNorInjector, DashboardCallback, OverviewInjector, DriverDetailInjector, DriverActivityInjector,
        FuelInjector, FuelReportInjector, SelectionInjector, SelectionListInjector, LockActivityInjector,
        LockHistoryInjector, HistoryLocationActivityInjector, MaintenanceInjector, DayWiseKmActivityInjector,
        GroupSummaryKMActivityInjector, LiveMapComponent, SubscriptionInjector, SubscriptionListener,
        TripSummaryListener, HomeActivityCallback, PaymentActivityEntryPoint, DashboardInjector,
        VehicleProfileEntryPoint, ELockReportListener, SpeedVsDistanceReportListener, FillAndEjectReportListener,
        StatusReportListener, FuelConsumedReportListener, GeofenceReportListener, SensorReportListener,
        TripReportListener, AdasReportListener, DMSReportListener, OverviewListener, SubscriptionPlanInjector,
        BindingInjector, BindingListener, TicketInjector, TripInjector, GeofenceActivityComponent,
        GeofenceNameListComponent, TicketChatListener, RaisedTicketsListener, TicketListInjector,
        NotificationsActivityEntryPoint, VehicleInjector, VehicleListener, ParkingViolationInjector,
        com.renlavel.gps.tracker.adapter.FuelSummaryActivity_GeneratedInjector,
        com.renlavel.gps.tracker.adapter.DayWiseFuelSummaryReportActivity_GeneratedInjector,
        driver.ui.DriverListInjector, simtrackdi.SimDetailAddActivityInjector, simtrackdi.SimTrackScheduleActivityInjector,
        SettingsActivityInjector, ProfileActivityEntryPoint, VaultActivityInjector, VaultImageUploadActivityInjector,
        route.RouteActivityInjector, app.listing.StatusReportListener,
        com.renlavel.gps.tracker.report.DriverAssignmentReport_GeneratedInjector,
        temperaturereport.TemperatureReportInjector, app.simtracking.SimTrackingInjector, app.stoppage.StoppageInjector,
        drivinginjection.DrivingBehaviourInjector, coinreport.ExpiringCoinReportInjector,
        ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
