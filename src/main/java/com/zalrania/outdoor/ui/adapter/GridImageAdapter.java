package com.zalrania.outdoor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.zalrania.outdoor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of pictures and videos picked for a feedback or a hunting record. While fewer than
 * selectMax are picked, an "add" cell follows them; tapping it asks the screen to open the picker
 * (OnItemClickListener.openPicture), tapping a picked item asks it to preview that item, and the
 * item's delete button takes it out of the list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private final LayoutInflater inflater;
    private final ArrayList<LocalMedia> list;
    private int selectMax;
    private OnItemClickListener onItemClickListener;

    public GridImageAdapter(Context context, ArrayList<LocalMedia> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /** The picked items themselves; the screens change it and then notify this adapter. */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /** Replaces the picked items with {@code data} and redraws the grid. */
    public void setData(List<LocalMedia> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public int getSelectMax() {
        return selectMax;
    }

    /** How many items can be picked; the "add" cell shows while there are fewer. */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** Takes the item at {@code position} out of the list; the caller notifies the removal. */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.ic_add);
            holder.delete.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.openPicture();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                boolean wasFull = list.size() >= selectMax;
                list.remove(index);
                notifyItemRemoved(index);
                if (wasFull) {
                    // The "add" cell comes back after the last item.
                    notifyItemInserted(list.size());
                }
            }
        });
        if (PictureMimeType.isHasVideo(media.getMimeType())) {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(DateUtils.formatDurationTime(media.getDuration()));
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        // Items picked on the phone carry a path; items of a saved record only their realPath URL.
        String path = media.getAvailablePath();
        if (TextUtils.isEmpty(path)) {
            path = media.getRealPath();
        }
        Glide.with(holder.itemView.getContext())
                .load(path)
                .centerCrop()
                .into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;
        final TextView duration;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.iv_del);
            duration = view.findViewById(R.id.tv_duration);
        }
    }
}
