/*
 * Treats a null list and an empty list alike as empty.
 */
package com.brarano.app.util;

import java.util.List;

public class ListHelper {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
