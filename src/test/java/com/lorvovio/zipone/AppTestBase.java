package com.lorvovio.zipone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Archives and folders the tests make, and taps on what a screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static File download() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return dir;
    }

    /** A zip whose entries hold their own names; a password makes it encrypted. */
    protected static File zip(File dest, String pwd, String... entries) throws Exception {
        ZipFile zip = new ZipFile(dest, pwd == null ? null : pwd.toCharArray());
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(pwd != null);
        params.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        for (String entry : entries) {
            params.setFileNameInZip(entry);
            zip.addStream(new ByteArrayInputStream(entry.getBytes()), params);
        }
        return dest;
    }

    /** plain.rar holds a.txt and b.txt; encrypted.rar holds secret.txt. */
    protected static File rar(String resource, File dest) throws Exception {
        Files.copy(AppTestBase.class.getResourceAsStream("/" + resource), dest.toPath());
        return dest;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for work on the io scheduler to come back through the main looper. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null
                || (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace("\u200B", ""))))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text, or the nearest ancestor that listens for clicks. */
    protected static void clickText(View root, String text) {
        View view = find(root, TextView.class, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types into the latest dialog's text box and taps one of its actions. */
    protected static void answer(String input, String action) {
        find(dialog(), EditText.class, null).setText(input);
        clickText(dialog(), action);
    }
}
