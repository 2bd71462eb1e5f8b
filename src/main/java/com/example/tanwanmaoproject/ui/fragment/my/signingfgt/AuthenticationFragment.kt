/*
 * Lets the user capture or pick photos of the two sides of an identity document, uploads each one,
 * and submits both image URLs with a phone number for a certificate check. On start it requests an
 * STS token, and the token observer builds the OssUtil that myUpFile needs before any upload can
 * run. Tapping a side records it in photoSlot and opens a camera or gallery popup; the picked
 * image passes through the crop, sandbox and compression engines and is then uploaded.
 * postCardImage turns the uploaded paths into a URL, which the observer stores for the recorded
 * side. Once both sides are stored, the commit button checks the phone number, writes both values
 * into MyConfig, and calls postUserCertCheck, whose success saves the apply number and moves the
 * host activity to page 1.
 */
package com.example.tanwanmaoproject.ui.fragment.my.signingfgt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.tanwanmaoproject.base.BaseVmFragment
import com.example.tanwanmaoproject.databinding.FragmentAuthenticationBinding
import com.example.tanwanmaoproject.net.http.MyConfig
import com.example.tanwanmaoproject.ui.fragment.my.SigningOfAccountTransferAgreementActivity
import com.example.tanwanmaoproject.ui.pup.PhotographPopup
import com.example.tanwanmaoproject.ui.viewmodel.MyViewModel
import com.example.tanwanmaoproject.utils.GlideEngine
import com.example.tanwanmaoproject.utils.GlideUtils
import com.example.tanwanmaoproject.utils.ImageCompressEngine
import com.example.tanwanmaoproject.utils.MeOnMediaEditInterceptListener
import com.example.tanwanmaoproject.utils.MyUtils
import com.example.tanwanmaoproject.utils.PictureSelectionUtils
import com.example.tanwanmaoproject.utils.oss.OssAddBean
import com.example.tanwanmaoproject.utils.oss.OssUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.engine.SandboxFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackIndexListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import com.yechaoa.yutilskt.ToastUtil
import com.yechaoa.yutilskt.YUtils

import java.io.File

/**
 * 认证
 */
class AuthenticationFragment : BaseVmFragment<FragmentAuthenticationBinding, MyViewModel>() {

    /**
     * Holds the URL delivered by postCardImageSuccess for each side; both stay empty until an
     * upload succeeds, and commit joins them as front then back.
     */
    private var certFrontImg= ""//证件正面
    private var certBackImg = ""
    /**
     * Which side the next upload result belongs to: 1 for front, 2 for back; while it is still 0,
     * a result is stored in neither field.
     */
    private var photoSlot =0

    private var ossUtil: OssUtil? = null

    override fun getViewBinding(): FragmentAuthenticationBinding = FragmentAuthenticationBinding.inflate(layoutInflater)
    override fun viewModelClass(): Class<MyViewModel> = MyViewModel::class.java

    /**
     * Requested at view setup so the uploader can be built before the user finishes picking a
     * photo.
     */
    override fun initView() {
        //上传图片前，获取 sts 上传 token
        mViewModel.postStsToken()
    }

    override fun setListener() {

        // The slot is set before the popup opens, because it is read later when the upload result
        // arrives.
        mBinding.clAvatarFaceClick.setOnClickListener {
            photoSlot =1
            showCard()
        }
        mBinding.clNationalEmblemFace.setOnClickListener {
            photoSlot =2
            showCard()
        }

        // isSelected works as a readiness flag instead of disabling the button; the upload
        // observer sets it true only when both sides hold a URL.
        mBinding.tvCommit.setOnClickListener {
            //证件正反面都已上传
            if (!mBinding.tvCommit.isSelected){
                ToastUtil.show("请上传外卖订单截图")
                return@setOnClickListener
            }
            val phone =mBinding.edPhone.text.toString()

            if (phone.isEmpty()){
                ToastUtil.show("请输入手机号")
                return@setOnClickListener
            }

            // Only the character count is checked, so a 10-character entry stops here, while any
            // 11-character text passes on.
            if (phone.length !=11){
                ToastUtil.show("请输入正确手机号")
                return@setOnClickListener
            }


            // With front "f.png" and back "b.png" this stores "f.png,b.png"; the same shared
            // MyConfig fields are then passed to the check request.
            MyConfig.videoExtraImg = "$certFrontImg,$certBackImg"
            MyConfig.emergencyPhone =phone

            // Hidden again by whichever of the check success or check failure observers fires.
            YUtils.showLoading(requireActivity(), "效验中...")
            mViewModel.postUserCertCheck(MyConfig.videoExtraImg, MyConfig.emergencyPhone)

        }

    }

    //选择照片弹框
    private fun showCard() {
        // Both popup choices lead to myUpFile with the path of the single chosen image.
        XPopup.Builder(requireContext())
            .asCustom(
                PhotographPopup(
                    requireContext(),
                    object : PhotographPopup.OnCameraPhotoAlbumListener {
                        override fun onPhotoAlbumSelection() {
                            // The gallery is limited to one image and, unlike the camera path,
                            // also sets the image loader and an edit interceptor that uses the
                            // sandbox path and crop options.
                            PictureSelector.create(requireActivity())
                                .openGallery(SelectMimeType.ofImage())
                                .setMaxSelectNum(1)//设置选择数量
                                .isMaxSelectEnabledMask(true)//达到上限时显示禁选蒙层
                                .setCropEngine(ImageCropEngine(requireActivity())) //裁剪图片
                                .setSandboxFileEngine(MeSandboxFileEngine())
                                .setCompressEngine(ImageCompressEngine())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setEditMediaInterceptListener(  //编辑图片
                                    MeOnMediaEditInterceptListener(
                                        PictureSelectionUtils.getSandboxPath(requireContext()),
                                        PictureSelectionUtils.buildOptions(requireContext())
                                    )
                                )

                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                                        YUtils.showLoading(requireActivity(), "头像上传中...")
                                        // The cropped or compressed file if there is one; a null
                                        // result or path is passed on as an empty string.
                                        myUpFile(result?.get(0)?.availablePath ?: "")
                                    }

                                    override fun onCancel() {}
                                })
                        }

                        override fun onCameraShooting() {
                            // The camera path uses forResultActivity and builds the crop engine
                            // with a context rather than the activity.
                            PictureSelector.create(requireActivity())
                                .openCamera(SelectMimeType.ofImage())
                                .setCropEngine(ImageCropEngine(requireContext())) //裁剪图片
                                .setSandboxFileEngine(MeSandboxFileEngine())
                                .setCompressEngine(ImageCompressEngine())
                                .forResultActivity(object : OnResultCallbackListener<LocalMedia?> {
                                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                                        YUtils.showLoading(requireActivity(), "头像上传中...")
                                        myUpFile(result?.get(0)?.availablePath ?: "")
                                    }

                                    override fun onCancel() {}
                                })
                        }

                    }

                )
            ).show()
    }

    //上传图片
    fun myUpFile(path: String) {
        // Until the STS token observer has run, ossUtil is null: nothing is uploaded, and the
        // loading dialog is hidden with the failure toast.
        ossUtil?.uploadImage(path, object : OssUtil.OSSUploadHelperCallback {

            // Only this list variant moves the flow on: the uploaded paths are joined with commas
            // and posted, and the loading dialog stays up until postCardImageSuccess answers.
            override fun onSuccess(allPath: List<String>) {
                //拼接
                mViewModel.postCardImage(MyUtils.joinWithComma(allPath))
            }

            // This variant and onSuccessBean only log and do not change any state.
            override fun onSuccess(allPathMap: MutableMap<String, String>?) {
                Log.e("aa", "-----------onSuccess==")
            }

            override fun onSuccessBean(allOssBean: MutableList<OssAddBean>?) {
                Log.e("aa", "-----------onSuccessBean==")
            }

            override fun onFailure(
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {

                Log.e("aa", "-----------onFailure==" + clientException?.message)
                // The loading dialog is dismissed here on failure, in postCardImageSuccess on
                // success, and below when there is no uploader.
                YUtils.hideLoading()
                ToastUtil.show("图片处理失败,请重试")
            }

            // Progress is logged only; no progress is shown in the UI.
            override fun onProgress(progress: Int) {
                Log.e("aa", "--------progress==$progress")

            }

        }) ?: run {
            // Reached when ossUtil is still null, so the dialog shown before the call is closed
            // here.
            YUtils.hideLoading()
            ToastUtil.show("图片处理失败,请重试")
        }


    }

    /**
     * Every observer uses the fragment itself as lifecycle owner, so results are delivered only
     * while it is active.
     */
    override fun observe() {
        //证件照片上传成功
        mViewModel.postCardImageSuccess.observe(this) {
            YUtils.hideLoading()
            // The slot is read when the upload result arrives, not when the photo was picked, so
            // photoSlot decides whether the returned URL becomes the front or the back image.
            if (photoSlot ==1){
                certFrontImg = it
                GlideUtils.loadFilletedCorner(mBinding.ivAvatarFace,it,1)
                mBinding.ivAvatarFaceCarme.visibility =View.VISIBLE
            }else if(photoSlot ==2){
                certBackImg =it
                GlideUtils.loadFilletedCorner(mBinding.ivNationalEmblemFace,it,1)
                mBinding.ivNationalEmblemFaceCarme.visibility =View.VISIBLE
            }

            // Recomputed after each upload; with only the front stored it stays false, and the
            // commit tap then only shows a toast.
            mBinding.tvCommit.isSelected = certFrontImg.isNotEmpty() && certBackImg.isNotEmpty()
        }

        //获取阿里云的token成功
        mViewModel.postStsTokenSuccess.observe(this) {
            // Each token emission replaces the uploader with one built from the new credentials,
            // and uploads go under the "app/user/" prefix; null fields are passed on as they are.
            ossUtil = OssUtil(
                requireContext(),
                "app/user/",
                it?.securityToken,
                it?.accessKeyId,
                it?.accessKeySecret,
                it?.endPoint,
                it?.bucketName
            )
            // The client is created right after construction, so any later myUpFile call uses a
            // ready instance.
            ossUtil?.initClient()
        }

        //效验结果
        mViewModel.postUserCertCheckSuccess.observe(this){
            YUtils.hideLoading()
            // The apply number from the check result is kept in shared preferences under
            // SpConstant.APPLY_NO.
            MySPUtils.getInstance().apply {
                put(SpConstant.APPLY_NO,it.applyNo)
            }
            // The host is cast to the agreement activity, which is then told to show its page 1.
            ToastUtil.show("效验成功")
            (activity as SigningOfAccountTransferAgreementActivity).setPage(1)

        }

        //效验结果
        mViewModel.postUserCertCheckFail.observe(this){
            // The failure value is shown directly as the toast text.
            YUtils.hideLoading()
            ToastUtil.show(it)
        }



    }


    /**
     * Copies picked media into the app's sandbox for the picker. When availablePath is a content
     * URI, the file at media.path is copied and stored as sandboxPath. When the original image is
     * requested, a second copy becomes originalPath, and isOriginal is true only if that path is
     * non-empty. In every case the media is handed back through listener.onCall with its index.
     */
    private class MeSandboxFileEngine : SandboxFileEngine {
        override fun onStartSandboxFileTransform(
            context: Context,
            isOriginalImage: Boolean,
            index: Int,
            media: LocalMedia,
            listener: OnCallbackIndexListener<LocalMedia?>
        ) {
            if (PictureMimeType.isContent(media.availablePath)) {
                val sandboxPath = SandboxTransformUtils.copyPathToSandbox(
                    context,
                    media.path,
                    media.mimeType
                )
                media.sandboxPath = sandboxPath
            }
            if (isOriginalImage) {
                val originalPath = SandboxTransformUtils.copyPathToSandbox(
                    context,
                    media.path,
                    media.mimeType
                )
                media.originalPath = originalPath
                media.isOriginal = !TextUtils.isEmpty(originalPath)
            }
            listener.onCall(media, index)
        }
    }

    /**
     * 裁剪
     */
    class ImageCropEngine(val mContext: Context) : CropEngine {
        /**
         * Starts a UCrop session for the current picture and returns its result to the picker's
         * fragment under requestCode. The source becomes the input Uri, and the output is a new
         * PNG file in the picker sandbox directory. The available paths of all selected items are
         * passed to UCrop as its data source.
         */
        override fun onStartCrop(
            fragment: Fragment?,
            currentLocalMedia: LocalMedia?,
            dataSource: ArrayList<LocalMedia>?,
            requestCode: Int
        ) {
            val currentCropPath: String = currentLocalMedia!!.getAvailablePath()
            val inputUri: Uri = if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(
                    currentCropPath
                )
            ) {
                Uri.parse(currentCropPath)
            } else {
                Uri.fromFile(File(currentCropPath))
            }
            // The name is "CROP_" plus whatever getCreateFileName appends, followed by ".png".
            val fileName: String = DateUtils.getCreateFileName("CROP_") + ".png"
            val destinationUri: Uri = Uri.fromFile(
                File(PictureSelectionUtils.getSandboxPath(mContext), fileName)
            )
            val options: UCrop.Options = PictureSelectionUtils.buildOptions(mContext)
            val dataCropSource: ArrayList<String?> = ArrayList()
            for (i in dataSource!!.indices) {
                val media: LocalMedia = dataSource.get(i)
                dataCropSource.add(media.getAvailablePath())
            }
            val uCrop: UCrop = UCrop.of(inputUri, destinationUri, dataCropSource)
            uCrop.withOptions(options)
            //裁剪页的图片加载
            uCrop.setImageEngine(object : UCropImageEngine {
                // Loads an image straight into UCrop's view.
                override fun loadImage(context: Context, url: String, imageView: ImageView) {
                    Glide.with(context).load(url).into(imageView)
                }

                override fun loadImage(
                    context: Context,
                    url: Uri,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>
                ) {
                    // The bitmap is scaled to the requested maximum size and passed to UCrop's
                    // callback; onLoadCleared is empty because no view holds this bitmap.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                call.onCall(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
            })
            // fragment is force-unwrapped, so the picker must supply one for cropping to start.
            uCrop.start(mContext, fragment!!, requestCode)
        }
    }
}
