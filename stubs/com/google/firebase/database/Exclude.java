/* Stand-in for com.google.firebase.database.Exclude (firebase-database; see FirebaseDatabase). */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Leaves a getter, setter or field out of the class mapping of DataSnapshot.getValue(Class). */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
