package cn.calderio.loongairapp.utils;

import static cn.calderio.loongairapp.TestSupport.storeBundle;
import static cn.calderio.loongairapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundle store that jobs 2, 3 and 5 rest on. */
@RunWith(RobolectricTestRunner.class)
public class RNUpdateBundleUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onlyVersionsAboveTheBuiltInOneAreValid() {
        assertFalse(RNUpdateBundleUtil.isValidRNBundleVersion("3.3.0"));
        assertTrue(RNUpdateBundleUtil.isValidRNBundleVersion("3.10.0"));
        assertFalse(RNUpdateBundleUtil.isValidRNBundleVersion("3.2.9"));
        assertFalse(RNUpdateBundleUtil.isValidRNBundleVersion(""));
    }

    @Test
    public void updateIsNeededUnlessTheSameVersionIsOnDisk() throws Exception {
        assertTrue(RNUpdateBundleUtil.isUpdateLocalRnBundle(app, "3.4.0"));
        storeBundle(app, "3.4.0");
        assertFalse(RNUpdateBundleUtil.isUpdateLocalRnBundle(app, "3.4.0"));
        assertTrue(RNUpdateBundleUtil.isUpdateLocalRnBundle(app, "3.5.0"));
    }

    @Test
    public void rollbackThenDeleteRemovesTheFolderOfTheCurrentVersion() throws Exception {
        File folder = storeBundle(app, "3.4.0").getParentFile();

        RNUpdateBundleUtil.rollbackBundle();
        RNUpdateBundleUtil.deleteBundle(app);
        waitFor(() -> !folder.exists());
        assertEquals("", RNUpdateBundleUtil.getLocalBundleVersion());
    }
}
