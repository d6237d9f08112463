/*
 * Reads saved album entries from the LitePal database and publishes ordered or filtered lists
 * through LiveData for the all, photo, video and preview views. The photo and video queries check
 * a row whose filePath is a directory against the disk: the row is kept only if the directory
 * currently holds at least one file of the matching kind, judged by the .mp4 suffix. Rows that are
 * not directories are kept without checks. Every result goes out with postValue, so these queries
 * can be called from a background thread.
 */
package com.zalrania.outdoor.data.model

import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import org.litepal.LitePal
import java.io.File

class LocalAlbumViewModel : BaseViewModel() {
    var localAlbumAllDataObserver: MutableLiveData<List<LocalAlbumPlusBean>> = MutableLiveData()
    var localAlbumAllPhotoObserver: MutableLiveData<List<LocalAlbumPlusBean>> = MutableLiveData()
    var localAlbumAllVideoObserver: MutableLiveData<List<LocalAlbumPlusBean>> = MutableLiveData()
    var localAlbumPreviewObserver: MutableLiveData<List<LocalAlbumPlusBean>> = MutableLiveData()
    /**
     * JvmName gives this function a different JVM name, so it does not clash with the getter
     * generated for the property of the same name.
     */
    @JvmName("getLocalAlbumAllDataObserverCall") fun getLocalAlbumAllDataObserver() = localAlbumAllDataObserver
    @JvmName("getLocalAlbumAllPhotoObserverCall") fun getLocalAlbumAllPhotoObserver() = localAlbumAllPhotoObserver
    @JvmName("getLocalAlbumAllVideoObserverCall") fun getLocalAlbumAllVideoObserver() = localAlbumAllVideoObserver
    /**
     * Set by the photo, video and preview queries. Each call fills a new list and posts it, so a
     * later call leaves the list an earlier observer received as it was.
     */
    var resultData: MutableList<LocalAlbumPlusBean> = ArrayList()
    var filePathValue = MutableLiveData<String?>()
    var fileGroupValue = MutableLiveData<String?>()
    var currentPositionValue = MutableLiveData<Int>()

    fun getLocalAllData() {
        // Sorted by group descending, then by fileGroupSort ascending within a group. Both
        // branches post a list, so observers also receive an update when nothing is stored.
        var localAlbumAllData = LitePal.order("fileGroup DESC,fileGroupSort ASC")
            .find(LocalAlbumPlusBean::class.java)
        if (localAlbumAllData.isNotEmpty()) {
            localAlbumAllDataObserver.postValue(localAlbumAllData)
        } else {
            localAlbumAllDataObserver.postValue(ArrayList())
        }

    }

    fun getLocalAllPhotoData() {
        // Selects rows with type 0 or fileType 1. Type 0 rows are also selected by the video
        // query.
        var localAlbumAllData = LitePal.where("type=? or fileType=?", "0", "1")
            .order("fileGroup DESC,fileGroupSort ASC")
            .find(LocalAlbumPlusBean::class.java)
        if (localAlbumAllData.isNotEmpty()) {
            resultData = ArrayList()
            localAlbumAllData?.forEach {
                // For example, a directory holding a.jpg and b.mp4 is kept. A directory holding
                // only .mp4 files, or one that is empty or cannot be listed (listFiles gives null,
                // turned into an empty list), is dropped. A path that does not exist is not a
                // directory, so it is kept.
                if (File(it.filePath).isDirectory) {
                    if (File(it.filePath).listFiles().orEmpty().filter { file ->
                            !file.name.endsWith(".mp4")
                        }.isNotEmpty()
                    ) {
                        resultData.add(it)
                    }
                } else {
                    resultData.add(it)
                }
            }
            localAlbumAllPhotoObserver.postValue(resultData)
        } else {

            localAlbumAllPhotoObserver.postValue(ArrayList())
        }

    }

    fun getLocalAllVideoData() {
        var localAlbumAllData = LitePal.where("fileType=? or type=?", "2", "0")
            .order("fileGroup DESC,fileGroupSort ASC")
            .find(LocalAlbumPlusBean::class.java)
        if (localAlbumAllData.isNotEmpty()) {
            resultData = ArrayList()
            localAlbumAllData?.forEach {
                if (File(it.filePath).isDirectory) {
                    // The suffix test is case-sensitive, so a file named B.MP4 does not count as a
                    // video here.
                    if (File(it.filePath).listFiles().orEmpty().filter { file ->
                            file.name.endsWith(".mp4")
                        }.isNotEmpty()) {
                        resultData.add(it)
                    }
                } else {
                    resultData.add(it)
                }
            }
            localAlbumAllVideoObserver.postValue(resultData)
        } else {

            localAlbumAllVideoObserver.postValue(ArrayList())
        }
    }

    /**
     * Tab 0 keeps every row, tab 1 keeps names not ending in .mp4 and tab 2 keeps names ending in
     * .mp4; any other tab posts an empty list. A row with a null fileName appears only under tab
     * 0, because null equals neither true nor false. No order clause is applied.
     */
    fun getLocalPreviewData(tab: Int) {
        var localAlbumAllData = LitePal.findAll(LocalAlbumPlusBean::class.java)
        resultData = ArrayList()
        localAlbumAllData?.forEach {
            // Rows of type 0 are left out of every preview tab; this return skips only the current
            // row.
            if (it.type == 0) return@forEach
            when (tab) {
                0 -> {
                    resultData.add(it)
                }
                1 -> {
                    if (it.fileName?.endsWith(".mp4") == false) {
                        resultData.add(it)
                    }
                }
                2 -> {
                    if (it.fileName?.endsWith(".mp4") == true) {
                        resultData.add(it)
                    }
                }
            }
        }
        localAlbumPreviewObserver.postValue(resultData)
    }
}
