/*
 * Maps men's workout program names to int codes. valueOf lowercases the name and returns its
 * position in names, which matches the constants.
 */
package com.selrolor.sportlifes.shared_const;

import com.selrolor.sportlifes.util.ArrayUtil;

public class WorkoutManTypeConst {

    public static final int BASIC_BEGINNER = 0;
    public static final int TRAINING_ON_FORCE = 1;
    public static final int TRAINING_HOME = 2;
    public static final int FOUR_SPLIT_STRENGTH_MUSCLE_FIRE = 3;
    public static final int FAT_BURNING = 4;
    public static final int MUSCLE_BUILDING_PROGRAM_SCOTT_DORN = 5;
    public static final int SET_MUSCLE_MASS = 6;


    /**
     * The comma after the last entry is legal Java and adds no element, so the array has seven
     * names for the seven constants, 0 to 6.
     */
    public static final String[] names = {
            "basic_beginner",
            "training_on_force",
            "training_home",
            "four_split_strength_muscle_fire",
            "fat_burning",
            "muscle_building_program_scott_dorn",
            "set_muscle_mass",
    };


    public static int valueOf(String name) {

        return ArrayUtil.indexOf(names, name.toLowerCase());
    }

}
