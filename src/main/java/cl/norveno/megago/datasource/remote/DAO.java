package cl.norveno.megago.datasource.remote;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Base of the Firestore data sources: holds the shared Firestore instance.
 */
public abstract class DAO {
    protected FirebaseFirestore db = FirebaseFirestore.getInstance();
}
