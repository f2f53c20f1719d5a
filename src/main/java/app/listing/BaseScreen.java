/*
 * Abstract screen type that joins the report activity base with Hilt's generated-component manager
 * contract.
 */
package app.listing;

import app.branoza.ReportBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseScreen
        extends ReportBaseActivity
        implements GeneratedComponentManager {
}
