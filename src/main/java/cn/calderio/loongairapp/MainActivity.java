/*
 * Hosts the React Native component and, on creation, asks a presenter for APK and bundle update
 * info; the presenter answers through the two view callbacks below. A newer APK brings up a warn
 * dialog whose confirm button opens the download link in another app. A newer bundle brings up a
 * progress dialog and starts the download, and the dialog is dismissed when unzipping ends.
 */
package cn.calderio.loongairapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.calderio.loongairapp.contract.MainContract;
import cn.calderio.loongairapp.presenter.MainPresenterImpl;
import cn.calderio.loongairapp.ui.fragment.DialogUpdateRnFragment;
import cn.calderio.loongairapp.ui.fragment.DialogWarnFragment;
import cn.calderio.loongairapp.utils.RNUpdateBundleUtil;

import com.facebook.react.ReactActivity;

/**
 * The React Native screen; it also checks for a new APK and a new RN bundle. A downloaded bundle
 * is used when the RN host is next created.
 */
public class MainActivity extends ReactActivity implements MainContract.MainView {
    /**
     * Kept as a field so the close lambda and the download listener can both reach the dialog
     * created in getRnUpdateInfo.
     */
    private DialogUpdateRnFragment mUpdateDialog;

    @Override
    protected String getMainComponentName() {
        return "loongairapp";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed both as the context and as the view that receives the two
        // results.
        MainContract.MainPresenter presenter = new MainPresenterImpl(this, this);
        presenter.getApkUpdateInfo();
        presenter.getRnUpdateInfo();
    }

    @Override
    public void getApkUpdateInfo(boolean hasNew, boolean mustUpdate, String desc, String url) {
        if (!hasNew) {
            return;
        }
        // With mustUpdate true the warn dialog hides its cancel button, so the user can only
        // confirm.
        DialogWarnFragment dialog = DialogWarnFragment.newInstance(getString(R.string.apk_update_title), desc, mustUpdate);
        dialog.setListener(new DialogWarnFragment.OnDialogClickListener() {
            @Override
            public void onDialogCancelClick() {
            }

            @Override
            public void onDialogSureClick() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        dialog.show(getSupportFragmentManager(), "apk_update");
    }

    @Override
    public void getRnUpdateInfo(boolean isUpdate, String url, String version) {
        if (!isUpdate) {
            return;
        }
        // Closing only dismisses the dialog; the download keeps running.
        mUpdateDialog = DialogUpdateRnFragment.newInstance(() -> mUpdateDialog.dismissAllowingStateLoss());
        mUpdateDialog.show(getSupportFragmentManager(), "rn_update");
        RNUpdateBundleUtil.downloadRnPackage(this, url, version, new RNUpdateBundleUtil.RNDownloadListener() {
            @Override
            public void onUnZipFinish() {
                // Dismissal is posted to the UI thread, where fragment transactions belong.
                runOnUiThread(mUpdateDialog::dismissAllowingStateLoss);
            }

            @Override
            public void updateProgress(int progress) {
                mUpdateDialog.setProgress(progress);
            }
        });
    }
}
