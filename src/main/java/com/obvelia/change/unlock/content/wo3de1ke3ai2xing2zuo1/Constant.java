package com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1;

import android.os.Environment;

public class Constant {
    public static final String ELEMENT_NAME = "unlock";
    public static final String ELEMENT_NAME_ATTR = "id";
    public static final String EN_ELEMENT_VALUE = "enName";
    public static final String JP_ELEMENT_VALUE = "jpName";
    public static final String ZH_ELEMENT_VALUE = "zhName";
    public static final String ALBUM_PATH = Environment
            .getExternalStorageDirectory().toString();
    public static final String FILE_UXLOCK_PATH = ALBUM_PATH + "/CHANGEUnlock";//主目录
    public static final String FILE_UXLOCK_CONTENT = FILE_UXLOCK_PATH
            + "/content/";// CHANGEUnlock/content
    public static final String FILE_UXLOCK_WALLPAPER = "/wallpaper/";// 锁内容目录下的壁纸子目录
    public static final String FILE_UXLOCK_IMAGE = FILE_UXLOCK_PATH
            + "/image/";
    public static final String FILE_UXLOCK_CONFIG = FILE_UXLOCK_PATH
            + "/config/";// CHANGEUnlock/config
    public static final String PRE_SUFFIX = ".jpg";
    public static final String XML_SUFFIX = ".xml";// .XML
    public static final String TXT_SUFFIX = ".txt";// .TXT
    public static final String FunlockerPackageName = "com.change.unlock";//锁壳的包名
    public static final String presetFunlockPackageName = "com.change.unlock.preinstall";//带锁壳预置的包名
    public static final String CONTENT_LIST_FILENAME = "con_list";//con_list.xml文件
    public static final String CONTENT_ADAPT  = "adapt";

    public static final String ELEMENT_FIR_NAME = "current_id";//当前显示的锁的id
    public static final String ELEMENT_SEC_NAME = "install_flag";//标志着文件的安装状态
    public static final String ELEMENT_THIRD_NAME = "preset_flag";//本文件是否是存储在预置锁的

    public static final String CURRENT_FILENAME = "current";
    public static final String CURRENT_ROOT_NAME = "current";
    public static final String CURRENT_FILE_PATH = FILE_UXLOCK_CONFIG
            + CURRENT_FILENAME + XML_SUFFIX;// current.xml的路径：CHANGEUnlock/config/current.xml

    public static final String FM_FILENAME = "fm";
    public static final String FM_FILE_PATH = FILE_UXLOCK_CONFIG
            + FM_FILENAME + TXT_SUFFIX;

    public static final String ASSERT_WALLPAPER_FILE_NAME = "wallpaper";//assert里面的锁屏文件名字
    public static final String UX_SUFFIX = ".ux";//锁的后缀名

    public static final String CONLIST_FILE_PATH = FILE_UXLOCK_CONFIG
            + CONTENT_LIST_FILENAME + XML_SUFFIX;//con_list.xml的路径：CHANGEUnlock/config/con_list.xml


    public static final String XML_NAME = "xml_Net" ;
    public static final int  INIT = 0x10 ;
    public static final int  OVER = 0x30 ;
    public static final int  ERROR = -16 ;

    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_CN = "zh";
    public static final String LANGUAGE_JP = "ja";

    public static final int XML_FORMAT = 0X040;//xml文件

    public static final int ICON_FORMAT = 0X020;//显示的图片
    public static final int UX_FORMAT = 0X010;//具体的锁的内容
    public static final int GIF_FORMAT = 0X030;
}
