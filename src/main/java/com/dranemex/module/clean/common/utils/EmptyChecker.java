/*
 * Checks three cases in turn and treats every other object, strings and arrays included, as not
 * empty.
 */
package com.dranemex.module.clean.common.utils;

import java.lang.ref.Reference;
import java.util.Collection;

/** Whether an object holds nothing: null, an empty collection, or a reference to nothing. */
public class EmptyChecker {

    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Reference) {
            // A cleared weak or soft reference counts as empty.
            return ((Reference<?>) object).get() == null;
        }
        return false;
    }
}
