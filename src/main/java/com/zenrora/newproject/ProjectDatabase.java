/*
 * Keeps a local copy of the signed-in user's appdata node. The constructor attaches a listener
 * that replaces data on every change, and getData returns that copy, which is null until the first
 * snapshot arrives. updateData removes the node and then writes the new value.
 */
package com.zenrora.newproject;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.zenrora.UpDown.Firebase.Data;
import com.zenrora.obsidian.Firebase.Database;

public class ProjectDatabase extends Database {
    private Data data;
    /**
     * Becomes true with the first snapshot and stays true.
     */
    private boolean loaded;

    public ProjectDatabase(){
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Every snapshot replaces data; only the first sets loaded.
                data = dataSnapshot.getValue(Data.class);
                if (!loaded){
                    loaded = true;
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    public void updateData(Data data){
        //Write the updated data to the database
        ref.removeValue();
        ref.setValue(data);
    }

    public Data getData(){
        return data;
    }
}
