// Stand-in for Firebase App Indexing (not served outside Google's repository): records nothing.
package com.google.firebase.appindexing;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public void start(Action action) {
    }

    public void end(Action action) {
    }
}
