/*
 * Maps complexity levels to int codes and back. Each constant equals the position of its name in
 * names, and valueOf lowercases its input before the lookup.
 */
package com.selrolor.sportlifes.shared_const;

import com.selrolor.sportlifes.util.ArrayUtil;

public class ComplexityTypeConst {

    public static final int BEGINNER = 0;
    public static final int MEDIUM = 1;
    public static final int PROFESSIONAL = 2;

    public static final String[] names = {
            "beginner",
            "medium",
            "professional"
    };


    public static int valueOf(String name) {

        return ArrayUtil.indexOf(names, name.toLowerCase());
    }


}
