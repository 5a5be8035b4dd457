package com.lorvonix.tools.util;

/**
 * Utils class to deal with Objects.
 */
public class ObjectUtils {

    /** Returns true if both compared objects are null or equal. Prevents NullPointerExceptions. */
    public static boolean equalsNullSafe(Object thisObj, Object otherObj) {
        // Two nulls count as equal; one null never equals a non-null, and equals is only called on
        // a non-null first object.
        return thisObj==null && otherObj==null ||
                thisObj!=null && otherObj!=null && thisObj.equals(otherObj);
    }
}
