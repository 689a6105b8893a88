/*
 * Stand-in for Firebase Auth, a sign-in service that can't be had here. The signed-in user is the
 * one logged in on this machine.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser user = new FirebaseUser(System.getProperty("user.name"));

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }
}
