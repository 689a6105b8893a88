/*
 * Stand-in for Firebase Realtime Database, a server that can't be had here: one tree of values in
 * memory per process, with listeners told of every change at or below their node.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** A node holds a value or children, as in the real database. */
    static class Node {
        Object value;
        final Map<String, Node> children = new LinkedHashMap<>();
    }

    private final Node root = new Node();
    private final List<DatabaseReference> listenedRefs = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized Node find(List<String> path) {
        Node node = root;
        for (String key : path) {
            node = node.children.get(key);
            if (node == null) return null;
        }
        return node;
    }

    synchronized void write(List<String> path, Object value) {
        Node node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            node = node.children.computeIfAbsent(key, k -> new Node());
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.children.remove(last);
        } else {
            Node leaf = new Node();
            leaf.value = value;
            node.children.put(last, leaf);
        }
        notifyListeners(path);
    }

    synchronized void listen(DatabaseReference ref, ValueEventListener listener) {
        listenedRefs.add(ref);
        listeners.add(listener);
        listener.onDataChange(ref.snapshot());
    }

    private void notifyListeners(List<String> changed) {
        for (int i = 0; i < listeners.size(); i++) {
            List<String> path = listenedRefs.get(i).path;
            if (changed.size() >= path.size() && changed.subList(0, path.size()).equals(path)) {
                listeners.get(i).onDataChange(listenedRefs.get(i).snapshot());
            }
        }
    }
}
