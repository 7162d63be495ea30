/*
 * Shows guided videos in a RecyclerView, one row per Video, with teacher, title, play count,
 * length, a Picasso thumbnail and a download control that reflects the video's download state.
 * setItems replaces the whole list, and notifyVideo refreshes a single row when one video's state
 * changes. Each bind routes row taps and download-control taps to two optional listeners. Each
 * ViewHolder finds its child views once, so binding only assigns values.
 */
package com.melvevex.zenfriend.app.view.guided.category;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.facebook.FacebookSdk;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.adapters.OnItemClickListener;
import com.melvevex.zenfriend.app.model.pojo.guided.Video;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {

    /**
     * These are child indexes inside download_view_animator, so the layout must order its children
     * as download, downloaded, downloading.
     */
    private static final int DOWNLOAD = 0;
    private static final int DOWNLOADED = 1;
    private static final int DOWNLOADING = 2;

    /**
     * The adapter owns this list, and setItems refills it in place; rows read it by adapter
     * position.
     */
    private List<Video> dataSet = new ArrayList<>();

    private OnItemClickListener<Video> onVideoClickListener;

    private OnItemClickListener<Video> onVideoDownloadClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_video, parent, false);
        return new ViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Video video = dataSet.get(position);

        holder.teacherNameTextView.setText(video.getTeacher());
        holder.titleTextView.setText(video.getTitle());
        holder.playedCountTextView.setText(FacebookSdk.getApplicationContext().getString(
                R.string.played_count, video.getPlayedCount()));
        holder.lengthTextView.setText(BaseContext.getString(R.string.length) + ": " +
                video.getLength());
        // The video id is the text after "v=", so a URL ending in watch?v=abc123 splits into two
        // parts, array[1] is abc123, and the thumbnail path becomes vi/abc123/0.jpg.
        String[] array = video.getUrl().split("v=");
        String thumbUrl = "http://img.youtube.com/vi/" + array[1] + "/0.jpg";
        Log.i("DEBUGZ", "VideosAdapter onBindViewHolder" + thumbUrl);
        // fit() sizes the image to the ImageView and centerCrop fills it; the placeholder shows
        // until loading finishes, which covers a recycled row that still holds an earlier image.
        Picasso
                .get()
                .load(thumbUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.img_empty_avatar)
                .into(holder.thumbnailImageView);

        // Downloading is checked before downloaded, so a video flagged as both shows the
        // downloading panel; the size label is set only when a download is offered.
        if (video.isDownloading()) {
            holder.downloadViewAnimator.setDisplayedChild(DOWNLOADING);
        } else if (video.isDownloaded()) {
            holder.downloadViewAnimator.setDisplayedChild(DOWNLOADED);
        } else {
            holder.downloadViewAnimator.setDisplayedChild(DOWNLOAD);
            holder.videoSizeTextView.setText(video.getFileSize());
        }

        // The listener fields are read at tap time, so listeners set after binding still apply,
        // while position and video are the values captured when the row was bound.
        holder.rootView.setOnClickListener(v -> {
            if (onVideoClickListener != null) {
                onVideoClickListener.onItemClick(position, video);
            }
        });
        holder.downloadContainer.setOnClickListener(v -> {
            if (onVideoDownloadClickListener != null) {
                onVideoDownloadClickListener.onItemClick(position, video);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    void setItems(List<Video> dataSet) {
        // Copies into the adapter's own list instead of keeping the caller's reference, then
        // redraws every row.
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public void notifyVideo(Video video) {
        // indexOf depends on Video equality; a match is replaced by the given object and only that
        // row rebinds, and a video not in the list is ignored.
        int index = dataSet.indexOf(video);
        if (index != -1) {
            dataSet.set(index, video);
            notifyItemChanged(index);
        }
    }

    public void setOnVideoClickListener(OnItemClickListener<Video> onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public void setOnVideoDownloadClickListener(OnItemClickListener<Video> onVideoDownloadClickListener) {
        this.onVideoDownloadClickListener = onVideoDownloadClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup rootView;
        ViewGroup downloadContainer;
        ViewAnimator downloadViewAnimator;
        FontTextView videoSizeTextView;
        ImageView thumbnailImageView;
        FontTextView teacherNameTextView;
        FontTextView titleTextView;
        FontTextView lengthTextView;
        FontTextView playedCountTextView;

        /**
         * The view lookups happen once per inflated row and are reused on every later bind.
         */
        ViewHolder(ViewGroup rootView) {
            super(rootView);
            this.rootView = rootView;
            downloadContainer = rootView.findViewById(R.id.download_container);
            downloadViewAnimator = rootView.findViewById(R.id.download_view_animator);
            videoSizeTextView = rootView.findViewById(R.id.video_size_text_view);
            thumbnailImageView = rootView.findViewById(R.id.list_item_video_thumbnail_image_view);
            teacherNameTextView = rootView.findViewById(R.id.list_item_video_teacher_name_text_view);
            titleTextView = rootView.findViewById(R.id.list_item_video_title_text_view);
            lengthTextView = rootView.findViewById(R.id.list_item_video_length_text_view);
            playedCountTextView = rootView.findViewById(R.id.list_item_video_played_count_text_view);
        }
    }
}
