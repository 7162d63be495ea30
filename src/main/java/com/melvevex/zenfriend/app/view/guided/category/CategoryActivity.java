/*
 * Shows one guided category's videos and handles playing and downloading them. onCreate reads the
 * category from the launching intent and injects and attaches the presenter. It then builds the
 * list, progress dialog and download service before the presenter fills in the toolbar and list.
 * Taps on a row go to the presenter, which calls back into the view methods here to open the
 * player, show choice dialogs or ask the user to confirm a download. A confirmed download goes to
 * the download service, whose listener events refresh the matching row while the screen is
 * resumed.
 */
package com.melvevex.zenfriend.app.view.guided.category;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.guided.Category;
import com.melvevex.zenfriend.app.model.pojo.guided.Video;
import com.melvevex.zenfriend.app.view.guided.category.service.DownloadProgress;
import com.melvevex.zenfriend.app.view.guided.category.service.DownloadService;
import com.melvevex.zenfriend.app.view.guided.category.service.DownloadServiceListener;
import com.melvevex.zenfriend.app.view.guided.video.VideoActivity;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.List;

import javax.inject.Inject;

public class CategoryActivity extends AppCompatActivity implements CategoryContract.View {

    private static final String TAG = "CategoryActivity";

    @Inject
    CategoryContract.Presenter presenter;

    @Bind(R.id.videos_recycler_view)
    RecyclerView videosRecyclerView;
    @Bind(R.id.toolbar)
    Toolbar myToolbar;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.user_voice)
    ImageButton userVoiceButton;
    private ProgressDialog progressDialog;
    private VideosAdapter videosAdapter;
    /**
     * Taken from the intent's category; it stays null when no category was passed.
     */
    private Long categoryId;
    /**
     * Starts video downloads. Its listener is registered in onResume and removed in onPause, so
     * events reach the adapter only while the screen is in the foreground.
     */
    private DownloadService<Video> downloadService;

    /**
     * Every download event, errors included, asks the adapter to redraw the row for that video, so
     * the row shows the video's current state.
     */
    private DownloadServiceListener<Video> videoDownloadServiceListener = new DownloadServiceListener<Video>() {
        @Override
        public void onStarted(Video download) {
            Log.e(TAG, "Started - " + download.getTitle());
            videosAdapter.notifyVideo(download);
        }

        @Override
        public void onProgress(Video download, DownloadProgress downloadProgress) {
            Log.e(TAG, "Progress - " + download.getTitle() + " - " + downloadProgress.getProgress());

            videosAdapter.notifyVideo(download);
        }

        @Override
        public void onComplete(Video download) {
            Log.e(TAG, "Complete - " + download.getTitle() + " - " + download.getFilepath());

            videosAdapter.notifyVideo(download);
        }

        @Override
        public void onError(Video download, Throwable throwable) {
            throwable.printStackTrace();

            videosAdapter.notifyVideo(download);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        // Expects the launching intent to carry a bundle extra named "bundle" holding a parcelable
        // under "category". openVideoActivity below uses the same "bundle" key when starting the
        // player.
        Category category = getIntent().getBundleExtra("bundle").getParcelable("category");
        if (category != null) {
            categoryId = category.getId();
        }
        // The order matters: presenter.start() calls showToolbar(), which reads categoryId, and
        // showVideosList(), which needs videosAdapter. Both must be set up before that call.
        initPresenter();
        initRecyclerView();
        initProgressDialog();
        initDownloadService();
        presenter.start(category);
    }

    private void initProgressDialog() {
        // The dialog is created once here and reused for every variant lookup; showProgress only
        // attaches the cancel listener and shows it.
        progressDialog = new ProgressDialog(this, R.style.AlertDialogTheme);
        progressDialog.setMessage(getString(R.string.guided_processing));
    }

    private void initDownloadService() {
        downloadService = new DownloadService<>();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the unregister call in onPause.
        downloadService.registerListener(this, videoDownloadServiceListener);
    }

    @Override
    public void showToolbar(String title) {
        // The layout's toolbar becomes the action bar, but its built-in title and up arrow are
        // turned off. The custom title text and back button inside the layout are used instead.
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            titleTextView.setText(title);

            // Category id 11 gets a different back-button label; every other id uses the default
            // text.
            if (categoryId == 11) {
                homeButtonTextView.setText(getString(R.string.category_alternative_back_button_text));
            } else {
                homeButtonTextView.setText(getString(R.string.category_back_button_text));
            }

            CategoryActivity activity = this;
            toolbarHomeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the superclass back handling directly, so the button acts like the
                    // system back key.
                    CategoryActivity.super.onBackPressed();
                }
            });

            // Opens the UserVoice screen with this activity as its context.
            userVoiceButton.setOnClickListener(v -> UserVoice.launchUserVoice(activity));
        }
    }

    @Override
    public void showVideosList(List<Video> videos) {
        videosAdapter.setItems(videos);
    }

    @Override
    public void openVideoActivity(Video video) {
        Bundle b = new Bundle();
        b.putSerializable("video", video);
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("bundle", b);
        startActivity(intent);
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    private void initRecyclerView() {
        videosAdapter = new VideosAdapter();
        videosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        videosRecyclerView.setAdapter(videosAdapter);
        CategoryActivity activity = this;
        // A row tap lets the presenter choose between opening the player and offering the playback
        // chooser. The download button starts the permission request and the variant lookup.
        videosAdapter.setOnVideoClickListener((position, video) -> activity.presenter.startVideo(video));
        videosAdapter.setOnVideoDownloadClickListener((position, video) -> activity.presenter.downloadVideo(activity, new RxPermissions(activity), video));
    }


    @Override
    public void showVideoVariantsDialog(Video video) {
        // The choices come from a string array resource. Only the entry equal to the offline label
        // plays through the video's own intent; any other entry opens the in-app player.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.list_item_1, getResources().getStringArray(R.array.guided_video_variants));

        CategoryActivity activity = this;
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(video.getTitle())
                .setSingleChoiceItems(arrayAdapter, 0, (dialog, which) -> {
                    if (getString(R.string.guided_video_offline).equals(arrayAdapter.getItem(which))) {
                        activity.startActivity(video.getIntent(activity));
                    } else {
                        activity.openVideoActivity(video);
                    }
                    // Closes the chooser once the choice has been acted on.
                    dialog.cancel();

                }).create().show();
    }

    @Override
    public void showDialogVideoVariants(List<YoutubeDownloadVariant> videoVariants, Video video) {
        // The progress dialog was shown while download variants were being extracted. It is
        // dismissed before the chooser appears.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Each row shows its variant's toString text.
        ArrayAdapter<YoutubeDownloadVariant> arrayAdapter = new ArrayAdapter<>(this, R.layout.list_item_1, videoVariants);

        CategoryActivity activity = this;
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(video.getTitle())
                .setSingleChoiceItems(arrayAdapter, 0, (dialog, which) -> {
                    // Picking a variant goes straight to the confirmation dialog.
                    activity.downloadVideo(videoVariants.get(which), video);
                    dialog.cancel();
                }).create().show();

        Log.d(TAG, "List of - " + videoVariants.toString());
    }

    @Override
    public void downloadVideo(YoutubeDownloadVariant variant, Video video) {
        // Clears the progress dialog, because this method is also reached directly when only one
        // variant was found.
        hideProgress();

        CategoryActivity activity = this;
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(video.getTitle())
                .setMessage(getString(R.string.guided_download_message, video.getTitle(), variant.getQuality()))
                .setPositiveButton(R.string.guided_download_confirm, (dialog, which) -> {
                    String url = variant.getUrl();

                    // The chosen variant's URL is stored on the video before the service starts,
                    // because the service receives only the video.
                    video.setDownloadUrl(url);

                    activity.downloadService.startService(activity, video);

                    dialog.dismiss();
                })
                .setNegativeButton(R.string.guided_download_cancel, (dialog, which) -> {
                    dialog.cancel();
                })
                .create()
                .show();
    }

    @Override
    public void showProgress() {
        CategoryActivity activity = this;
        // Cancelling the dialog stops the presenter, which drops the pending permission and
        // extraction work, so no chooser appears afterwards.
        progressDialog.setOnCancelListener(dialog -> {
            activity.presenter.stop();
        });
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

        downloadService.unregister(videoDownloadServiceListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the presenter's subscriptions whenever the screen is stopped, so a running lookup
        // no longer reaches this view.
        presenter.stop();
    }
}
