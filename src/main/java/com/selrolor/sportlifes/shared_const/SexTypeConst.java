/*
 * Two sex codes, MAN 0 and WOMAN 1. valueOf turns a name in any letter case into its position in
 * names.
 */
package com.selrolor.sportlifes.shared_const;

import com.selrolor.sportlifes.util.ArrayUtil;

public class SexTypeConst {

    public static final int MAN = 0;
    public static final int WOMAN = 1;

    public static final String[] names = {
            "man",
            "woman"
    };


    public static int valueOf(String name) {

        return ArrayUtil.indexOf(names, name.toLowerCase());
    }


}
