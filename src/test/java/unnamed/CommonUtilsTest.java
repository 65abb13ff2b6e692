/*
 * Tests the static CommonUtils helpers under Robolectric. The areas covered are safe-parcel
 * fields, precondition messages, collections and spliterators with stream serialization, tasks and
 * futures, main-thread and looper-pool scheduling, files, apps, permissions, view styling,
 * preferences and navigation. Most assertions compare exact strings, so message texts and formats
 * are pinned here. Work posted to the main looper runs only when idle or idleFor drains it, and
 * several tests rely on that to check order. MediaRows is registered as the media provider so the
 * delete issued by deleteImageFile can be inspected.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CommonUtils.*;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.common.collect.Ordering;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.widget.wallpaper.ResetWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.*;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Runs the main-looper tasks that are due now. Delayed ones wait for idleFor.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Drains a spliterator sequentially into a list.
     */
    private static <T> List<T> list(Spliterator<T> s) { return StreamSupport.stream(s, false).collect(Collectors.toList()); }

    /**
     * Turns a RuntimeException into "SimpleName: message", or "none" when nothing is thrown, so a
     * failure can be compared as one string. Errors and checked exceptions pass through.
     */
    private static String error(Runnable r) {
        try { r.run(); } catch (RuntimeException e) { return e.getClass().getSimpleName() + ": " + e.getMessage(); }
        return "none";
    }

    /**
     * Writes n zero bytes, so the file is exactly n bytes long.
     */
    private static void write(File f, int n) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[n]); }
    }

    @Test
    public void parcelFields() {
        Parcel p = Parcel.obtain();
        // finishObjectHeader fills in the object's end once the fields are written, and
        // readObjectHeader hands that end back for enforceParcelEnd.
        int obj = beginObjectHeader(p, 0x4f45);
        writeStringField(p, 2, "hello", false);
        // A hand-built field header puts field id 3 in the low 16 bits and size 4, an int's width,
        // in the high bits. The int 42 follows as its body.
        p.writeInt((4 << 16) | 3);
        p.writeInt(42);
        writeParcelableArray(p, 4, new Point[]{new Point(1, 2), new Point(3, 4)}, 0, false);
        finishObjectHeader(p, obj);
        p.setDataPosition(0);
        int end = readObjectHeader(p);
        // Each read first takes the field header int, then the helper reads the body that header
        // describes.
        assertEquals("hello", createStringField(p, p.readInt()));
        assertEquals(42, readInt32Field(p, p.readInt()));
        assertEquals(new Point(3, 4), readTypedArrayField(p, p.readInt(), Point.CREATOR)[1]);
        // After all three fields the position sits exactly at end, so the check passes. Rewound to
        // just after the header, it fails with a message naming end.
        enforceParcelEnd(p, end);
        p.setDataPosition(0);
        readObjectHeader(p);
        assertTrue(error(() -> enforceParcelEnd(p, end)).contains("Overread allowed size end=" + end));
        // The next header is not a size-4 field, so reading it as a 32-bit field fails with the
        // expected-size message.
        assertTrue(error(() -> readInt32Field(p, p.readInt())).startsWith("SafeParcelReader$ParseException: Expected size 4 got "));
        Parcel bad = Parcel.obtain();
        // A parcel that does not start with a valid object header is rejected with
        // SafeParcelReader's ParseException.
        bad.writeInt(0x1234);
        bad.setDataPosition(0);
        assertThrows(SafeParcelReader$ParseException.class, () -> readObjectHeader(bad));
    }

    @Test
    public void checksAndMessages() {
        assertEquals("IndexOutOfBoundsException: index (5) must be less than size (3)", error(() -> checkElementIndex(5, 3, "x")));
        assertEquals("IndexOutOfBoundsException: end index (1) must not be less than start index (2)", error(() -> checkPositionIndexes(2, 1, 5)));
        assertEquals("IllegalArgumentException: bad 7", error(() -> checkArgumentInt(false, "bad %s", 7)));
        assertEquals("NullPointerException: k missing", error(() -> checkNotNullMessage(null, "%s missing", "k")));
        // Only ASCII letters change case, so Ç stays as it is.
        assertEquals("ABÇD hello", toUpperCaseAscii("abÇd") + " " + toLowerCaseAscii("HeLLo"));
    }

    @Test
    public void collectionsAndIterators() throws Exception {
        // Synchronized wrappers keep the wrapped type's interfaces: List and RandomAccess for an
        // ArrayList, SortedSet for a TreeSet.
        Collection<Object> synced = synchronizedCollectionBest(new ArrayList<>(), null);
        assertTrue(synced instanceof List && synced instanceof RandomAccess);
        assertTrue(synchronizedSet(new TreeSet<>(), this) instanceof SortedSet);
        assertTrue(inPredicate(asList(1, 2)).apply(2) && !inPredicate(asList(1, 2)).apply(3));
        PeekableIterator<Integer> peek = peekingIterator(asList(1, 2).iterator());
        // peek shows the next element without consuming it: peek gives 1, next gives 1, and peek
        // then gives 2.
        assertEquals("1 1 2", peek.peek() + " " + peek.next() + " " + peek.peek());
        assertThrows(UnsupportedOperationException.class, () -> unmodifiableIterator(synced.iterator()).remove());
        // Starting at index 1 and taking 2 elements of the array gives "b" and "c".
        assertEquals(asList("b", "c"), ListUtils.newArrayList(forArray(new String[]{"a", "b", "c", "d"}, 1, 2, 0)));
        assertEquals(asList(2, 4), list(mapSpliterator(asList(1, 2).spliterator(), x -> x * 2)));
        assertEquals(asList("s0", "s1"), list(indexedSpliterator(2, 0, i -> "s" + i)));
        // Each element x expands to [x, x], and the results are flattened in order.
        assertEquals(asList(1, 1, 2, 2), list(flatMapSpliterator(asList(1, 2).spliterator(), x -> asList(x, x).spliterator(), 0, 4)));

        CountedSet<String> multiset = new CountedSet<>();
        multiset.add("a", 2);
        MultiValueMap<String, Integer> multimap = new MultiValueMap<>();
        multimap.get("x").addAll(asList(1, 2));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The three structures are written to one stream and read back in the same order. The
            // multiset and multimap readers get their counts from in.readInt(), while populateMap
            // reads its own.
            writeMultiset(multiset, out);
            writeMultimap(multimap, out);
            writeMap(Collections.singletonMap("m", 9), out);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        multiset = new CountedSet<>();
        readMultisetFromStream(multiset, in, in.readInt());
        multimap = new MultiValueMap<>();
        readMultimap(multimap, in, in.readInt());
        Map<String, Integer> map = new HashMap<>();
        populateMap(map, in);
        // The multiset holds "a" once, with count 2.
        assertEquals("a2 [1, 2] {m=9}", getOnlyElement(multiset.entrySet()).getElement() + getOnlyElement(multiset.entrySet()).getCount()
                + " " + multimap.get("x") + " " + map);
        assertEquals("IllegalArgumentException: expected one element but was: <1, 2>", error(() -> getOnlyElement(asList(1, 2))));
        // A TreeSet built with no comparator matches Ordering.natural() but not reverse order.
        assertTrue(hasSameComparator(Ordering.natural(), new TreeSet<>()));
        assertFalse(hasSameComparator(Comparator.reverseOrder(), new TreeSet<>()));
    }

    @Test
    public void tasksAndFutures() throws Exception {
        assertEquals("x", getResultOrThrow(forResult("x")));
        PendingTask<String> failing = runCallable(() -> { throw new IOException("io"); });
        // The idle lets the failing task finish. Its IOException then comes back wrapped in an
        // ExecutionException.
        idle();
        assertTrue(assertThrows(ExecutionException.class, () -> getResultOrThrow(failing)).getCause() instanceof IOException);
        // The Robolectric test thread is the main thread, and await refuses to block there.
        assertEquals("IllegalStateException: Must not be called on the main application thread", error(() -> {
            try { await(forResult(1)); } catch (ExecutionException | InterruptedException e) { throw new AssertionError(e); }
        }));
        PendingTask<String> task = runCallable(() -> "y");
        // Awaiting from another thread still waits after 100 ms, and completes only once idle()
        // runs the main looper.
        Future<String> awaited = Executors.newSingleThreadExecutor().submit(() -> await(task));
        Thread.sleep(100);
        assertFalse(awaited.isDone());
        idle();
        assertEquals("y", awaited.get(5, TimeUnit.SECONDS));
        assertEquals("v", getDone(immediateFuture("v")));
        // getDone on a FutureTask that never ran throws instead of waiting.
        assertThrows(IllegalStateException.class, () -> getDone(new FutureTask<>(() -> 1)));
        CountDownLatch ran = new CountDownLatch(1);
        executeInBackground(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void mainThreadAndLooperPool() throws Exception {
        List<String> log = new ArrayList<>();
        postToMainThread(() -> log.add("posted"));
        // runOnMainThreadOrNow runs at once on the test thread, ahead of the earlier post. The
        // removed callback never runs. The delayed one needs a full simulated second.
        runOnMainThreadOrNow(() -> log.add("now"), false);
        Runnable removed = () -> log.add("removed");
        postDelayedOnMainThread(removed, 1000);
        removeMainCallbacks(removed);
        postDelayedOnMainThread(() -> log.add("delayed"), 1000);
        idle();
        assertEquals(asList("now", "posted"), log);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(asList("now", "posted", "delayed"), log);

        // The first task keeps its looper busy, so the second goes to another one.
        CountDownLatch gate = new CountDownLatch(1);
        BlockingQueue<String> threads = new LinkedBlockingQueue<>();
        runOnLooperPool(() -> { threads.add(Thread.currentThread().getName()); try { gate.await(); } catch (InterruptedException ignored) { } });
        String first = threads.poll(5, TimeUnit.SECONDS);
        runOnLooperPool(() -> threads.add(Thread.currentThread().getName()));
        String second = threads.poll(5, TimeUnit.SECONDS);
        // Releasing the gate lets the first pool thread finish before the name check. Pool threads
        // carry the "looper-pool-" prefix.
        gate.countDown();
        assertTrue(second.startsWith("looper-pool-") && !second.equals(first));
    }

    @Test
    public void json() {
        // A round trip through fromJson and toJsonString keeps the compact form, with no spaces.
        assertEquals("{\"name\":\"n\"}", toJsonString(fromJson("{\"name\":\"n\"}", Map.class)));
    }

    // Robolectric's FakeMediaProvider deletes by item URI only; this one records a collection delete.
    public static class MediaRows extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the test reads what
         * was recorded through the class.
         */
        static final List<String> deleted = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        /**
         * Each entry is the URI, the selection and the first argument, joined by spaces. The
         * method reports one row deleted.
         */
        @Override public int delete(Uri u, String s, String[] a) { deleted.add(u + " " + s + " " + a[0]); return 1; }
    }

    @Test
    public void filesAndSizes() throws Exception {
        File dir = new File(app.getCacheDir(), "sizes");
        new File(dir, "sub").mkdirs();
        write(new File(dir, "a.txt"), 10);
        write(new File(dir, "sub/b.txt"), 5);
        // Sizes are summed recursively: 10 bytes plus 5 in sub gives 15.
        assertEquals(15, calculateFileSize(dir.getPath()));
        // 2048 bytes is 2 KB. The extension comes back lowercased. 1.239 is cut, not rounded, to
        // 1.23.
        assertEquals("2 KB txt 1.23", formatSize(2048).size + " " + formatSize(2048).unit + " " + getFileExtension("a/b.TXT") + " " + truncateToTwoDecimals(1.239));
        // A missing file yields null.
        assertNull(parseApkFile(app.getPackageManager(), new File(dir, "missing.apk").getPath()));
        File apk = new File(dir, "x.apk");
        write(apk, 3000);
        // A 3000-byte file that is not a real APK still reports its size. 3000 / 1024 = 2.9296,
        // shown as 2.93, so this value is rounded, unlike truncateToTwoDecimals. sizeStr already
        // includes the unit, hence "KB KB".
        ApkFileInfo info = parseApkFile(app.getPackageManager(), apk.getPath());
        assertEquals("3000 2.93 KB KB", info.sizeBytes + " " + info.sizeStr + " " + info.unit);

        // A path with no file returns false.
        assertFalse(deleteImageFile(app, new File(dir, "none.jpg").getPath()));
        Robolectric.setupContentProvider(MediaRows.class, "media");
        // For an existing file, the helper deletes the media row matching _data=? with the path,
        // then broadcasts a media scan.
        assertTrue(deleteImageFile(app, apk.getPath()));
        assertEquals(asList(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " _data=? " + apk.getPath()), MediaRows.deleted);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void appsAndProcesses() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "app_name", "in_white_list", "in_white_list_updatetime", "is_system_app",
                "need_listen_notification", "pkg_name", "version_code", "version_name", "first_install_time", "last_update_time"});
        cursor.addRow(new Object[]{1L, "App", 1, 5L, 0, 0, "com.x", 3, "1.0", 1L, 2L});
        // The cursor must sit on the row before it is read, hence moveToFirst.
        cursor.moveToFirst();
        assertEquals("com.x", readAppInfoFromCursor(cursor).getPackageName());

        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(app, "S");
        // A running service becomes a RunningAppInfo for the app's own package. Converting that to
        // BoostAppInfo keeps the same object as its first process.
        RunningAppInfo process = buildServiceInfo(app, service);
        BoostAppInfo boost = toBoostAppInfo(process);
        assertEquals(app.getPackageName(), boost.getPackageName());
        assertSame(process, boost.processList.get(0));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 123456L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // The total comes from the MemoryInfo set through the shadow. Under Robolectric, no
        // running processes are listed.
        assertEquals(123456L, getTotalMemory(app));
        assertTrue(listRunningProcesses().isEmpty());
    }

    @Test
    public void permissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(hasPermission(app, Manifest.permission.CAMERA));
        // CAMERA, never granted, counts as permanently denied. SYSTEM_ALERT_WINDOW does not.
        assertTrue(isPermissionPermanentlyDenied(activity, Manifest.permission.CAMERA));
        assertFalse(isPermissionPermanentlyDenied(activity, Manifest.permission.SYSTEM_ALERT_WINDOW));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(hasPermissions(app, asList(Manifest.permission.CAMERA)));

        List<String> overlay = asList(Manifest.permission.SYSTEM_ALERT_WINDOW);
        // While nothing resolves the overlay settings action, the helper falls back to the app
        // details screen. Once a resolver exists, that action is used.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", getPermissionSettingIntent(app, overlay).getAction());
        Intent wanted = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(wanted, new ResolveInfo());
        assertEquals(wanted.getAction(), getPermissionSettingIntent(app, overlay).getAction());
    }

    @Test
    public void look() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setStatusBarLightMode(activity, Color.RED);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        TextView tv = new TextView(activity);
        setTextBold(tv);
        // Bold is produced with fill-and-stroke paint and a 2.0 stroke width.
        assertEquals("FILL_AND_STROKE 2.0", tv.getPaint().getStyle() + " " + tv.getPaint().getStrokeWidth());
        setDinTypeface(tv);
        assertNotNull(tv.getTypeface());
        assertEquals(3, highlightNumbers("12 MB", "#ff0000").getSpans(0, 5, Object.class).length); // 1, 2, M
        // Blending black and white halfway gives 0x808080. Half of 255 is 127.5, which comes out
        // as alpha 0x80, so the result is 0x80808080.
        assertEquals(0x80808080, withAlpha(blendColors(Color.BLACK, Color.WHITE, 0.5f), 0.5f));

        View plain = new View(activity);
        AppComponent.getInstance().getDelegate().backgroundEnabled = false;
        // applyShapeBackground sets nothing while the delegate's backgroundEnabled is false. The
        // same call sets a background once the flag is true.
        applyShapeBackground(plain, 0, 0, 0, 1);
        assertNull(plain.getBackground());
        AppComponent.getInstance().getDelegate().backgroundEnabled = true;
        applyShapeBackground(plain, 0, 0, 0, 1);
        assertNotNull(plain.getBackground());
    }

    @Test
    public void preferencesShareOneStore() {
        putStringPref("s", "v");
        putIntPref("i", 4);
        putLongPref(app, "l", 5L);
        putBooleanPref("b", true);
        assertEquals("v 4 5 true", getStringPref("s") + " " + getIntPref("i", 0) + " " + getLongPref(app, "l", 0) + " " + getBooleanPref("b", false));
        // AdLogger.putInt and Encoder.kv write to the same store as the pref helpers, so they
        // replace 4 and 5 with 6 and 7.
        AdLogger.putInt("i", 6);
        Encoder.kv.encode("l", 7L);
        assertEquals(6, getIntPref("i", 0));
        assertEquals(7L, getLongPref(app, "l", 0));
        // Reading the string key "s" as an int returns the default 9 rather than throwing.
        assertEquals(9, getIntPref("s", 9));
    }

    @Test
    public void navigationAndIntents() throws Exception {
        // A route without a slash is not navigated. A toast appears once the looper runs.
        navigateTo("no-slash", app);
        idle();
        assertEquals("Page not available", ShadowToast.getTextOfLatestToast());
        // dispatchIntent sends this intent as a broadcast. routeIntent starts the activity named
        // by its component.
        dispatchIntent(new Intent("a.b.C"));
        assertEquals("a.b.C", shadowOf(app).getBroadcastIntents().get(0).getAction());
        routeIntent(new Intent(app, Activity.class));
        assertEquals(Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        startLiveWallpaperPicker(activity, 7);
        // The picker is started for a result, and its intent carries LiveWallpaperService as a
        // ComponentName extra.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.lorvaria.cleaner.widget.wallpaper.LiveWallpaperService", ((ComponentName) picker.getParcelableExtra("")).getClassName());
        assertFalse(isResetWallpaperActive(app));
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // isResetWallpaperActive becomes true only once ResetWallpaperService is the set wallpaper
        // component. Setting it needs SET_WALLPAPER_COMPONENT granted first.
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, ResetWallpaperService.class));
        assertTrue(isResetWallpaperActive(app));
    }

    @Test
    public void smallClasses() throws Exception {
        File f = new File(app.getCacheDir(), "w.bin");
        BufferedFileWriter writer = new BufferedFileWriter(f);
        // Written bytes stay buffered, so the file is empty until close flushes them.
        writer.output.write("abc".getBytes());
        assertEquals(0, f.length());
        writer.close();
        assertEquals(3, f.length());
        // Given a null lock, the wrapper creates its own ReentrantLock, which lock() then holds on
        // this thread. A supplied lock is kept as it is.
        LockWrapper wrapper = new LockWrapper(null, 1);
        wrapper.lock();
        assertTrue(((ReentrantLock) wrapper.lock).isHeldByCurrentThread());
        wrapper.unlock();
        ReentrantLock mine = new ReentrantLock();
        assertSame(mine, new LockWrapper(mine, 0).lock);
    }
}
