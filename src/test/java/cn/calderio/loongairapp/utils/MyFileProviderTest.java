/*
 * Checks that the manifest's FileProvider authority maps a file in the app's files folder to a
 * content URI, and that the content resolver reads the same bytes back through that URI.
 */
package cn.calderio.loongairapp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's file provider serves the app's files. */
@RunWith(RobolectricTestRunner.class)
public class MyFileProviderTest {
    @Test
    public void givesAContentUriWhoseBytesReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "notes.txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));

        Uri uri = FileProvider.getUriForFile(app, "cn.calderio.loongairapp.fileprovider", file);
        // The files segment of the path comes from the provider's path configuration for the files
        // folder.
        assertEquals("content://cn.calderio.loongairapp.fileprovider/files/notes.txt", uri.toString());
        // Try-with-resources closes the stream even if the assertion fails.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
