package com.melvevex.zenfriend.app.view.base;

/**
 * Paging state shared by the presenters of lazily loaded lists. offset counts the items loaded so
 * far and limit is the page size; both go straight into the offset/limit requests. A page shorter
 * than limit marks the end of the list.
 */
public abstract class BaseLazyPresenter {

    private static final long PAGE_SIZE = 20L;

    protected long offset;
    protected long limit = PAGE_SIZE;
    protected boolean isEnd;

    private boolean loading;

    /**
     * True while a page request is in flight.
     */
    protected boolean isLoading() {
        return loading;
    }

    /**
     * Marks a page request as sent.
     */
    protected void onLoading() {
        loading = true;
    }

    /**
     * Goes back to the first page. The loading flag is left as it is.
     */
    protected void clearOffset() {
        offset = 0L;
        isEnd = false;
    }

    /**
     * True when the page being handled is the first one, before onLoaded moves the offset.
     */
    protected boolean isFirstLoad() {
        return offset == 0L;
    }

    /**
     * Moves the offset past the page that arrived; a page shorter than limit is the last one.
     */
    protected void onLoaded(int count) {
        offset += count;
        isEnd = count < limit;
        loading = false;
    }

    /**
     * Ends the failed request, so a later call can try the same page again.
     */
    protected void onErrorLoaded() {
        loading = false;
    }
}
