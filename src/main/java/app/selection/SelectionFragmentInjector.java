/*
 * Whatever implements inject fills the given selection dialog's injectable fields.
 */
package app.selection;

/**
 * Member injector of the selection dialog; the fragment component implements it.
 */
public interface SelectionFragmentInjector {
    void inject(SelectionDialogFragment fragment);
}
