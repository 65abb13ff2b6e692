/*
 * Constants for the boost feature. Interface fields are implicitly public, static and final, so
 * any class can read IGNORED_PACKAGES.
 */
package com.lorvaria.cleaner.module.home.boost.consts;

public interface IBoostConsts {
    // Packages the boost never lists or kills: the platform's services and keyboards.
    String[] IGNORED_PACKAGES = {
            "com.google.android.gms",
            "com.google.android.gsf",
            "com.google.android.inputmethod.latin",
            "com.sohu.inputmethod.sogou",
            "com.baidu.input",
            "com.iflytek.inputmethod"
    };
}
