package com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class InstallListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getDataString().equals(
                "package:" + Constant.FunlockerPackageName)) {
            File file = new File(Constant.FILE_UXLOCK_PATH + "/funlocker.apk");
            if (file.exists()) {
                file.delete();
            }
            // 通知加载锁内容
            Intent startIntent = new Intent(
                    "ki.tp.action.broadcast.CONTENT_START");
            context.sendBroadcast(startIntent);
        }
    }
}
