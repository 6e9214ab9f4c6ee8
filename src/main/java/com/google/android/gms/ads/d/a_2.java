/*
 * Holds seven public int constants in a nested class; their values rise by exactly one from s1 to
 * s7.
 */
package com.google.android.gms.ads.d;

public final class a_2 {
    public static final class a_3 {
        public static final int s1 = 2131755080;
        public static final int s2 = 2131755081;
        public static final int s3 = 2131755082;
        public static final int s4 = 2131755083;
        public static final int s5 = 2131755084;
        public static final int s6 = 2131755085;
        public static final int s7 = 2131755086;
    }
}
