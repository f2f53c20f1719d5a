/*
 * Callers pass a VaultActivity, and each implementation decides what inject sets on it.
 */
package common;

import com.renlavel.gps.tracker.vault.VaultActivity;

/**
 * Single inject method receiving the VaultActivity to populate.
 */
public interface VaultActivityInjector {
    public void inject(VaultActivity vaultActivity);
}
