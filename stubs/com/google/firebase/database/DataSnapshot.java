/* Stand-in for com.google.firebase.database.DataSnapshot (firebase-database; see FirebaseDatabase). */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's DataSnapshot, this one holds only a key and a plain node, with no
 * DatabaseReference behind it, so it offers no getRef.
 */
public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        List<String> segments = LocalTree.segments(path);
        return new DataSnapshot(segments.isEmpty() ? key : segments.get(segments.size() - 1),
                LocalTree.at(node, path));
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    /** String, Long, Double, Boolean, Map<String, Object>, List<Object> or null. */
    @Nullable
    public Object getValue() {
        return ClassMapper.plain(node);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull Class<T> valueType) {
        return (T) ClassMapper.convert(getValue(), valueType);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull GenericTypeIndicator<T> t) {
        return (T) ClassMapper.convert(getValue(), t.type());
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
