// Stands in for Firestore's Query (firebase-firestore is not served): equality filters and
// orderings over one collection of the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final List<Object[]> filters;
    private final List<Object[]> orders;

    Query(FirebaseFirestore db, String path, List<Object[]> filters, List<Object[]> orders) {
        this.db = db;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{field, FirebaseFirestore.normalise(value)});
        return new Query(db, path, f, orders);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> o = new ArrayList<>(orders);
        o.add(new Object[]{field, direction});
        return new Query(db, path, filters, o);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(db.run(this));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.listen(this, listener);
    }

    // As in Firestore, a document missing an ordered field is left out.
    boolean matches(Map<String, Object> doc) {
        for (Object[] f : filters) {
            // Field names match top-level keys only, so a dotted name does not reach into a nested
            // map as it does in Firestore.
            Object v = doc.get((String) f[0]);
            if (!doc.containsKey((String) f[0]) || (v instanceof Number && f[1] instanceof Number
                    ? ((Number) v).doubleValue() != ((Number) f[1]).doubleValue() : !Objects.equals(v, f[1]))) {
                return false;
            }
        }
        for (Object[] o : orders) {
            if (!doc.containsKey((String) o[0])) {
                return false;
            }
        }
        return true;
    }

    int compare(DocumentSnapshot a, DocumentSnapshot b) {
        for (Object[] o : orders) {
            int c = compareValues(a.getData().get((String) o[0]), b.getData().get((String) o[0]));
            if (c != 0) {
                return o[1] == Direction.DESCENDING ? -c : c;
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Every value of rank 5, lists and maps among them, compares as equal, while Firestore
        // ranks arrays before maps and compares their contents.
        return ra == 0 || ra == 5 ? 0 : ((Comparable<Object>) a).compareTo(b);
    }

    // Firestore's order of value types: null, booleans, numbers, timestamps, strings.
    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Date ? 3 : v instanceof String ? 4 : 5;
    }
}
