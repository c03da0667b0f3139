/*
 * Reads and writes small text files, either bundled assets or device paths, and keeps one SDK
 * config file under the app's private files directory. Names that begin with the asset URL prefix
 * go to the asset manager; any other name is treated as a file path. The read methods return null
 * on failure and report it through BleLog instead of throwing; writeFile and the existence checks
 * return false.
 */
package scale.util;

import android.content.Context;

import ble.util.BleLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * 得到sdk配置文件的目标路径
     * */
    public static String getSdkConfigPath(Context context) {
        return context.getFilesDir() + "/qnSDK/sdk.txt";
    }

    /**
     * Lines are appended with their line breaks dropped, so multi-line text comes back as one
     * line; the platform default charset is used.
     */
    public static String readAssetFile(Context context, String fileName) {
        String Result=null;
        try
        {
            InputStream input = context.getAssets().open(fileName);
            try {
            InputStreamReader inputReader = new InputStreamReader(input);
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line = "";
            while((line = bufReader.readLine()) != null)
                stringBuilder.append(line);

            Result = stringBuilder.toString();
            inputReader.close();
            } finally {
                input.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            BleLog.report("读取assets目录下文件数据异常:" + e.getLocalizedMessage());
        }
        return Result;
    }

    public static String readFile(File file) {
        String Result=null;
        try
        {

            // A missing or unreadable file returns null without any log entry.
            if (!file.exists() || !file.canRead()) {
                return Result;
            }

            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
            StringBuilder stringBuilder = new StringBuilder();
            String line = "";
            while((line = reader.readLine()) != null)
                stringBuilder.append(line);

            Result = stringBuilder.toString();
            } finally {
                reader.close();
            }
        }

        catch(Exception e)
        {
            e.printStackTrace();
            BleLog.report("读取指定地址的文件数据异常:" + e.getLocalizedMessage());
        }
        return Result;
    }

    private static final String ASSET_PREFIX = "file:///android_asset/";
    public static boolean isAssetUrl(String str) {
        return (str!=null && str.startsWith(ASSET_PREFIX));
    }

    public static boolean writeFile(String fileContent, String path) {
        File targetFile = new File(path);
        boolean result = false;
        try {
            // Missing parent directories are created so the first write succeeds. An existing file
            // is truncated and overwritten.
            if (!targetFile.exists()) {
                new File(targetFile.getParent()).mkdirs();
                targetFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(targetFile);
            try {
            // getBytes uses the platform default charset.
            fos.write(fileContent.getBytes());
            } finally {
                fos.close();
            }
            result = true;
        }catch (Exception e) {
            e.printStackTrace();
            BleLog.report("写数据到指定的文件异常:" + e.getLocalizedMessage());
        }
        return result;
    }

    public static boolean sdkConfigExists(Context context) {
        File file = new File(getSdkConfigPath(context));
        return fileReadable(file);
    }

    public static boolean fileReadable(File file) {
        return file.exists() && file.canRead();
    }

    // 判断assets文件是否存在
    public static boolean assetExists(Context context, String assetName) {
        if (isAssetUrl(assetName)) {
            String[] strs = assetName.split("/");
            assetName = strs[strs.length-1];
            try {
                // check if asset exists
                InputStream is = context.getAssets().open(assetName);
                if (is!=null) {
                    is.close();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean resourceExists(Context context, String assetName) {
        if (assetExists(context, assetName)) {
            return true;
        }
        // Otherwise the name is treated as a plain file path.
        return fileReadable(new File(assetName));
    }

    public static String readTextResource(Context context, String resourceName) {
        String strRet = null;
        try {
            // Unlike assetExists, this keeps subfolders: only the prefix is removed, so "a/b.txt"
            // is opened as given.
            if (resourceName!=null && resourceName.startsWith(ASSET_PREFIX)) {
                String assetName = resourceName.replace(ASSET_PREFIX, "");
                strRet = readAssetFile(context, assetName);
            } else {
                File file = new File(resourceName);
                strRet = readFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BleLog.report("同步读取文件数据异常：" + e.getLocalizedMessage());
        }
        return strRet;
    }

    public static boolean saveSdkConfig(Context context, String fileContent) {
        String targetfile = getSdkConfigPath(context);
        return writeFile(fileContent, targetfile);
    }
}
