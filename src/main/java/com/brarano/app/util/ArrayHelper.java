/*
 * Treats a null array and a zero-length array alike as empty.
 */
package com.brarano.app.util;

public class ArrayHelper {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
