/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which is not
 * served here: an in-memory tree per process (per application), with only the members the app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tree and its listeners. A write builds a new tree along the written path (the old one is
 * left as it was), then every listener whose value changed hears it on the main looper, as the
 * real client delivers its events. A new application (as each Robolectric test has) gets a new,
 * empty tree.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private static Object instanceApp;

    private Object data;
    private final List<Object[]> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        Object app = currentApplication();
        if (instance == null || app != instanceApp) {
            instance = new FirebaseDatabase();
            instanceApp = app;
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void write(List<String> path, Object value) {
        Object before = data;
        data = set(data, path, 0, normalize(value));
        for (Object[] listener : listeners) {
            List<String> at = (List<String>) listener[0];
            Object oldValue = get(before, at);
            Object newValue = get(data, at);
            if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
                raise(at, listener[1], oldValue, newValue);
            }
        }
    }

    synchronized void listen(List<String> path, Object listener) {
        listeners.add(new Object[]{path, listener});
        raise(path, listener, null, get(data, path));
    }

    synchronized void unlisten(List<String> path, Object listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i)[1] == listener && listeners.get(i)[0].equals(path)) {
                listeners.remove(i);
            }
        }
    }

    private void raise(List<String> path, final Object listener, Object oldValue, final Object newValue) {
        final String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (listener instanceof ValueEventListener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((ValueEventListener) listener).onDataChange(new DataSnapshot(key, newValue));
                }
            });
            return;
        }
        final Map<String, Object> oldChildren = children(oldValue);
        final Map<String, Object> newChildren = children(newValue);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChildEventListener childListener = (ChildEventListener) listener;
                for (Map.Entry<String, Object> old : oldChildren.entrySet()) {
                    if (!newChildren.containsKey(old.getKey())) {
                        childListener.onChildRemoved(new DataSnapshot(old.getKey(), old.getValue()));
                    }
                }
                String previous = null;
                for (Map.Entry<String, Object> child : newChildren.entrySet()) {
                    DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                    Object old = oldChildren.get(child.getKey());
                    if (old == null) {
                        childListener.onChildAdded(snapshot, previous);
                    } else if (!old.equals(child.getValue())) {
                        childListener.onChildChanged(snapshot, previous);
                    }
                    previous = child.getKey();
                }
            }
        });
    }

    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
    }

    private static Object get(Object node, List<String> path) {
        for (String part : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    /**
     * The tree with value at path; maps along the path are copied, empty ones dropped.
     */
    private static Object set(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>(children(node));
        Object child = set(map.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            map.remove(path.get(index));
        } else {
            map.put(path.get(index), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object normalize(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                map.put(String.valueOf(entry.getKey()), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
        parts.removeAll(Arrays.asList(""));
        return parts;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
