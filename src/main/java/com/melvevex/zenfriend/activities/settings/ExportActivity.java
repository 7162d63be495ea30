/*
 * Exports the signed-in user's data and emails it as a CSV attachment. On API levels above 22 it
 * asks for external-storage write permission at creation, and the send-email button checks that
 * permission before asking the injected presenter for the export. The presenter answers through
 * the View methods. On success the text is written to a timestamped file in the external storage
 * root, and an email intent carrying that file is started; myFileName links the write step to the
 * attach step.
 */
package com.melvevex.zenfriend.activities.settings;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.webservice.controller.SessionController;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.avm.share.ShareAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * Export data activity
 */

public class ExportActivity extends BaseActivity implements ExportContract.View  {

    /**
     * Filled by the presenter component in initPresenter; it must be set before presenter.onCreate
     * runs.
     */
    @Inject ExportContract.Presenter presenter;

    private FontButton sendEmailButton;
    private TextView titleTextView;
    private TextView homeButtonTextView;
    private LinearLayout toolBarHomeButton;
    private ProgressBar progressBar;
    /**
     * Handed to the base class through addCloseable in onCreate.
     */
    private SessionController sessionController = new SessionController();
    /**
     * Name of the last CSV written by writeToCSV; showSuccess reads it to find the file to attach,
     * and it is null until the first write sets it.
     */
    private String myFileName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addCloseable(sessionController);

        setContentView(R.layout.activity_export_my_data);

        // Injection runs before setListeners, so the presenter exists by the time the button can
        // be clicked.
        initPresenter();

        findViews();

        setListeners();

        showToolbar(getString(R.string.export_my_data));

        // Runtime permission prompts exist from API 23; on older levels the manifest grant
        // applies.
        if (shouldAskPermissions()) {
            askPermissions();
        }
    }

    /**
     * The text is written first so that myFileName names the new file. The sender is the session
     * user's email when it has one, and the file is attached only if it exists, as a FileProvider
     * content URI whose authority is the package name, with read permission granted to the
     * receiving app.
     */
    @Override
    public void showSuccess(String data) {
        writeToCSV(data);
        String email = ComponentProvider.getInstance().getAppComponent().getMySessionManager().getUser().getEmail();
        final ShareAction.EmailSettings emailSettings = new ShareAction.EmailSettings();
        if (email != null) {
            emailSettings.setSender(email);
        }

        emailSettings.setTitle(getString(R.string.export_email_theme));
        final Intent intent = ShareAction.getEmailIntent(emailSettings);
        File exportFile = new File(Environment.getExternalStorageDirectory(), myFileName);
        if (exportFile.exists()) {
            intent.putExtra(android.content.Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this, getPackageName(), exportFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        ExportActivity.this.startActivityForResult(intent, 0);
        hideProgress();
    }

    /**
     * The error text is not used: a stream error and a response with no export both show the same
     * no-sessions toast.
     */
    @Override
    public void showError(String error) {
        Toast.makeText(this, getString(R.string.export_my_data_no_sessions), Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    private void setListeners() {
        sendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                checkPermission();
            }
        });
    }

    private void findViews() {
        sendEmailButton = (FontButton) findViewById(R.id.activity_export_my_data_send_email_button);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        homeButtonTextView = (TextView) findViewById(R.id.home_button_text_view);
        toolBarHomeButton = (LinearLayout) findViewById(R.id.toolbar_home_button);
        progressBar = (ProgressBar) findViewById(R.id.exportProgressBar);
    }

    /**
     * For example, a write at 14:07:09 on 5 March gives Session0503 + year + _140709.csv. The file
     * is opened in append mode, so a second write within the same second adds to the same file.
     * The writer is closed in finally, and an IOException is printed and shown as a long toast,
     * after which showSuccess carries on.
     */
    private void writeToCSV(String data) {
        try {
            Date myDate = new Date();
            // Day, month, year, then the 24-hour time: 5 March, 14:07:09 gives "0503" + year +
            // "_140709".
            String format = "ddMMyyyy_HHmmss";
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            String date = dateFormat.format(myDate);
            myFileName = "Session" + date + ".csv";
            FileOutputStream outputStream;
            File exportFile = new File(Environment.getExternalStorageDirectory(), myFileName);

            outputStream = new FileOutputStream(exportFile, true);
            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(outputStream);
            try {
                myOutWriter.write(data);
            } finally {
                myOutWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void showToolbar(final String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.settings));
        // The toolbar's home button behaves like the system back button.
        toolBarHomeButton.setOnClickListener(v -> onBackPressed());
    }

    private boolean shouldAskPermissions() {
        return (Build.VERSION.SDK_INT > 22);
    }

    @TargetApi(23)
    private void askPermissions() {
        String[] permissions = {
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        int requestCode = 200;
        requestPermissions(permissions, requestCode);
    }

    /**
     * Runs on each button press, so a permission revoked after onCreate is asked for again before
     * any export.
     */
    private void checkPermission() {
        int result = getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                getPackageName());
        // Only when it is granted is the export requested; otherwise permission is asked for
        // again.
        if (result == PackageManager.PERMISSION_GRANTED) {
            presenter.sendData();
        } else {
            askPermissions();
        }
    }
}
