/*
 * Starts the app process and supplies React Native with its runtime setup. attachBaseContext
 * installs MultiDex first. onCreate then sets up the native loader, push, shared utilities, the
 * EasyHttp client, crash reporting (only when the APK is not debuggable) and GrowingIO analytics.
 * The ReactNativeHost field is built once and returned by getReactNativeHost. It picks the native
 * packages, the entry module and the JS bundle to load. That bundle is the asset named by
 * getBundleAssetName in LOCAL_SERVICE mode, a downloaded bundle when one exists with a valid
 * version, and otherwise the built-in asset.
 */
package cn.calderio.loongairapp;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.calderio.loongairapp.alipay.AlipayPackage;
import cn.calderio.loongairapp.rnmodel.CommPackage;
import cn.calderio.loongairapp.utils.Config;
import cn.calderio.loongairapp.utils.RNUpdateBundleUtil;
import cn.woonton.utils.util.LogUtils;
import cn.woonton.utils.util.Utils;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.growingio.android.plugin.rn.GrowingIOPackage;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cookie.CookieManger;

import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                // With developer support off, React Native loads the bundle file or asset chosen
                // below instead of asking a packager server.
                @Override
                public boolean getUseDeveloperSupport() {
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    @SuppressWarnings("UnnecessaryLocalVariable")
                    List<ReactPackage> packages = new PackageList(this).getPackages();
                    packages.add(new CommPackage());
                    packages.add(new AlipayPackage());
                    packages.add(new GrowingIOPackage());
                    return packages;
                }

                @Override
                protected String getBundleAssetName() {
                    // When getJSBundleFile yields null, React Native loads this name from the APK
                    // assets.
                    return Config.LOCAL_SERVICE ? "local" : "main.bundle";
                }
                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }

                @Override
                protected String getJSBundleFile(){
                    // Returning null sends loading to the asset from getBundleAssetName, so
                    // downloaded bundles are ignored in this mode.
                    if (Config.LOCAL_SERVICE) {
                        return null;
                    }
                    // 本地已有下载的 RN 包且版本有效时使用它,否则重置本地版本号并使用内置的 RN 包
                    RNUpdateBundleUtil.deleteBundle(getApplicationContext());
                    if(RNUpdateBundleUtil.isLocalBundleExists(getApplicationContext())) {
                        // The stored version string must pass validation; a bundle that exists but
                        // fails this check is not used.
                        if (RNUpdateBundleUtil.isValidRNBundleVersion(RNUpdateBundleUtil.getLocalBundleVersion())) {
                            LogUtils.d("本地下载目录有RN包:有效");

                            return RNUpdateBundleUtil.getJsBundleLocalPath(getApplicationContext());
                        } else {
                            LogUtils.d("本地下载目录有RN包:无效");
                            RNUpdateBundleUtil.setLocalBundleVersion("3.3.0");
                            return super.getJSBundleFile();
                        }
                    }else{
                        return super.getJSBundleFile();
                    }
                }

            };

    @Override
    public void onCreate() {
        super.onCreate();
        // SoLoader must be initialised before React Native loads its native libraries.
        SoLoader.init(this, false);
        JPushInterface.setDebugMode(Config.isApkDebugable(this));
        JPushInterface.init(this);
        Utils.init(this);//引入统一工具类
        //======初始化网络请求框架====//
        EasyHttp.init(this);
        // Every EasyHttp request shares this base URL, skips caching and keeps cookies through a
        // store bound to the application context.
        EasyHttp.getInstance()
                .setBaseUrl("https://www.carrier.example/")
                .setCacheMode(CacheMode.NO_CACHE)
                .setCookieStore(new CookieManger(getApplicationContext()));

        // Debuggable builds get EasyHttp logging and never start Bugly; other builds get Bugly
        // with its debug flag off.
        if(Config.isApkDebugable(this)){
            EasyHttp.getInstance().debug("EasyHttp",true);
        }else{
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }

        // Tracks all fragments, keeps test, debug and exception upload off, and tags data with a
        // fixed channel label.
        GrowingIO.startWithConfiguration(this, new Configuration()
                .trackAllFragments()
                .setTestMode(false)
                .setDebugMode(false)
                .setUploadExceptionEnable(false)
                .setChannel("默认应用商店")
        );
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can be loaded by the
        // setup above.
        MultiDex.install(this);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
