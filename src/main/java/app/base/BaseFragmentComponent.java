package app.base;

import app.dashboard.DashboardFragmentInjector;
import driver.ui.DriverFragmentInjector;
import app.fuel.FuelActivityInjector;
import app.fuel.FuelFragmentInjector;
import app.listing.ComponentInjector;
import app.listing.FragmentInjector;
import app.listing.ItemSelectionListener;
import app.selection.SelectionFragmentInjector;
import app.ticket.TicketListener;
import app.ui.OnSelectionListener;
import app.vehiclelist.VehicleListFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

// Fragment-level component: gathers the member injectors of every fragment.
public abstract class BaseFragmentComponent implements
        ComponentInjector,
        ItemSelectionListener,
        FragmentInjector,
        DashboardFragmentInjector,
        DriverFragmentInjector,
        FuelActivityInjector,
        FuelFragmentInjector,
        SelectionFragmentInjector,
        TicketListener,
        app.fuel.FragmentInjector,
        VehicleListFragmentInjector, OnSelectionListener, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
