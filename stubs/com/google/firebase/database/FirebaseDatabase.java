// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which no
// registry here serves. The whole database is one JSON document read from the address in the
// system property firebase.database.url (a file: address, or http on localhost).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
