package com.example.tanwanmaoproject.utils.oss

/** An uploaded file, as OSSUploadHelperCallback.onSuccessben lists it. */
class OssAddBean
