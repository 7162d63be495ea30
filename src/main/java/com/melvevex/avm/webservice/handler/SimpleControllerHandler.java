package com.melvevex.avm.webservice.handler;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.melvevex.avm.core.BaseException;
import com.melvevex.avm.webservice.ControllerHandler;
import com.melvevex.zenfriend.avm.dialog.ProgressDialogFragment;
import com.melvevex.zenfriend.avm.utils.SimpleDialogManager;

/**
 * Adds a progress spinner and error alerts to a ControllerHandler. A null context or fragment
 * manager turns off that feature.
 */
public abstract class SimpleControllerHandler<Result, Update> extends ControllerHandler<Result, Update> {
    private final ProgressDialogFragment progressDialogFragment;
    private Context context;
    private FragmentManager fragmentManager;


    /**
     * Use this constructor if you want to process the only results
     */
    protected SimpleControllerHandler() {
        progressDialogFragment = ProgressDialogFragment.createInstance();
    }


    /**
     * Use this constructor if you want to process the results and show error alerts
     */
    protected SimpleControllerHandler(Context context) {
        this();
        this.context = context;
    }

    /**
     * Use this constructor if you want to process the results and show error alerts and progress spinner
     */
    protected SimpleControllerHandler(Context context, FragmentManager manager) {
        this(context);
        this.fragmentManager = manager;
    }

    /**
     * Use this constructor if you want to process the results and show error alerts and progress spinner
     */
    protected SimpleControllerHandler(Context context, FragmentManager manager, String message) {
        // This form builds its dialog with the given message, so it does not chain to this().
        this.context = context;
        this.fragmentManager = manager;
        progressDialogFragment = ProgressDialogFragment.createInstance(message);
    }

    @Override
    public void onError(BaseException exception) {
        // The base handler runs first, then the spinner is cleared. An alert only follows when a
        // context was given.
        super.onError(exception);
        hideProgressBar();
        if (context != null) {
            SimpleDialogManager.showAlert(context, exception.getTitle(), exception.getUserMessage());
        }
    }

    @Override
    protected void onPreExecute() {
        // The spinner shows only when a fragment manager was supplied.
        if (fragmentManager != null) {
            progressDialogFragment.show(fragmentManager);
        }
    }

    public void hideProgressBar() {
        // Dismissing only while visible makes repeated calls from error and cancel paths harmless.
        if (progressDialogFragment.isVisible()) {
            progressDialogFragment.dismiss();
        }
    }

    @Override
    protected void onCancelled() {
        // The spinner is hidden before the base cancel handling runs.
        hideProgressBar();
        super.onCancelled();
    }
}
