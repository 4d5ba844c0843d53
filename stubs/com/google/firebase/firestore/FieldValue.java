// Stands in for Firestore's FieldValue (firebase-firestore is not served): the increment sentinel.
package com.google.firebase.firestore;

public final class FieldValue {
    final long increment;

    private FieldValue(long increment) {
        this.increment = increment;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }
}
