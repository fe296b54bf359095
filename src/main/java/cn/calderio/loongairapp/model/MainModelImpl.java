/*
 * Builds the two update queries. The APK check sends the installed version code, and the RN check
 * sends the installed version name with platform code "2". Each query is serialized by Gson and
 * passed to BaseModel.execute under its remote method name, and the reply goes to the caller's
 * callback unparsed.
 */
package cn.calderio.loongairapp.model;

import cn.calderio.loongairapp.bean.postbean.ApkPostBean;
import cn.calderio.loongairapp.bean.postbean.RNPostBean;
import cn.calderio.loongairapp.contract.MainContract;
import cn.woonton.utils.util.AppUtils;

import com.google.gson.Gson;
import com.zhouyou.http.callback.SimpleCallBack;

/**
 * 更新
 */
public class MainModelImpl implements MainContract.MainModel {
    @Override
    public void getApkUpdateInfo(SimpleCallBack<String> back) {
        Gson gson = new Gson();
        ApkPostBean postBean = new ApkPostBean("calderio_android", "ANDROID", AppUtils.getAppVersionCode() + "");
        String params = gson.toJson(postBean);
        execute("PCG_GetAppVersion", params, back);
    }

    @Override
    public void getRnUpdateInfo(SimpleCallBack<String> back) {
        Gson gson = new Gson();
        RNPostBean rnPostBean = new RNPostBean(AppUtils.getAppVersionName(),
                "2");
        String params = gson.toJson(rnPostBean);
        execute("getLatestRnPackageInfo", params, back);
    }
}
