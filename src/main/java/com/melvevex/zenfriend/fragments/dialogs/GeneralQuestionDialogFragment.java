/*
 * A title-less yes/no dialog whose question and button labels come either from string resource ids
 * or from plain strings. Both createDialog factories put their values in the arguments bundle, and
 * onCreate reads them back, so a fragment the system rebuilds keeps them. onCreateView uses the
 * ids when questionId is nonzero and the strings otherwise. Click and cancel listeners and the yes
 * button's visibility live only in fields and must be set before the view is created.
 */
package com.melvevex.zenfriend.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;

public class GeneralQuestionDialogFragment extends DialogFragment {

    private static final String TAG = GeneralQuestionDialogFragment.class.getCanonicalName();

    /**
     * The id keys are prefixed with the class name and the string keys are not; a bundle holds one
     * set or the other.
     */
    public static final String KEY_BUNDLE_QUESTION_ID = TAG + ".key_bundle_question_id";
    public static final String KEY_BUNDLE_YES_ID = TAG + ".key_bundle_YES_ID";
    public static final String KEY_BUNDLE_NO_ID = TAG + ".key_bundle_NO_ID";

    public static final String KEY_BUNDLE_QUESTION_STRING = "questionString";
    public static final String KEY_BUNDLE_YES_STRING = "yesString";
    public static final String KEY_BUNDLE_NO_STRING = "noString";

    private int questionId;
    private int yesId;
    private int noId;
    /**
     * Defaults to 0, which is View.VISIBLE, so the yes button shows unless setYesButtonVisibility
     * is called before onCreateView.
     */
    private int visibility;

    private String questionString;
    private String yesString;
    private String noString;

    private FontTextView questionTextView;
    private FontButton yesButton;
    private FontButton noButton;

    private View.OnClickListener yesButtonOnClickListener;
    private View.OnClickListener noButtonOnClickListener;
    private DialogInterface.OnCancelListener onCancelListener;

    /**
     * Builds the id variant. All three ids should name string resources, because onCreateView
     * resolves each one with getString when questionId is not 0.
     */
    public static GeneralQuestionDialogFragment createDialog(int questionId, int yesId, int noId) {
        GeneralQuestionDialogFragment dialogFragment = new GeneralQuestionDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_BUNDLE_QUESTION_ID, questionId);
        args.putInt(KEY_BUNDLE_YES_ID, yesId);
        args.putInt(KEY_BUNDLE_NO_ID, noId);
        dialogFragment.setIdsArgs(args);
        return dialogFragment;
    }

    public static GeneralQuestionDialogFragment createDialog(String question, String yes, String no) {
        GeneralQuestionDialogFragment dialogFragment = new GeneralQuestionDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BUNDLE_QUESTION_STRING, question);
        args.putString(KEY_BUNDLE_YES_STRING, yes);
        args.putString(KEY_BUNDLE_NO_STRING, no);
        dialogFragment.setStringsArgs(args);
        return dialogFragment;
    }

    /**
     * Fills the fields now and stores the bundle so onCreate can read it again.
     */
    private void setIdsArgs(Bundle args) {
        questionId = args.getInt(KEY_BUNDLE_QUESTION_ID);
        yesId = args.getInt(KEY_BUNDLE_YES_ID);
        noId = args.getInt(KEY_BUNDLE_NO_ID);
        setArguments(args);
    }

    private void setStringsArgs(Bundle args) {
        questionString = args.getString(KEY_BUNDLE_QUESTION_STRING);
        yesString = args.getString(KEY_BUNDLE_YES_STRING);
        noString = args.getString(KEY_BUNDLE_NO_STRING);
        setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reads both sets of keys: missing int keys give 0 and missing string keys give null. For
        // createDialog("Delete?", "Yes", "No") the ids all read 0, which later selects the string
        // branch.
        if (args != null) {
            questionId = args.getInt(KEY_BUNDLE_QUESTION_ID);
            yesId = args.getInt(KEY_BUNDLE_YES_ID);
            noId = args.getInt(KEY_BUNDLE_NO_ID);
            questionString = args.getString(KEY_BUNDLE_QUESTION_STRING);
            yesString = args.getString(KEY_BUNDLE_YES_STRING);
            noString = args.getString(KEY_BUNDLE_NO_STRING);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The no-title feature has to be requested before the dialog gets its content, and
            // that happens after this method returns.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_general_question, null);

        findViews(view);

        // A question id of 0 marks the string variant, since 0 is never a valid resource id; the
        // yes and no ids are resolved only in this branch.
        if (questionId != 0) {
            questionTextView.setText(getResources().getString(questionId));
            yesButton.setText(getResources().getString(yesId));
            noButton.setText(getResources().getString(noId));
        } else {
            questionTextView.setText(questionString);
            yesButton.setText(yesString);
            noButton.setText(noString);
        }

        // A button left without a listener does nothing when tapped, and does not close the dialog
        // either.
        if (yesButtonOnClickListener != null) {
            yesButton.setOnClickListener(yesButtonOnClickListener);
        }
        if (noButtonOnClickListener != null) {
            noButton.setOnClickListener(noButtonOnClickListener);
        }

        if (onCancelListener != null) {
            getDialog().setOnCancelListener(onCancelListener);
        }

        // Only the yes button is affected; the no button keeps its layout visibility.
        yesButton.setVisibility(visibility);

        return view;
    }

    public void setYesButtonOnClickListener(View.OnClickListener yesButtonOnClickListener) {
        this.yesButtonOnClickListener = yesButtonOnClickListener;
    }

    public void setNoButtonOnClickListener(View.OnClickListener noButtonOnClickListener) {
        this.noButtonOnClickListener = noButtonOnClickListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    private void findViews(View view) {
        questionTextView = view.findViewById(R.id.dialog_general_question_question_text_view);
        yesButton = view.findViewById(R.id.dialog_general_question_yes_button);
        noButton = view.findViewById(R.id.dialog_general_question_no_button);
    }

    /**
     * Expects a View visibility constant such as View.GONE. Like the listeners, it is read once in
     * onCreateView.
     */
    public void setYesButtonVisibility(int visibility) {
        this.visibility = visibility;
    }
}
