/*
 * Holds the file-level TAG constant used for logging.
 */
@file:JvmName("MainActivityKt")

package com.zalrania.outdoor.ui.activity

const val TAG = "MainActivity"
