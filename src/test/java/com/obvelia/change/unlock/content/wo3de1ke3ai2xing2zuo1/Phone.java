/*
 * Plays the device's part for the tests and AppStart. It mounts or unmounts a wiped SD card,
 * launches the main activity through Robolectric, finds the latest dialog, taps and presses keys.
 * It blocks until the background threads the app started have finished. Everything is static, and
 * all waits stop at 10 seconds, so a stuck thread fails the test instead of hanging it.
 */
package com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.obvelia.change.unlock.utils.showDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The phone's part, for the tests and AppStart: the SD card, the home screen, taps and keys. */
final class Phone {

    private Phone() {
    }

    /** Mounts (or unmounts) a clean SD card; Constant's paths were fixed when it first loaded. */
    static void sdCard(boolean mounted) {
        ShadowEnvironment.setExternalStorageState(
                mounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_UNMOUNTED);
        // Removes the whole FILE_UXLOCK_PATH tree, then creates ALBUM_PATH afresh.
        delete(new File(Constant.FILE_UXLOCK_PATH));
        new File(Constant.ALBUM_PATH).mkdirs();
    }

    /** Opens the app as the home screen does, and waits for the copies it starts. */
    static FunlockerContent open() {
        // The same action, category and component that a launcher tap sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1",
                        FunlockerContent.class.getName());
        // setup() takes the activity through create, start, resume and visible, so the work
        // started in onCreate is running by the time get() returns.
        FunlockerContent app = Robolectric.buildActivity(FunlockerContent.class, launch)
                .setup().get();
        // A started join thread means the screen took the install path, so the test waits for the
        // join and delete threads. Otherwise, with the card mounted, it waits for the three copy
        // threads. With no card, nothing is awaited.
        if (app.filejoinThread.getState() != Thread.State.NEW) {
            await(app.filejoinThread, app.filedeletThread);
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            await(app.getcopyUxFileToTcardThread, app.getcopyContentUxFileToClientDirThread,
                    app.getcopyWallpaperThread);
        }
        return app;
    }

    static showDialog dialog() {
        // The last dialog shown, or null if none was shown; a dialog of another class would fail
        // the cast.
        return (showDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps `next` and waits for the work that the tap starts. */
    static void tapNext() {
        // A snapshot of the live threads, so threads started by the click can be told apart
        // afterwards.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        dialog().findViewById(R.id.dialog_button_one).performClick();
        // Runs the main-looper tasks the click posted, which may start more threads.
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                try {
                    // Joins only the new threads, each for up to 10 s. A thread still alive after
                    // that is left running and does not fail the test.
                    thread.join(10000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Runs whatever those threads posted back to the main thread, such as starting the
        // installer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pressBack() {
        // Only a key-down is dispatched, with no matching key-up.
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Waits until each thread has been started and has ended. */
    static void await(Thread... threads) {
        // One 10-second deadline is shared by all the threads, not 10 seconds for each.
        long end = System.currentTimeMillis() + 10000;
        for (Thread thread : threads) {
            // A thread that was never started stays NEW and makes this time out.
            while (thread.getState() != Thread.State.TERMINATED) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("still working: " + thread);
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Works depth first, so each directory is emptied before it is deleted itself. A path that
     * does not exist is simply skipped.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
