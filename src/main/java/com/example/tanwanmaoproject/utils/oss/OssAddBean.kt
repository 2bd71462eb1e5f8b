package com.example.tanwanmaoproject.utils.oss

/** An uploaded file, as OSSUploadHelperCallback.onSuccessBean lists it. */
class OssAddBean
