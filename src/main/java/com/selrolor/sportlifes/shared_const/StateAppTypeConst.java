/*
 * Four int codes, 0 to 3, with no names array or valueOf lookup, unlike the other constant
 * classes.
 */
package com.selrolor.sportlifes.shared_const;

public class StateAppTypeConst {

    public static final int MAIN = 0;
    public static final int CATALOG = 1;
    public static final int TIMER = 2;
    public static final int NOTEPAD = 3;


}
