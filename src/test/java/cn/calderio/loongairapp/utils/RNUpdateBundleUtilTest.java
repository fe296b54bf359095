/*
 * Robolectric tests of RNUpdateBundleUtil's version checks, rollback, deletion and
 * download-and-unzip. Bundles on disk are prepared with TestSupport.storeBundle. The download test
 * serves a zip built in memory from a MockWebServer, then waits on the main looper for the unzip
 * callback.
 */
package cn.calderio.loongairapp.utils;

import static cn.calderio.loongairapp.TestSupport.storeBundle;
import static cn.calderio.loongairapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundle store that the splash, the RN host and MainActivity rest on. */
@RunWith(RobolectricTestRunner.class)
public class RNUpdateBundleUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onlyVersionsAboveTheBuiltInOneAreValid() {
        assertFalse(RNUpdateBundleUtil.isValidRNBundleVersion("3.3.0"));
        // 3.10.0 counts as above 3.3.0, so versions are compared part by part as numbers rather
        // than as text, where 3.10.0 would sort before 3.3.0.
        assertTrue(RNUpdateBundleUtil.isValidRNBundleVersion("3.10.0"));
        assertFalse(RNUpdateBundleUtil.isValidRNBundleVersion("3.2.9"));
        // An empty version is not valid either.
        assertFalse(RNUpdateBundleUtil.isValidRNBundleVersion(""));
    }

    @Test
    public void updateIsNeededUnlessTheSameVersionIsOnDisk() throws Exception {
        // Nothing is stored yet, so 3.4.0 needs an update; after 3.4.0 is stored, only 3.5.0 still
        // does.
        assertTrue(RNUpdateBundleUtil.isUpdateLocalRnBundle(app, "3.4.0"));
        storeBundle(app, "3.4.0");
        assertFalse(RNUpdateBundleUtil.isUpdateLocalRnBundle(app, "3.4.0"));
        assertTrue(RNUpdateBundleUtil.isUpdateLocalRnBundle(app, "3.5.0"));
    }

    @Test
    public void rollbackThenDeleteRemovesTheFolderOfTheCurrentVersion() throws Exception {
        File folder = storeBundle(app, "3.4.0").getParentFile();

        RNUpdateBundleUtil.rollbackBundle();
        // Removal may finish after deleteBundle returns, hence the wait for the folder to
        // disappear; afterwards the stored version is empty.
        RNUpdateBundleUtil.deleteBundle(app);
        waitFor(() -> !folder.exists());
        assertEquals("", RNUpdateBundleUtil.getLocalBundleVersion());
    }

    @Test
    public void downloadedBundleUnzipsFilesInFoldersThatHaveNoEntryOfTheirOwn() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // No entry is written for the assets folder itself, so unzipping must create it from
            // the file path.
            for (String name : new String[] {"main.bundle", "assets/logo.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
            }
        }
        AtomicBoolean unzipped = new AtomicBoolean();
        try (MockWebServer server = new MockWebServer()) {
            // One queued response serves the single download request.
            server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
            RNUpdateBundleUtil.downloadRnPackage(app, server.url("/bundle.zip").toString(), "3.4.0",
                    new RNUpdateBundleUtil.RNDownloadListener() {
                        @Override
                        public void onUnZipFinish() {
                            unzipped.set(true);
                        }

                        @Override
                        public void updateProgress(int progress) {
                        }
                    });
            waitFor(unzipped::get);
        }
        assertEquals("3.4.0", RNUpdateBundleUtil.getLocalBundleVersion());
        // The unzipped tree sits next to main.bundle, so assets/logo.txt is looked up under the
        // bundle's folder.
        File folder = new File(RNUpdateBundleUtil.getJsBundleLocalPath(app)).getParentFile();
        assertTrue(new File(folder, "assets/logo.txt").isFile());
    }
}
