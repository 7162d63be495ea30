/*
 * Lets an activity or fragment get an image or a video from the camera or the gallery. getDialog
 * offers the choice, and a runtime permission check comes next. An intent is then started for a
 * result under one of two request codes. The host must pass its onActivityResult here, where the
 * result is turned into a bitmap or a uri and given to the listener set for the chosen type.
 */
package com.melvevex.zenfriend.managers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.melvevex.zenfriend.R;
import com.tbruyelle.rxpermissions.RxPermissions;

public class ChooseImageManager {

    private static final String TAG = "ChooseImageManager";
    private final Context context;
    /**
     * Fixed at construction, it picks the mime type, the capture intent and which listener gets
     * results.
     */
    private final Type type;
    //If use in activity
    private Activity activity;
    //If use in fragment
    private Fragment fragment;
    /**
     * The host's onActivityResult must pass these codes through unchanged, or results are ignored.
     */
    private final int GALLERY_REQUEST = 455,
            CAMERA_REQUEST = 456;
    private OnImageBitmapListener onImageBitmapListener;
    private OnVideoListener onVideoListener;
    private RxPermissions rxPermissions;

    public ChooseImageManager(Activity activity, Type type) {
        this.type = type;
        this.activity = activity;
        this.context = activity;
        rxPermissions = new RxPermissions(activity);
    }

    public ChooseImageManager(Fragment fragment, Type type) {
        this.type = type;
        this.fragment = fragment;
        // The fragment must already be attached, since its activity supplies the context and the
        // permission helper.
        this.context = fragment.getActivity();
        rxPermissions = new RxPermissions(fragment.getActivity());
    }

    public Dialog getDialog() {
        final CharSequence[] items = {context.getString(R.string.take_photo), context.getString(R.string.choose_from_library), context.getString(android.R.string.cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The tapped row is matched by its label text, so these strings must stay the same
                // as those used to build items.
                if (items[item].equals(context.getString(R.string.take_photo))) {
                    checkCameraPermission();
                } else if (items[item].equals(context.getString(R.string.choose_from_library))) {
                    checkGalleryPermission();
                } else {
                    dialog.dismiss();
                }
            }
        });
        return builder.create();
    }

    private void checkGalleryPermission() {
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // A denied request is filtered out, so nothing is started and no listener is told.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .filter(granted -> granted)
                    .subscribe(
                            granted -> sendRequestToGallery(),
                            throwable -> throwable.printStackTrace()
                    );
        } else {
            sendRequestToGallery();
        }
    }

    private void checkCameraPermission() {
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            rxPermissions.request(Manifest.permission.CAMERA)
                    .filter(granted -> granted)
                    .subscribe(
                            granted -> sendRequestCamera(),
                            throwable -> throwable.printStackTrace()
                    );
        } else {
            sendRequestCamera();
        }
    }

    private void sendRequestToGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        if (type == Type.IMAGE) {
            intent.setType("image/*");
        } else if (type == Type.VIDEO) {
            intent.setType("video/*");
        } else {
            return;
        }
        // Exactly one of activity and fragment is set, depending on which constructor was used.
        if (activity != null) {
            activity.startActivityForResult(intent, GALLERY_REQUEST);
        } else {
            fragment.startActivityForResult(intent, GALLERY_REQUEST);
        }
    }

    private void sendRequestCamera() {
        if (this.type == Type.IMAGE) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (activity != null) {
                activity.startActivityForResult(intent, CAMERA_REQUEST);
            } else {
                fragment.startActivityForResult(intent, CAMERA_REQUEST);
            }
        } else if (this.type == Type.VIDEO) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // An extra value of 1 asks the camera app for high quality video.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Nothing happens when no app can handle the capture intent.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // The camera permission is requested again here, and the recorder starts only once
                // it is granted.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .filter(grant -> grant)
                        .subscribe(grant -> {
                            if (activity != null) {
                                activity.startActivityForResult(intent, CAMERA_REQUEST);
                            } else {
                                fragment.startActivityForResult(intent, CAMERA_REQUEST);
                            }
                        });
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks end here without calling any listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_REQUEST) {
            if (this.type == Type.IMAGE && onImageBitmapListener != null) {
                // The camera returns only a small bitmap in the "data" extra, and with no extras
                // there is no callback.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    onImageBitmapListener.onBitmap(bitmap);
                }
            } else if (this.type == Type.VIDEO && this.onVideoListener != null) {
                Uri videoUri = data.getData();
                // The uri is passed on as returned and may be null.
                this.onVideoListener.onVideoUri(videoUri);
            }
        } else if (requestCode == GALLERY_REQUEST) {
            if (this.type == Type.IMAGE && onImageBitmapListener != null) {
                Uri uri = data.getData();
                try {
                    // The full image is loaded through the content resolver, and a failure goes to
                    // the listener's onError.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    onImageBitmapListener.onBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    onImageBitmapListener.onError(e);
                }
            } else if (this.type == Type.VIDEO && this.onVideoListener != null) {
                Uri videoUri = data.getData();
                this.onVideoListener.onVideoUri(videoUri);
            }
        }
    }


    /**
     * Only used when type is IMAGE; if none is set, image results are dropped.
     */
    public void setOnImageBitmapListener(OnImageBitmapListener onImageBitmapListener) {
        this.onImageBitmapListener = onImageBitmapListener;
    }

    /**
     * Only used when type is VIDEO; if none is set, video results are dropped.
     */
    public void setOnVideoListener(OnVideoListener onVideoListener) {
        this.onVideoListener = onVideoListener;
    }

    public enum Type {
        IMAGE, VIDEO
    }

    /**
     * Only the gallery image path calls onError.
     */
    public interface OnErrorListener {
        void onError(Exception e);
    }


    public interface OnImageBitmapListener extends OnErrorListener {
        void onBitmap(Bitmap bitmap);
    }

    public interface OnVideoListener extends OnErrorListener {
        void onVideoUri(Uri uri);
    }
}
