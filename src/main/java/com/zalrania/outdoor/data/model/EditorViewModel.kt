/*
 * Scans the album root from FileUtils.getAllFilePath(), treating each subfolder as an album group
 * and its files as photos or .mp4 videos, rebuilds the LitePal LocalAlbumPlusBean table from that
 * scan and posts the whole table to localAlbumPhotoListObserver. Records with type 0 stand for a
 * folder and type 1 for a file, with fileType 2 for .mp4 and 1 for anything else. The method does
 * blocking disk, media and database work and reports only through postValue, which LiveData
 * accepts from a background thread.
 */
package com.zalrania.outdoor.data.model

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import java.io.File
import java.util.Arrays
import org.litepal.LitePal

/**
 * Exposes a single sync routine whose result is observed rather than returned.
 */
class EditorViewModel : BaseViewModel() {

    /**
     * Receives the list after each sync; this class posts an empty list instead of null when
     * nothing is found.
     */
    var localAlbumPhotoListObserver = MutableLiveData<MutableList<LocalAlbumPlusBean>>()
    /**
     * The JVM name is changed so this function does not clash with the getter generated for the
     * property of the same name.
     */
    @JvmName("getLocalAlbumPhotoListObserverCall") fun getLocalAlbumPhotoListObserver() = localAlbumPhotoListObserver

    /**
     * 同步本地相册
     */
    fun setSynchronizeLocalAlbum() {

        // listFiles gives null when the path is not a readable directory; that case and an empty
        // root post an empty list and leave the table untouched.
        val albumFiles = File(FileUtils.getAllFilePath()).listFiles()
        if (albumFiles.isNullOrEmpty()) {
            localAlbumPhotoListObserver.postValue(mutableListOf())
            return
        }
        // Sorts by name in descending order, so "b" is handled before "a", which sets the order in
        // which rows are inserted.
        Arrays.sort(albumFiles) { f1, f2 ->
            f2.name.compareTo(f1.name)
        }
//            删除所有本地相册数据
        LitePal.deleteAll(LocalAlbumPlusBean::class.java)

//        删除空文件夹，更新或添加本地文件记录
        for (album in albumFiles) {

            // For a plain file at the root, listFiles returns null, so it takes the empty branch
            // below.
            val photoFiles = File(album.absolutePath).listFiles()

            // Only directories are deleted here, so a stray file at the root is skipped but kept;
            // File.delete reports failure by returning false, while the catch covers thrown
            // errors.
            if (photoFiles.isNullOrEmpty()) {
                try {
                    if (album.isDirectory) album.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                continue
            }

            Arrays.sort(photoFiles) { f1, f2 ->
                f2.name.compareTo(f1.name)
            }

//            查询本地文件夹
            val localAlbum = LitePal
                .where("fileGroup = ? ", album.name)
                .find(LocalAlbumPlusBean::class.java)

            // Adds one folder row, dated from the folder's own lastModified.
            if (localAlbum.isEmpty()) {
                val localAlbumBean = LocalAlbumPlusBean(
                    type = 0,
                    fileGroup = album.name,
                    filePath = album.path,
                    fileName = album.name,
                    fileTime = DatetimeUtil.formatDate(album.lastModified(), DatetimeUtil.DATE_PATTERN),
                )
                localAlbumBean.save()
            }

            // One retriever is reused for every file in this folder and released once the folder
            // is done.
            val retriever = MediaMetadataRetriever()
            for (photo in photoFiles) {
                // A file is matched by its name together with its folder name.
                val localPhotoBean = LitePal
                    .where("fileName = ? and fileGroup = ? ", photo.name, album.name)
                    .findFirst(LocalAlbumPlusBean::class.java)

                if (localPhotoBean != null) {
                    if (TextUtils.isEmpty(localPhotoBean.fileVideoTime)) {
                        if (photo.name.endsWith(".mp4")) {
//                            本地视频文件时长
                            try {
                                retriever.setDataSource(localPhotoBean.filePath)
                                val videoDuration =
                                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                        ?.toLong()
                                localPhotoBean.fileVideoTime = videoDuration.toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Rewrites the matched row from the file on disk and clears all selection
                    // flags.
                    localPhotoBean.type = 1
                    localPhotoBean.fileType = if (photo.name.endsWith(".mp4")) 2 else 1
                    localPhotoBean.fileTime =
                        DatetimeUtil.formatDate(photo.lastModified(), DatetimeUtil.DATE_PATTERN)
                    localPhotoBean.fileName = photo.name
                    localPhotoBean.filePath = photo.path
                    localPhotoBean.fileSize = photo.length()
                    localPhotoBean.fileGroup = album.name
                    localPhotoBean.fileGroupSort = System.currentTimeMillis().toString()
                    localPhotoBean.fileIsCheck = false
                    localPhotoBean.isAllSelect = false
                    localPhotoBean.fileGroupAllSelect = false
                    localPhotoBean.save()

                } else {
//                    本地视频文件时长
                    var videoDuration = ""
                    // The extension check is case-sensitive, so a file ending in ".MP4" is stored
                    // as fileType 1.
                    if (photo.name.endsWith(".mp4")) {
                        try {
                            retriever.setDataSource(photo.path)
                            // The duration is in milliseconds; if reading fails, videoDuration
                            // stays "".
                            videoDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                ?.toLong().toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Arguments are positional, so their order must follow the LocalAlbumPlusBean
                    // primary constructor.
                    val localFilePlusBean = LocalAlbumPlusBean(
                        1,
                        if (photo.name.endsWith(".mp4")) 2 else 1,
                        false,
                        album.name,
                        System.currentTimeMillis().toString(),
                        photo.name,
                        photo.path,
                        DatetimeUtil.formatDate(
                            photo.lastModified(),
                            DatetimeUtil.DATE_PATTERN
                        ),
                        photo.length(),
                        if (TextUtils.isEmpty(videoDuration)) "" else videoDuration,
                        false,
                        false
                    )
                    localFilePlusBean.save()
                }
            }
            retriever.release()

        }

        // Folder rows and file rows are posted together in one list.
        val result = LitePal.findAll(LocalAlbumPlusBean::class.java)
        if (!result.isNullOrEmpty()) {
            localAlbumPhotoListObserver.postValue(result)
        } else {
            localAlbumPhotoListObserver.postValue(mutableListOf())
        }
        Log.e("tag", "本地相册更新完成")

    }

}
