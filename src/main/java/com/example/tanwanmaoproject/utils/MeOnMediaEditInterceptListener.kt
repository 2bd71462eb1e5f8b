/*
 * Hooks PictureSelector's edit step so that UCrop starts from the given fragment. The cropped
 * result then returns to that fragment under the same requestCode. Options come from the caller,
 * for example PictureSelectionUtils.buildOptions.
 */
package com.example.tanwanmaoproject.utils

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.utils.DateUtils
import com.yalantis.ucrop.UCrop
import java.io.File

/** Opens the picked image in the crop editor, writing the result under [outputCropPath]. */
class MeOnMediaEditInterceptListener(private val outputCropPath: String, private val options: UCrop.Options) :
    OnMediaEditInterceptListener {
    override fun onStartMediaEdit(fragment: Fragment, currentLocalMedia: LocalMedia, requestCode: Int) {
        val path = currentLocalMedia.availablePath
        // A content path is parsed as a Uri; a plain file path is wrapped with fromFile instead.
        val inputUri = if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(File(path))
        // Each crop gets a new CROP_ name from DateUtils, as a png inside outputCropPath.
        val destinationUri = Uri.fromFile(File(outputCropPath, DateUtils.getCreateFileName("CROP_") + ".png"))
        val uCrop = UCrop.of(inputUri, destinationUri, arrayListOf(path))
        uCrop.withOptions(options)
        uCrop.start(fragment.requireContext(), fragment, requestCode)
    }
}
