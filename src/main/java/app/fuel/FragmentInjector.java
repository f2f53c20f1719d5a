/*
 * Declares the single injection hook that supplies a StateFilterFragment's dependencies.
 */
package app.fuel;

public interface FragmentInjector {
    void inject(StateFilterFragment fragment);
}
