/*
 * Holds the category screen's logic. start puts the category's title and videos on the view, and
 * startVideo chooses between the player and the playback chooser. downloadVideo turns a permission
 * grant into a list of YouTube download variants. All running work sits in one composite
 * subscription, which stop clears without disposing of it, so later downloads can still be added.
 */
package com.melvevex.zenfriend.app.view.guided.category;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.melvevex.zenfriend.app.model.pojo.guided.Category;
import com.melvevex.zenfriend.app.model.pojo.guided.Video;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter with presentation logic, which is bridge between data and view.
 */
public class CategoryPresenter implements CategoryContract.Presenter {

    private static final String TAG = "CategoryPresenter";

    private CategoryContract.View view;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public void onCreate(CategoryContract.View view) {
        this.view = view;
    }

    @Override
    public void start(Category category) {
        view.showToolbar(category.getTitle());
        view.showVideosList(category.getVideos());
    }

    @Override
    public void startVideo(Video video) {
        // A video that is not downloaded, or is still downloading, opens the player; only a
        // finished download gets the variants dialog.
        if (!video.isDownloaded() || video.isDownloading()) {
            view.openVideoActivity(video);
        } else {
            view.showVideoVariantsDialog(video);
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void downloadVideo(Context context, RxPermissions permissions, Video video) {
        // Nothing runs until subscribed. Each subscription starts a fresh extraction of the
        // video's URL, and the callback emits one filtered list and then completes.
        Observable<List<YoutubeDownloadVariant>> requestVideoDownload = Observable.create(subscriber -> new YouTubeExtractor(context) {
            @Override
            protected void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                List<YoutubeDownloadVariant> downloadVariants = new ArrayList<>();
                // A null result completes without emitting anything, so no dialog appears.
                if (ytFiles == null) {
                    subscriber.onCompleted();
                    return;
                }

                for (int i = 0; i < ytFiles.size(); i++) {
                    YtFile ytFile = ytFiles.get(ytFiles.keyAt(i));

                    // Keeping only variants of at least 360p that have an audio channel
                    if (ytFile.getFormat().getHeight() >= 360 && ytFile.getFormat().getAudioBitrate() != -1) {
                        downloadVariants.add(new YoutubeDownloadVariant(ytFile.getUrl(), String.valueOf(ytFile.getFormat().getHeight())));
                    }
                }

                subscriber.onNext(downloadVariants);
                subscriber.onCompleted();
            }
        }.extract(video.getUrl(), true, false));

        // A denied permission is filtered out, so nothing reaches the view in that case. The
        // progress dialog is shown on subscribe and hidden when the subscription is cleared or
        // ends, also when extraction finds no variant.
        compositeSubscription.add(permissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .filter(allowed -> allowed)
                .observeOn(Schedulers.newThread())
                .flatMap(allowed -> requestVideoDownload)
                .filter(variants -> !variants.isEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    view.showProgress();
                })
                .doOnUnsubscribe(() -> {
                    view.hideProgress();
                })
                .subscribe(variants -> {
                    // A single variant skips the chooser and goes straight to confirmation; two or
                    // more are listed for the user to pick from.
                    if (variants.size() == 1) {
                        YoutubeDownloadVariant variant = variants.get(0);
                        view.downloadVideo(variant, video);
                    } else {
                        view.showDialogVideoVariants(variants, video);
                    }

                }));
    }

    @Override
    public void stop() {
        // Clearing unsubscribes the running chain, which fires its doOnUnsubscribe and hides the
        // progress dialog.
        compositeSubscription.clear();
    }
}
