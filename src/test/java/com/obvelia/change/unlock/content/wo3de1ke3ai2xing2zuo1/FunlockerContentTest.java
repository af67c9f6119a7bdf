/*
 * Drives the app's main screen on Robolectric and checks what it leaves behind: the files copied
 * under FILE_UXLOCK_PATH, the dialog it shows, the usage log it sends, and the broadcasts and
 * activities it starts. setUp gives every test a wiped, mounted SD card. Tests that use the
 * network start LogServer on the port named in Net_prefix and read its log file, and stopLogServer
 * shuts it down afterwards. Phone does the launching and the waiting. The helpers at the end read
 * the expected bytes from the app's raw resources and assets so they can be compared with the
 * copies on disk.
 */
package com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.obvelia.change.unlock.utils.PhoneUtils;
import com.obvelia.change.unlock.utils.Utils;
import com.obvelia.change.unlock.utils.showDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import stubs.LogServer;

@RunWith(RobolectricTestRunner.class)
public class FunlockerContentTest {

    /**
     * Every path passed to read and text is relative to this root, which ends with a slash.
     */
    private static final String ROOT = Constant.FILE_UXLOCK_PATH + "/";
    private Application app;
    private String conId;
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // CON_ID names this content: the copied .ux file, the preview image and the wallpaper
        // directory are all named after it.
        conId = app.getString(R.string.CON_ID);
        // Wipes and mounts the card before every test, so files from one test never reach the
        // next.
        Phone.sdCard(true);
    }

    @After
    public void stopLogServer() {
        // Only tests that called startLogServer have a server; stopping it with no delay frees the
        // port for the next test.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the log server stand-in where Net_prefix points; returns its log file. */
    private Path startLogServer() throws Exception {
        Path log = Files.createTempFile("log-server", ".log");
        // Listens on the port taken from Net_prefix, so requests the app sends to its log URL
        // arrive here.
        server = LogServer.start(Uri.parse(app.getString(R.string.Net_prefix)).getPort(), log);
        return log;
    }

    @Test
    public void noSdCardToastsAndFinishes() {
        // Replaces the mount done in setUp; the screen must then show the insertTcard toast and
        // finish.
        Phone.sdCard(false);
        FunlockerContent screen = Phone.open();
        assertEquals(app.getString(R.string.insertTcard), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstInstallCopiesContentAndAsksToInstall() throws Exception {
        // No client package is installed, so the screen copies everything and asks for the
        // install.
        Phone.open();
        assertDialog(R.string.installMes);
        // con_list.xml must be the raw content_info resource copied byte for byte.
        assertArrayEquals(raw(R.raw.content_info), read("config/con_list.xml"));
        String current = text("config/current.xml");
        // A newly created current.xml holds CON_ID in both current_id and install_flag.
        assertTrue(current, current.contains("<current_id>" + conId + "</current_id>"));
        assertTrue(current, current.contains("<install_flag>" + conId + "</install_flag>"));
        assertArrayEquals(asset("fm.txt"), read("config/fm.txt"));
        assertArrayEquals(asset("h.ux"), read("content/" + conId + ".ux"));
        assertArrayEquals(raw(R.raw.preview), read("content/" + conId + "/image/" + conId + ".jpg"));
        for (String wallpaper : app.getAssets().list("wallpaper")) {
            assertArrayEquals(asset("wallpaper/" + wallpaper),
                    read("content/" + conId + "/wallpaper/" + wallpaper));
        }
        ByteArrayOutputStream parts = new ByteArrayOutputStream();
        // The client package ships as five assets, funlocker.apk_1 to funlocker.apk_5. They must
        // be joined in that order into funlocker.apk, and every part file must be gone afterwards.
        for (int i = 1; i <= 5; i++) {
            parts.write(asset("funlocker.apk_" + i));
            assertFalse(new File(ROOT + "funlocker.apk_" + i).exists());
        }
        assertArrayEquals(parts.toByteArray(), read("funlocker.apk"));
    }

    @Test
    public void oldClientIsAskedToUpdate() throws Exception {
        // With versionName 2.9.9 installed for the client, the screen must show lowerversion_tip
        // instead of starting the client.
        installClient(Constant.FunlockerPackageName, "2.9.9");
        Phone.open();
        assertDialog(R.string.lowerversion_tip);
    }

    @Test
    public void clientThereGetsContentAndIsStarted() throws Exception {
        // With 3.0.0 installed, the screen must send CONTENT_START_STANDARD, start the client and
        // finish. It must still copy the content files, and the wallpaper directory must hold
        // exactly 2 files.
        installClient(Constant.FunlockerPackageName, "3.0.0");
        FunlockerContent screen = Phone.open();
        assertClientStarted(screen, Constant.FunlockerPackageName,
                "ki.tp.action.broadcast.CONTENT_START_STANDARD");
        assertArrayEquals(asset("h.ux"), read("content/" + conId + ".ux"));
        assertArrayEquals(raw(R.raw.content_info), read("config/con_list.xml"));
        assertEquals(2, new File(ROOT + "content/" + conId + "/wallpaper").list().length);
    }

    @Test
    public void preinstalledClientOnlyGetsPreinstallBroadcast() throws Exception {
        // Even at versionName 1.0, the preset package gets the _PREINSTALL broadcast and is
        // started, with no update dialog.
        installClient(Constant.presetFunlockPackageName, "1.0");
        FunlockerContent screen = Phone.open();
        assertClientStarted(screen, Constant.presetFunlockPackageName,
                "ki.tp.action.broadcast.CONTENT_START_STANDARD_PREINSTALL");
    }

    @Test
    public void nextPostsReportAndInstallsClient() throws Exception {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Fixed IMEI, IMSI and operator values make the posted form predictable.
        shadowOf(phone).setDeviceId("861234567890123");
        shadowOf(phone).setSubscriberId("460001234567890");
        shadowOf(phone).setNetworkOperatorName("TestMobile");
        Path log = startLogServer();
        FunlockerContent screen = Phone.open();
        Phone.tapNext();
        // The POST must arrive as exactly one log line with its fields in this order. r=320*470
        // matches Robolectric's default screen, and net=UNKNOWN is type 0 from PhoneUtils' table.
        assertEquals(List.of("POST /log imei=861234567890123 imsi=460001234567890 l=en cv=1.0"
                + " fm=com.android.vending r=320*470 app=" + app.getString(R.string.app_name)
                + " net=UNKNOWN op=TestMobile ct=content"), Files.readAllLines(log));
        // After the post, the screen must open the package installer on the joined funlocker.apk
        // and finish.
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(ROOT + "funlocker.apk")), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nextLeavesTheScreenFreeWhileThePackageIsJoined() throws Exception {
        startLogServer();
        FunlockerContent screen = Phone.open();
        CountDownLatch tapReturned = new CountDownLatch(1);
        boolean[] freed = new boolean[1];
        // Puts a thread in place of the screen's join thread. This thread waits up to 5 s for the
        // latch.
        screen.filejoinThread = new Thread(() -> {
            try {
                freed[0] = tapReturned.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        screen.filejoinThread.start();
        // The countdown is queued behind the click on the main looper, so it runs only after the
        // tap handler has returned. If the handler waited for filejoinThread on the main thread,
        // the latch would time out and freed would stay false.
        new Handler(Looper.getMainLooper()).post(tapReturned::countDown);
        Phone.tapNext();
        assertTrue(freed[0]);
        // The installer must still be started once the join thread has ended.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void backClosesDialogAndInstallsNothing() {
        FunlockerContent screen = Phone.open();
        showDialog dialog = Phone.dialog();
        // Back on the dialog must dismiss it, finish the screen and start no installer.
        Phone.pressBack();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void connectNetForLogGetsTheLogUrl() throws Exception {
        Path log = startLogServer();
        Phone.open().connectNetForLog();
        long end = System.currentTimeMillis() + 10000;
        // connectNetForLog sends from the background, so the test polls the log file for up to 10
        // s until the request has been written.
        while (Files.size(log) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Unlike the POST from the tap, this is a GET with its own field order. No device ids are
        // set here, so imei and imsi read null and op is empty.
        assertEquals(List.of("GET /log cv=1.0 r=320*470 app=" + app.getString(R.string.app_name)
                + " imei=null imsi=null l=en fm=com.android.vending ct=content net=UNKNOWN op="),
                Files.readAllLines(log));
    }

    @Test
    public void launchOverCurrentXmlSetsInstallFlagAndKeepsCurrentId() throws Exception {
        new File(ROOT + "config").mkdirs();
        Files.writeString(new File(ROOT + "config/current.xml").toPath(),
                "<current><current_id>other</current_id><install_flag>0</install_flag></current>");
        Phone.open();
        String current = text("config/current.xml");
        assertTrue(current, current.contains("<current_id>other</current_id>"));
        assertTrue(current, current.contains("<install_flag>" + conId + "</install_flag>"));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void largerScreenGetsWideContent() throws Exception {
        Phone.open();
        assertArrayEquals(asset("w.ux"), read("content/" + conId + ".ux"));
    }

    @Test
    public void copiesOfAMissingAssetOrIntoAMissingPlaceLeaveNoFile() throws Exception {
        Utils utils = new Utils(app);
        new File(ROOT).mkdirs();
        // A missing asset must leave no empty file behind.
        utils.copyAssertFileToTcard("missing.ux", ROOT + "missing.ux");
        assertFalse(new File(ROOT + "missing.ux").exists());
        // Copying into a directory that does not exist must create nothing.
        utils.copyDefaultToTcard("missing.txt", ROOT + "config");
        assertFalse(new File(ROOT + "config/missing.txt").exists());
        new File(ROOT + "plain").createNewFile();
        // A plain file where the directory should be also yields no copy.
        utils.copyDefaultToTcard("fm.txt", ROOT + "plain");
        assertFalse(new File(ROOT + "plain/fm.txt").exists());
    }

    @Test
    public void dialogBuiltWithoutTextIdsShows() {
        FunlockerContent screen = Phone.open();
        // Built directly, with no title or message set, the dialog must still show, with an empty
        // title.
        showDialog dialog = new showDialog(screen, new PhoneUtils(screen));
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("", textOf(dialog.findViewById(R.id.dialog_title_id)));
    }

    @Test
    public void checkVersionCountsOnlyAnOlderWellFormedVersion() {
        Utils utils = new Utils(app);
        // checkVersion(a, b) must be true only when b is strictly older than a. Equal, newer,
        // shorter ("2.9") and null all count as not older.
        assertTrue(utils.checkVersion("3.0.0", "2.9.9"));
        assertFalse(utils.checkVersion("3.0.0", "3.0.0"));
        assertFalse(utils.checkVersion("3.0.0", "3.0.1"));
        assertFalse(utils.checkVersion("3.0.0", "2.9"));
        assertFalse(utils.checkVersion("3.0.0", null));
    }

    @Test
    public void clientInstalledDeletesPackageAndStartsContent() throws Exception {
        File apk = new File(ROOT + "funlocker.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // A PACKAGE_ADDED for another app must leave the package file in place and broadcast
        // nothing.
        deliverPackageAdded("com.other.app");
        assertTrue(apk.exists());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        // For the client package, the receiver must delete funlocker.apk and broadcast
        // CONTENT_START.
        deliverPackageAdded(Constant.FunlockerPackageName);
        assertFalse(apk.exists());
        assertEquals("ki.tp.action.broadcast.CONTENT_START",
                shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    /** The phone's part: the receivers the manifest registers for this intent get it. */
    private void deliverPackageAdded(String packageName) throws Exception {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        // Finds the receivers that the manifest declares for this action and package data; exactly
        // one must match.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        assertEquals(1, receivers.size());
        for (ResolveInfo receiver : receivers) {
            ((android.content.BroadcastReceiver) Class.forName(receiver.activityInfo.name)
                    .getDeclaredConstructor().newInstance()).onReceive(app, added);
        }
    }

    private void installClient(String packageName, String versionName) throws Exception {
        // Registers a package with the given versionName, plus a launcher activity named
        // packageName + ".Main", so a launcher intent for that package resolves.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private void assertDialog(int message) {
        showDialog dialog = Phone.dialog();
        // Expects the one-button dialog: the tip title, the given message, the next button, with
        // buttons two and three GONE.
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.tip), textOf(dialog.findViewById(R.id.dialog_title_id)));
        assertEquals(app.getString(message), textOf(dialog.findViewById(R.id.dialog_title_txt)));
        assertEquals(app.getString(R.string.next), textOf(dialog.findViewById(R.id.dialog_button_one)));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_two).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_three).getVisibility());
    }

    private void assertClientStarted(FunlockerContent screen, String client, String broadcast) {
        // Only the first broadcast is checked, and the started activity must belong to the client
        // package.
        assertEquals(broadcast, shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(screen.isFinishing());
        assertEquals(client, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    private static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    private byte[] raw(int id) throws Exception {
        try (InputStream in = app.getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    private static byte[] read(String path) throws Exception {
        // Reads the bytes the app wrote, relative to ROOT; a missing file throws and fails the
        // test.
        return Files.readAllBytes(new File(ROOT + path).toPath());
    }

    private static String text(String path) throws Exception {
        return new String(read(path), StandardCharsets.UTF_8);
    }
}
