/* Stand-in for com.google.firebase.database.GenericTypeIndicator (firebase-database; see FirebaseDatabase). */
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclassed anonymously, so that getValue can read the generic type it stands for. */
public abstract class GenericTypeIndicator<T> {

    Type type() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + superclass);
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}
