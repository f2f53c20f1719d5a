package app.listing;

import app.branoza.ReportBaseActivity;

import jc.c_2;

/**
 * No members here; concrete subclasses supply whatever ReportBaseActivity or c_2 leave abstract.
 */
public abstract class BaseScreen
        extends ReportBaseActivity
        implements c_2 {
}
