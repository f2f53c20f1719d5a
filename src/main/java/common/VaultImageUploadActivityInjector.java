/*
 * Callers hand a VaultImageUploadActivity to inject, and the implementation decides what gets set
 * on it.
 */
package common;

import com.renlavel.gps.tracker.vault.VaultImageUploadActivity;

/**
 * Single inject method receiving the VaultImageUploadActivity to populate.
 */
public interface VaultImageUploadActivityInjector {
    public void inject(VaultImageUploadActivity vaultImageUploadActivity);
}
