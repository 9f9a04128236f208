/*
 * Maps women's workout program names to int codes by their position in names. valueOf lowercases
 * its input first.
 */
package com.selrolor.sportlifes.shared_const;

import com.selrolor.sportlifes.util.ArrayUtil;

public class WorkoutWomanTypeConst {

    public static final int BASIC_BEGINNER = 0;
    public static final int TRAINING_PROGRAM_AMANDA_LATONA = 1;
    public static final int FAT_BURNING = 2;
    public static final int TRAINING_PROGRAM_ANI_PARTIN = 3;
    public static final int SET_MUSCLE_MASS = 4;

    /**
     * The trailing comma adds no element, so there are five names, matching codes 0 to 4.
     */
    public static final String[] names = {
            "basic_beginner",
            "training_program_amanda_latona",
            "fat_burning",
            "training_program_ani_partin",
            "set_muscle_mass",
    };


    public static int valueOf(String name) {

        return ArrayUtil.indexOf(names, name.toLowerCase());
    }

}
