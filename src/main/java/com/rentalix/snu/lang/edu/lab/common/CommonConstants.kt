/*
 * Shared compile-time constants: the package name, the database file name and MAX_QUESTION of 20.
 */
package com.rentalix.snu.lang.edu.lab.common

object CommonConstants {
    const val PACKAGE_NAME = "com.rentalix.snu.lang.edu.lab"
    const val DATABASE_FILE_NAME = "snuLang.db"
    const val MAX_QUESTION = 20
}
