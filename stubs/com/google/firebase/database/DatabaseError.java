/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which is not
 * served here: an in-memory tree per process (per application), with only the members the app calls.
 */
package com.google.firebase.database;

/**
 * A failed read. The in-memory tree never fails, so nothing here makes one.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
