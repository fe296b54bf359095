package cn.calderio.loongairapp.contract;

import cn.calderio.loongairapp.model.BaseModel;

import com.zhouyou.http.callback.SimpleCallBack;

/**
 * Splash Contract
 */
public interface SplashContract {
    interface SplashModel extends BaseModel {
        void getRnUpdateInfo(SimpleCallBack<String> back);

    }

    interface SplashView {

        /**
         * Receives false and empty strings on error, an empty reply, an invalid version or a
         * rollback.
         */
        void getRnUpdateInfo(boolean isUpdate, String url, String version);
    }

    interface SplashPresenter {
        void getRnUpdateInfo();
    }
}
