// Stands in for firebase-auth's FirebaseAuth (not served). The app never signs in to Firebase, so
// there is no signed-in user for signOut to clear.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public void signOut() {
    }
}
