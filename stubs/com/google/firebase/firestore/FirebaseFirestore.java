// Stands in for Firestore's FirebaseFirestore (firebase-firestore is not served): an in-memory
// document store kept for the life of the process; snapshot listeners are told on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    // A Date travels through Gson as {"$date": epoch ms}, so one written inside a bean is stored as a Date.
    private static final String DATE = "$date";
    static final Gson GSON = new GsonBuilder().serializeNulls().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.beginObject().name(DATE).value(value.getTime()).endObject();
            }
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            in.nextName();
            Date d = new Date(in.nextLong());
            in.endObject();
            return d;
        }
    }).create();

    // collection path -> document id -> fields
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * Any string is taken as a collection path, while Firestore rejects a path with an even number
     * of segments.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * The returned Task is already complete, while Firestore's completes only once the write is
     * confirmed.
     */
    synchronized Task<Void> write(String path, String id, Map<String, Object> fields, boolean merge, boolean mustExist) {
        TreeMap<String, Map<String, Object>> docs = collections.get(path);
        if (docs == null) {
            docs = new TreeMap<>();
            collections.put(path, docs);
        }
        Map<String, Object> doc = docs.get(id);
        if (doc == null && mustExist) {
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path + "/" + id));
        }
        if (fields == null) {
            docs.remove(id);
        } else {
            if (doc == null || !(merge || mustExist)) {
                doc = new LinkedHashMap<>();
            }
            apply(doc, fields, merge);
            docs.put(id, doc);
        }
        for (Registration r : registrations) {
            if (r.query.path.equals(path)) {
                r.update();
            }
        }
        return Tasks.forResult(null);
    }

    synchronized DocumentSnapshot read(String path, String id) {
        TreeMap<String, Map<String, Object>> docs = collections.get(path);
        Map<String, Object> doc = docs == null ? null : docs.get(id);
        return new DocumentSnapshot(id, doc == null ? null : copy(doc));
    }

    synchronized QuerySnapshot run(Query query) {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        TreeMap<String, Map<String, Object>> docs = collections.get(query.path);
        if (docs != null) {
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                if (query.matches(e.getValue())) {
                    out.add(new QueryDocumentSnapshot(e.getKey(), copy(e.getValue())));
                }
            }
        }
        out.sort(query::compare);
        return new QuerySnapshot(out);
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        r.update();
        return r;
    }

    private class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        List<Object> last;
        volatile boolean active = true;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        // Called under the store's lock: fires only when the query's result changed.
        void update() {
            QuerySnapshot snapshot = run(query);
            List<Object> seen = new ArrayList<>();
            for (QueryDocumentSnapshot d : snapshot) {
                seen.add(d.getId());
                seen.add(d.getData());
            }
            if (seen.equals(last)) {
                return;
            }
            last = seen;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    // No error is ever reported: the second argument is always null.
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (FirebaseFirestore.this) {
                registrations.remove(this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void apply(Map<String, Object> target, Map<String, Object> fields, boolean merge) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object v = e.getValue();
            Object old = target.get(e.getKey());
            if (v instanceof FieldValue) {
                long by = ((FieldValue) v).increment;
                v = old instanceof Long ? (Object) ((Long) old + by) : old instanceof Number ? (Object) (((Number) old).doubleValue() + by) : (Object) by;
            } else if (v instanceof Map) {
                Map<String, Object> m = merge && old instanceof Map ? (Map<String, Object>) old : new LinkedHashMap<>();
                apply(m, (Map<String, Object>) v, merge);
                v = m;
            }
            target.put(e.getKey(), v);
        }
    }

    // Turns what callers pass (maps, beans, boxed numbers) into stored field values.
    @SuppressWarnings("unchecked")
    static Object normalise(Object v) {
        // A Date is stored and read back as a Date, while Firestore stores a timestamp and getData
        // returns a Timestamp.
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Date || v instanceof FieldValue) {
            return v;
        }
        if (v instanceof Float || v instanceof Double) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                m.put(String.valueOf(e.getKey()), normalise(e.getValue()));
            }
            return m;
        }
        if (v instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object o : (Collection<?>) v) {
                l.add(normalise(o));
            }
            return l;
        }
        // Beans go through Gson, which reads fields and honours Gson annotations, unlike
        // Firestore's mapper, which uses getters, public fields and @PropertyName.
        return fromJson(GSON.toJsonTree(v));
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject() && e.getAsJsonObject().has(DATE)) {
            return new Date(e.getAsJsonObject().get(DATE).getAsLong());
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                m.put(f.getKey(), fromJson(f.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement i : e.getAsJsonArray()) {
                l.add(fromJson(i));
            }
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String s = p.getAsString();
            return s.contains(".") || s.contains("e") || s.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
        }
        return p.getAsString();
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                m.put(e.getKey(), copy(e.getValue()));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                l.add(copy(o));
            }
            return l;
        }
        return v instanceof Date ? new Date(((Date) v).getTime()) : v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> doc) {
        return (Map<String, Object>) copy((Object) doc);
    }
}
