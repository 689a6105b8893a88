/*
 * Serves as the base class that opens the current user's area of the database. It reads the user
 * from Firebase Auth, points ref at that user's appdata child, and writes the display name and
 * email under userdata. A user must already be signed in when the constructor runs, because getUid
 * is called on the current user.
 */
package com.zenrora.obsidian.Firebase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Database {
    protected FirebaseAuth firebaseAuth;
    protected FirebaseUser firebaseUser;
    protected FirebaseDatabase firebaseDatabase;
    protected DatabaseReference ref;

    public Database(){
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();
        firebaseDatabase = FirebaseDatabase.getInstance();
        ref = firebaseDatabase.getReference().child(firebaseUser.getUid()).child("appdata");

        firebaseDatabase.getReference().child(firebaseUser.getUid()).child("userdata").child("name").setValue(firebaseUser.getDisplayName());
        firebaseDatabase.getReference().child(firebaseUser.getUid()).child("userdata").child("email").setValue(firebaseUser.getEmail());
    }
}
