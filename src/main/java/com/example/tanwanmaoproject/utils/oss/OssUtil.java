/*
 * Uploads one local file at a time to an object storage bucket, under a random name below prefix,
 * using the temporary credentials passed in. The client is built by initClient, either called
 * explicitly or on the first upload, and reused after that. Progress, success and failure all come
 * back through OSSUploadHelperCallback, posted to the main looper so callers can update views
 * directly. Of the callback's two other success forms, taking a Map or OssAddBean items, neither
 * is called by this class.
 */
package com.example.tanwanmaoproject.utils.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Uploads files to OSS with an STS token; objects go under prefix, callbacks run on the main thread. */
public class OssUtil {
    private final Context context;
    private final String prefix, securityToken, accessKeyId, accessKeySecret, endPoint, bucketName;
    /**
     * asyncPutObject reports progress and results on other threads, so each callback is re-posted
     * through this handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Null until initClient runs; after that, every upload reuses it.
     */
    private OSS oss;

    public OssUtil(Context context, String prefix, String securityToken, String accessKeyId,
                   String accessKeySecret, String endPoint, String bucketName) {
        // Keeps only the application context, so this object holds no Activity alive.
        this.context = context.getApplicationContext();
        this.prefix = prefix;
        this.securityToken = securityToken;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.endPoint = endPoint;
        this.bucketName = bucketName;
    }

    /** Builds the client from the token. */
    public void initClient() {
        ClientConfiguration conf = new ClientConfiguration();
        // At most one retry of a failed request before onFailure is reached.
        conf.setMaxErrorRetry(1);
        oss = new OSSClient(context, endPoint, new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
    }

    /** Uploads one file; onSuccess gets its public url. */
    public void uploadImage(String path, OSSUploadHelperCallback callback) {
        // The client is built lazily, so uploadImage works without an earlier initClient call.
        if (oss == null) initClient();
        int dot = path.lastIndexOf('.');
        // The random 32-hex-digit name keeps uploads from overwriting each other. The extension is
        // kept only when the last dot comes after the last slash: "/a/b.jpg" keeps ".jpg", "b.png"
        // keeps ".png", and "/a.d/b" gets none.
        String key = prefix + UUID.randomUUID().toString().replace("-", "") + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
        PutObjectRequest put = new PutObjectRequest(bucketName, key, path);
        put.setProgressCallback((request, current, total) ->
                main.post(() -> callback.onProgress(total > 0 ? (int) (current * 100 / total) : 0)));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The url is built from the bucket and key alone, not read from the result.
                String url = oss.presignPublicObjectURL(bucketName, key);
                // Wrapped as a one-element list to fit the List form of onSuccess.
                main.post(() -> callback.onSuccess(Collections.singletonList(url)));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Depending on where the failure arose, either exception may be null.
                main.post(() -> callback.onFailure(clientException, serviceException));
            }
        });
    }

    /**
     * Callers must implement all five methods, though uploadImage only calls onSuccess(List),
     * onFailure and onProgress.
     */
    public interface OSSUploadHelperCallback {
        void onSuccess(List<String> allPath);

        void onSuccess(Map<String, String> allPathMap);

        void onSuccessBean(List<OssAddBean> allOssBean);

        void onFailure(ClientException clientException, ServiceException serviceException);

        void onProgress(int progress);
    }
}
