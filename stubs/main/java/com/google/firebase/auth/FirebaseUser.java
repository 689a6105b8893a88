/*
 * Stand-in for Firebase Auth's user: uid, name and email made from the system user name.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String name;

    FirebaseUser(String name) {
        this.name = name;
    }

    public String getUid() {
        return "uid-" + name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return name + "@localhost";
    }
}
