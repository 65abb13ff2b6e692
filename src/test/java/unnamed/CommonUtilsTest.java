package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.common.collect.Ordering;
import com.lorvaria.base.bean.appinfo.AppInfoBean;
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
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static String message(Runnable r) {
        try { r.run(); } catch (RuntimeException e) { return e.getClass().getSimpleName() + ": " + e.getMessage(); }
        return "no exception";
    }

    @Test
    public void parcelFieldsRoundTripAndBadInput() {
        Parcel p = Parcel.obtain();
        int obj = CommonUtils.beginObjectHeader(p, 0x4f45);
        CommonUtils.writeStringField(p, 2, "hello", false);
        p.writeInt((4 << 16) | 3);
        p.writeInt(42);
        CommonUtils.writeParcelableArray(p, 4, new Point[]{new Point(1, 2), new Point(3, 4)}, 0, false);
        CommonUtils.finishObjectHeader(p, obj);
        p.setDataPosition(0);
        int end = CommonUtils.readObjectHeader(p);
        assertEquals("hello", CommonUtils.createStringField(p, p.readInt()));
        assertEquals(42, CommonUtils.readInt32Field(p, p.readInt()));
        Point[] points = CommonUtils.readTypedArrayField(p, p.readInt(), Point.CREATOR);
        assertEquals(new Point(3, 4), points[1]);
        CommonUtils.enforceParcelEnd(p, end);

        p.setDataPosition(0);
        CommonUtils.readObjectHeader(p);
        assertTrue(message(() -> CommonUtils.enforceParcelEnd(p, end)).contains("Overread allowed size end=" + end));
        p.setDataPosition(0);
        assertTrue(message(() -> CommonUtils.readInt32Field(p, p.readInt())).startsWith("SafeParcelReader$ParseException: Expected size 4 got "));
        Parcel bad = Parcel.obtain();
        bad.writeInt(0x1234);
        bad.setDataPosition(0);
        assertThrows(SafeParcelReader$ParseException.class, () -> CommonUtils.readObjectHeader(bad));
    }

    @Test
    public void checksThrowFormattedMessages() {
        assertEquals("IndexOutOfBoundsException: index (5) must be less than size (3)", message(() -> CommonUtils.checkElementIndex(5, 3, "x")));
        assertEquals("IndexOutOfBoundsException: index (-1) must not be negative", message(() -> CommonUtils.checkElementIndexOrThrow(-1, 3)));
        assertEquals("IndexOutOfBoundsException: end index (1) must not be less than start index (2)", message(() -> CommonUtils.checkPositionIndexes(2, 1, 5)));
        assertEquals("IndexOutOfBoundsException: end index (6) must not be greater than size (5)", message(() -> CommonUtils.validatePositionIndexes(0, 6, 5)));
        assertEquals("IllegalArgumentException: bad 7", message(() -> CommonUtils.checkArgumentInt(false, "bad %s", 7)));
        assertEquals("IllegalStateException: a 1 [2]", message(() -> CommonUtils.checkStateObj(false, CommonUtils.formatTemplate("a %s", 1, 2))));
        assertEquals("NullPointerException: k missing", message(() -> CommonUtils.checkNotNullMessage(null, "%s missing", "k")));
        assertEquals("NullPointerException: at index 1", message(() -> CommonUtils.checkElementsNotNull(new Object[]{1, null}, 2)));
        assertEquals("IllegalArgumentException: n cannot be negative but was: -1", message(() -> CommonUtils.checkNonNegative(-1, "n")));
        assertEquals("ABÇD", CommonUtils.toUpperCaseAscii("abÇd"));
        assertEquals("hello", CommonUtils.toLowerCaseAscii("HeLLo"));
    }

    @Test
    public void collectionsIteratorsAndStreams() throws Exception {
        Collection<Object> list = CommonUtils.synchronizedCollectionBest(new ArrayList<>(), null);
        assertTrue(list instanceof List && list instanceof RandomAccess);
        assertTrue(CommonUtils.synchronizedCollectionBest(new TreeSet<>(), null) instanceof SortedSet);
        Set<Object> set = CommonUtils.synchronizedSet(new HashSet<>(), new Object());
        set.add("a");
        assertTrue(set.contains("a"));
        assertEquals("v", CommonUtils.synchronizedEntry(new AbstractMap.SimpleEntry<>("k", "v"), null).getValue());
        assertTrue(CommonUtils.inPredicate(Arrays.asList(1, 2)).apply(2));
        assertFalse(CommonUtils.inPredicate(Arrays.asList(1, 2)).apply(3));

        PeekableIterator<Integer> peek = CommonUtils.peekingIterator(Arrays.asList(1, 2).iterator());
        assertEquals(1, (int) peek.peek());
        assertEquals(1, (int) peek.next());
        assertSame(peek, CommonUtils.peekingIterator(peek));
        assertThrows(UnsupportedOperationException.class, () -> CommonUtils.unmodifiableIterator(new ArrayList<>(list).iterator()).remove());
        ListIterator<String> it = CommonUtils.forArray(new String[]{"a", "b", "c", "d"}, 1, 2, 0);
        assertEquals(Arrays.asList("b", "c"), ListUtils.newArrayList(it));
        assertFalse(CommonUtils.forArray(new String[0], 0, 0, 0).hasNext());

        assertEquals(Arrays.asList(2, 4, 6), StreamSupport.stream(CommonUtils.mapSpliterator(Arrays.asList(1, 2, 3).spliterator(), x -> x * 2), false).collect(Collectors.toList()));
        assertEquals(Arrays.asList("s0", "s1"), StreamSupport.stream(CommonUtils.indexedSpliterator(2, 0, i -> "s" + i), false).collect(Collectors.toList()));
        assertEquals(Arrays.asList(1, 1, 2, 2), StreamSupport.stream(CommonUtils.flatMapSpliterator(Arrays.asList(1, 2).spliterator(), x -> Arrays.asList(x, x).spliterator(), 0, 4), false).collect(Collectors.toList()));

        CountedSet<String> multiset = new CountedSet<>();
        multiset.add("a", 2);
        multiset.add("b", 1);
        MultiValueMap<String, Integer> multimap = new MultiValueMap<>();
        multimap.get("x").add(1);
        multimap.get("x").add(2);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            CommonUtils.writeMultiset(multiset, out);
            CommonUtils.writeMultimap(multimap, out);
            CommonUtils.writeMap(Collections.singletonMap("m", 9), out);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        CountedSet<String> multiset2 = new CountedSet<>();
        CommonUtils.readMultisetFromStream(multiset2, in, in.readInt());
        MultiValueMap<String, Integer> multimap2 = new MultiValueMap<>();
        CommonUtils.readMultimap(multimap2, in, in.readInt());
        Map<String, Integer> map = new HashMap<>();
        CommonUtils.populateMap(map, in);
        assertEquals(2, multiset2.entrySet().iterator().next().getCount());
        assertEquals(Arrays.asList(1, 2), multimap2.get("x"));
        assertEquals(9, (int) map.get("m"));

        assertEquals("z", CommonUtils.getOnlyElement(Collections.singletonList("z")));
        assertEquals("IllegalArgumentException: expected one element but was: <1, 2>", message(() -> CommonUtils.getOnlyElement(Arrays.asList(1, 2))));
        assertTrue(CommonUtils.hasSameComparator(Ordering.natural(), new TreeSet<>()));
        assertFalse(CommonUtils.hasSameComparator(Comparator.reverseOrder(), new TreeSet<>()));
    }

    @Test
    public void tasksAndFutures() throws Exception {
        assertEquals("x", CommonUtils.getResultOrThrow(CommonUtils.forResult("x")));
        PendingTask<String> failing = CommonUtils.runCallable(() -> { throw new IOException("io"); });
        assertFalse(failing.isComplete());
        idle();
        ExecutionException e = assertThrows(ExecutionException.class, () -> CommonUtils.getResultOrThrow(failing));
        assertTrue(e.getCause() instanceof IOException);
        assertEquals("Must not be called on the main application thread", assertThrows(IllegalStateException.class, () -> CommonUtils.await(CommonUtils.forResult(1))).getMessage());

        PendingTask<String> task = CommonUtils.runCallable(() -> "y");
        Future<String> awaited = Executors.newSingleThreadExecutor().submit(() -> CommonUtils.await(task));
        Thread.sleep(100);
        assertFalse(awaited.isDone());
        idle();
        assertEquals("y", awaited.get(5, TimeUnit.SECONDS));

        assertEquals("v", CommonUtils.getDone(CommonUtils.immediateFuture("v")));
        assertNull(CommonUtils.getUninterruptibly(CommonUtils.immediateFuture(null)));
        assertThrows(IllegalStateException.class, () -> CommonUtils.getDone(new FutureTask<>(() -> 1)));
        CountDownLatch ran = new CountDownLatch(1);
        CommonUtils.executeInBackground(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void mainThreadAndLooperPool() throws Exception {
        List<String> log = new ArrayList<>();
        CommonUtils.postToMainThread(() -> log.add("posted"));
        CommonUtils.runOnMainThreadOrNow(() -> log.add("now"), false);
        Runnable removed = () -> log.add("removed");
        CommonUtils.postDelayedOnMainThread(removed, 1000);
        CommonUtils.removeMainCallbacks(removed);
        CommonUtils.postDelayedOnMainThread(() -> log.add("delayed"), 1000);
        idle();
        assertEquals(Arrays.asList("now", "posted"), log);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("now", "posted", "delayed"), log);

        CountDownLatch gate = new CountDownLatch(1), done = new CountDownLatch(2);
        String[] threads = new String[2];
        CommonUtils.runOnLooperPool(() -> { threads[0] = Thread.currentThread().getName(); done.countDown(); await(gate); });
        Thread.sleep(100);
        CommonUtils.runOnLooperPool(() -> { threads[1] = Thread.currentThread().getName(); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        gate.countDown();
        assertNotEquals(threads[0], threads[1]);
        assertTrue(threads[1].startsWith("looper-pool-"));
    }

    private static void await(CountDownLatch latch) {
        try { latch.await(); } catch (InterruptedException ignored) { }
    }

    static class Item { String name; int count; }

    @Test
    public void jsonRoundTrip() {
        Item item = new Item();
        item.name = "n";
        item.count = 3;
        String json = CommonUtils.toJsonString(item);
        assertEquals("{\"name\":\"n\",\"count\":3}", json);
        assertEquals(3, CommonUtils.fromJson2(json, Item.class).count);
    }

    @Test
    public void filesAndSizes() throws Exception {
        File dir = new File(app.getCacheDir(), "sizes");
        new File(dir, "sub").mkdirs();
        write(new File(dir, "a.txt"), 10);
        write(new File(dir, "sub/b.txt"), 5);
        assertEquals(15, CommonUtils.calculateFileSize(dir.getPath()));
        FormattedSize size = CommonUtils.formatSize(2048);
        assertEquals("2 KB", size.size + " " + size.unit);
        size = CommonUtils.formatSize(500);
        assertEquals("500 Bytes", size.size + " " + size.unit);
        assertEquals("GB", CommonUtils.formatSize(3L << 30).unit);
        assertEquals("txt", CommonUtils.getFileExtension("a/b.TXT"));
        assertEquals("", CommonUtils.getFileExtension("noext"));
        assertEquals(1.23, CommonUtils.truncateToTwoDecimals(1.239), 0);

        assertNull(CommonUtils.parseApkFile(app.getPackageManager(), new File(dir, "missing.apk").getPath()));
        assertNull(CommonUtils.parseApkFile(app.getPackageManager(), new File(dir, "a.txt").getPath()));
        File apk = new File(dir, "x.apk");
        write(apk, 3000);
        ApkFileInfo info = CommonUtils.parseApkFile(app.getPackageManager(), apk.getPath());
        assertEquals(3000, info.sizeBytes);
        assertEquals("2.93 KB", info.sizeStr);
        assertEquals("KB", info.unit);

        assertFalse(CommonUtils.deleteImageFile(app, new File(dir, "none.jpg").getPath()));
        Robolectric.setupContentProvider(MediaRows.class, "media");
        assertTrue(CommonUtils.deleteImageFile(app, apk.getPath()));
        assertEquals(Arrays.asList(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " _data=? " + apk.getPath()), MediaRows.deleted);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    // Robolectric's FakeMediaProvider deletes by item URI only; this one records a collection delete.
    public static class MediaRows extends ContentProvider {
        static final List<String> deleted = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri u, String s, String[] a) { deleted.add(u + " " + s + " " + a[0]); return 1; }
    }

    private static void write(File f, int n) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[n]); }
    }

    @Test
    public void appsAndProcesses() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "app_name", "in_white_list", "in_white_list_updatetime", "is_system_app",
                "need_listen_notification", "pkg_name", "version_code", "version_name", "first_install_time", "last_update_time"});
        cursor.addRow(new Object[]{1L, "App", 1, 5L, 0, 0, "com.x", 3, "1.0", 1L, 2L});
        cursor.moveToFirst();
        AppInfoBean bean = CommonUtils.readAppInfoFromCursor(cursor);
        assertEquals("com.x", bean.getPackageName());
        assertTrue(bean.isInWhiteList());
        assertNull(CommonUtils.toAppInfoBean(app.getPackageManager(), null));

        RunningAppInfo process = CommonUtils.buildProcessInfo(app, 7, app.getPackageName());
        assertEquals(7, process.pid);
        assertEquals(app.getPackageName(), process.packageInfo.packageName);
        assertNull(CommonUtils.buildProcessInfo(app, 7, null));
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.pid = 8;
        service.service = new ComponentName(app.getPackageName(), "S");
        assertEquals(8, CommonUtils.buildServiceInfo(app, service).pid);
        BoostAppInfo boost = CommonUtils.toBoostAppInfo(process);
        assertEquals(app.getPackageName(), boost.getPackageName());
        assertSame(process, boost.processList.get(0));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 123456L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertEquals(123456L, CommonUtils.getTotalMemory(app));
        assertTrue(CommonUtils.listRunningProcesses().isEmpty());
    }

    @Test
    public void permissionsAndSettingsIntents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(CommonUtils.hasPermission(app, Manifest.permission.CAMERA));
        assertTrue(CommonUtils.isPermissionPermanentlyDenied(activity, Manifest.permission.CAMERA));
        assertFalse(CommonUtils.isPermissionPermanentlyDenied(activity, Manifest.permission.SYSTEM_ALERT_WINDOW));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(CommonUtils.hasPermissions(app, Collections.singletonList(Manifest.permission.CAMERA)));
        assertEquals(0, CommonUtils.checkPermissionResult(app, Manifest.permission.CAMERA));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertTrue(CommonUtils.hasPermission(app, Manifest.permission.REQUEST_INSTALL_PACKAGES));

        List<String> overlay = Collections.singletonList(Manifest.permission.SYSTEM_ALERT_WINDOW);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", CommonUtils.getPermissionSettingIntent(app, overlay).getAction());
        Intent wanted = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(wanted, new ResolveInfo());
        assertEquals(wanted.getAction(), CommonUtils.getPermissionSettingIntent(app, overlay).getAction());
        assertEquals("package:" + app.getPackageName(), CommonUtils.getPermissionSettingIntent(app, null).getDataString());
    }

    @Test
    public void lookOfViewsAndColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.setStatusBarStyle(activity, false);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        CommonUtils.setStatusBarLightMode(activity, Color.RED);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        TextView tv = new TextView(activity);
        CommonUtils.setTextBold(tv);
        assertEquals(Paint.Style.FILL_AND_STROKE, tv.getPaint().getStyle());
        assertEquals(2f, tv.getPaint().getStrokeWidth(), 0);
        CommonUtils.setDinTypeface(tv);
        assertNotNull(tv.getTypeface());
        assertEquals(3, CommonUtils.highlightNumbers("12 MB", "#ff0000").getSpans(0, 5, Object.class).length);
        assertEquals(0xFF808080, CommonUtils.blendColors(Color.BLACK, Color.WHITE, 0.5f));
        assertEquals(0x80112233, CommonUtils.withAlpha(0xFF112233, 0.5f));
        assertEquals(Math.round(10 * app.getResources().getDisplayMetrics().density), CommonUtils.dipToPixels(10));
        CommonUtils.hideView(tv);
        assertEquals(View.GONE, tv.getVisibility());
        CommonUtils.showView(tv);
        assertEquals(View.VISIBLE, tv.getVisibility());

        View plain = new View(activity);
        AppComponent.getInstance().getDelegate().backgroundEnabled = false;
        CommonUtils.applyShapeBackground(plain, 0, 0, 0, 1);
        assertNull(plain.getBackground());
        AppComponent.getInstance().getDelegate().backgroundEnabled = true;
        CommonUtils.applyShapeBackground(plain, 0, 0, 0, 1);
        assertNotNull(plain.getBackground());
    }

    @Test
    public void preferencesShareOneStore() {
        CommonUtils.putStringPref("s", "v");
        CommonUtils.putIntPref("i", 4);
        CommonUtils.putLongPref(app, "l", 5L);
        CommonUtils.putBooleanPref("b", true);
        assertEquals("v", CommonUtils.getStringPref("s"));
        assertEquals(4, CommonUtils.getIntPref("i", 0));
        assertEquals(5L, CommonUtils.getLongPref(app, "l", 0));
        assertTrue(CommonUtils.getBooleanPref("b", false));
        AdLogger.putInt("i", 6);
        Encoder.kv.encode("l", 7L);
        assertEquals(6, CommonUtils.getIntPref("i", 0));
        assertEquals(7L, Encoder.decodeLong("l", 0));
        assertEquals(7L, CommonUtils.getLongPref(app, "l", 0));
        assertEquals(9, CommonUtils.getIntPref("s", 9));
    }

    @Test
    public void navigationAndIntents() throws Exception {
        CommonUtils.navigateTo("no-slash", app);
        idle();
        assertEquals("Page not available", ShadowToast.getTextOfLatestToast());

        Intent broadcast = new Intent("a.b.C");
        CommonUtils.dispatchIntent(broadcast);
        assertTrue(shadowOf(app).getBroadcastIntents().contains(broadcast));
        CommonUtils.routeIntent(new Intent(app, Activity.class));
        assertEquals(Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.startLiveWallpaperPicker(activity, 7);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.lorvaria.cleaner.widget.wallpaper.LiveWallpaperService", ((ComponentName) picker.getParcelableExtra("")).getClassName());
        assertFalse(CommonUtils.isResetWallpaperActive(app));
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, ResetWallpaperService.class));
        assertTrue(CommonUtils.isResetWallpaperActive(app));
    }

    @Test
    public void smallClasses() throws Exception {
        File f = new File(app.getCacheDir(), "w.bin");
        BufferedFileWriter writer = new BufferedFileWriter(f);
        writer.output.write("abc".getBytes());
        assertEquals(0, f.length());
        writer.close();
        assertEquals(3, f.length());
        assertFalse(writer.fd.valid());

        LockWrapper wrapper = new LockWrapper(null, 1);
        wrapper.lock();
        assertTrue(((ReentrantLock) wrapper.lock).isHeldByCurrentThread());
        wrapper.unlock();
        ReentrantLock mine = new ReentrantLock();
        assertSame(mine, new LockWrapper(mine, 0).lock);
        assertNull(ReflectionCache.windowMethod);
    }
}
