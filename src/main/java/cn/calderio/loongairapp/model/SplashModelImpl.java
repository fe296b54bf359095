/*
 * Sends the RN package query for the splash screen: the installed version name plus platform code
 * "2", posted as getLatestRnPackageInfo, with the raw reply going to the callback.
 */
package cn.calderio.loongairapp.model;

import cn.calderio.loongairapp.bean.postbean.RNPostBean;
import cn.calderio.loongairapp.contract.SplashContract;
import cn.woonton.utils.util.AppUtils;

import com.google.gson.Gson;
import com.zhouyou.http.callback.SimpleCallBack;

/**
 * Splash model
 */
public class SplashModelImpl implements SplashContract.SplashModel {

    @Override
    public void getRnUpdateInfo(SimpleCallBack<String> back) {
        Gson gson = new Gson();
        RNPostBean rnPostBean = new RNPostBean(AppUtils.getAppVersionName(),
                "2");
        String params = gson.toJson(rnPostBean);
        execute("getLatestRnPackageInfo", params, back);
    }

}
