/*
 * Keeps a LitePal table of LocalAlbumPlusBean rows in step with the media folders on disk and
 * exposes the video rows through LiveData. takeFileSaveDB records one saved file and its folder,
 * then calls setSynchronizeLocalAlbum, which wipes the table, rebuilds it from every folder under
 * FileUtils.getAllFilePath() and posts eventViewModel.editorLocalAlbumUpdate. getLocalAllVideoData
 * reads the table back and posts the video rows to localVideoDataObserver. Rows use type 0 for a
 * group and 1 for a file, and fileType 2 for .mp4 files and 1 otherwise.
 */
package com.zalrania.outdoor.data.model

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean

import java.io.File
import java.util.ArrayList
import java.util.Arrays

import org.litepal.LitePal

class VideoEditorViewModel : BaseViewModel() {
    var currentPath = MutableLiveData<String>()
    /**
     * Shared buffer for getLocalAllVideoData: it is cleared and refilled on each non-empty query,
     * and this same list instance is what gets posted.
     */
    var resultData =  mutableListOf<LocalAlbumPlusBean>()
    var localVideoDataObserver = MutableLiveData<List<LocalAlbumPlusBean>>()


    /**
     * 获取本地全部视频数据
     */
    fun getLocalAllVideoData() {
        // Selects .mp4 file rows (fileType 2) plus every group row (type 0), whatever that group
        // row's fileType.
        val localAlbum = LitePal.where("fileType=? or type=?", "2", "0").find(
            LocalAlbumPlusBean::class.java
        )
        if (localAlbum.isNotEmpty()) {
            resultData.clear()
            for (bean in localAlbum) {
                // A group row is kept only if its folder directly holds a name ending in .mp4: a
                // folder with a.jpg and b.mp4 gives i = 1 and is kept, one with only a.jpg gives 0
                // and is dropped. Rows whose path is not a directory are kept as they are.
                if (File(bean.filePath).isDirectory) {
                    var i = 0
                    // listFiles returns null for an unreadable folder; orEmpty makes that zero
                    // entries, so such a group is dropped.
                    val listFiles: Array<out File> = File(bean.filePath).listFiles().orEmpty()
                    for (files in listFiles) {
                        val name = files.name
                        if (name.endsWith(".mp4")) {
                            i += 1
                        }
                    }
                    if (i != 0) {
                        resultData.add(bean)
                    }
                } else {
                    resultData.add(bean)
                }
            }
            localVideoDataObserver.postValue(resultData)
        } else {
            // With no matching rows an empty list is posted and resultData keeps its old contents.
            localVideoDataObserver.postValue(ArrayList())
        }
    }

    /**
     *  文件转存 存入数据库
     */
    fun takeFileSaveDB(filePath: String) {
        // Nothing happens for an empty path or a file not present on disk.
        if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
            val strarr = filePath.split("/")
            if(strarr.isEmpty()){
                return
            }
            // The last two path segments name the file and its folder: "/root/Trip/clip.mp4" gives
            // fileName "clip.mp4", fileGroup "Trip" and groupPath "/root/Trip".
            val fileName = strarr[strarr.size - 1]
            val fileGroup = strarr[strarr.size - 2]
            val groupPath = filePath.substring(0, filePath.lastIndexOf("/"))
            //存组
            val dbGroup = LitePal.where("fileGroup = ? ", fileGroup)
                .find(LocalAlbumPlusBean::class.java)
            // A group row is created only when none has this folder name, so a second file in the
            // same folder adds no second group row.
            if (dbGroup.isEmpty()) {
                val groupSort = DatetimeUtil.formatDate(
                    File(groupPath).lastModified(),
                    DatetimeUtil.DATE_PATTERN
                )
                LocalAlbumPlusBean(
                    type = 0,
                    fileGroup = fileGroup,
                    fileName = fileGroup,
                    filePath = groupPath,
                    fileTime = groupSort
                ).save()
            }
            var fileTs = ""
            if (fileName.endsWith(".mp4")) {
                //视频
                val r = MediaMetadataRetriever()
                // The retriever is released in finally; if setDataSource throws, the exception
                // leaves the method before any file row is saved.
                try {
                    r.setDataSource(filePath)
                    val duration = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // METADATA_KEY_DURATION gives the length in milliseconds as a string.
                    fileTs = duration?.toLong().toString()
                } finally {
                    r.release()
                }
            }
            LocalAlbumPlusBean(
                type = 1,
                fileType = if (fileName.endsWith(".mp4")) 2 else 1,
                fileIsCheck = false,
                fileGroup = fileGroup,
                fileName = fileName,
                filePath = filePath,
                fileTime = DatetimeUtil.formatDate(
                    File(filePath).lastModified(),
                    DatetimeUtil.DATE_PATTERN
                ),
                fileSize = File(filePath).length(),
                fileVideoTime = if (!TextUtils.isEmpty(fileTs)) fileTs else "",
                isAllSelect = false, fileGroupAllSelect = false
            ).save()
            //刷新Notify 列表
            setSynchronizeLocalAlbum()
        }
    }

    /**
     * 同步本地相册
     */
    private fun setSynchronizeLocalAlbum() {
        // Each child of the album root is one group folder. If the root lists nothing or cannot be
        // read, the method returns before touching the table and posts no update event.
        var fileList = File(FileUtils.getAllFilePath()).listFiles()
        if (fileList == null || fileList.isEmpty()) {
            return
        }
        // Sorted by name descending, e.g. "b" before "a"; the files in each folder get the same
        // order, which sets the order rows are saved in.
        Arrays.sort(fileList) { file, file1 -> file1.name.compareTo(file.name) }
        //首先清除脏数据
        LitePal.deleteAll(LocalAlbumPlusBean::class.java)
        for (file in fileList) {
            val files = File(file.absolutePath).listFiles()
            // A child that lists nothing, whether an empty folder or a plain file (listFiles gives
            // null), is not stored; only the empty folder is removed.
            if (files == null || files.isEmpty()) {
                //删除空的分组
                try {
                    if (file.isDirectory) file.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Arrays.sort(
                    files
                ) { file, file1 -> file1.name.compareTo(file.name) }
                //存组
                val dbGroup = LitePal.where("fileGroup = ? ", file.name)
                    .find(LocalAlbumPlusBean::class.java)
                if (dbGroup.isEmpty()) {
                    LocalAlbumPlusBean(
                        type = 0,
                        fileGroup = file.name,
                        fileName = file.name,
                        filePath = file.path,
                        fileTime = DatetimeUtil.formatDate(file.lastModified(), DatetimeUtil.DATE_PATTERN)
                    ).save()
                }
                // One retriever serves every .mp4 in this group and is released after the loop.
                val r = MediaMetadataRetriever()
                for (files_item in files) {
                    //组内文件
                    val mDbFile = LitePal.where("filePath = ? ", files_item.path)
                        .findFirst(LocalAlbumPlusBean::class.java)
                    // The match is by file path, so same-named files in different groups each
                    // keep their own row.
                    if (mDbFile != null) {
                        // Duration is read only when the stored row has none, so an existing value
                        // is kept; the other fields are refreshed from the file on disk.
                        if (TextUtils.isEmpty(mDbFile.fileVideoTime)) {
                            if (files_item.name.endsWith(".mp4")) {
                                r.setDataSource(mDbFile.filePath)
                                mDbFile.fileVideoTime =
                                    r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                        ?.toLong().toString()
                            }
                        }
                        mDbFile.type = 1
                        mDbFile.fileType = if (files_item.name.endsWith(".mp4")) 2 else 1
                        mDbFile.fileTime =
                            DatetimeUtil.formatDate(files_item.lastModified(), DatetimeUtil.DATE_PATTERN)
                        mDbFile.fileName = files_item.name
                        mDbFile.filePath = files_item.path
                        mDbFile.fileSize = files_item.length()
                        mDbFile.fileGroup = file.name
                        // fileGroupSort is the wall-clock time of this pass in milliseconds, not a
                        // file time.
                        mDbFile.fileGroupSort = System.currentTimeMillis().toString()
                        mDbFile.fileIsCheck = false
                        mDbFile.isAllSelect = false
                        mDbFile.fileGroupAllSelect = false
                        mDbFile.save()
                    } else {
                        LocalAlbumPlusBean(
                            type = 1,
                            fileType = if (files_item.name.endsWith(".mp4")) 2 else 1,
                            fileIsCheck = false,
                            fileGroup = file.name,
                            fileName = files_item.name,
                            filePath = files_item.path,
                            fileTime = DatetimeUtil.formatDate(files_item.lastModified(), DatetimeUtil.DATE_PATTERN),
                            fileSize = files_item.length(),
                            fileVideoTime = if (files_item.name.endsWith(".mp4")) {
                                // A file whose metadata cannot be read is still saved, with an
                                // empty fileVideoTime.
                                try {
                                    r.setDataSource(files_item.path)
                                    val duration =
                                        r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            ?.toLong()
                                    duration.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                            } else {
                                ""
                            },
                            isAllSelect = false,
                            fileGroupAllSelect = false,
                            fileGroupSort = System.currentTimeMillis().toString()
                        ).save()
                    }
                }
                r.release()
            }
        }
        // Tells the app-wide event holder that the rebuild finished.
        eventViewModel.editorLocalAlbumUpdate.postValue(true)
        Log.e("tag", "本地相册更新完成")
    }

}
