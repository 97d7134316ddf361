/*
 * Helpers for OkhttpUpdate.download: one names the saved file after its URL, the other prepares
 * its directory under external storage.
 */
package com.bradelin.utonipad.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    public static String getNameFromUrl(String url) {
        // lastIndexOf gives -1 when there is no slash, so the whole string is returned; a URL
        // ending in '/' yields an empty name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 判断文件是否存在
     *
     * @param saveDir
     * @return
     * @throws IOException
     */
    public static String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false when the directory already exists, and createNewFile then changes
        // nothing.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

}
