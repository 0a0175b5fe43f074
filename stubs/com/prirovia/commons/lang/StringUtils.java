// Stand-in for the maker's commons library, which is not to be had: the one member this project calls.
package com.prirovia.commons.lang;

public class StringUtils {

    public static boolean isNullOrEmpty(String string) {
        return (string == null || string.isEmpty());
    }
}
