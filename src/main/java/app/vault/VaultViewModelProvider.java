/*
 * Builds a new VaultViewModel with its no-argument constructor on every call.
 */
package app.vault;

import com.renlavel.gps.tracker.vault.VaultViewModel;

import javax.inject.Provider;

public abstract class VaultViewModelProvider implements Provider {
    public static VaultViewModel create(){
        return new VaultViewModel();
    }
}
