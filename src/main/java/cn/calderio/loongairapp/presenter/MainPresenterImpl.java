/*
 * Turns update-check replies into view calls. Each request goes through the model built in the
 * constructor. Errors and empty replies become a no-update call, and successful replies are parsed
 * with Gson. The APK branch compares the server version number with the installed version code.
 * The RN branch either rolls back the local bundle or passes the offered version and the stored
 * context to RNUpdateBundleUtil.isUpdateLocalRnBundle to get the update flag.
 */
package cn.calderio.loongairapp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.calderio.loongairapp.bean.ApkUpdateInfo;
import cn.calderio.loongairapp.bean.RnUpdateInfo;
import cn.calderio.loongairapp.contract.MainContract;
import cn.calderio.loongairapp.model.MainModelImpl;
import cn.calderio.loongairapp.utils.RNUpdateBundleUtil;
import cn.woonton.utils.util.AppUtils;

import com.google.gson.Gson;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class MainPresenterImpl implements MainContract.MainPresenter {
    private MainContract.MainView mView;
    private MainContract.MainModel mModel;
    private Context mContext;

    public MainPresenterImpl(MainContract.MainView view, Context context) {
        this.mView = view;
        this.mContext = context;
        this.mModel = new MainModelImpl();
    }
    @Override
    public void getApkUpdateInfo() {
        mModel.getApkUpdateInfo(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mView.getApkUpdateInfo(false, false, "", "");
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ApkUpdateInfo versionInfo = gson.fromJson(result, ApkUpdateInfo.class);
                    // Both version and URL must be present; otherwise the view gets the same
                    // no-update call as on error.
                    if (!TextUtils.isEmpty(versionInfo.getAppVersion()) && !TextUtils.isEmpty(versionInfo.getUpdateUrl())) {
                        // appVersion must be a decimal integer. For example, server "16" against
                        // installed code 15 gives true, "15" gives false, and non-numeric text
                        // makes parseInt throw.
                        boolean isUpdate = Integer.parseInt(versionInfo.getAppVersion()) > AppUtils.getAppVersionCode();
                        // The description is fixed text, not taken from the reply.
                        String desc = "发现新版本，请立刻升级后使用";
                        mView.getApkUpdateInfo(isUpdate, versionInfo.isMustUpdate(), desc, versionInfo.getUpdateUrl());
                    } else {
                        mView.getApkUpdateInfo(false, false, "", "");
                    }
                } else {
                    mView.getApkUpdateInfo(false, false, "", "");
                }

            }
        });
    }

    @Override
    public void getRnUpdateInfo() {
        mModel.getRnUpdateInfo(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mView.getRnUpdateInfo(false, "", "");
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    RnUpdateInfo rnUpdateInfo = new Gson().fromJson(result, RnUpdateInfo.class);
                    // With no package URL the local bundle is rolled back, and the view is not
                    // called on this path.
                    if (TextUtils.isEmpty(rnUpdateInfo.getRnPackageUrl())) {
                        RNUpdateBundleUtil.rollbackBundle();
                    } else {
                        boolean isUpdate = RNUpdateBundleUtil.isUpdateLocalRnBundle(mContext, rnUpdateInfo.getVersionStr());
                        mView.getRnUpdateInfo(isUpdate, rnUpdateInfo.getRnPackageUrl(), rnUpdateInfo.getVersionStr());
                    }
                } else {
                    mView.getRnUpdateInfo(false, "", "");
                }
            }
        });

    }

}
