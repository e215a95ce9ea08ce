/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which is not
 * served here: an in-memory tree per process (per application), with only the members the app calls.
 */
package com.google.firebase.database;

/**
 * Hears the children of a reference: each existing child once as added, then every child added,
 * changed or removed. The String is the key of the child before it, or null.
 */
public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    /**
     * This stub never raises onChildMoved, unlike the real client when ordering moves a child.
     */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
