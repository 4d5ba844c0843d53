// Stands in for Firestore's DocumentReference (firebase-firestore is not served): writes and reads
// one document of the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String parent;
    private final String id;

    DocumentReference(FirebaseFirestore db, String parent, String id) {
        this.db = db;
        this.parent = parent;
        this.id = id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, parent + "/" + id + "/" + collectionPath);
    }

    public Task<Void> set(Object data) {
        return db.write(parent, id, fields(data), false, false);
    }

    // SetOptions.merge() is the only option there is.
    public Task<Void> set(Object data, SetOptions options) {
        return db.write(parent, id, fields(data), true, false);
    }

    public Task<Void> update(String field, Object value) {
        // The field name is one literal key, so "a.b" does not reach a nested field as it does in
        // Firestore's update.
        return db.write(parent, id, fields(Collections.singletonMap(field, value)), false, true);
    }

    public Task<Void> delete() {
        return db.write(parent, id, null, false, false);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(db.read(parent, id));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fields(Object data) {
        return (Map<String, Object>) FirebaseFirestore.normalise(data);
    }
}
