/*
 * Decides whether to update the RN bundle before opening MainActivity. With no update it opens
 * MainActivity right away. Otherwise it shows the progress dialog and downloads, and either a
 * close click or the end of unzipping leads to openMain.
 */
package cn.calderio.loongairapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.calderio.loongairapp.contract.SplashContract;
import cn.calderio.loongairapp.presenter.SplashPresenterImpl;
import cn.calderio.loongairapp.ui.fragment.DialogUpdateRnFragment;
import cn.calderio.loongairapp.utils.RNUpdateBundleUtil;

/**
 * Launcher: brings the RN bundle up to date, then opens MainActivity.
 */
public class SplashActivity extends FragmentActivity implements SplashContract.SplashView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashContract.SplashPresenter presenter = new SplashPresenterImpl(this, this);
        presenter.getRnUpdateInfo();
    }

    @Override
    public void getRnUpdateInfo(boolean isUpdate, String url, String version) {
        if (!isUpdate) {
            openMain();
            return;
        }
        // Closing the dialog goes on without waiting for the download.
        DialogUpdateRnFragment dialog = DialogUpdateRnFragment.newInstance(this::openMain);
        dialog.show(getSupportFragmentManager(), "rn_update");
        RNUpdateBundleUtil.downloadRnPackage(this, url, version, new RNUpdateBundleUtil.RNDownloadListener() {
            @Override
            public void onUnZipFinish() {
                // Unzip completion is posted to the UI thread before the next activity is started.
                runOnUiThread(SplashActivity.this::openMain);
            }

            @Override
            public void updateProgress(int progress) {
                dialog.setProgress(progress);
            }
        });
    }

    /**
     * Can be reached twice, by a close click and then by unzip completion; the isFinishing check
     * turns the second call into a no-op, so MainActivity starts only once.
     */
    private void openMain() {
        if (!isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
