/*
 * Folder paths and crop options for picking pictures.
 */
package com.example.tanwanmaoproject.utils

import android.content.Context
import com.yalantis.ucrop.UCrop
import java.io.File

object PictureSelectionUtils {
    /** The app's own folder for crops and copies; created when missing. */
    fun getSandboxPath(context: Context): String {
        // Falls back to internal files when getExternalFilesDir returns null.
        val dir = File(context.getExternalFilesDir("") ?: context.filesDir, "Sandbox")
        if (!dir.exists()) dir.mkdirs()
        // Ends with a separator, so callers can append a file name directly.
        return dir.absolutePath + File.separator
    }

    fun buildOptions(context: Context) = UCrop.Options()
}
