/*
 * Maps muscle-group names to int codes. The codes NECK through HAMSTRINGS equal the positions of
 * their names in names, and valueOf lowercases its input before looking it up.
 */
package com.selrolor.sportlifes.shared_const;

import com.selrolor.sportlifes.util.ArrayUtil;

import java.util.HashMap;
import java.util.Map;

public class PracticeTypeConst {

    public static final int NECK = 0;
    public static final int MID_DELTA = 1;
    public static final int FRONT_DELTA = 2;
    public static final int CHEST = 3;
    public static final int BICEPS = 4;
    public static final int FOREARM = 5;
    public static final int SKEW = 6;
    public static final int PRESS = 7;
    public static final int QUADRICEPS = 8;
    public static final int TRAPEZE = 9;
    public static final int REAR_DELTA = 10;
    public static final int TRICEPS = 11;
    public static final int LATISSIMUS = 12;
    public static final int LUMBAR = 13;
    public static final int BUTTOCKS = 14;
    public static final int CAVIAR = 15;
    public static final int HAMSTRINGS = 16;
    public static final int DELTA = 18;


    /**
     * There are seventeen entries, indexes 0 to 16, in the same order as the constants NECK
     * through HAMSTRINGS.
     */
    public static final String[] names = {
            "neck",
            "mid_delta",
            "front_delta",
            "chest",
            "biceps",
            "forearm",
            "skew",
            "press",
            "quadriceps",
            "trapeze",
            "rear_delta",
            "triceps",
            "latissimus",
            "lumbar",
            "buttocks",
            "caviar",
            "hamstrings"
    };


    /**
     * Links each name in names to a fixed count, using the same lowercase spellings as keys, so a
     * name from names finds its count directly. It is filled by an instance initializer in an
     * anonymous HashMap subclass, and the field is neither final nor read-only.
     */
    public static Map<String, Integer> dictionaryCount = new HashMap<String, Integer>() {
        {
            put("neck", 5);
            put("mid_delta", 7);
            put("front_delta", 6);
            put("chest", 18);
            put("biceps", 12);
            put("forearm", 8);
            put("skew", 11);
            put("press", 13);
            put("quadriceps", 20);
            put("trapeze", 11);
            put("rear_delta", 8);
            put("triceps", 20);
            put("latissimus", 11);
            put("lumbar", 6);
            put("buttocks", 11);
            put("caviar", 8);
            put("hamstrings", 22);
        }
    };


    /**
     * A null name throws NullPointerException at toLowerCase.
     */
    public static int valueOf(String name) {

        return ArrayUtil.indexOf(names, name.toLowerCase());
    }


}
