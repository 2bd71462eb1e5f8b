/*
 * Exercises video certification: the center screen's button in each review state, the answer to
 * the camera and audio permission request, and the identity form. That form uploads two ID photos,
 * checks the phone number and runs the certificate check before opening video recording. Every
 * test starts from freshStart and closes its activities afterwards. States 0 and 3 lead to a
 * permission request with code 3, and the second test answers that request by hand. The form is
 * the AuthenticationFragment in the flPage container of the signing activity.
 */
package com.example.tanwanmaoproject.mine

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.backend.BackendServer
import com.example.tanwanmaoproject.net.http.MyConfig
import com.example.tanwanmaoproject.ui.fragment.my.SigningOfAccountTransferAgreementActivity
import com.example.tanwanmaoproject.ui.fragment.my.VideoCertificationCenterActivity
import com.example.tanwanmaoproject.ui.fragment.my.VideoRecordingActivity
import com.example.tanwanmaoproject.ui.fragment.my.signingfgt.AuthenticationFragment
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.yechaoa.yutilskt.YUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoCertificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    @Before fun setUp() = freshStart()
    @After fun tearDown() = closeAll()

    private fun center(state: Int) = open(VideoCertificationCenterActivity::class.java, "videoState" to state, "videoAuthFail" to "")

    @Test
    fun eachStateLabelsAndHandlesTheButton() {
        val labels = listOf("申请视频认证", "审核中", "认证成功", "认证失败，请重新认证")
        // The state index also picks the expected label; states 0 and 3 request both permissions,
        // while 1 and 2 only show a toast.
        for (state in 0..3) {
            val a = center(state)
            assertEquals(labels[state], a.mBinding.tvCommit.text.toString())
            a.mBinding.tvCommit.performClick()
            val asked = shadowOf(a).lastRequestedPermission
            when (state) {
                1 -> assertEquals("账号正在审核中", toast())
                2 -> assertEquals("账号已认证成功", toast())
                else -> { assertEquals(3, asked.requestCode); assertEquals(perms.toList(), asked.requestedPermissions.toList()) }
            }
            // For the toast-only states, no permission request may have been made.
            if (state == 1 || state == 2) assertEquals(null, asked)
        }
        // Even when a rationale should be shown for the camera, the button still requests both
        // permissions.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val a = center(3)
        a.mBinding.tvCommit.performClick()
        assertEquals(perms.toList(), shadowOf(a).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(null, shadowOf(a).nextStartedActivity.component)
    }

    @Test
    fun grantedOpensSigningAndDeniedOffersSettings() {
        val a = center(0)
        // When all permissions are granted, the signing screen opens; when all are denied, a popup
        // appears whose confirm opens the app's system settings page.
        a.onRequestPermissionsResult(3, perms, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        a.started(SigningOfAccountTransferAgreementActivity::class.java)

        a.onRequestPermissionsResult(3, perms, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertEquals("请去设置页面开启相机权限？", popupText(R.id.tvTitle))
        clickPopup(R.id.tvConfirm)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).nextStartedActivity.action)
    }

    @Test
    fun photoPickedWithoutAnUploadTokenHidesTheLoading() {
        val a = open(SigningOfAccountTransferAgreementActivity::class.java)
        val f = a.supportFragmentManager.findFragmentById(R.id.flPage) as AuthenticationFragment
        YUtils.showLoading(a, "头像上传中...")
        // No user is logged in after freshStart, so no upload token exists; the upload must still
        // close the loading dialog shown just before and report the failure.
        f.myUpFile(File(app.cacheDir, "card.png").path)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("图片处理失败,请重试", toast())
    }

    @Test
    fun idPhotosThroughOssThenPhoneThenCertCheckLeadToVideo() {
        loginAs("13800000002")
        val a = open(SigningOfAccountTransferAgreementActivity::class.java)
        val f = a.supportFragmentManager.findFragmentById(R.id.flPage) as AuthenticationFragment
        // Uploads need the STS token, so the form is used only after it has arrived.
        awaitUntil { f.mViewModel.postStsTokenSuccess.value != null }
        // Writing 64 bytes gives the photo a non-empty file.
        val photo = File(app.cacheDir, "card.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val b = f.mBinding

        b.clAvatarFaceClick.performClick()
        assertEquals("从相册选择", popupText(R.id.tvAlbum))
        idle(1)
        clickPopup(R.id.tvAlbum)
        val small = File(app.cacheDir, "card_small.png").apply { writeText("compressed") }
        // Feeds the picker's result straight into its registered callback, with a compressed copy
        // marked as used.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(
            LocalMedia().apply { realPath = photo.path; compressPath = small.path; isCompressed = true }))
        awaitUntil { b.ivAvatarFaceCarme.visibility == View.VISIBLE }
        // Only the compressed file's bytes reach BackendServer, so compressPath is uploaded rather
        // than realPath.
        assertEquals(listOf("compressed"), BackendServer.files.values.map { String(it) })
        // The commit button becomes selected only once both the face photo and the emblem photo
        // are uploaded.
        assertFalse(b.tvCommit.isSelected)
        b.clNationalEmblemFace.performClick()
        f.myUpFile(photo.path)
        awaitUntil { b.ivNationalEmblemFaceCarme.visibility == View.VISIBLE }
        assertTrue(b.tvCommit.isSelected)

        // A seven-digit number is refused on the client, before any request is sent.
        b.edPhone.setText("1380000")
        b.tvCommit.performClick()
        assertEquals("请输入正确手机号", toast())
        b.edPhone.setText("23800000009")
        b.tvCommit.performClick()
        // An eleven-digit number starting with 2 passes the local check, but the certificate check
        // fails; it shows the same toast and stores no apply number.
        awaitUntil { f.mViewModel.postUserCertCheckFail.value != null }
        assertEquals("请输入正确手机号", toast())
        assertEquals("", MySPUtils.getInstance().getString(SpConstant.APPLY_NO))

        b.edPhone.setText("13800000009")
        b.tvCommit.performClick()
        // Success stores an apply number beginning with AP, keeps the phone as the emergency
        // contact and joins both photo paths with a comma.
        awaitUntil { MySPUtils.getInstance().getString(SpConstant.APPLY_NO).startsWith("AP") }
        assertEquals("13800000009", MyConfig.emergencyPhone)
        assertEquals(2, MyConfig.videoExtraImg.split(",").size)
        a.started(VideoRecordingActivity::class.java)
    }
}
