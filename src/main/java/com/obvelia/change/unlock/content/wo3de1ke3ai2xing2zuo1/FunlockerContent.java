package com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.obvelia.change.unlock.utils.ConnectNetTask;
import com.obvelia.change.unlock.utils.CutLinkFile;
import com.obvelia.change.unlock.utils.PhoneScreenAdpt;
import com.obvelia.change.unlock.utils.PhoneUtils;
import com.obvelia.change.unlock.utils.Utils;
import com.obvelia.change.unlock.utils.showDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class FunlockerContent extends Activity {
    private final String TAG = FunlockerContent.class.getSimpleName();
    private FileHelper filehelper;
    private Utils utils;
    private Context mcontext;
    private FunlockerContent client = this;
    private int model_Id;
    public int main_model_id;
    private PhoneUtils pu;
    private String version;
    private String desty;
    private String imei;
    private String imsi;
    private String language;
    private String netWorkType;
    private String op;
    private String fmPkgName;
    private ImageView gImageView;
    private showDialog mshowDialog;

    Thread getcopyContentUxFileToClientDirThread = new Thread(new Runnable() {
        public void run() {
            if (utils != null) {
                utils.copyContentResToClientDir();
            }
        }
    });
    Thread getcopyWallpaperThread = new Thread(new Runnable() {
        public void run() {
            utils.copyWallpaperResFromAssertToTcard();
        }
    });

    Thread getcopyUxFileToTcardThread = new Thread(new Runnable() {
        public void run() {
            int temp = utils.getModel();
            if (utils != null) {
                utils.copyUxFileToTcard(temp);
            }
        }
    });

    Thread getcopyFunLockClintFileToTcardThread = new Thread(new Runnable() {
        public void run() {
            if (utils != null) {
                utils.copyAssertFileToTcard((getString(R.string.loadApkName)),
                        Constant.FILE_UXLOCK_PATH + "/"
                                + getString(R.string.loadApkName));
            }
        }
    });

    private long startTime;

    View.OnClickListener installListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_one:
                    view.setEnabled(false);
                    handler.sendEmptyMessage(0);
                    // The package is joined off the UI thread; the install goes back to it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                filejoinThread.join();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    File apkFile = new File(Constant.FILE_UXLOCK_PATH + "/"
                                            + getString(R.string.overApkName));
                                    if (apkFile.exists()) {
                                        installApp(apkFile);
                                    }
                                    mshowDialog.dismiss();
                                }
                            });
                        }
                    }).start();
                    break;

            }
        }
    };
    Thread file1 = new Thread(new Runnable() {

        @Override
        public void run() {
            if (utils != null) {
                utils.copyAssertFileToTcard(
                        (getString(R.string.loadApkName) + "_1"),
                        Constant.FILE_UXLOCK_PATH + "/"
                                + getString(R.string.loadApkName) + "_1");
            }
        }
    });

    Thread file2 = new Thread(new Runnable() {

        @Override
        public void run() {
            if (utils != null) {
                utils.copyAssertFileToTcard(
                        (getString(R.string.loadApkName) + "_2"),
                        Constant.FILE_UXLOCK_PATH + "/"
                                + getString(R.string.loadApkName) + "_2");
            }
        }
    });

    Thread file3 = new Thread(new Runnable() {

        @Override
        public void run() {
            if (utils != null) {
                utils.copyAssertFileToTcard(
                        (getString(R.string.loadApkName) + "_3"),
                        Constant.FILE_UXLOCK_PATH + "/"
                                + getString(R.string.loadApkName) + "_3");
            }
        }
    });
    Thread file4 = new Thread(new Runnable() {

        @Override
        public void run() {
            if (utils != null) {
                utils.copyAssertFileToTcard(
                        (getString(R.string.loadApkName) + "_4"),
                        Constant.FILE_UXLOCK_PATH + "/"
                                + getString(R.string.loadApkName) + "_4");
            }
        }
    });
    Thread file5 = new Thread(new Runnable() {

        @Override
        public void run() {
            if (utils != null) {
                utils.copyAssertFileToTcard(
                        (getString(R.string.loadApkName) + "_5"),
                        Constant.FILE_UXLOCK_PATH + "/"
                                + getString(R.string.loadApkName) + "_5");
            }
        }
    });
    Thread filejoinThread = new Thread(new Runnable() {

        @Override
        public void run() {
            try {
                file1.join();
                file2.join();
                file3.join();
                file4.join();
                file5.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            File overApkFile = new File(Constant.FILE_UXLOCK_PATH + "/"
                    + getString(R.string.loadApkName));
            if (overApkFile.exists()) {
                overApkFile.delete();
            }
            CutLinkFile.linkFIle(Constant.FILE_UXLOCK_PATH + "/"
                    + getString(R.string.loadApkName) + "_1", Constant.FILE_UXLOCK_PATH
                    + "/");
            startTime = System.currentTimeMillis() - startTime;

            filedeletThread.start();
        }
    });

    Thread filedeletThread = new Thread(new Runnable() {

        @Override
        public void run() {
            File file;
            for (int i = 1; i <= 5; i++) {
                file = new File(Constant.FILE_UXLOCK_PATH + "/"
                        + getString(R.string.loadApkName) + "_" + i);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    });
    Handler handler = new Handler() {
        Runnable runnable = new Runnable() {
            public void run() {
                commitThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        commitMessToServer();
                    }
                });
                commitThread.start();
            }
        };

        @Override
        public void handleMessage(Message msg) {
            handler.post(runnable);
        }

    };
    Thread commitThread;
    int downloadApkLength = -1;

    public void HandleEnterContentClinetPic() {
    }

    /**
     * 退出内容显示客户端
     */
    public void ExitContentClient() {
        client.finish();
        openChangeUnlockClient();
    }

    /**
     * 启动锁屏App这里的话可能会启动带锁屏的完全体，可能会启动带锁屏的预置 具体的话是看是否有
     */
    public void openChangeUnlockClient() {
        PackageManager packageMangger = getPackageManager();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        Intent intentTemp = null;
        if (utils.findLocalIsExistClient(Constant.FunlockerPackageName)
                && utils.findLocalIsExistClient(Constant.presetFunlockPackageName)) {
            intentTemp = packageMangger
                    .getLaunchIntentForPackage(Constant.presetFunlockPackageName);
        } else if (!utils.findLocalIsExistClient(Constant.FunlockerPackageName)
                && utils.findLocalIsExistClient(Constant.presetFunlockPackageName)) {
            intentTemp = packageMangger
                    .getLaunchIntentForPackage(Constant.presetFunlockPackageName);
        } else {
            intentTemp = packageMangger
                    .getLaunchIntentForPackage(Constant.FunlockerPackageName);
        }
        startActivity(intentTemp);
    }

    /***
     * 当本地没有找到Unlocker Client的时候，拷贝默认的锁内容和壁纸
     */
    public void handleNotFindClientUnlock() {
        utils.copyUxFileToTcard(model_Id);
        utils.copyContentResToClientDir();
        utils.copyWallpaperResFromAssertToTcard();
    }

    /***
     * 本地没有安装该App的时候，初始化客户端的数据
     */
    public void handleNotFindClinetInitData() {
        initScreen();
        HandleEnterContentClinetPic();
        handleNotFindClientUnlock();
    }

    /**
     * 初始化相关的控制类
     */
    public void initCtrols() {
        utils = new Utils(client);
        filehelper = new FileHelper(client);
        pu = new PhoneUtils(client);
        fmPkgName = utils.getLocalAppUseMarketPkgName();
    }

    /**
     * 初始化屏幕相关
     */
    public void initScreen() {
        model_Id = utils.getModel();

        main_model_id = (model_Id == utils.MODEL_HVGA) ? (R.string.Main_model_small)
                : (R.string.Main_model_big);

        version = utils.getVersion();

        desty = utils.getDistinGuishability();

        imei = utils.getIMEI_NUM();

        imsi = utils.getIMSI_NUM();

        language = utils.getLocalUseLanguageName();

        if (pu.getPhoneCurrWifiState()) {
            netWorkType = "WIFI";
        } else {
            netWorkType = pu.getPhoneUseNetWorkType();
        }

        op = pu.getPhoneUseMobileType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getApplicationContext();
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, this.getString(R.string.insertTcard),
                    Toast.LENGTH_SHORT).show();
            client.finish();
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.mainview);

            gImageView = (ImageView) findViewById(R.id.imageView1);
            gImageView.setImageDrawable(PhoneScreenAdpt.getInstance(this)
                    .getNewDrawable(R.drawable.window));
            initCtrols();
            filehelper.initFile();
            if (utils.findLocalIsExistClient(Constant.FunlockerPackageName)
                    || utils.findLocalIsExistClient(Constant.presetFunlockPackageName)) {

                if (!utils.checkVersion("3.0.0", pu.getAndroidManifestInfo(
                        Constant.FunlockerPackageName).versionName)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getcopyUxFileToTcardThread.start();
                            getcopyContentUxFileToClientDirThread.start();
                            getcopyWallpaperThread.start();
                        }
                    }).start();
                    if (utils.findLocalIsExistClient(Constant.presetFunlockPackageName)) {
                        sendBroadcast(new Intent(
                                "ki.tp.action.broadcast.CONTENT_START_STANDARD_PREINSTALL"));
                    } else {
                        sendBroadcast(new Intent(
                                "ki.tp.action.broadcast.CONTENT_START_STANDARD"));
                    }
                    ExitContentClient();
                } else {
                    handleNotFindClinetInitData();
                    getcopyFunLockClintFile();
                    mshowDialog = new showDialog(client, R.style.Theme_showdialog,
                            R.string.tip, mcontext.getString(R.string.lowerversion_tip),
                            R.string.next, installListener);
                    mshowDialog.getWindow().setWindowAnimations(R.style.dilog_Animation);
                    mshowDialog.setFunlockerContent(client);
                    mshowDialog.show();
                }
            } else {
                handleNotFindClinetInitData();
                getcopyFunLockClintFile();
                mshowDialog = new showDialog(client, R.style.Theme_showdialog,
                        R.string.tip, mcontext.getString(R.string.installMes),
                        R.string.next, installListener);
                mshowDialog.getWindow().setWindowAnimations(R.style.dilog_Animation);
                mshowDialog.setFunlockerContent(client);
                mshowDialog.show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The process ends only once the copies, the package and the report it started are done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getcopyUxFileToTcardThread.join();
                    getcopyContentUxFileToClientDirThread.join();
                    getcopyWallpaperThread.join();
                    filejoinThread.join();
                    filedeletThread.join();
                    if (commitThread != null) {
                        commitThread.join();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.exit(0);
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public String sendMessageToServerByPostFun(String url,
                                               List<? extends NameValuePair> params) throws ClientProtocolException,
            IOException {
        // 创建httpRequest,并设置请求方式
        HttpEntityEnclosingRequestBase httpRuquest = new HttpPost(url);

        // 创建请求参数，并与httpRequest关联
        HttpEntity httpEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
        httpRuquest.setEntity(httpEntity);

        // 发送请求
        DefaultHttpClient dhc = new DefaultHttpClient();
        HttpResponse httpResponse;
        httpResponse = dhc.execute(httpRuquest);

        // 处理返回值
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            EntityUtils.toString(httpResponse.getEntity());
            return "success";
        }
        return "error";
    }

    public void connectNetForLog() {
        StringBuffer temp = new StringBuffer();
        temp.append(getString(R.string.Net_prefix)).append(
                getString(R.string.Net_for_log));

        String url = String.format(temp.toString(), version, desty,
                Uri.encode(getString(R.string.app_name)), imei, imsi,
                language, fmPkgName, getString(R.string.clienttype),
                netWorkType, Uri.encode(op));

        ConnectNetTask connectNetTask = ConnectNetTask.getInstance(client, 1);
        connectNetTask.execute(url);
    }

    public void commitMessToServer() {
        StringBuffer temp = new StringBuffer();
        temp.append(getString(R.string.Net_prefix)).append(
                getString(R.string.Net_for_log));
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("imei", imei));
        params.add(new BasicNameValuePair("imsi", imsi));
        params.add(new BasicNameValuePair("l", language));
        params.add(new BasicNameValuePair("cv", version));
        params.add(new BasicNameValuePair("fm", fmPkgName));
        params.add(new BasicNameValuePair("r", desty));
        params.add(new BasicNameValuePair("app", getString(R.string.app_name)));
        params.add(new BasicNameValuePair("net", netWorkType));
        params.add(new BasicNameValuePair("op", op));
        params.add(new BasicNameValuePair("ct", getString(R.string.clienttype)));
        try {
            sendMessageToServerByPostFun(String.format(temp.toString(), version, desty,
                    Uri.encode(getString(R.string.app_name)), imei, imsi, language, fmPkgName,
                    getString(R.string.clienttype), netWorkType, Uri.encode(op)), params);
            client.finish();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void getcopyFunLockClintFile() {
        File deletFile = new File(Constant.FILE_UXLOCK_PATH + "/"
                + getString(R.string.loadApkName));
        if (deletFile.exists()) {
            deletFile.delete();
        }
        startTime = System.currentTimeMillis();
        file1.start();
        file2.start();
        file3.start();
        file4.start();
        file5.start();
        filejoinThread.start();
    }

    public void installApp(File apkFile) {
        Uri uri = Uri.fromFile(apkFile);
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(it);
        this.finish();
    }
}
