package com.rentalix.snu.lang.edu.lab.util

import android.content.Context
import java.io.File
import java.io.IOException

object FileUtils {
    /**
     * Copies the asset of that name over the app's database file of the same name.
     */
    @Throws(IOException::class)
    fun copyDatabase(context: Context, name: String) {
        val dbFile = context.getDatabasePath(name)
        dbFile.parentFile?.mkdirs()
        context.assets.open(name).use { input ->
            dbFile.outputStream().use { output -> input.copyTo(output) }
        }
    }

    /**
     * Deletes the folder with everything in it.
     */
    fun deleteFolder(folder: File) {
        folder.deleteRecursively()
    }
}
