package com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1;

import android.content.Context;
import android.util.Log;

import com.obvelia.change.unlock.utils.PhoneUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHelper {
	private static final String TAG = "FileHelper";
	static Context context;

	public FileHelper(Context context) {
		FileHelper.context = context;
	}

	/** 更改文件的目录 */
	public static void changeFileDir(String fileName, String oldDir,
			String newDir) {
		if (oldDir.equals(newDir)) {
			return;
		}
		File oldFile = new File(oldDir + "/" + fileName);
		File newFile = new File(newDir + "/" + fileName);
		if (newFile.exists()) {
			oldFile.renameTo(newFile);
		} else {
			oldFile.renameTo(newFile);
		}
	}

	public void deleteFile(String filePath) {
		File tempFile = new File(filePath);
		tempFile.delete();
	}

	public void initFile() {
		File file = new File(Constant.FILE_UXLOCK_PATH);

		if (!file.exists()) {
			if (!file.mkdir()) {
				Log.e(TAG, "create CHANGEUnlock file error!");
			}
		}
		File fileTempXml = new File(Constant.FILE_UXLOCK_CONFIG);
		if (!fileTempXml.exists()) {
			if (!fileTempXml.mkdir()) {
				Log.e(TAG, "create fileTempXml error!");
			}
		}
		File filePre = new File(Constant.FILE_UXLOCK_IMAGE);
		if (!filePre.exists()) {
			if (!filePre.mkdir()) {
				Log.e(TAG, "create filePreview error!");
			}
		}

		File fileUx = new File(Constant.FILE_UXLOCK_CONTENT);
		if (!fileUx.exists()) {
			if (!fileUx.mkdir()) {
				Log.e(TAG, "create fileUx error!");
			}
		}

		File fileCurrUxFile = new File(Constant.FILE_UXLOCK_CONTENT
				+ context.getString(R.string.CON_ID));
		if (!fileCurrUxFile.exists()) {
			if (!fileCurrUxFile.mkdir()) {
				Log.e(TAG, "create fileCurrUxFile error!");
			}
		}
		File fileWallpaper = new File(Constant.FILE_UXLOCK_CONTENT
				+ context.getString(R.string.CON_ID) + Constant.FILE_UXLOCK_WALLPAPER);
		if (!fileWallpaper.exists()) {
			if (!fileWallpaper.mkdir()) {
				Log.e(TAG, "create fileWallpaper error!");
			}
		}
	}

	public static class AlbumFilter implements FileFilter {
		String suffix;

		public AlbumFilter(String suffix) {
			super();
			this.suffix = suffix;
		}
		public boolean accept(File file) {
			// 非隐藏的目录不接受，其余按后缀名匹配
			if (file.isDirectory() && !file.isHidden()) {
				return false;
			}
			String name = file.getName().toLowerCase();
			if (name.length() > 0 && name.lastIndexOf(suffix) > 0) {
				return true;
			}
			return false;
		}
	}

	public static File[] getFiles(String path, String suffix) {
		File file = new File(path);
		return file.listFiles(new AlbumFilter(suffix));
	}

	public boolean getIsFileExits(String filePth) {
		File file = new File(filePth);
		return file.exists();
	}

	public static void moveFiles(String oldFile, String newFile) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(oldFile);
			fos = new FileOutputStream(newFile);
			PhoneUtils.Debug("FileHelper", 102,
					"available:" + fis.available());
			byte[] b = new byte[fis.available()];// 建立字节数据
			fis.read(b);
			fos.write(b);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
			}
		}
	}
	
	public void moveFiles(int raw, String newPath) {
		int len = 0;
		File file = new File(newPath);
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = context.getResources().openRawResource(raw);
			fos = new FileOutputStream(file);
			PhoneUtils.Debug("FileHelper", 102,
					"available:" + is.available());
			byte[] b = new byte[is.available()];// 建立字节数组
			while ((len = is.read(b)) > 0) {
				fos.write(b, 0, len);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
			}
		}
	}
}
