/*
 * Shows album entries, local or remote, as full previews, picking a photo or video layout for each
 * item. The type delegate chooses the layout from filePath. convert then fills that layout,
 * loading images through Glide or a PhotoView, and starts video playback as soon as a video row is
 * bound.
 */
package com.zalrania.outdoor.ui.adapter

import android.net.Uri
import android.view.View
import android.widget.ImageView
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.GlideUtil
import com.zalrania.outdoor.app.weight.video.JZMediaIjk
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.luck.picture.lib.photoview.PhotoView
import java.io.File

class AlbumPreviewAdapter(data: MutableList<LocalAlbumPlusBean>?) :
    BaseDelegateMultiAdapter<LocalAlbumPlusBean, BaseViewHolder>(data) {
    /**
     * filePath must be non-null for every item, because both the type check and the local-photo
     * branch use !!.
     */
    private val PHOTO = 1
    private val VIDEO = 2
    init {
        setAdapterAnimation(0)
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<LocalAlbumPlusBean>() {
            override fun getItemType(data: List<LocalAlbumPlusBean>, position: Int): Int {
                // Any path containing ".mp4" counts as a video, so "trip.mp4" gets the video
                // layout and "trip.jpg" gets the photo layout.
                return if(!data[position].filePath!!.contains(".mp4")) PHOTO else VIDEO
            }
        })
        getMultiTypeDelegate()?.addItemType(PHOTO,R.layout.item_preview_photo)?.addItemType(VIDEO,R.layout.item_preview_video);
    }
    override fun convert(holder: BaseViewHolder, item: LocalAlbumPlusBean) {
        when(holder.itemViewType){
          PHOTO ->{
              var photoView= holder.getView<View>(R.id.photoView)
              // Paths containing "http" are loaded from the network. Anything else is treated as a
              // file path and shown through Uri.fromFile.
              if(item.filePath!=null&&item.filePath!!.contains("http")){
                  item.filePath?.let {
                      GlideUtil.imageUrl(holder.itemView.context,photoView as ImageView,it)
                  }
              }else{
                  var fileUri= Uri.fromFile(File(item.filePath!!))
                  (photoView as PhotoView).setImageURI(fileUri)
              }
          }
            VIDEO ->{
                var jzVideo = holder.getView<JzvdStd>(R.id.jzVideo)
                jzVideo.setUp(item.filePath,"", 0, JZMediaIjk::class.java)
                Glide.with(holder.itemView.context).load(item.filePath).into(jzVideo.posterImageView);
                // Playback starts during binding, without waiting for a tap.
                jzVideo.startVideo()
            }
        }

    }
}
