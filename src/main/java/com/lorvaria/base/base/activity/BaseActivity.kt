/*
 * An open base for the app's activities; it adds nothing to FragmentActivity.
 */
package com.lorvaria.base.base.activity

import androidx.fragment.app.FragmentActivity

open class BaseActivity : FragmentActivity()
