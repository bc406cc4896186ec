/* Stand-in for com.google.firebase.database.Query (firebase-database; see FirebaseDatabase). */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {

    final LocalTree tree;
    final String path;
    private final String orderByChild;
    private final boolean filtered;
    private final String equalTo;

    Query(LocalTree tree, String path, String orderByChild, boolean filtered, String equalTo) {
        this.tree = tree;
        this.path = path;
        this.orderByChild = orderByChild;
        this.filtered = filtered;
        this.equalTo = equalTo;
    }

    @NonNull
    public Query orderByChild(@NonNull String path) {
        return new Query(tree, this.path, path, filtered, equalTo);
    }

    /** Keeps the children whose value at the orderByChild path is this string. */
    @NonNull
    public Query equalTo(@Nullable String value) {
        return new Query(tree, path, orderByChild, true, value);
    }

    /** Every node is local already. */
    public void keepSynced(boolean keepSynced) {
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        tree.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        tree.listen(this, listener);
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        tree.unlisten(this, listener);
    }

    String key() {
        List<String> segments = LocalTree.segments(path);
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    /** The node at path, cut down to the children the query matches (kept in key order). */
    Object result(Object node) {
        // With no equalTo, the node comes back whole and in key order, while Firebase hands back
        // an orderByChild query's children sorted by the value at that child path.
        if (!filtered || orderByChild == null) return node;
        if (!(node instanceof Map)) return null;
        TreeMap<String, Object> matches = new TreeMap<>(LocalTree.KEY_ORDER);
        for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
            if (Objects.equals(LocalTree.at(child.getValue(), orderByChild), equalTo)) {
                matches.put((String) child.getKey(), child.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }

    boolean sameAs(Query other) {
        return path.equals(other.path) && Objects.equals(orderByChild, other.orderByChild)
                && filtered == other.filtered && Objects.equals(equalTo, other.equalTo);
    }
}
