/*
 * Returns the vault view model's fully qualified class name through Dagger's not-null check, which
 * returns it unchanged.
 */
package app.vault;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class VaultClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.vault.VaultViewModel");
    }
}
