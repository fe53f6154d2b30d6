/*
 * Reads a whole asset file from the app package into a byte array.
 */
package com.unity3d.common;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ApkAssetHelper
{
    /**
     * 从AssetManager指定的文件中读取所有内容
     */
    public static byte[] readAsset(AssetManager assets, String filePath) throws Exception {
        InputStream is = assets.open(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4 * 1024];
        int len = 0;
        // Copies in 4 KB chunks until read returns -1 at end of stream; a 10,000-byte asset takes
        // reads of 4096, 4096 and 1808 bytes.
        while ((len = is.read(buf)) != -1)
            baos.write(buf, 0, len);
        is.close();
        return baos.toByteArray();
    }
}
