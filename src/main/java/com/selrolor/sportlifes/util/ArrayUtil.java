package com.selrolor.sportlifes.util;

public class ArrayUtil {

    /**
     * Position of value in array, or -1 when it is absent.
     */
    public static int indexOf(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            // A null element throws, and a null value never matches. Only the first match's
            // position is returned.
            if (array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first array followed by the second.
     */
    public static String[] joinArrays(String[] first, String[] second) {
        // Neither array may be null. An empty array just yields a copy of the other.
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
