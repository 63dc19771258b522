/*
 * Turns an EmailMessage into a share intent. Attachment paths become FileProvider content URIs,
 * the action and stream extra are chosen by how many there are, and the result is wrapped in a
 * system chooser. The singleton holds no state, so every call builds its intent from the message
 * alone.
 */
package email;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the intent that opens the user's mail app with an {@link EmailMessage} filled in.
 */
public class EmailSender {

	/** Authority of the FileProvider declared in the manifest. */
	public static final String FILE_PROVIDER_AUTHORITY = "com.belrelor.products.fileprovider";

	private static EmailSender instance;

	public static EmailSender getInstance() {
		if (instance == null) {
			instance = new EmailSender();
		}
		return instance;
	}

	/**
	 * A chooser over an ACTION_SEND intent (ACTION_SEND_MULTIPLE for more than one attachment)
	 * of type message/rfc822. The body is sent as HTML text; each attachment path becomes a
	 * content URI of the app's FileProvider that the mail app is allowed to read.
	 */
	public Intent buildIntent(EmailMessage message, Context context) {
		List<String> paths = message.getAttachments();
		ArrayList<Uri> uris = new ArrayList<>();
		if (paths != null) {
			for (String path : paths) {
				// getUriForFile throws IllegalArgumentException for a file outside the provider's
				// configured paths, and that ends the whole build.
				uris.add(FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(path)));
			}
		}

		// Example: one attachment gives ACTION_SEND with a single Uri extra, three give
		// ACTION_SEND_MULTIPLE with a Uri list, and none gives ACTION_SEND with no stream.
		Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		if (message.getRecipients() != null) {
			intent.putExtra(Intent.EXTRA_EMAIL, message.getRecipients().toArray(new String[0]));
		}
		if (message.getCc() != null) {
			intent.putExtra(Intent.EXTRA_CC, message.getCc().toArray(new String[0]));
		}
		if (message.getSubject() != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, message.getSubject());
		}
		if (message.getBody() != null) {
			// The HTML is converted to styled text here, so mail apps that read EXTRA_TEXT get
			// formatting instead of raw tags.
			intent.putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(message.getBody(), HtmlCompat.FROM_HTML_MODE_LEGACY));
		}
		if (!uris.isEmpty()) {
			if (uris.size() == 1) {
				intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
			} else {
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			}
			// The URIs are also put in ClipData so the read-grant flag covers every attachment,
			// because the flag applies to the intent's clip data.
			ClipData clip = ClipData.newRawUri("", uris.get(0));
			for (int i = 1; i < uris.size(); i++) {
				clip.addItem(new ClipData.Item(uris.get(i)));
			}
			intent.setClipData(clip);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		return Intent.createChooser(intent, "Send mail");
	}
}
