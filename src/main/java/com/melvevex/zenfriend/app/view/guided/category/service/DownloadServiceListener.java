/*
 * Callback contract that reports a download's start, progress, failure and completion for one
 * target.
 */
package com.melvevex.zenfriend.app.view.guided.category.service;

public interface DownloadServiceListener<T> {
    void onStarted(T target);
    void onProgress(T target, DownloadProgress progress);
    void onError(T target, Throwable ex);
    void onComplete(T target);
}
