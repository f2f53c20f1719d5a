/*
 * Abstract screen that adds the route filter dialog's completion callback to BaseScreen.
 */
package app.listing;

import app.ui.RouteFilterDialog;

public abstract class BaseScreenFragment
        extends BaseScreen
        implements RouteFilterDialog.OnFilterCompleteListener {
}
