package com.melvevex.zenfriend.app.view.guided.category;

import android.content.Context;

import com.melvevex.zenfriend.app.model.pojo.guided.Category;
import com.melvevex.zenfriend.app.model.pojo.guided.Video;
import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

/**
 * Presenter and view communication logic is written here, so if you want to find how
 * Category screen works - look here.
 */
public interface CategoryContract {

    /**
     * Everything the presenter may ask of the Category screen. downloadVideo here is the user's
     * confirmation step, not the download itself.
     */
    interface View {
        void showToolbar(String title);

        void showVideosList(List<Video> videos);

        void openVideoActivity(Video video);

        void showVideoVariantsDialog(Video video);

        void showDialogVideoVariants(List<YoutubeDownloadVariant> videoVariants, Video video);

        void downloadVideo(YoutubeDownloadVariant variant, Video video);

        void showProgress();

        void hideProgress();
    }


    interface Presenter extends BasePresenter<View> {
        /**
         * Expects a non-null category. Its title and videos fill the toolbar and the list.
         */
        void start(Category category);

        void startVideo(Video video);

        /**
         * Request storage permissions, extract download variants of the video while showing
         * progress dialog and pass them to the view part
         *
         * @param context     - used by the extractor of download variants
         * @param permissions - used to request storage permissions
         * @param video       - video to download
         */
        void downloadVideo(Context context, RxPermissions permissions, Video video);
    }

}
