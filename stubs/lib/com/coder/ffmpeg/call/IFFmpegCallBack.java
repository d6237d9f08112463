// Stand-in for FFmpegCommand (not served by the registry): the callback FFmpegCommand.runCmd reports to, only the members this app calls.
package com.coder.ffmpeg.call;

public interface IFFmpegCallBack {

    /** The ffmpeg process has been started. */
    void onStart();

    /**
     * @param progress percent of the input duration written so far (0..100)
     * @param pts      output position reached, in microseconds
     */
    void onProgress(int progress, long pts);

    /** FFmpegCommand.cancel() stopped the run. */
    void onCancel();

    /** ffmpeg exited with status 0. */
    void onComplete();

    /** ffmpeg could not be started or exited with a non-zero status. */
    void onError(int errorCode, String errorMsg);
}
