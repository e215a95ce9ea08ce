/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which is not
 * served here: an in-memory tree per process (per application), with only the members the app calls.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * A place in the tree, given by its path from the root.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Writes a value (a String, number, Boolean or Map) here; null removes it.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /**
     * The listener, added at this path, hears no more changes.
     */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
