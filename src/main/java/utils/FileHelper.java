/*
 * Resolves every app file name to one directory and answers simple existence checks. All methods
 * derive paths from getDirectory, and getFilePath's name mapping is what makes a name give the
 * same path every time. Names that differ only in replaced characters map to one file, e.g. "A/B"
 * and "A B" both become "A_B".
 */
package utils;

import android.content.Context;

import java.io.File;

/**
 * The one place where the app keeps its files: downloaded images and PDFs, and the PDF and HTML
 * files it writes for e-mail attachments. Every file lives in files/documents under the app's own
 * storage (covered by the FileProvider paths), named after the given name, so a writer and a later
 * reader that pass the same name get the same path.
 */
public final class FileHelper {

	private static final String DIRECTORY = "documents";

	private FileHelper() {
	}

	private static File getDirectory(Context context) {
		return new File(context.getFilesDir(), DIRECTORY);
	}

	/** Creates the storage directory when it is missing. */
	public static void createDirectories(Context context) {
		// The boolean from mkdirs is ignored.
		getDirectory(context).mkdirs();
	}

	/** True when the storage directory exists or could be created. */
	public static boolean isStorageAvailable(Context context) {
		File directory = getDirectory(context);
		// isDirectory is checked first because mkdirs returns false when the directory already
		// exists.
		return directory.isDirectory() || directory.mkdirs();
	}

	/**
	 * Absolute path of the stored file with this name. Characters other than letters, digits, '.',
	 * '_' and '-' become '_', so a part number such as "A/B 1" maps to "A_B_1".
	 */
	public static String getFilePath(Context context, String name) {
		File directory = getDirectory(context);
		// Creates the directory as a side effect, so a writer can open the returned path at once.
		directory.mkdirs();
		// String.valueOf turns a null name into "null". For example, "cat 5e.pdf" maps to
		// "cat_5e.pdf".
		String fileName = String.valueOf(name).replaceAll("[^A-Za-z0-9._-]", "_");
		return new File(directory, fileName).getAbsolutePath();
	}

	/** True when a file exists at the path. */
	public static boolean fileExists(String path) {
		return path != null && new File(path).isFile();
	}

	/** True when a non-empty file exists at the path. */
	public static boolean isValidFile(String path) {
		// A zero-length file, such as one left by a failed download, counts as invalid.
		return fileExists(path) && new File(path).length() > 0;
	}

	/**
	 * Deletes the stored copy of the catalog with this name, so a cancelled or finished download
	 * leaves no stale file for the next one.
	 */
	public static void prepareCatalog(Context context, String name) {
		// delete returns false when there is no such file, and that result is ignored.
		new File(getFilePath(context, name)).delete();
	}
}
