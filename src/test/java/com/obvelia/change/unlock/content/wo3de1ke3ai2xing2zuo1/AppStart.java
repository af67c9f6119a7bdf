/*
 * Prints one launch of the app as text on Robolectric. It mounts a wiped SD card, opens the main
 * screen through Phone, and can answer the dialog according to the tap system property. It then
 * prints the latest toast, the files written, the broadcasts sent, the activities started and
 * whether the screen is closing. Phone waits for the background copies, so everything printed is
 * the state after they have finished.
 */
package com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.obvelia.change.unlock.utils.showDialog;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app on Robolectric, its host here; not part of the test suite. Run it with
 * mvn -q test -Dtest=AppStart [-Dtap=next|back]. It does the phone's part only and prints what
 * the screen shows, the files under CHANGEUnlock and the intents and broadcasts that went out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Wipes FILE_UXLOCK_PATH first, so the listing shows only the files from this run.
        Phone.sdCard(true);
        FunlockerContent screen = Phone.open();
        showDialog dialog = Phone.dialog();
        // dialog() is null when the launch showed no dialog; the tap property is then ignored.
        if (dialog != null) {
            System.out.println("dialog: " + text(dialog, R.id.dialog_title_id) + " | "
                    + text(dialog, R.id.dialog_title_txt) + " | [" + text(dialog, R.id.dialog_button_one) + "]");
            // Any other value, including none, leaves the dialog open.
            String tap = System.getProperty("tap", "");
            if (tap.equals("next")) {
                System.out.println("tap: next");
                Phone.tapNext();
            } else if (tap.equals("back")) {
                System.out.println("press: back");
                Phone.pressBack();
            }
        }
        // Only the latest toast is printed; an earlier one in the same run is not shown.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("files under " + Constant.FILE_UXLOCK_PATH + ":");
        list(new File(Constant.FILE_UXLOCK_PATH), "  ");
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            System.out.println("broadcast: " + broadcast.toUri(0));
        }
        // getNextStartedActivity removes each intent as it returns it, so the loop prints all of
        // them in start order and stops at null.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started.toUri(0));
        }
        System.out.println("screen finishing: " + screen.isFinishing());
    }

    private static String text(showDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void list(File dir, String indent) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing directory or a plain file, and that ends the
        // recursion.
        if (files == null) {
            return;
        }
        // Sorting keeps the listing in the same order from run to run.
        Arrays.sort(files);
        for (File file : files) {
            System.out.println(indent + file.getName() + (file.isDirectory() ? "/" : " (" + file.length() + " bytes)"));
            list(file, indent + "  ");
        }
    }
}
