package app.overview;

/**
 * Member injector of a screen that is not in this part of the program. The activity component
 * names it among its injectors; no built screen injects through it, so it declares nothing.
 */
public interface OverviewInjector {
}
