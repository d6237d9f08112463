/*
 * Uploads and downloads files through the Aliyun OSS Android SDK. getInstance hands out one shared
 * object, and init must run before any transfer: it stores the STS credentials and bucket name in
 * static fields and builds the oss client that uploadFile and downloadFile use. uploadFile stores
 * each file under PREFIX with a timestamped key and reports progress and a full URL through
 * UploadFileListener. uploadFiles chains uploadFile over a list, rotating each finished URL to the
 * end until the head of the list is a URL, then hands the list back. Results arrive only through
 * the SDK's asynchronous callbacks.
 */
package com.zalrania.outdoor.app.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AliOssUtils {

    /**
     * The key id, secret and token are read only by initOss; BUCKETNAME is read by each upload and
     * download request.
     */
    private static String ACCESSKEYID = "";// Access key ID of the STS temporary account
    private static String ACCESSKEYSECRET = "";// Access key secret of the STS temporary account
    private static String BUCKETNAME ="";// Storage Space Name
    private static String SECURITYTOKEN = "";// Security token required for temporary authorization
    /**
     * Null until init runs; uploadFile and downloadFile call it directly.
     */
    private OSS oss;
    static AliOssUtils instance;
    /**
     * Becomes the first path segment of every uploaded object key, for example
     * PREFIX/<millis>_photo.jpg.
     */
    private String PREFIX = "outdoorAndroid";// Document prefix

    /**
     * Creates the shared instance on first call and returns that same instance afterwards.
     */
    public static AliOssUtils getInstance() {
        if (instance == null) {
            instance = new AliOssUtils();
        }
        return instance;
    }

    /**
     * Stores the four credential values and then builds the client from them; calling it again
     * replaces the client with one built from the new values.
     */
    public void init(Context context,String accessKeyId,String securityToken,String bucketName,String accessKeySecret){
        ACCESSKEYID=accessKeyId;
        SECURITYTOKEN=securityToken;
        BUCKETNAME=bucketName;
        ACCESSKEYSECRET=accessKeySecret;

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // Connection timeout, 15 seconds.
        conf.setSocketTimeout(15 * 1000); // socket Timeout, 15 seconds.
        conf.setMaxConcurrentRequest(5); // Maximum number of concurrent requests.
        conf.setMaxErrorRetry(2); // Failed request retry count.
        OSSLog.enableLog(); // Enables the SDK log.
        initOss(context,conf);
    }

    private void initOss(Context context, ClientConfiguration conf){
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(ACCESSKEYID, ACCESSKEYSECRET, SECURITYTOKEN);
        // Builds a new client on each call, taking the credentials from the static fields that
        // init has just set.
        oss = new OSSClient(context, "https://oss-eu-central-1.aliyuncs.com/", credentialProvider, conf);
    }

    /**
     * Needs a non-empty, modifiable list of local paths: get(0) reads the head and the callback
     * removes and adds entries in place. The same list object, now holding URLs, is what the
     * listener finally receives.
     */
    public void uploadFiles(MultiUploadFileListener listener, List<String> fileStrings) {
        uploadFile(new AliOssUtils.UploadFileListener() {
            @Override
            public void uploadProgress(String fileName, long currentSize, long totalSize) {
                listener.uploadProgress(fileName,currentSize,totalSize);
            }
            @Override
            public void uploadSuccess(String name) {
                // Rotates the list. For [a, b], uploading a gives [b, urlA]; b is not a URL, so b
                // is uploaded, giving [urlA, urlB]. The head is now a URL, so success is reported
                // with the URLs in the original order.
                fileStrings.remove(0);
                fileStrings.add(name);
                //上传完毕
                if(fileStrings.get(0).indexOf("https://files.example/")>-1){
                    listener.uploadSuccess(fileStrings);
                }else {//文件未上传完毕
                    // Starts the next upload from inside this callback, so the files go one at a
                    // time in list order.
                    uploadFiles(listener,fileStrings);
                }
            }
            @Override
            public void uploadFailed(String name) {
                // Ends the chain: no further files are started, and the list stays partly rotated.
                listener.uploadFailed(name);
            }
        }, fileStrings.get(0));
    }


    public void uploadFile(UploadFileListener listener, String filePath) {
        // 构造上传请求
        File file=new File(filePath);
        // For a path ending in a.jpg the key becomes PREFIX, a separator, the current
        // milliseconds, an underscore and a.jpg, so repeated uploads of one file get distinct
        // keys.
        String fileName=PREFIX+File.separator+System.currentTimeMillis()+"_"+file.getName();
        PutObjectRequest put = new PutObjectRequest(BUCKETNAME, fileName, filePath);
        // 异步上传时设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // Reports the object key, not the local path.
                listener.uploadProgress(fileName,currentSize,totalSize);
            }
        });

        // Returns before the transfer finishes; the outcome arrives only through the two callbacks
        // below.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.d("RequestUrl原始",fileName);
                // The uploadFiles loop depends on this URL prefix to tell finished entries from
                // local paths.
                listener.uploadSuccess("https://files.example/"+fileName);

            }
            // Reports a fixed message whatever the cause; the exception details go only to the
            // log, unlike downloadFile, which appends them.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                listener.uploadFailed("上传失败");
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Reuses UploadFileListener, so the name arguments carry the object key and uploadSuccess
     * signals a finished download.
     */
    public void downloadFile(UploadFileListener listener, String objectName) {
        // 构造下载请求
        GetObjectRequest get = new GetObjectRequest(BUCKETNAME, objectName);
        // 异步下载时设置进度回调
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                // Multiplies before dividing to keep integer precision: 512 of 2048 bytes gives
                // 100*512/2048 = 25, logged as 25%.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize+"--"+((int) (100 * currentSize / totalSize))+"%");
                listener.uploadProgress(objectName,currentSize,totalSize);
            }
        });
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                Log.d("asyncGetObject", "DownloadSuccess");
                Log.d("Content-Length", "" + result.getContentLength());
                // The listener hears of success before the body is read; the loop then reads the
                // body to its end in 2048-byte chunks, and finally closes the stream.
                listener.uploadSuccess(objectName);

                // 读完下载的数据
                InputStream inputStream = result.getObjectContent();
                byte[] buffer = new byte[2048];
                try {
                    while (inputStream.read(buffer) != -1) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String failMsg = "";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    failMsg = clientExcepion.toString();
                }
                // When both exceptions are present, failMsg ends as the service exception text,
                // because it is assigned last.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    failMsg = serviceException.toString();
                }
                listener.uploadFailed("下载失败：" + failMsg);
            }
        });

    }

    /**
     * Implementations are called back from the SDK for both uploads and downloads.
     */
    public interface UploadFileListener {
        //上传进度
        void uploadProgress(String fileName, long currentSize, long totalSize);

        //上传成功
        void uploadSuccess(String name);

        //上传失败
        void uploadFailed(String err);
    }

    /**
     * uploadSuccess receives the list passed to uploadFiles, by then holding one URL per file in
     * the original order.
     */
    public interface MultiUploadFileListener {
        //上传进度
        void uploadProgress(String fileName, long currentSize, long totalSize);

        //上传成功
        void uploadSuccess(List<String> fileStrings);

        //上传失败
        void uploadFailed(String err);
    }


}
