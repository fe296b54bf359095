/*
 * Tracks, downloads and installs a versioned bundle file under the app's external downloads
 * directory. The current and previous version names live in SPUtils storage, and the current
 * version picks the folder the bundle path points to. A caller uses isUpdateLocalRnBundle to
 * decide whether to download, then downloadRnPackage saves a zip into the version's folder. A
 * background thread unzips it, records the new version, and notifies the listener. deleteBundle
 * later removes the folder of the previous version once it differs from the current one.
 */
package cn.calderio.loongairapp.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.woonton.utils.util.FileUtils;
import cn.woonton.utils.util.LogUtils;
import cn.woonton.utils.util.SPUtils;
import cn.woonton.utils.util.StringUtils;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class RNUpdateBundleUtil {

    private static final String RN_VERSION = "version";
    private static final String OLD_VERSION = "old_version";

    public static final String JS_BUNDLE_LOCAL_FILE = "main.bundle";
    private static final String JS_BUNDLE_ZIP_NAME = "js_bundle.zip";

    /**
     * Before overwriting, a non-empty current version is saved as the old version, so that
     * deleteBundle knows which folder to remove. Setting "" therefore still records the version it
     * replaces.
     */
    public static void setLocalBundleVersion(String version){
        String local = getLocalBundleVersion();
        if(!TextUtils.isEmpty(local)){
            setOldVersion(local);
        }
        SPUtils.put(RN_VERSION,version);
    }

    /**
     * Only versions that convert to a code strictly above that of "3.3.0" count as valid, so
     * "3.3.0" itself returns false.
     */
    public static boolean isValidRNBundleVersion(String version){
        int rnCode = StringUtils.versionName2VersionCode("3.3.0");
        int vCode = StringUtils.versionName2VersionCode(version);
        return vCode > rnCode;
    }


    /**
     * 获取本地Bundle包版本号
     */
    public static String getLocalBundleVersion(){
        return (String) SPUtils.get(RN_VERSION,"");
    }

    private static void setOldVersion(String version){
        LogUtils.d("setOldVersion:"+version);
        SPUtils.put(OLD_VERSION,version);
    }

    private static String getOldVersion(){
        return (String) SPUtils.get(OLD_VERSION,"");
    }

    /**
     * Example: with "3.4.0" stored and its bundle file present, the new version "3.4.0" gives
     * false and "3.5.0" gives true. If the file is missing, any valid version gives true, and an
     * invalid version always gives false.
     */
    public static boolean isUpdateLocalRnBundle(Context context,String newVersion){
        boolean isUpdate = false;
        if (isValidRNBundleVersion(newVersion)){
            String bundlePath = getJsBundleLocalPath(context);
            if (FileUtils.isFileExists(bundlePath)){
                String localVersion = getLocalBundleVersion();
                if (!localVersion.equals(newVersion)){
                    isUpdate = true;
                }
            }else {
                isUpdate = true;
            }
        }
        LogUtils.d("isUpdateLocalRnBundle:"+isUpdate);
        return isUpdate;
    }

    /**
     * Clearing the version moves the current version into the old-version slot, so a later
     * deleteBundle removes that version's folder.
     */
    public static void rollbackBundle(){
        setLocalBundleVersion("");
    }

    public static void checkLocalRnBundle(Context context){
        if (!isLocalBundleExists(context)){
            setLocalBundleVersion("");
        }
    }

    /**
     * Resets the stored version to "" as a side effect when the file is missing, so calling this
     * can change what getJsBundleLocalPath returns.
     */
    public static boolean isLocalBundleExists(Context context){
        String bundlePath = getJsBundleLocalPath(context);
        boolean isExists = FileUtils.isFileExists(bundlePath);
        if (!isExists){
            setLocalBundleVersion("");
        }
        LogUtils.d("isLocalBundleExists:" + isExists);
        return isExists;
    }

    /**
     * The path is dir/version/main.bundle, built from the stored version, so it moves whenever
     * setLocalBundleVersion changes that value.
     */
    public static String getJsBundleLocalPath(Context context){
        return getJsBundleLocalDir(context) + File.separator + getLocalBundleVersion()+
                File.separator + JS_BUNDLE_LOCAL_FILE;
    }

    private static String getJsBundleLocalDir(Context context){
        // Creates the directory if it is missing before its path is returned.
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        FileUtils.createOrExistsDir(file);
        return file.getPath();
    }

    public static void deleteBundle(Context context){
        // Runs off the calling thread and returns at once. The old folder is removed only when it
        // exists and is no longer the current version, and the old-version slot is cleared only
        // after a deletion.
        Thread thread = new Thread(()->{
            String oldVersion = getOldVersion();
            if (!TextUtils.isEmpty(oldVersion) && !oldVersion.equals(getLocalBundleVersion())){
                String path = getJsBundleLocalDir(context) + File.separator + oldVersion;
                boolean exists = FileUtils.isFileExists(path);
                if (exists){
                    FileUtils.deleteDir(path);
                    setOldVersion("");
                }
            }
        });
        thread.start();
    }

    public static void downloadRnPackage( Context context, String url, String version, RNDownloadListener listener){
        // The zip lands in the new version's own folder, so the bundle in use is not overwritten
        // while the download runs.
        EasyHttp.downLoad(url)
                .savePath(getJsBundleLocalDir(context)+ File.separator+version)
                .saveName(JS_BUNDLE_ZIP_NAME)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long read, long count, boolean done) {
                        // Integer percentage in long arithmetic, for example 512 of 2048 bytes
                        // gives 25. An unknown total of zero or less reports 0.
                        int progress = count > 0 ? (int) (100*read/count) : 0;
                        if (listener!=null){
                            listener.updateProgress(progress);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(String path) {
                        LogUtils.d("下载完成");
                        // Unzipping runs on a new thread, so onUnZipFinish is called on that
                        // thread and not on the thread that delivered onComplete.
                        new Thread(()->{
                            replaceBundle(path,version,listener);
                        }).start();
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * The version is recorded only after a successful unzip, so a failed install leaves the stored
     * version unchanged. On failure, the downloaded zip is passed to FileUtils.deleteDir.
     */
    private static void replaceBundle(String path,String version,RNDownloadListener listener){
        File file = FileUtils.getFileByPath(path);
        boolean result = unzip(file);
        if (result){
            setLocalBundleVersion(version);
            if (listener!=null){
                listener.onUnZipFinish();
            }
        }else{
            FileUtils.deleteDir(file);
        }
    }

    public interface RNDownloadListener{
        void onUnZipFinish();
        void updateProgress(int progress);
    }

    /**
     * Extracts into the zip's own folder and returns true only if every entry was read without an
     * IOException. Skipped entries do not make it fail, and a null or missing file returns false.
     */
    private static boolean unzip(File file) {
        LogUtils.d("解压缩RN包线程名："+Thread.currentThread().getName());
        if (file != null && file.exists()) {
            ZipInputStream zis = null;
            try {
                zis = new ZipInputStream(new FileInputStream(file));
                ZipEntry entry;
                String entryName = null;
                File parentFile = file.getParentFile();
                String parentPath = parentFile.getCanonicalPath() + File.separator;
                while ((entry = zis.getNextEntry()) != null) {
                    entryName = entry.getName();
                    File target = new File(parentFile, entryName);
                    // skip entries that would land outside the extraction directory
                    if (!target.getCanonicalPath().startsWith(parentPath)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        target.getParentFile().mkdirs();
                        // Writing copies the current entry in 1 KB chunks until read returns -1 at
                        // that entry's end, and the output stream is closed by try-with-resources
                        // before the next entry starts.
                        target.createNewFile();
                        try (BufferedOutputStream bos = new BufferedOutputStream(
                                new FileOutputStream(target))) {
                            int read = 0;
                            byte[] buffer = new byte[1024];
                            while ((read = zis.read(buffer)) != -1) {
                                bos.write(buffer, 0, read);
                                bos.flush();
                            }
                        }
                    }
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zis != null) {
                    try {
                        zis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }
}
