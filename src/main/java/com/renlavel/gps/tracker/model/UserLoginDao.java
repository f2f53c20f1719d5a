/*
 * Stores a user name and a password as a Realm object. The public getters and setters go through
 * the realmGet$ and realmSet$ accessors, which a Realm-generated proxy subclass overrides so that
 * managed objects read and write the database instead of these plain fields.
 */
package com.renlavel.gps.tracker.model;

import io.realm.RealmObject;
import io.realm.com_renlavel_gps_tracker_model_UserLoginDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserLoginDao extends RealmObject implements com_renlavel_gps_tracker_model_UserLoginDaoRealmProxyInterface {

    /**
     * These fields hold the values only while the object is unmanaged; a managed proxy keeps its
     * data in the Realm.
     */
    private String userName, password;

    public UserLoginDao() {
        // Realm proxies need their object context set up on construction.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getPassword() {
        return this.realmGet$password();
    }

    public final String getUserName() {
        return this.realmGet$userName();
    }

    @Override
    public String realmGet$password() {
        return this.password;
    }

    @Override
    public String realmGet$userName() {
        return this.userName;
    }

    public void realmSet$password(String password) {
        this.password = password;
    }

    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    public final void setPassword(String password) {
        this.realmSet$password(password);
    }

    public final void setUserName(String userName) {
        this.realmSet$userName(userName);
    }
}
