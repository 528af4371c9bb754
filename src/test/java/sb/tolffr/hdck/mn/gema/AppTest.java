/*
 * Robolectric tests that walk the app's screens end to end. launchGuide opens the launcher
 * activity, and each click is checked through started(), whose intent open() turns into the next
 * screen, so screens share state only through intent extras. install registers fake packages with
 * the shadow package manager before the list is opened. The Hacking tests wait in real wall-clock
 * time and then drain the main looper, so they are slow.
 */
package sb.tolffr.hdck.mn.gema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app's screens; where one screen starts the next, the next is built from the intent
 * that it started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The Robolectric application; install and the icon checks both use the shadow package manager
     * reached through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // Resolves the class from the intent's component, so the intent must name an explicit
        // activity. Because of erasure, a wrong T fails with ClassCastException at the caller.
        // setup() drives the screen through create and resume, so onCreate has already read the
        // extras.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent started(Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so each call sees the next start;
        // calling it twice for one click fails this assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    private static void assertStartsWithName(Activity from, Class<?> to, String name) {
        Intent intent = started(from);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("name"));
    }

    private void assertEachButtonStarts(Class<? extends Activity> screen, int[] buttons,
            Class<?> next) throws Exception {
        // One screen serves every button: started() consumes each click's intent before the next
        // click, so each button is checked against its own start.
        Activity from = open(new Intent(context, screen).putExtra("name", "Alpha"));
        for (int button : buttons) {
            from.findViewById(button).performClick();
            assertStartsWithName(from, next, "Alpha");
        }
    }

    private static int shownDrawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void pressBack(Activity activity) {
        // Sends a down and then an up, because the default Activity handling runs onBackPressed on
        // key up after a tracked down; a down alone would not act.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void assertPage(GuideMain guide, String page, String title, int image) {
        assertEquals(page, guide.page.getText().toString());
        assertEquals(title, guide.title.getText().toString());
        assertEquals(image, shownDrawable(guide.img));
    }

    /** The bar fills in real time, about 40 s; then runs what its thread hands to the screen. */
    private static void waitForFullBar(Hacking hacking) throws InterruptedException {
        ProgressBar bar = hacking.findViewById(R.id.progressBar1);
        // A three-minute cap stops a bar that never fills from hanging the run; the assertion
        // below then fails instead.
        long deadline = System.currentTimeMillis() + 180000;
        while (bar.getProgress() < bar.getMax() && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        // The extra sleep gives the worker thread time to post its last step, and idle() runs what
        // it posted to the main looper before the bar is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bar.getMax(), bar.getProgress());
    }

    private GuideMain launchGuide() throws Exception {
        // Uses the package's launcher intent, so a launcher entry other than GuideMain fails here
        // with ClassCastException.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel returns nonLocalizedLabel when it is set, so this string becomes the app name
        // shown in the rows.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
        // A fresh ColorDrawable per package: the tests compare icons with assertSame, so a row
        // must show the very object registered here.
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable());
    }

    private Selectit openAppList() throws Exception {
        GuideMain guide = launchGuide();
        // Two Next clicks reach the third and last page, where only Start is shown, as the first
        // test checks.
        guide.next.performClick();
        guide.next.performClick();
        guide.start.performClick();
        return open(started(guide));
    }

    @Test
    public void guideStepsThroughThePagesOfRawDb() throws Exception {
        GuideMain guide = launchGuide();
        assertPage(guide, "1", "Welcome", R.drawable.img1);
        assertEquals("This guide shows the steps of the app, one page at a time.\n"
                + "Tap Next to read on, Back to go back, and the picture to see it full screen.",
                guide.text.getText().toString());
        assertEquals(View.GONE, guide.back.getVisibility());

        guide.next.performClick();
        assertPage(guide, "2", "Pick an app", R.drawable.img2);
        assertEquals(View.VISIBLE, guide.back.getVisibility());

        guide.next.performClick();
        assertPage(guide, "3", "Patch it", R.drawable.img3);
        assertEquals(View.GONE, guide.next.getVisibility());
        assertEquals(View.VISIBLE, guide.start.getVisibility());

        guide.back.performClick();
        assertPage(guide, "2", "Pick an app", R.drawable.img2);
        assertEquals(View.VISIBLE, guide.next.getVisibility());
        assertEquals(View.GONE, guide.start.getVisibility());

        pressBack(guide);
        assertPage(guide, "1", "Welcome", R.drawable.img1);
        assertEquals(View.GONE, guide.back.getVisibility());
    }

    @Test
    public void backKeyOnTheFirstPageLeavesTheGuide() throws Exception {
        GuideMain guide = launchGuide();
        pressBack(guide);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tappingTheImageShowsItFullScreen() throws Exception {
        GuideMain guide = launchGuide();
        guide.next.performClick();
        guide.img.performClick();
        Intent intent = started(guide);
        assertEquals("img2", intent.getStringExtra("img"));

        GuideFull full = open(intent);
        assertEquals(R.drawable.img2, shownDrawable((ImageView) full.findViewById(R.id.imageView1)));
    }

    @Test
    public void startListsTheUserAppsOnly() throws Exception {
        install("com.example.alpha", "Alpha", 0);
        install("com.example.beta", "Beta", 0);
        // FLAG_SYSTEM marks this package as a system app, which the list must leave out.
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);

        LinearLayout rows = openAppList().findViewById(R.id.linear);
        HashSet<String> texts = new HashSet<String>();
        // The rows are gathered into a set, so the order in which the list adds them does not
        // matter.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            String text = row.getText().toString();
            texts.add(text);
            // Each row's text is the label, a newline and the package name, so index 1 gives the
            // package whose icon is looked up. Index 0 of getCompoundDrawables is the left
            // drawable.
            String packageName = text.split("\n")[1];
            assertSame(context.getPackageManager().getApplicationIcon(packageName),
                    row.getCompoundDrawables()[0]);
        }
        assertEquals(new HashSet<String>(Arrays.asList(
                "Alpha\ncom.example.alpha", "Beta\ncom.example.beta")), texts);
    }

    @Test
    public void tappingAnAppConfirmsIt() throws Exception {
        install("com.example.alpha", "Alpha", 0);
        Selectit list = openAppList();
        ((LinearLayout) list.findViewById(R.id.linear)).getChildAt(0).performClick();

        // Confirmthis is built from the intent that the row click started, so its text shows
        // whatever extras the list put there.
        Confirmthis confirm = open(started(list));
        TextView txt = confirm.findViewById(R.id.txt);
        assertEquals("Alpha\ncom.example.alpha", txt.getText().toString());
        assertSame(context.getPackageManager().getApplicationIcon("com.example.alpha"),
                txt.getCompoundDrawables()[0]);

        confirm.findViewById(R.id.next).performClick();
        assertStartsWithName(confirm, Checkappgame.class, "Alpha");
        // Back must finish the screen rather than start another one, which returns the user to the
        // list.
        confirm.findViewById(R.id.back).performClick();
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void confirmingAnAppThatIsNotInstalledShowsNoIcon() throws Exception {
        // No install call here, so getApplicationIcon cannot find this package; the screen must
        // still show the text, with no left drawable.
        Confirmthis confirm = open(new Intent(context, Confirmthis.class)
                .putExtra("name", "Gone").putExtra("package", "com.example.gone"));
        TextView txt = confirm.findViewById(R.id.txt);
        assertEquals("Gone\ncom.example.gone", txt.getText().toString());
        assertNull(txt.getCompoundDrawables()[0]);
    }

    @Test
    public void eitherKindLeadsToTheRootQuestion() throws Exception {
        assertEachButtonStarts(Checkappgame.class, new int[] {R.id.app, R.id.game}, Checkifroot.class);
    }

    @Test
    public void eitherRootAnswerLeadsToPatching() throws Exception {
        // Checkifroot's single onClick ignores which button was pressed, so both clicks must give
        // the same intent.
        assertEachButtonStarts(Checkifroot.class, new int[] {R.id.rooted, R.id.notrooted}, Hacking.class);
    }

    @Test
    public void patchingEndsInTheRatingDialog() throws Exception {
        Hacking hacking = open(new Intent(context, Hacking.class).putExtra("name", "Alpha"));
        assertEquals("Please wait while patching Alpha !",
                ((TextView) hacking.findViewById(R.id.textView1)).getText().toString());

        waitForFullBar(hacking);
        Dialog ready = ShadowDialog.getLatestDialog();
        assertTrue(ready.isShowing());

        ((android.app.AlertDialog) ready).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so that anything the click queued has run before the started
        // intent and the latest dialog are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = started(hacking);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=sb.tolffr.hdck.mn.gema",
                rate.getDataString());
        Dialog wait = ShadowDialog.getLatestDialog();
        // A second dialog must appear after the rating link opens, so the latest dialog must be a
        // different object from the one clicked.
        assertNotSame(ready, wait);
        assertTrue(wait.isShowing());
    }

    @Test
    public void patchingThatEndsWhileAwayShowsTheDialogOnReturn() throws Exception {
        ActivityController<Hacking> controller = Robolectric.buildActivity(Hacking.class,
                new Intent(context, Hacking.class).putExtra("name", "Alpha")).setup();
        // Stopping before the bar fills means the bar finishes while the screen is not visible; no
        // dialog may be shown then.
        controller.pause().stop();
        waitForFullBar(controller.get());
        assertNull(ShadowDialog.getLatestDialog());

        controller.restart().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
