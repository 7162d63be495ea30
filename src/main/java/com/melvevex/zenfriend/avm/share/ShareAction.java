/*
 * Builds and launches outgoing share intents: plain text to a chosen social app, HTML text through
 * the system chooser, email with optional file attachments, and SMS drafts. Email content travels
 * in the EmailSettings holder. sendEmail and getEmailIntent fill the same fields in the same way;
 * the first launches a chooser and the second returns the intent for the caller to start.
 * Depending on the method, failures are reported by an alert, a toast or a printed stack trace.
 */
package com.melvevex.zenfriend.avm.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.widget.Toast;

import com.melvevex.zenfriend.avm.R;
import com.melvevex.zenfriend.avm.utils.SimpleDialogManager;
import com.melvevex.zenfriend.avm.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareAction {

	public static void socialShare(Context context, ShareType socialType, String title, String shareText) {
        PackageManager pm = context.getPackageManager();
        // The launch intent only tests whether the package is installed; a null result goes to the
        // alert instead of sending.
        Intent appIntent = pm.getLaunchIntentForPackage(socialType.getPackageName());
        if (appIntent != null) {
            String packageName = socialType.getPackageName();
            Intent shareIntent = new Intent();
            shareIntent.setType("text/plain");
			shareIntent.setAction(Intent.ACTION_SEND);
            // Setting the package makes the send intent explicit, so it goes straight to that app
            // without a chooser.
            shareIntent.setPackage(packageName);
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            context.startActivity(shareIntent);
        } else {
            SimpleDialogManager.showAlert(context, context.getString(R.string.msg_sorry), "App not found!");
        }
    }

	public static void simpleShare(Context context, String title, String shareText) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/html");
		i.putExtra(Intent.EXTRA_TITLE, title);
		// Html.fromHtml turns the markup into styled text, so the extra carries spans rather than
		// raw tags.
		i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareText));
		context.startActivity(Intent.createChooser(i, "Share using"));
	}

	public static void sendEmail(final Context context, final EmailSettings emailSettings) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		// The sender value fills EXTRA_EMAIL, which mail apps read as the recipient list.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Utils.validString(emailSettings.getSender())});
		intent.putExtra(Intent.EXTRA_TEXT, emailSettings.getMessage());
		if (emailSettings.getFiles() != null) {
			ArrayList<Uri> uris = new ArrayList<>();
			for (File file : emailSettings.getFiles()) {
				uris.add(Uri.fromFile(file));
			}
			// Any non-null list switches to ACTION_SEND_MULTIPLE, even one holding a single file
			// or none; the files travel as file-scheme URIs.
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, Utils.validString(emailSettings.getTitle()));
		try {
			// The header becomes the chooser title; if no activity can take the intent, a toast is
			// shown instead of crashing.
			context.startActivity(Intent.createChooser(intent, emailSettings.getHeader()));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}

	public static Intent getEmailIntent(final EmailSettings emailSettings) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Utils.validString(emailSettings.getSender())});
		intent.putExtra(Intent.EXTRA_TEXT, emailSettings.getMessage());
		if (emailSettings.getFiles() != null) {
			ArrayList<Uri> uris = new ArrayList<>();
			for (File file : emailSettings.getFiles()) {
				uris.add(Uri.fromFile(file));
			}
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, Utils.validString(emailSettings.getTitle()));
		return intent;
	}

	public static void createSms(Context context, String message) {
		// Below API 19 the draft opens through ACTION_VIEW with the legacy MMS-SMS directory type.
		// From API 19 on it uses ACTION_SENDTO with an empty smsto: URI, leaving the recipient for
		// the user to fill in.
		if (Build.VERSION.SDK_INT < 19) {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("sms_body", message);
			sendIntent.setType("vnd.android-dir/mms-sms");
			try {
				context.startActivity(sendIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", message);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Mutable email description whose setters return this so they can be chained; a null file list
	 * means no attachments.
	 */
	public static class EmailSettings {

		private String title;

		private CharSequence message;

		private String header;

		private String sender;

		private List<File> files;

		public EmailSettings(String title, String message, String header, String sender) {
			this.title = title;
			this.message = message;
			this.header = header;
			this.sender = sender;
		}

		public EmailSettings() {
		}

		public String getSender() {
			return sender;
		}

		public EmailSettings setSender(String sender) {
			this.sender = sender;
			return this;
		}

		public String getTitle() {
			return title;
		}

		public EmailSettings setTitle(String title) {
			this.title = title;
			return this;
		}

		public CharSequence getMessage() {
			return message;
		}

		public EmailSettings setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public String getHeader() {
			return header;
		}

		public EmailSettings setHeader(String header) {
			this.header = header;
			return this;
		}

		public List<File> getFiles() {
			return files;
		}

		public EmailSettings setFiles(List<File> files) {
			this.files = files;
			return this;
		}
	}


}
