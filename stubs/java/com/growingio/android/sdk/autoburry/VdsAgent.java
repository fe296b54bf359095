// Stand-in for the GrowingIO analytics SDK: records and sends nothing.
package com.growingio.android.sdk.autoburry;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** The hooks the SDK's build plugin weaves into app code; they track nothing here. */
public class VdsAgent {
    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static FragmentTransaction onFragmentTransactionAdd(FragmentTransaction transaction,
            Fragment fragment, String tag, FragmentTransaction result) {
        return result;
    }

    public static void lambdaOnClick(View view) {
    }
}
