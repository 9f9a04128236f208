/*
 * Two codes, SOUND 0 and MUSIC 1. valueOf looks up a name, lowercased first, in names and returns
 * its position.
 */
package com.selrolor.sportlifes.shared_const;

import com.selrolor.sportlifes.util.ArrayUtil;

public class SoundTypeConst {

    public static final int SOUND = 0;
    public static final int MUSIC = 1;

    public static final String[] names = {
            "sound",
            "music"
    };


    public static int valueOf(String name) {

        return ArrayUtil.indexOf(names, name.toLowerCase());
    }


}
