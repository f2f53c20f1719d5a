/*
 * Callback interface whose single method receives a ShareTtlDialog instance.
 */
package app.ui;

public interface OnSelectionListener {
    void inject(ShareTtlDialog shareTtlDialog);
}
