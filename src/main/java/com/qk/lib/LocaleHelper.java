/*
 * Reads the language and country codes of the JVM default locale through two private static
 * methods.
 */
package com.qk.lib;

import java.util.Locale;

public class LocaleHelper {
 
    /**
     * 获取当前系统语言
     */
    private static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取当前国家所在区域
     */
    private static String getCurrentCountry() {
        return Locale.getDefault().getCountry();
    }
}
