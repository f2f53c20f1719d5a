// Stand-in for Realm Java (io.realm.internal) because its native library (librealm-jni) cannot load on a JVM host.
package io.realm.internal;

/**
 * Marks the managed proxy classes Realm's bytecode tooling generates. That tooling does not run in
 * this build, so nothing implements this interface at run time; model constructors only test for it.
 */
public interface RealmObjectProxy {

    /**
     * The only method here; Realm's interface also declares realmGet$proxyState().
     */
    void realm$injectObjectContext();
}
