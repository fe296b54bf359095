/*
 * Runs the splash-screen RN package check. The model's raw reply is parsed with Gson, and the
 * version is checked with RNUpdateBundleUtil before the URL is looked at. Every branch, the error
 * one included, ends in exactly one call to the view.
 */
package cn.calderio.loongairapp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.calderio.loongairapp.bean.RnUpdateInfo;
import cn.calderio.loongairapp.contract.SplashContract;
import cn.calderio.loongairapp.model.SplashModelImpl;
import cn.calderio.loongairapp.utils.RNUpdateBundleUtil;

import com.google.gson.Gson;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * SplashPresenter Impl
 */
public class SplashPresenterImpl implements SplashContract.SplashPresenter {
    private SplashContract.SplashView mView;
    private SplashContract.SplashModel mModel;
    private Context mContext;

    public SplashPresenterImpl(SplashContract.SplashView view, Context context) {
        this.mView = view;
        this.mContext = context;
        this.mModel = new SplashModelImpl();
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
                    // The version check comes first, so a reply whose version RNUpdateBundleUtil
                    // rejects counts as no update even when it carries a URL, and no rollback
                    // happens.
                    if (RNUpdateBundleUtil.isValidRNBundleVersion(rnUpdateInfo.getVersionStr())) {
                        if (TextUtils.isEmpty(rnUpdateInfo.getRnPackageUrl())) {
                            // A rollback answers the view with no update, so the screen goes on.
                            RNUpdateBundleUtil.rollbackBundle();
                            mView.getRnUpdateInfo(false, "", "");
                        } else {
                            // The result of RNUpdateBundleUtil.isUpdateLocalRnBundle, given the
                            // stored context, decides isUpdate; the URL and version are passed on
                            // either way.
                            boolean isUpdate = RNUpdateBundleUtil.isUpdateLocalRnBundle(mContext, rnUpdateInfo.getVersionStr());
                            mView.getRnUpdateInfo(isUpdate, rnUpdateInfo.getRnPackageUrl(), rnUpdateInfo.getVersionStr());
                        }
                    } else {
                        mView.getRnUpdateInfo(false, "", "");
                    }
                } else {
                    mView.getRnUpdateInfo(false, "", "");
                }
            }
        });
    }
}
