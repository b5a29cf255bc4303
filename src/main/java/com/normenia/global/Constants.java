/*
 * Holds one shared static flag, is_sub_admin, which stays null until some code assigns it.
 */
package com.normenia.global;

public class Constants {
    public static String is_sub_admin;
}
