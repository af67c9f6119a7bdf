/*
 * Rebuilds a file that is stored split into numbered parts by appending each part's bytes, in
 * order, to one output file.
 */
package com.obvelia.change.unlock.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CutLinkFile {

	/**
	 * Joins name_1, name_2, … in number order, for as long as the next part exists, into dirPath +
	 * name, where name is the first part's file name less its "_1".
	 */
	public static void linkFIle(String firstPartPath, String dirPath) {
		// Cuts off the last two characters, expected to be "_1": "a/funlocker.apk_1" gives
		// "a/funlocker.apk", and with dirPath "b/" the output is "b/funlocker.apk". dirPath must
		// therefore end with a separator.
		String basePath = firstPartPath.substring(0, firstPartPath.length() - 2);
		String name = new File(basePath).getName();
		OutputStream os = null;
		try {
			os = new FileOutputStream(dirPath + name);
			byte[] buffer = new byte[1024];
			File part;
			// Stops at the first number with no file, so with parts 1, 2 and 4 only 1 and 2 are
			// joined.
			for (int i = 1; (part = new File(basePath + "_" + i)).exists(); i++) {
				InputStream is = new FileInputStream(part);
				int len;
				while ((len = is.read(buffer)) > 0) {
					os.write(buffer, 0, len);
				}
				is.close();
			}
		} catch (IOException e) {
			// A failed read or write is only logged, and the output keeps whatever was written up
			// to that point.
			Log.e("CutLinkFile", "link " + name + " error: " + e.getMessage());
		} finally {
			try {
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
