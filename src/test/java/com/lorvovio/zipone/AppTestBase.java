package com.lorvovio.zipone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Archives the tests make, and taps on what a screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Activity activity;
    protected View root;

    /** FileProvider caches its roots statically, but each test has a storage folder of its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T launched = Robolectric.buildActivity(type, intent).setup().get();
        activity = launched;
        root = launched.getWindow().getDecorView();
        return launched;
    }

    /** The next screen the activity started, checked to be of the given class. */
    protected Intent started(Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static File download() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return dir;
    }

    /** A zip whose entries hold their names; a password encrypts it. */
    protected static File zip(File dest, String pwd, String... entries) throws Exception {
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(pwd != null);
        params.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        for (String entry : entries) {
            params.setFileNameInZip(entry);
            new ZipFile(dest, pwd == null ? null : pwd.toCharArray()).addStream(new ByteArrayInputStream(entry.getBytes()), params);
        }
        return dest;
    }

    /** plain.rar holds a.txt and b.txt; encrypted.rar holds secret.txt. */
    protected static File rar(String resource, File dest) throws Exception {
        Files.copy(AppTestBase.class.getResourceAsStream("/" + resource), dest.toPath());
        return dest;
    }

    /** Waits for work on the io scheduler to come back through the main looper. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(text(view)))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A TextView's text, less the U+200B that QMUI adds. */
    protected static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString().replace("\u200B", "") : null;
    }

    /** Clicks the view showing text, or its nearest ancestor that listens for clicks. */
    protected static void clickText(View root, String text) {
        View view = find(root, TextView.class, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The file names a list shows, top to bottom. */
    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(text(name));
            }
        }
        return names;
    }

    /** Opens the more-sheet of the row showing name and picks action. */
    protected static void more(RecyclerView list, String name, String action) {
        clickText(((View) find(list, TextView.class, name).getParent()).findViewById(R.id.tv_more), "更多");
        clickText(dialog(), action);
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
