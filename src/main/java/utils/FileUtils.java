/*
 * Deletes app files by name through FileHelper's path mapping.
 */
package utils;

import android.content.Context;

import java.io.File;

/**
 * Removes files the app stored through {@link FileHelper}.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * Deletes the stored file with this name, if there is one.
	 *
	 * @return true when a file was deleted
	 */
	public static boolean deleteFile(Context context, String name) {
		// False when no file was present or deletion failed; getFilePath also creates the
		// directory first.
		return new File(FileHelper.getFilePath(context, name)).delete();
	}
}
