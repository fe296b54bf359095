/*
 * Groups the update-check pieces. The model posts the request and hands back the raw reply string,
 * the presenter parses it, and the view receives plain flags and strings.
 */
package cn.calderio.loongairapp.contract;

import cn.calderio.loongairapp.model.BaseModel;

import com.zhouyou.http.callback.SimpleCallBack;

/**
 * 版本更新契约
 */
public interface MainContract {

    interface MainModel extends BaseModel {
        void getApkUpdateInfo(SimpleCallBack<String> back);

        void getRnUpdateInfo(SimpleCallBack<String> back);
    }

    interface MainView {
        void getApkUpdateInfo(boolean hasNew, boolean mustUpdate, String desc, String url);

        void getRnUpdateInfo(boolean isUpdate, String url, String version);
    }

    interface MainPresenter {
        void getApkUpdateInfo();

        void getRnUpdateInfo();
    }
}
