/*
 * Stand-in for the Firebase Realtime Database client (not served by any registry): one in-memory
 * JSON tree, first read from the file that the option firebase.databaseUrl names. Listeners hear
 * on the database's own event thread: value listeners get the node now and again after each
 * change under or above it, single-event listeners get it once.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the Firebase client, which syncs with a server, this keeps one JSON tree in memory, read
 * once from a local file, and never saves or sends a write.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /**
     * Listeners are called on this one daemon thread, while the Android Firebase client calls them
     * on the main thread.
     */
    private final ExecutorService events = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-database-events");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(load(FirebaseApp.getInstance().getOptions().c()));
        }
        return instance;
    }

    private static Object load(String file) {
        if (file == null) {
            return null;
        }
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        try (Reader reader = Files.newBufferedReader(Paths.get(file.replaceFirst("^file:", "")), StandardCharsets.UTF_8)) {
            return copy(gson.fromJson(reader, Object.class));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.segments(path));
    }

    /**
     * A deep copy in the client's forms: maps as HashMap, lists as ArrayList, whole numbers as Long.
     */
    static Object copy(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list.isEmpty() ? null : list;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        // Other objects are stored as they are, where the Firebase client turns a bean into a map
        // of its properties.
        return value;
    }

    private static Object child(Object node, String key) {
        if (node instanceof Map) {
            return ((Map<?, ?>) node).get(key);
        }
        if (node instanceof List && key.matches("\\d+")) {
            List<?> list = (List<?>) node;
            int index = Integer.parseInt(key);
            return index < list.size() ? list.get(index) : null;
        }
        return null;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = child(node, key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = copy(value);
        } else {
            Map<String, Object> parent = (Map<String, Object>) (root instanceof Map ? root : new HashMap<>());
            root = parent;
            for (String key : path.subList(0, path.size() - 1)) {
                Object next = parent.get(key);
                // A list or leaf in the way becomes an empty map, so writing under a list index
                // drops the list's other items, which Firebase keeps.
                if (!(next instanceof Map)) {
                    next = new HashMap<String, Object>();
                    parent.put(key, next);
                }
                parent = (Map<String, Object>) next;
            }
            Object copied = copy(value);
            if (copied == null) {
                parent.remove(path.get(path.size() - 1));
            } else {
                parent.put(path.get(path.size() - 1), copied);
            }
        }
        for (Registration registration : registrations) {
            if (related(registration.path, path)) {
                deliver(registration.path, registration.listener);
            }
        }
    }

    private static boolean related(List<String> a, List<String> b) {
        int common = Math.min(a.size(), b.size());
        return a.subList(0, common).equals(b.subList(0, common));
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean keep) {
        if (keep) {
            registrations.add(new Registration(path, listener));
        }
        deliver(path, listener);
    }

    synchronized void stopListening(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    private void deliver(List<String> path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), read(path));
        events.execute(() -> listener.onDataChange(snapshot));
    }
}
