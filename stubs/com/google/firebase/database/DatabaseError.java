/*
 * Stand-in for Firebase's DatabaseError (not served by any registry). The in-memory database
 * never fails, so none is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
