/*
 * Tests the video recording screen: the start button toggles between recording and submitting, the
 * captured file is uploaded with the STS token, and a successful submit ends on the mine tab.
 * field reads a private field by reflection. This lets the test write known content into the
 * output file of the activity's private capture object.
 */
package com.example.tanwanmaoproject.start

import android.hardware.Camera
import android.view.View
import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.backend.BackendServer
import com.example.tanwanmaoproject.ui.MainActivity
import com.example.tanwanmaoproject.ui.fragment.MyFragment
import com.example.tanwanmaoproject.ui.fragment.my.VideoRecordingActivity
import com.example.tanwanmaoproject.ui.viewmodel.MyViewModel
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoRecordingActivityTest {
    private fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    @Test
    fun recordingWithoutAnUploadTokenHidesTheLoading() {
        freshStart()
        // A front camera with orientation 270 is registered before the activity sets up its
        // capture.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        val a = Robolectric.buildActivity(VideoRecordingActivity::class.java).setup().get()
        a.mBinding.tvStart.performClick()
        (field(field(a, "capture")!!, "file") as File).writeText("recorded video")
        a.mBinding.tvStart.performClick()
        // With no login there is no token, so the upload fails, but it must still close the
        // loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("视频上传失败,请重试", toast())
    }

    @Test
    fun recordingIsUploadedSubmittedAndLandsOnMine() {
        loginAs("13800000002")
        // Two ID images are placed in the bucket so the certificate check succeeds and returns an
        // apply number. The recording submission then reads that number from APPLY_NO.
        listOf("a", "b").forEach { BackendServer.files["${BackendServer.BUCKET}/id_$it.jpg"] = ByteArray(8) }
        val vm = MyViewModel()
        vm.postUserCertCheck("${BackendServer.BUCKET}/id_a.jpg,${BackendServer.BUCKET}/id_b.jpg", "13900000000")
        awaitUntil { vm.postUserCertCheckSuccess.value != null }
        MySPUtils.getInstance().put(SpConstant.APPLY_NO, vm.postUserCertCheckSuccess.value!!.applyNo)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })

        val a = Robolectric.buildActivity(VideoRecordingActivity::class.java).setup().get()
        awaitUntil { a.mViewModel.postStsTokenSuccess.value != null }
        a.mBinding.tvStart.performClick()
        assertEquals("录制完成，提交视频", a.mBinding.tvStart.text.toString())
        assertEquals(View.VISIBLE, a.mBinding.tvRecordingTime.visibility)
        (field(field(a, "capture")!!, "file") as File).writeText("recorded video")
        a.mBinding.tvStart.performClick()
        assertEquals("开始", a.mBinding.tvStart.text.toString())
        // Upload and submit take longer than the other steps, hence the larger wait limit.
        awaitUntil(10000) { shadowOf(a).peekNextStartedActivity() != null }
        assertTrue(BackendServer.files.values.any { String(it) == "recorded video" })

        assertTrue(a.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, a.started(MainActivity::class.java)).setup().get()
        // The recording activity finishes, and MainActivity built from its intent opens tab 3,
        // whose fragment then shows a balance of 50.00.
        assertTrue(main.mBinding.llTabs.getChildAt(3).isSelected)
        val mine = main.supportFragmentManager.findFragmentByTag("3") as MyFragment
        awaitUntil { mine.mBinding.tvBalance.text.toString() == "余额：50.00元" }
    }
}
