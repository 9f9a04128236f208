/*
 * Maps equipment kinds to int codes, NONE through SMITH_MACHINE, using the same index-in-names
 * scheme as the other lookup classes.
 */
package com.selrolor.sportlifes.shared_const;

import com.selrolor.sportlifes.util.ArrayUtil;

public class EquipmentTypeConst {

    public static final int NONE = 0;
    public static final int OTHER = 1;
    public static final int ROD = 2;
    public static final int TRAINER = 3;
    public static final int DUMBBELLS = 4;
    public static final int ROPE_TRAINERS = 5;
    public static final int BOBS = 6;
    public static final int SMITH_MACHINE = 7;

    /**
     * The order here must match the constants above, because valueOf returns a position in this
     * array. For example, "Dumbbells" is lowercased to "dumbbells", which sits at index 4, the
     * value of DUMBBELLS.
     */
    public static final String[] names = {
            "none",
            "other",
            "rod",
            "trainer",
            "dumbbells",
            "rope_trainers",
            "bobs",
            "smith_machine"
    };


    public static int valueOf(String name) {

        return ArrayUtil.indexOf(names, name.toLowerCase());
    }


}
