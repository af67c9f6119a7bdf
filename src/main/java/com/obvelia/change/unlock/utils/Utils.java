/*
 * Helpers for installing a lock-screen content package. Assets and raw resources are copied to
 * external-storage paths built from Constant folders and the CON_ID string, and current.xml is
 * kept up to date through XmlUtils. The class also answers device questions (screen size,
 * installed packages, system settings, telephony IDs) and shows alert dialogs. One shared instance
 * is handed out by getInstance, and its constructor builds the FileHelper, XmlUtils and
 * ContentResolver that the copy methods use, so all of them work with the first context supplied.
 */
package com.obvelia.change.unlock.utils;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1.Constant;
import com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1.FileHelper;
import com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.List;

public class Utils {

	/**
	 * Model codes returned by getModel and compared against in copyUxFileToTcard and
	 * copyUxFileToTcardUpdateVersion.
	 */
	public final int MODEL_HVGA = 16;
	public static final int MODEL_WVGA = 32;
	public int BASIC_SCREEN_HEIGHT;
	public int BASIC_SCREEN_WIDTH;
	/**
	 * Thresholds for getModel: the screen counts as HVGA only when the width is below 480 and the
	 * height is below 640.
	 */
	private final int model_Width = 480;
	private final int model_height = 640;
	
	private Context context;
	private FileHelper filehelper;
	private XmlUtils xmlutils;
	private ContentResolver resolver;
	
	/**
	 * Shared instance set on the first getInstance call; later calls return it unchanged.
	 */
	public static Utils utils;
	
	/**
	 * The context of the first call is the one kept; contexts passed on later calls are ignored.
	 */
	public static Utils getInstance(Context context) {
		if(utils == null){
			utils = new Utils(context);
		}
		return utils;
	}

	
	/**
	 * Observer for the screen-off timeout setting; callbacks run on the Handler given to the
	 * constructor.
	 */
	class SettingsObserver extends ContentObserver {
		SettingsObserver(Handler handler) {
			super(handler);
		}
		
		@Override
		public boolean deliverSelfNotifications() {
			return super.deliverSelfNotifications();
		}

		@Override
		public void onChange(boolean selfChange) {
			
		}
		
		public void registerobserves() {
			// The false flag means changes to descendant URIs of the setting are not reported.
			context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT), false,
					this);
		}
	}

	public Utils(Context context) {
		this.context = context;
		filehelper = new FileHelper(context);
		xmlutils = new XmlUtils(context);
		resolver = context.getContentResolver() ;
	}
	
	/**
	 * True only when the state is exactly MEDIA_MOUNTED; read-only or absent storage gives false.
	 */
	public boolean checkLocalIsExistTcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); 
	}

	/**
	 * Folds an "a.b.c" version into a*100+b*10+c and returns true only when the network value is
	 * larger, e.g. "1.3.0" gives 130 against "1.2.3" giving 123, so true. A null argument, fewer
	 * than three parts or a non-numeric part is caught and returns false.
	 */
	public boolean checkVersion(String netversion, String currentversion) {
		try {
			String[] netstrs = netversion.split("\\.");
			String[] currentvers = currentversion.split("\\.");

			int newcodenum = Integer.parseInt(netstrs[0]) * 100
					+ Integer.parseInt(netstrs[1]) * 10
					+ Integer.parseInt(netstrs[2]);

			int curcodenum = Integer.parseInt(currentvers[0]) * 100
					+ Integer.parseInt(currentvers[1]) * 10
					+ Integer.parseInt(currentvers[2]);
			if (newcodenum > curcodenum) {

				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Copies one asset file to an absolute path in 1024-byte chunks. The old destination is
	 * deleted first, so if the asset cannot be opened the method returns with the target gone. A
	 * failed chunk write is logged and the loop goes on to the next chunk.
	 */
	public void copyAssertFileToTcard(String filePathname, String filename) {
		File file = new File(filename);
		if (file.exists()) {
			file.delete();
		}
		InputStream is = null;
		OutputStream fos = null;
		try {
			is = context.getAssets().open(filePathname);
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			try {
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		if (fos != null) {
			int len ;
			byte[] data = new byte[1024];
			try {
				while ((len = is.read(data)) > 0) {
					try {
						fos.write(data, 0, len);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Same copy as copyAssertFileToTcard, except a missing asset returns without a stack trace.
	 */
	public void copyAssertFileToTcardFm(String filePathname, String filename) {
		File file = new File(filename);
		if (file.exists()) {
			file.delete();
		}
		InputStream is = null;
		OutputStream fos = null;
		try {
			is = context.getAssets().open(filePathname);

		} catch (IOException e1) {
			return;
		}
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			try {
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		if (fos != null) {
			int len ;
			byte[] data = new byte[1024];
			try {
				while ((len = is.read(data)) > 0) {
					try {
						fos.write(data, 0, len);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Copies every entry of an asset folder whose name contains a dot; entries without one are
	 * skipped. The dir argument is joined directly to each name, so it must end with a separator.
	 * An empty assetDir means the asset root. A failure on one file is logged and the rest are
	 * still copied.
	 */
	public void copyAssertFilesToTcard(String assetDir, String dir) {

		String[] files;

		try {
			files = context.getResources().getAssets().list(assetDir);
		} catch (IOException e1) {

			return;
		}

		for (int i = 0; i < files.length; i++) {

			try {

				String fileName = files[i];

				if (fileName.contains(".")) {

					InputStream is;

					if (0 != assetDir.length())
						is = context.getAssets().open(
								assetDir + "/" + fileName);
					else
						is = context.getAssets().open(fileName);

					OutputStream os = new FileOutputStream(dir + fileName);

					byte[] buffer = new byte[1024];

					int byteCount = 0;
					while ((byteCount = is.read(buffer)) > 0) {
						os.write(buffer, 0, byteCount);
					}
					is.close();
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Installs the package's resources: it makes the image folder, replaces the content list with
	 * raw content_info, creates or updates current.xml for CON_ID, and replaces the preview jpg.
	 */
	public void copyContentResToClientDir() {
		String preDirName = Constant.FILE_UXLOCK_CONTENT + File.separator
				+ context.getString(R.string.CON_ID) + File.separator + "image"
				+ File.separator;

		String previewFileName = preDirName + context.getString(R.string.CON_ID)
				+ ".jpg";

		File file_pre = new File(preDirName);
		if (!file_pre.exists()) {
			file_pre.mkdirs();
		}

		// An existing list is deleted before raw content_info is written to the same path.
		if (filehelper.getIsFileExits(Constant.CONLIST_FILE_PATH)) {
			filehelper.deleteFile(Constant.CONLIST_FILE_PATH);
			filehelper.moveFiles(R.raw.content_info, Constant.CONLIST_FILE_PATH);
		} else {
			filehelper.moveFiles(R.raw.content_info, Constant.CONLIST_FILE_PATH);
		}

		if (!filehelper.getIsFileExits(Constant.CURRENT_FILE_PATH)) {

			// When current.xml is absent it is created for CON_ID. Otherwise updateValueToXml is
			// called with CON_ID and the key install_flag. Either failure is only logged.
			if (!xmlutils.createXmlFile(Constant.CURRENT_FILE_PATH,
					context.getString(R.string.CON_ID))) {
				Log.e("Utils", "create current.xml file error!");
			}
		} else {

			if (!xmlutils.updateValueToXml(Constant.CURRENT_FILE_PATH,
					context.getString(R.string.CON_ID), "install_flag")) {
				Log.e("Utils", "updateValueToXml error!");
			}
		}

		if (filehelper.getIsFileExits(previewFileName)) {
			filehelper.deleteFile(previewFileName);
			filehelper.moveFiles(R.raw.preview, previewFileName);
		} else {
			filehelper.moveFiles(R.raw.preview, previewFileName);
		}

		// The FM file is refreshed from the fm.txt asset only if it already exists; if it is
		// absent, it is not created.
		if (filehelper.getIsFileExits(Constant.FM_FILE_PATH)) {

			File fmFile = new File(Constant.FM_FILE_PATH);
			fmFile.delete();
			copyAssertFileToTcardFm("fm.txt", Constant.FM_FILE_PATH);
		}
	}

	/**
	 * Same resource install as copyContentResToClientDir, but with folders joined by "/" and made
	 * one level at a time. It leaves the FM file alone.
	 */
	public void copyContentResToClientDirUpdateVersion() {
		String dirName = Constant.FILE_UXLOCK_CONTENT
				+ context.getString(R.string.CON_ID) + "/";
		File file = new File(dirName);
		if (!file.exists()) {
			// mkdir creates only the last level, so the CON_ID folder is made before its image
			// folder, and FILE_UXLOCK_CONTENT must already exist.
			file.mkdir();
		}

		String imageDirName = Constant.FILE_UXLOCK_CONTENT
				+ context.getString(R.string.CON_ID) + "/image/";

		File imageDir = new File(imageDirName);
		if (!imageDir.exists()) {
			imageDir.mkdir();
		}

		String previewFileName = imageDirName + context.getString(R.string.CON_ID)
				+ ".jpg";

		if (filehelper.getIsFileExits(Constant.CONLIST_FILE_PATH)) {
			filehelper.deleteFile(Constant.CONLIST_FILE_PATH);
			filehelper.moveFiles(R.raw.content_info, Constant.CONLIST_FILE_PATH);
		} else {
			filehelper.moveFiles(R.raw.content_info, Constant.CONLIST_FILE_PATH);
		}

		if (!filehelper.getIsFileExits(Constant.CURRENT_FILE_PATH)) {

			if (!xmlutils.createXmlFile(Constant.CURRENT_FILE_PATH,
					context.getString(R.string.CON_ID))) {
				Log.e("Utils", "create current.xml file error!");
			}
		} else {

			if (!xmlutils.updateValueToXml(Constant.CURRENT_FILE_PATH,
					context.getString(R.string.CON_ID), "install_flag")) {
				Log.e("Utils", "updateValueToXml error!");
			}
		}

		if (filehelper.getIsFileExits(previewFileName)) {
			filehelper.deleteFile(previewFileName);
			filehelper.moveFiles(R.raw.preview, previewFileName);
		} else {
			filehelper.moveFiles(R.raw.preview, previewFileName);
		}
	}

	/**
	 * Copies an asset from the asset root into dirname under the same file name, replacing any
	 * existing file. Failure to create the folder is only logged, and the open step then fails and
	 * returns.
	 */
	public void copyDefaultToTcard(String filename, String dirname) {
		File dir = new File(dirname);

		if (!dir.exists() && !dir.mkdirs()) {
			Log.e("--CopyAssets--", "cannot create directory.");
		}

		File target = new File(dir, "/" + filename);
		if (target.exists()) {
			target.delete();
		}

		InputStream is = null;
		OutputStream os = null;

		// If the output cannot be opened after the input was, the input is closed before
		// returning.
		try {
			is = context.getAssets().open(filename);
			os = new FileOutputStream(target);
		} catch (IOException e1) {
			e1.printStackTrace();
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return;
		}

		byte[] buffer = new byte[1024];

		int byteCount = 0;
		try {
			while ((byteCount = is.read(buffer)) > 0) {
				os.write(buffer, 0, byteCount);
			}
			is.close();
			os.close();

		} catch (IOException e) {
			e.printStackTrace();

		}

	}

	// 如果没有取到context设备资源则使用w即可
	public void copyUxFileToTcard(int model) {

		// Opening and closing h.ux only tests whether that asset exists. If it does, the model
		// picks h.ux for MODEL_HVGA and w.ux otherwise; if it does not, the catch copies w.ux.
		// Both paths delete the old CON_ID.ux, or the EN_NAME.ux when CON_ID.ux is absent, then
		// write CON_ID.ux.
		String name = "w.ux";

		String uxFilePath = Constant.FILE_UXLOCK_CONTENT
				+ context.getString(R.string.CON_ID) + ".ux";
		String enUxFilePath = Constant.FILE_UXLOCK_CONTENT
				+ context.getString(R.string.EN_NAME) + ".ux";

		try {

			context.getAssets().open("h.ux").close();

			if (model == MODEL_HVGA) {
				name = "h.ux";
			}else{
				name = "w.ux" ;
			}

			if (filehelper.getIsFileExits(uxFilePath)) {
				filehelper.deleteFile(uxFilePath);
			} else {
				if (filehelper.getIsFileExits(enUxFilePath)) {
					filehelper.deleteFile(enUxFilePath);
				}
			}

			copyAssertFileToTcard(name, uxFilePath);

		} catch (IOException e) {
			if (filehelper.getIsFileExits(uxFilePath)) {

				filehelper.deleteFile(uxFilePath);
			} else {
				if (filehelper.getIsFileExits(enUxFilePath)) {
					filehelper.deleteFile(enUxFilePath);
				}
			}
			copyAssertFileToTcard(name, uxFilePath);
		}
	}

	/**
	 * Like copyUxFileToTcard but writes CON_ID.ux inside the CON_ID folder, and there it deletes
	 * only that file.
	 */
	public void copyUxFileToTcardUpdateVersion(int model) {
		String name = "w.ux";

		String dirName = Constant.FILE_UXLOCK_CONTENT
				+ context.getString(R.string.CON_ID) + "/";

		File file = new File(dirName);
		if (!file.exists()) {
			file.mkdir();
		}
		String uxFilePath = dirName + context.getString(R.string.CON_ID) + ".ux";

		try {

			context.getAssets().open("h.ux").close();

			if (model == MODEL_HVGA) {
				name = "h.ux";
			} else {
				name = "w.ux";
			}

			if (filehelper.getIsFileExits(uxFilePath)) {
				filehelper.deleteFile(uxFilePath);
			}
			copyAssertFileToTcard(name, uxFilePath);

		} catch (IOException e) {

			if (filehelper.getIsFileExits(uxFilePath)) {
				filehelper.deleteFile(uxFilePath);
			}

			copyAssertFileToTcard(name, uxFilePath);
		}
	}

	/**
	 * The trailing "/" on the folder path is needed because copyAssertFilesToTcard appends file
	 * names directly.
	 */
	public void copyWallpaperResFromAssertToTcard() {
		String wallpaperDirName = Constant.FILE_UXLOCK_CONTENT
				+ context.getString(R.string.CON_ID) + "/wallpaper/";

		File file = new File(wallpaperDirName);
		if (!file.exists() && !file.mkdir()) {
			Log.e("Utils", "create dir files error!");
		}

		copyAssertFilesToTcard("wallpaper", wallpaperDirName);
	}

	void displayToast(String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
	}

	/**
	 * getApplicationInfo throws NameNotFoundException when the package is not installed; that
	 * exception turns the result to false.
	 */
	public boolean findLocalIsExistClient(String name) {
		if(name==null){
			return false ;
		}
		boolean ishave = true;
		try {
			context.getPackageManager().getApplicationInfo(name, 0);
		} catch (PackageManager.NameNotFoundException e) {
			ishave = false;
		}
		return ishave;
	}

	/**
	 * The buffer is sized from available() on the raw stream; any exception returns null instead
	 * of partial data.
	 */
	public byte[] getBytesFromRawFile(int id) {
		byte[] bytes = null;
		try {
			InputStream is = context.getResources().openRawResource(id);
			bytes = new byte[is.available()];
			while (is.read(bytes) != -1) {
			}
			is.close();
		} catch (Exception e) {
			return null;
		}
		return bytes;
	}

	/**
	 * versionName of the com.change.unlock package, or null when that package is not installed.
	 */
	public String getChangeUnlockVersion() {
		PackageManager pm = context.getPackageManager();
		String name = null;
		try {
			PackageInfo pi = pm.getPackageInfo("com.change.unlock", 0);
			name = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	
	
	/**
	 * Builds "H:M:S Y/M/D W" without zero padding, so 09:05:07 gives "9:5:7". The month is shifted
	 * by 1 because Calendar months start at 0. The weekday is shifted down by 1, so Sunday is 0
	 * and Saturday is 6.
	 */
	public String getData() {
		Calendar cal = Calendar.getInstance();
		String sb = cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE)
				   +":"+cal.get(Calendar.SECOND)+" "+
				   cal.get(Calendar.YEAR)+"/"+
				   (cal.get(Calendar.MONTH)+1)+ "/"+
				   (cal.get(Calendar.DAY_OF_MONTH))+" "+
				   (cal.get(Calendar.DAY_OF_WEEK)-1);
		return sb;
	}
	
	
	/**
	 * 手机分辨率
	 */
	public String getDistinGuishability() {
		// Width then height in pixels, e.g. "480*800".
		DisplayMetrics dm = getScreen();
		StringBuffer sb = new StringBuffer();
		sb.append(dm.widthPixels).append("*");
		sb.append(dm.heightPixels);
		return sb.toString();

	}

	
	// 1 if a launcher activity of the package is installed, otherwise 0
	public int getDownLoadType(String packagename) {
		// A null or empty name returns 0 without querying. Otherwise every launcher activity is
		// scanned until one belongs to the package.
		int result = 0;
		if(packagename==null || packagename.equals("")){
			return result ;
		}
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> result_pm = pm.queryIntentActivities(intent, 0);
		if (result_pm != null && result_pm.size() > 0) {

			for (ResolveInfo info : result_pm) {
				if (info.activityInfo.packageName.equals(packagename)) {

					result = 1;
					break;

				}
			}
		}
		return result;
	}
	
	/**
	 * True only for a 200 response. An unknown host gives false, while other I/O errors, including
	 * a malformed URL, are thrown to the caller.
	 */
	public boolean getDownLoadUrl(String path) throws IOException {
		URL url = new URL(path);
		boolean isConnected = false;
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				isConnected = true;
			}
		} catch (UnknownHostException e) {

		}
		return isConnected;
	}
	public String getIMEI_NUM(){
	    TelephonyManager mTelephonyMgr;
	    mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
		// Returns whatever TelephonyManager reports, which can be null on devices without
		// telephony.
		return mTelephonyMgr.getDeviceId(); 
	}
	public String getIMSI_NUM(){
	    TelephonyManager mTelephonyMgr;
	    mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
		return mTelephonyMgr.getSubscriberId(); 
	}
	
	/**
	 * Reads a Settings.System string; null when the key is not set.
	 */
	public String getKeyFromSetting(String key){
		return Settings.System.getString(resolver, key) ;
	}
	
	/**
	 * Reads the fm.txt asset as GBK text and joins its lines with no separator. When the asset
	 * exists, it is also copied into FILE_UXLOCK_CONFIG. A missing asset gives an empty string.
	 */
	public String getLocalAppUseMarketPkgName() {
		AssetManager asset = context.getAssets();
		StringBuffer sb = new StringBuffer("");
		InputStream is;
		try {
			is = asset.open("fm.txt");
			copyDefaultToTcard("fm.txt", Constant.FILE_UXLOCK_CONFIG);
		} catch (IOException e1) {
			return sb.toString();
		}

		InputStreamReader isreader = null;
		try {
			isreader = new InputStreamReader(is, "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		BufferedReader br = new BufferedReader(isreader);
		String line = null;
		try {
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}
	
	public String getLocalUseLanguageName() {
		return context.getResources().getConfiguration().locale
				.getLanguage();
	}

	// 获取手机型号是否为hvga或者wvga
	public int getModel() {
		// For example 320x480 gives MODEL_HVGA, while 480x800, or 320x800 where only the width is
		// small, gives MODEL_WVGA.
		int model;
		DisplayMetrics dm = getScreen();
		model = MODEL_WVGA;
		if ((dm.widthPixels < model_Width) && (dm.heightPixels < model_height)) {
			model = MODEL_HVGA;
		}
		return model;
	}

	
	
	
	/**
	 * Finds a launcher activity whose label equals app_name. The loop does not stop at a match, so
	 * the last match wins, and the result is null when nothing matches.
	 */
	public String getPkg() {
		PackageManager pm = context.getPackageManager();
		String pkgName = null;
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> result = pm.queryIntentActivities(intent, 0);
		if (result != null && result.size() > 0) {
			for (ResolveInfo ri : result) {
				String name = ri.loadLabel(pm).toString();
				if (name.equals(context.getString(R.string.app_name))) {
					pkgName = ri.activityInfo.packageName;

				}
			}
		}
		return pkgName;
	}
	
	
	
	/**
	 * 测量分辨率
	 */
	public DisplayMetrics getScreen() {
		// Metrics of the default display from the WindowManager, used by getModel and
		// getDistinGuishability.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		return dm;
	}

	/**
	 * Screen-off timeout in milliseconds, or 0 when the setting is missing.
	 */
	public int getSettingTimeOut() {
		int time = 0;
		try {
			time = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e) {
		}
		return time;
	}

	public SharedPreferences getSp(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);

	}

	/**
	 * Reads the status_bar_height resource id from the internal dimen class by reflection and
	 * converts it to pixels. Any failure in that chain returns 0.
	 */
	public int getStatus_Bar_Height() {
		int statusBarHeight = 0;
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int resourceId = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			resourceId = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {

		}
		return statusBarHeight;
	}
	
	/**
	 * 获取当前版本
	 */
	public String getVersion() {
		PackageManager pm = context.getPackageManager();
		String name = null;
		try {
			// versionName of this app's own package, or null on failure.
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			name = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	public void setKeyToSetting(String key, String value){
		// Writing Settings.System needs the app to hold permission to modify system settings.
		Settings.System.putString(resolver, key, value) ;
	}
	public void settingTimeOut(int value) {
		// The value is the screen-off timeout in milliseconds.
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, value);

	}

	/**
	 * Shows a dialog that cannot be dismissed with back. The same listener serves both buttons and
	 * tells them apart by the which argument. The second button is added only when longiconfirm is
	 * true, and the context must be able to host a dialog.
	 */
	public void showAlert(int title, int resid, int btn1, int btn2,
			DialogInterface.OnClickListener listener, boolean longiconfirm) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setTitle(title);
		ad.setCancelable(false);
		ad.setMessage(resid);
		ad.setPositiveButton(btn1, listener);
		if (longiconfirm) {
			ad.setNegativeButton(btn2, listener);
		}
		ad.show();

	}
	
	/**
	 * Same as the resource-id version, but the message is passed as text.
	 */
	public void showAlert(int title, String content, int btn1, int btn2,
			DialogInterface.OnClickListener listener, boolean longiconfirm) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setTitle(title);
		ad.setCancelable(false);
		ad.setMessage(content);
		ad.setPositiveButton(btn1, listener);
		if (longiconfirm) {
			ad.setNegativeButton(btn2, listener);
		}
		ad.show();

	}

	void startBrowser(String url) {
		// Opens the URL with ACTION_VIEW, so any app that handles the URI can take it.
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(it);
	}

}
