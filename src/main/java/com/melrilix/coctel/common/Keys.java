/*
 * Shared constants: string keys, among them DEVICE_TYPE, the boolean preference both adapters read
 * to choose tablet sizing, plus a default language code and the Integer CODE_BACK.
 */
package com.melrilix.coctel.common;

public class Keys {
    public final static Integer CODE_BACK = 99999;

    public final static String LETTERS = "LETTERS";
    public final static String HOLDER_PAGE = "HOLDER_PAGE";

    public final static String DENSITY_DEFAULT = "DENSITY_DEFAULT";

    public final static String LANGUAGUE_DEFAULTS = "es";
    public final static String LANGUAGUE = "LANGUAGUE";

    public final static String FAVORITES = "FAVORITES";

    public static final String DEVICE_TYPE = "DEVICE_TYPE";
}
