// Stand-in for the host program's StringUtils.
package com.ur.lang;

public class StringUtils {

    public static String trim(String s) {
        return (s == null) ? "" : s.trim();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
