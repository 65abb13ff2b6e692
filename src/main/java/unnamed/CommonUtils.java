/*
 * Static helpers for several unrelated jobs: reading and writing length-prefixed Parcel fields,
 * precondition checks with lenient message formatting, collection, iterator and spliterator
 * utilities, and Android helpers for permissions, settings screens, status bar styling, file sizes
 * and app or process info. Parcel reading starts with readObjectHeader, which returns the end
 * offset; each field header then goes to one typed reader or to skipField, and enforceParcelEnd
 * checks the final position. Writing pairs beginObjectHeader with finishObjectHeader, which goes
 * back and fills in the payload length once it is known. The only shared state is mainHandler and
 * looperHolder, both created lazily on first use by the posting methods.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvaria.base.R;
import com.lorvaria.base.bean.appinfo.AppInfoBean;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.widget.wallpaper.LiveWallpaperService;
import com.lorvaria.cleaner.widget.wallpaper.ResetWallpaperService;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.common.base.Predicates$InPredicate;
import com.google.common.collect.Ordering;
import com.google.common.collect.Synchronized$SynchronizedCollection;
import com.google.common.collect.Synchronized$SynchronizedEntry;
import com.google.common.collect.Synchronized$SynchronizedList;
import com.google.common.collect.Synchronized$SynchronizedRandomAccessList;
import com.google.common.collect.Synchronized$SynchronizedSet;
import com.google.common.collect.Synchronized$SynchronizedSortedSet;
import com.google.common.primitives.Ints;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedSet;
import java.util.Spliterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.IntStream;

import kotlin.jvm.internal.Intrinsics;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.jetbrains.annotations.NotNull;

public class CommonUtils {

    public static String statusText;
    public static boolean enableLogging;
    public static String defaultTag;
    public static String prefixText;
    public static long sizeBytes;
    public static int pageSize;
    public static int maxRetries;
    public static float scaleFactor;
    /**
     * Main-thread Handler used by every posting method; created on demand by ensureMainHandler, so
     * read it only after that call.
     */
    public static Handler mainHandler;
    /**
     * Pool of looper threads, created and initialised once, under the class lock, by
     * runOnLeastBusyLooper.
     */
    public static LooperPool looperHolder;

    /**
     * The second constructor argument is always null here; a null obj throws NullPointerException
     * at getClass.
     */
    public static ClassNameInfo getSimpleClassInfo(Object obj) {
        return new ClassNameInfo(obj.getClass().getSimpleName(), null);
    }

    @RecentlyNonNull
    public static IBinder readStrongBinderField(@RecentlyNonNull Parcel parcel, int header) {
        // readHeaderSize may read one more int when the length did not fit in the header, so the
        // position is taken only after it returns.
        int length = readHeaderSize(parcel, header);
        int headerEnd = parcel.dataPosition();
        // A zero-length field stands for a null value and nothing past the header is read.
        if (length == 0) {
            return null;
        } else {
            IBinder result = parcel.readStrongBinder();
            // Jumping to headerEnd + length, instead of trusting how much readStrongBinder read,
            // keeps the parcel aligned on the next field header even if the payload has extra
            // bytes.
            parcel.setDataPosition(headerEnd + length);
            return result;
        }
    }


    /**
     * Same length-then-seek pattern as readStrongBinderField, with a String payload.
     */
    @RecentlyNonNull
    public static String createStringField(@RecentlyNonNull Parcel parcel, int header) {
        int length = readHeaderSize(parcel, header);
        int headerEnd = parcel.dataPosition();
        if (length == 0) {
            return null;
        } else {
            String result = parcel.readString();
            parcel.setDataPosition(headerEnd + length);
            return result;
        }
    }

    /**
     * Same pattern, reading a Bundle; the seek afterwards skips whatever the Bundle reader left
     * unread.
     */
    @RecentlyNonNull
    public static Bundle readBundleField(@RecentlyNonNull Parcel parcel, int header) {
        int length = readHeaderSize(parcel, header);
        int headerEnd = parcel.dataPosition();
        if (length == 0) {
            return null;
        } else {
            Bundle result = parcel.readBundle();
            parcel.setDataPosition(headerEnd + length);
            return result;
        }
    }

    /**
     * The creator reads the object in place from the current position; the later seek to headerEnd
     * + length means a creator that reads fewer bytes than recorded does not shift the fields that
     * follow.
     */
    @RecentlyNonNull
    public static <T extends Parcelable> T readParcelableField(@RecentlyNonNull Parcel parcel, int header, @RecentlyNonNull Parcelable.Creator<T> creator) {
        int length = readHeaderSize(parcel, header);
        int headerEnd = parcel.dataPosition();
        if (length == 0) {
            return null;
        } else {
            T result = creator.createFromParcel(parcel);
            parcel.setDataPosition(headerEnd + length);
            return result;
        }
    }

    /**
     * Same pattern for an int array created by Parcel.createIntArray, which reads its own element
     * count.
     */
    @RecentlyNonNull
    public static int[] readIntArrayField(@RecentlyNonNull Parcel parcel, int header) {
        int length = readHeaderSize(parcel, header);
        int headerEnd = parcel.dataPosition();
        if (length == 0) {
            return null;
        } else {
            int[] result = parcel.createIntArray();
            parcel.setDataPosition(headerEnd + length);
            return result;
        }
    }

    /**
     * Same pattern for a typed array; the payload holds the array as written by Parcel's
     * typed-array format for the given creator.
     */
    @RecentlyNonNull
    public static <T> T[] readTypedArrayField(@RecentlyNonNull Parcel parcel, int header, @RecentlyNonNull Parcelable.Creator<T> creator) {
        int length = readHeaderSize(parcel, header);
        int headerEnd = parcel.dataPosition();
        if (length == 0) {
            return null;
        } else {
            T[] result = parcel.createTypedArray(creator);
            parcel.setDataPosition(headerEnd + length);
            return result;
        }
    }

    /**
     * Fixed-size fields carry no seek; checkParcelSize throws unless the header length is exactly
     * 4 bytes, then the int is read directly.
     */
    public static int readInt32Field(@RecentlyNonNull Parcel parcel, int header) {
        checkParcelSize(parcel, header, 4);
        return parcel.readInt();
    }

    /**
     * A long field must declare exactly 8 bytes.
     */
    public static long readLongField(@RecentlyNonNull Parcel parcel, int header) {
        checkParcelSize(parcel, header, 8);
        return parcel.readLong();
    }

    /**
     * Booleans travel as a 4-byte int; any nonzero value reads as true, zero as false.
     */
    public static boolean readBooleanField(@RecentlyNonNull Parcel parcel, int header) {
        checkParcelSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    /**
     * Moves past a field's payload without interpreting it, which lets a reader step over field
     * ids it does not handle.
     */
    public static void skipField(@RecentlyNonNull Parcel parcel, int header) {
        int length = readHeaderSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    // 高 16 位为长度；全 1 时长度写在下一个 int 中
    public static int readHeaderSize(@RecentlyNonNull Parcel parcel, int header) {
        // The low 16 bits of a header are the field id and the high 16 bits the length; for
        // example header 0x00080003 gives length 8, while 0xFFFF0003 means the real length is the
        // next int in the parcel.
        if ((header & -65536) != -65536) {
            return header >> 16 & '\uffff';
        } else {
            return parcel.readInt();
        }
    }

    /**
     * Throws SafeParcelReader$ParseException, carrying the parcel, when a fixed-size field's
     * declared length differs from the expected byte count.
     */
    public static void checkParcelSize(Parcel parcel, int header, int size) {
        int length = readHeaderSize(parcel, header);
        if (length != size) {
            String hexString = Integer.toHexString(length);
            int capacity = hexString.length() + 46;
            String message = ItemClickDispatcher.appendAndBuild(new StringBuilder(capacity).append("Expected size ")
                    .append(size).append(" got ").append(length), "", hexString, ")");
            throw new SafeParcelReader$ParseException(message, parcel);
        }
    }

    public static int readObjectHeader(@RecentlyNonNull Parcel parcel) {
        // Reads the header int, then its length (possibly from the following int), then records
        // the position where the object's fields begin.
        int header = parcel.readInt();
        int size = readHeaderSize(parcel, header);
        int headerEnd = parcel.dataPosition();
        // Casting to char keeps only the low 16 bits, which must equal the fixed object-header
        // marker; otherwise the header is reported in hex.
        if ((char)header != '\u4f45') {
            String hexString = Integer.toHexString(header);
            throw new SafeParcelReader$ParseException(hexString.length() != 0 ? "Expected object header. Got 0x".concat(hexString) : new String("Expected object header. Got 0x"), parcel);
        } else {
            // The end offset is what the caller later passes to enforceParcelEnd, for example a
            // start of 8 and size 20 give end 28.
            int end = size + headerEnd;
            // end < headerEnd catches a size that is negative or that wrapped the int, and end
            // must not exceed dataSize, so a truncated parcel fails here before any field is read.
            if (end >= headerEnd && end <= parcel.dataSize()) {
                return end;
            } else {
                StringBuilder sb = new StringBuilder(54);
                sb.append("Size read is invalid start=");
                sb.append(headerEnd);
                sb.append(" end=");
                sb.append(end);
                throw new SafeParcelReader$ParseException(sb.toString(), parcel);
            }
        }
    }

    public static void enforceParcelEnd(@RecentlyNonNull Parcel parcel, int end) {
        // Any mismatch throws, so stopping short of end after the last field fails just like
        // reading past it.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader$ParseException(ItemClickDispatcher.joinIntWithCapacity(37, "Overread allowed size end=", end), parcel);
        }
    }

    public static int beginObjectHeader(Parcel parcel, int fieldId) {
        // Setting all high 16 bits tells readHeaderSize that the length follows in the next int,
        // so payloads of any size fit.
        parcel.writeInt(-65536 | fieldId);
        // Placeholder for the length; finishObjectHeader overwrites it, so the returned position
        // must be handed to that method after the payload is written.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeStringField(@RecentlyNonNull Parcel parcel, int fieldId, @RecentlyNonNull String value, boolean allowEmpty) {
        // With allowEmpty a null value is written as a bare header whose length bits are zero,
        // which the readers turn back into null; without it the field is left out entirely.
        if (value == null) {
            if (allowEmpty) {
                parcel.writeInt(fieldId);
            }
        } else {
            // Length-prefixed header, payload, then back-patched length, the order every object
            // writer here follows.
            int headerPosition = beginObjectHeader(parcel, fieldId);
            parcel.writeString(value);
            finishObjectHeader(parcel, headerPosition);
        }
    }

    /**
     * Same null and allowEmpty rules as writeStringField, with a strong binder payload.
     */
    public static void writeBinder(@RecentlyNonNull Parcel parcel, int fieldId, @RecentlyNonNull IBinder value, boolean allowEmpty) {
        if (value == null) {
            if (allowEmpty) {
                parcel.writeInt(fieldId);
            }
        } else {
            int headerPosition = beginObjectHeader(parcel, fieldId);
            parcel.writeStrongBinder(value);
            finishObjectHeader(parcel, headerPosition);
        }
    }

    /**
     * Same rules, with the payload written by the object's own writeToParcel and the given flags.
     */
    public static void writeParcelable(@RecentlyNonNull Parcel parcel, int fieldId, @RecentlyNonNull Parcelable value, int flags, boolean allowEmpty) {
        if (value == null) {
            if (allowEmpty) {
                parcel.writeInt(fieldId);
            }
        } else {
            int headerPosition = beginObjectHeader(parcel, fieldId);
            value.writeToParcel(parcel, flags);
            finishObjectHeader(parcel, headerPosition);
        }
    }

    /**
     * Array layout: header, element count, then per element either 0 for null or the element's
     * byte length followed by its bytes.
     */
    public static <T extends Parcelable> void writeParcelableArray(@RecentlyNonNull Parcel parcel, int fieldId, @RecentlyNonNull T[] value, int flags, boolean allowEmpty) {
        if (value == null) {
            if (allowEmpty) {
                parcel.writeInt(fieldId);
            }
        } else {
            int headerPosition = beginObjectHeader(parcel, fieldId);
            int length = value.length;
            parcel.writeInt(length);

            for(int i = 0; i < length; ++i) {
                T element = value[i];
                if (element == null) {
                    parcel.writeInt(0);
                } else {
                    int lengthPosition = parcel.dataPosition();
                    // Writes 1 as a placeholder at lengthPosition so that space is reserved before
                    // the element is written.
                    parcel.writeInt(1);
                    int startPosition = parcel.dataPosition();
                    element.writeToParcel(parcel, flags);
                    int endPosition = parcel.dataPosition();
                    // Seeks back to overwrite the placeholder with the element's size, then
                    // returns to the end so the next element follows; forgetting the final seek
                    // would overwrite this element.
                    parcel.setDataPosition(lengthPosition);
                    parcel.writeInt(endPosition - startPosition);
                    parcel.setDataPosition(endPosition);
                }
            }

            finishObjectHeader(parcel, headerPosition);
        }
    }

    /**
     * position is the offset just after the placeholder, so position - 4 is the placeholder
     * itself; for example position 12 and end 40 write 28 at offset 8 and leave the cursor at 40.
     */
    public static void finishObjectHeader(Parcel parcel, int position) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(position - 4);
        parcel.writeInt(end - position);
        parcel.setDataPosition(end);
    }

    @EnsuresNonNull("#1")
    @RecentlyNonNull
    @KeepForSdk
    public static String checkNotEmpty(@Nullable String string, @RecentlyNonNull Object tag) {
        // TextUtils.isEmpty is true for both null and the empty string, so either throws; the
        // message is String.valueOf(tag).
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(tag));
        } else {
            return string;
        }
    }

    /**
     * Returns the reference unchanged so the call can be used inline in an assignment.
     */
    @EnsuresNonNull("#1")
    @NonNull
    @KeepForSdk
    public static <T> T requireNonNullOrThrow(@RecentlyNonNull T reference, @RecentlyNonNull Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // A fresh Gson with default settings is built on every call, so no custom adapters or
        // naming policies apply.
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    public static String toJsonString(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static ApkFileInfo parseApkFile(PackageManager pm, String apkFile) {
        // Returns null unless a PackageManager is given and the path is non-empty, ends with
        // ".apk" (case-sensitive) and names an existing file.
        if (pm == null || apkFile == null || TextUtils.isEmpty(apkFile) || !apkFile.endsWith(".apk")) {
            return null;
        }
        File file = new File(apkFile);
        //判断文件是否存在
        if (!file.exists()) {
            return null;
        }
        ApkFileInfo apkFileInfo = new ApkFileInfo();
        apkFileInfo.apkPath = apkFile;
        //文件大小
        long sizeBytes = file.length();
        apkFileInfo.sizeBytes = sizeBytes;
        apkFileInfo.sizeStr = AssetReader.formatFileSize(sizeBytes);
        // Size, formatted size and unit are filled before parsing, so they are present even when
        // the archive cannot be parsed.
        apkFileInfo.unit = AssetReader.formatFileSizeUnit(sizeBytes, 1);
        //最后修改时间
        apkFileInfo.lastModifiedTime = file.lastModified();
        // Returns null for a file that is not a parseable package; the size and time fields are
        // still returned in that case.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFile, 0);
        if (packageInfo != null) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null) {
                // Archive info does not point at the file by itself, so both source paths are set
                // to the APK before getApplicationLabel tries to load the label from it.
                applicationInfo.sourceDir = apkFile;
                applicationInfo.publicSourceDir = apkFile;
                //安装包名字
                apkFileInfo.appName = pm.getApplicationLabel(applicationInfo).toString();
            }
            // The package info is stored even when it has no ApplicationInfo, in which case
            // appName stays unset.
            apkFileInfo.setPackageInfo(packageInfo);
        }
        return apkFileInfo;
    }

    public static boolean areNotificationsEnabled(Context context) {
        // From API 24 the NotificationManager answers directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        }
        // Only API 23 reaches this branch, since 24 and up returned above; the op is checked by
        // reflection through AppOpsManager.checkOpNoThrow.
        if (isApi23OrHigher()) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class appOpsClass = mAppOps.getClass();
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                // OP_POST_NOTIFICATION is a static field, so the argument to get is ignored.
                int value = (Integer) mAppOps.getClass().getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
                return (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, context.getApplicationInfo().uid,
                        context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            } catch (NoSuchMethodException | NoSuchFieldException
                    | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                e.printStackTrace();
                // Any reflection failure reports notifications as enabled, and so does every level
                // below 23.
                return true;
            }
        }
        return true;
    }

    public static AppInfoBean readAppInfoFromCursor(Cursor cursor) {
        AppInfoBean appInfo = new AppInfoBean();
        // The cursor must already be positioned on a row; getColumnIndex returns -1 for a missing
        // column, which breaks the getter that follows.
        appInfo.setId(cursor.getLong(cursor.getColumnIndex("id")));
        appInfo.setAppName(cursor.getString(cursor.getColumnIndex("app_name")));
        // Flag columns are stored as ints where only 1 means true; any other value reads as false.
        appInfo.setInWhiteList(cursor.getInt(cursor.getColumnIndex("in_white_list")) == 1);
        appInfo.setInWhiteListUpdateTime(cursor.getLong(cursor.getColumnIndex("in_white_list_updatetime")));
        appInfo.setSystemApp(cursor.getInt(cursor.getColumnIndex("is_system_app")) == 1);
        appInfo.setNeedListenNotification(cursor.getInt(cursor.getColumnIndex("need_listen_notification")) == 1);

        // Only the package name, version and install-time fields are restored; the rest of the
        // PackageInfo stays at defaults.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        packageInfo.versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));
        packageInfo.versionName = cursor.getString(cursor.getColumnIndex("version_name"));
        packageInfo.firstInstallTime = cursor.getLong(cursor.getColumnIndex("first_install_time"));
        packageInfo.lastUpdateTime = cursor.getLong(cursor.getColumnIndex("last_update_time"));
        appInfo.setPackageInfo(packageInfo);
        return appInfo;
    }

    public static AppInfoBean toAppInfoBean(PackageManager pm, PackageInfo packageInfo) {
        // A null PackageInfo gives null; pm is only used when applicationInfo is present, so app
        // name and system flag stay unset otherwise.
        if (packageInfo == null) {
            return null;
        }
        AppInfoBean appInfo = new AppInfoBean();
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo != null) {
            appInfo.setAppName(pm.getApplicationLabel(applicationInfo).toString());
            // Updated system apps count as system apps too, so either flag is enough.
            appInfo.setSystemApp(
                    (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                            || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
            );
        }
        appInfo.setPackageInfo(packageInfo);
        return appInfo;
    }

    public static void setTextBold(TextView textView) {
        // Fake bold: a 2px stroke around filled glyphs thickens them without needing a bold font
        // file.
        setTextStroke(textView, 2);
    }

    /**
     * 正常字体
     *
     * @param textView
     */
    public static void setNormalText(TextView textView) {
        // Uses a 1px stroke, so the paint stays in FILL_AND_STROKE mode and is not returned to
        // plain fill.
        setTextStroke(textView, 1);
    }

    public static void setTextStroke(TextView textView, int strokeWidth) {
        // Negative widths are clamped to 0, which leaves only the fill visible.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
    }

    public static void setDinTypeface(TextView tv) {
        // The typeface is loaded from the app assets on every call; a missing asset file throws at
        // this point.
        tv.setTypeface(Typeface.createFromAsset(tv.getContext()
                .getAssets(), "DINAlternate-Bold.ttf"));
    }

    public static void setStatusBarStyle(Activity activity, boolean translucent) {
        if (activity == null) {
            return;
        }
        // Used only below API 23: transparent when translucent, otherwise black at roughly 20%
        // alpha behind light icons.
        int statusBarColor = translucent ? Color.TRANSPARENT : 0x33000000;
        final Window window = activity.getWindow();
        final int sdkint = Build.VERSION.SDK_INT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets content draw under the status bar while keeping the layout stable; this call
        // replaces all earlier system UI flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // From API 23 the bar is always transparent, and dark icons are requested only when not
        // translucent.
        if (sdkint >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.TRANSPARENT);
            if (!translucent) {
                View decor = activity.getWindow().getDecorView();
                int ui = decor.getSystemUiVisibility();
                // Light-status-bar is ORed into the current flags so the layout flags set above
                // are kept.
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(ui);
            }
        } else {
            window.setStatusBarColor(statusBarColor);
        }
    }

    // 依次尝试 MIUI、Flyme 的深色状态栏图标，最后回退到系统方式
    public static void setStatusBarLightMode(Activity activity, int color) {
        // Set only when the MIUI-specific call completes; it decides whether the other vendor
        // paths are tried at all.
        boolean miuiApplied = false;
        // The window flags and light-status-bar flag are set before the MIUI reflection, so they
        // stay in place even when the class lookup fails on other ROMs.
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces every earlier system UI flag on the decor view with light-status-bar
            // alone.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Class clazz = activity.getWindow().getClass();
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);
            miuiApplied = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the MIUI path threw for any reason, including the class not existing.
        if (!miuiApplied) {
            int sdkInt = Build.VERSION.SDK_INT;
            boolean flymeApplied = false;
            boolean lookupOk = true;
            try {
                // The looked-up method and field are cached in FlymeStatusBarHelper statics,
                // overwritten on each call; if either lookup fails the whole Flyme block is
                // skipped.
                FlymeStatusBarHelper.darkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
            } catch (NoSuchMethodException e) {
                lookupOk = false;
            }
            if (lookupOk) {
                try {
                    FlymeStatusBarHelper.statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
                } catch (NoSuchFieldException e) {
                    lookupOk = false;
                }
            }
            if (lookupOk) {
                Method darkIconMethod = FlymeStatusBarHelper.darkIconMethod;
                if (darkIconMethod != null) {
                    boolean invoked = true;
                    try {
                        // A failed invocation leaves flymeApplied false, which sends control to
                        // the generic fallback below.
                        darkIconMethod.invoke(activity, Boolean.TRUE);
                    } catch (Exception e) {
                        invoked = false;
                    }
                    if (invoked) {
                        flymeApplied = true;
                    }
                } else {
                    Window window = activity.getWindow();
                    if (sdkInt < Build.VERSION_CODES.M) {
                        flymeApplied = FlymeStatusBarHelper.setFlymeFlag(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", true);
                    } else {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            WindowManager.LayoutParams winParams = window.getAttributes();
                            Field statusBarColorField = FlymeStatusBarHelper.statusBarColorField;
                            if (statusBarColorField != null) {
                                try {
                                    if (statusBarColorField.getInt(winParams) != Color.TRANSPARENT) {
                                        FlymeStatusBarHelper.statusBarColorField.set(winParams, Color.TRANSPARENT);
                                        window.setAttributes(winParams);
                                    }
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                            flymeApplied = true;
                        } else {
                            flymeApplied = false;
                        }
                    }
                }
            }
            // Generic fallback, applied only from API 23; below that nothing more is changed.
            if (!flymeApplied) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A transparent window background keeps the area behind the translucent bar
                    // from showing the default window colour.
                    activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    activity.getWindow().setStatusBarColor(color);
                    // The first child of the content frame fits system windows, so it gets padded
                    // below the bar; requestApplyInsets applies that change right away.
                    View childAt = ((ViewGroup) activity.getWindow().findViewById(android.R.id.content)).getChildAt(0);
                    if (childAt != null) {
                        childAt.setFitsSystemWindows(true);
                        ViewCompat.requestApplyInsets(childAt);
                    }
                }
            } else {
                // The colour is still applied after a vendor-specific success, so every path ends
                // with the bar colour set except the fallback below API 23.
                activity.getWindow().setStatusBarColor(color);
            }
        } else {
            activity.getWindow().setStatusBarColor(color);
        }
    }


    public static void postToMainThread(Runnable action) {
        // Always posts, even from the main thread, so the action runs after the current message
        // finishes.
        runOnMainThreadOrNow(action, true);
    }

    public static void runOnMainThreadOrNow(final Runnable action, boolean alwaysPost) {
        if (action == null) {
            return;
        }
        ensureMainHandler();
        // Runs inline only when already on the main looper and posting is not forced; otherwise it
        // queues on mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }


    /**
     * Always posts to a pool thread, even when the caller is already one.
     */
    public static void runOnLooperPool(Runnable action) {
        runOnLeastBusyLooper(action, true);
    }

    /**
     * A null action is ignored; the delay is measured from when the post is made.
     */
    public static void postDelayedOnMainThread(Runnable action, long delayMillis) {
        if (action == null) {
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(action, delayMillis);
    }

    /**
     * Only pending posts of this exact Runnable instance are removed, so callers must keep the
     * instance they posted.
     */
    public static void removeMainCallbacks(Runnable task) {
        if (task == null) {
            return;
        }
        ensureMainHandler();
        mainHandler.removeCallbacks(task);
    }

    /**
     * Picks the pool thread with the fewest pending tasks, creating the pool on first use.
     */
    public static void runOnLeastBusyLooper(final Runnable action, boolean alwaysPost) {
        if (action == null) {
            return;
        }
        // The class lock ensures only one pool is created and initialised, even when several
        // threads call at once.
        synchronized (CommonUtils.class) {
            if (looperHolder == null) {
                looperHolder = new LooperPool();
                looperHolder.init();
            }
        }

        // pendingCount is read outside the lock, so the choice is a snapshot and can be stale by
        // the time the post happens.
        LooperPool.LooperThread[] threads = looperHolder.threads;
        LooperPool.LooperThread lt;
        if (threads.length > 0) {
            // 选出待处理任务最少的线程
            lt = threads[0];
            for (int i = 0; i < threads.length; i++) {
                LooperPool.LooperThread candidate = threads[i];
                // Strict less-than keeps the earliest thread on ties, for example counts 2, 1, 1
                // choose the thread at index 1.
                if (candidate.pendingCount < lt.pendingCount) {
                    lt = candidate;
                }
            }
        } else {
            // With an empty pool there is no target, and the action is neither run nor queued.
            lt = null;
        }
        if (lt != null) {
            // Inline execution happens only on the chosen thread itself when posting is not
            // forced.
            if (Looper.myLooper() == lt.getLooper() && !alwaysPost) {
                action.run();
            } else {
                lt.post(action);
            }
        }
    }

    /**
     * Synchronized so two threads racing on the first post cannot each create a Handler.
     */
    public static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }


    public static final float dpToPx(float dp) {
        // Uses the system Resources, so the density is the device's and not any per-app override;
        // at density 3.0, 16dp gives 48px.
        Resources r = Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static final int dipToPixels(int dip) {
        Resources r = Resources.getSystem();
        // The cast truncates toward zero, so at density 1.5, 3dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
    }

    public static final boolean isWifiEnabled(Context cont) {
        final WifiManager wifim = (WifiManager) cont.getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager reports Wi-Fi as disabled.
        return wifim != null && wifim.isWifiEnabled();
    }


    public static void applyShapeBackground(View view, int resource, float p0, float p1, int selector) {
        // When bit 0 of selector is set, the resource argument is replaced by the fixed home-flow
        // background drawable.
        if ((selector & 1) != 0) {
            resource = R.drawable.shape_home_flow_bg;
        }
        applyBackgroundResource(view, resource);
    }

    public static final void applyBackgroundResource(@NotNull View view, int resource) {
        Intrinsics.checkNotNullParameter(view, LogUtil.decode(""));
        // Does nothing when the app delegate reports backgrounds as disabled.
        if (!AppComponent.getInstance().getDelegate().isBackgroundEnabled()) {
            return;
        }
        // Throws ClassCastException if the view's layout params are not MarginLayoutParams.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        view.setBackgroundResource(resource);
        // Re-applying the same params after the background change makes the view request a new
        // layout.
        if (margin != null) {
            view.setLayoutParams(margin);
        }
    }


    public static int tableSizeFor(int expected, double loadFactor) {
        // At least 2, so that highestOneBit has a nonzero input.
        int n = Math.max(expected, 2);
        int tableSize = Integer.highestOneBit(n);
        // Doubles the largest power of two not above n when n exceeds its load limit, capping at
        // Ints.MAX_POWER_OF_TWO if doubling overflows; expected 12 with factor 0.75 gives 8, 8 *
        // 0.75 = 6, 12 > 6, so 16.
        return n > (int) (tableSize * loadFactor)
                ? (tableSize <<= 1) <= 0
                ? Ints.MAX_POWER_OF_TWO : tableSize : tableSize;
    }


    /**
     * 计算文件的size
     */
    public static long calculateFileSize(String path) {
        File file = new File(path);
        long totalSize = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                String[] files = file.list();
                // list returns null for an unreadable directory, so such a directory adds nothing
                // instead of throwing.
                for (int i = 0; files != null && i < files.length; i++) {
                    File fileItem = new File(file.getAbsolutePath() + File.separator + files[i]);
                    if (fileItem.isDirectory()) {
                        // Subdirectories are summed recursively; only files that exist add their
                        // length.
                        String fileItemSub = ItemClickDispatcher.builderOfPair(path, File.separator).append(files[i]).toString();
                        totalSize += calculateFileSize(fileItemSub);
                    } else if (fileItem.exists()) {
                        totalSize += fileItem.length();
                    }
                }
            } else {
                if (file.exists()) {
                    totalSize = file.length();
                }
            }
        }
        return totalSize;
    }


    public static FormattedSize formatSize(long size) {
        String sizeStr;
        String unit = "MB";
        // Under 1024 bytes the raw byte count is shown with unit "Bytes".
        if (size < 1024) {
            sizeStr = ItemClickDispatcher.joinLong("", size);
            unit = "Bytes";
        } else if (size < 1024 * 1024) {
            // Integer division truncates, so 1536 bytes shows as "1" KB.
            sizeStr = ItemClickDispatcher.builderOf("").append(size / 1024).toString();
            unit = "KB";
        } else if (size < 10 * 1024 * 1024) {
            // From 1 MiB the unit stays "MB": two decimals below 10 MiB, one below 100 MiB, whole
            // numbers below 1 GiB; 5,242,880 bytes gives "5.00".
            sizeStr = String.format("%.2f", size / (1024d * 1024));
        } else if (size < 100 * 1024 * 1024) {
            sizeStr = String.format("%.1f", size / (1024d * 1024));
        } else if (size < 1024 * 1024 * 1024) {
            sizeStr = ItemClickDispatcher.builderOf("").append(size / 1024 / 1024).toString();
        } else {
            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            sizeStr = String.format("%.1f", size / (1024.0d * 1024 * 1024));
            unit = "GB";
        }

        return new FormattedSize(sizeStr, unit);
    }

    public static void showView(View view) {
        // Skips the call when already visible, avoiding a redundant visibility change; null views
        // are ignored.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        // GONE removes the view from layout entirely rather than just hiding it.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }


    public static boolean isApi30OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isApi29OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isApi28OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }


    public static boolean isApi23OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isApi26OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isSpecialPermission(String permission) {
        // These five go through dedicated settings screens rather than the runtime dialog;
        // "android.permission.NOTIFICATION_SERVICE" is used as a pseudo-permission that maps to
        // the app's notification switch.
        return "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission) ||
                "android.permission.REQUEST_INSTALL_PACKAGES".equals(permission) ||
                "android.permission.SYSTEM_ALERT_WINDOW".equals(permission) ||
                "android.permission.NOTIFICATION_SERVICE".equals(permission) ||
                "android.permission.WRITE_SETTINGS".equals(permission);
    }

    public static boolean containsSpecialPermission(List<String> permissions) {
        // Null or empty lists contain nothing special.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (isSpecialPermission(permission)) return true;
        }
        return false;
    }

    public static boolean hasPermission(Context context, String permission) {
        if (!isApi23OrHigher()) {
            // 版本判断：必须在 Android 6.0 及以上版本
            return true;
        }

        // On API 30 and up all-files access is checked directly; below 30 it falls back to the
        // storage group check in PermissionGrantChecker.
        if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
            // 特殊权限：所有文件的管理权限
            return isApi30OrHigher() ? Environment.isExternalStorageManager()
                    : PermissionGrantChecker.isGranted(context, PermissionGroups.Group.STORAGE);
        }

        // Install permission only exists from API 26, so it is granted below that.
        if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
            // 特殊权限：安装应用权限
            return isApi26OrHigher() ? context.getPackageManager().canRequestPackageInstalls() : true;
        }

        if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
            // 特殊权限：悬浮窗权限
            return isApi23OrHigher() ? Settings.canDrawOverlays(context) : true;
        }

        // Notification state comes from areNotificationsEnabled, not from checkSelfPermission.
        if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
            // 特殊权限：通知栏权限
            return areNotificationsEnabled(context);
        }

        if ("android.permission.WRITE_SETTINGS".equals(permission)) {
            // 特殊权限：系统设置权限
            return isApi23OrHigher() ? Settings.System.canWrite(context) : true;
        }

        // Permissions added in API 29 are mapped for older devices: background and media location
        // count as granted, and activity recognition falls back to body sensors.
        if (!isApi29OrHigher()) {
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission) ||
                    "android.permission.ACCESS_MEDIA_LOCATION".equals(permission)) {
                return true;
            } else if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                return context.checkSelfPermission("android.permission.BODY_SENSORS") == PackageManager.PERMISSION_GRANTED;
            }
        }

        // Handover acceptance is added in API 28 and counts as granted below it.
        if (!isApi28OrHigher() && "android.permission.ACCEPT_HANDOVER".equals(permission)) {
            return true;
        }

        // Below API 26 answering calls counts as granted and reading phone numbers is covered by
        // reading phone state.
        if (!isApi26OrHigher()) {
            if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                return true;
            } else if ("android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                return context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
            }
        }

        // 检查这个权限是否已授予
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
        if (!isApi23OrHigher()) {
            // Below API 23 nothing can be permanently denied.
            return false;
        }
        // Special permissions have no rationale state, so they are never reported as permanently
        // denied.
        if (isSpecialPermission(permission)) {
            return false;
        }

        // The same older-API mappings as in hasPermission, with the mapped permission's denial and
        // rationale state checked instead.
        if (!isApi29OrHigher()) {
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission) ||
                    "android.permission.ACCESS_MEDIA_LOCATION".equals(permission)) {
                return false;
            } else if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                return activity.checkSelfPermission("android.permission.BODY_SENSORS") == PackageManager.PERMISSION_DENIED && !activity.shouldShowRequestPermissionRationale("android.permission.BODY_SENSORS");
            }
        }

        if (!isApi28OrHigher() && "android.permission.ACCEPT_HANDOVER".equals(permission)) {
            return false;
        }

        if (!isApi26OrHigher()) {
            if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                return false;
            } else if ("android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                return activity.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_DENIED && !activity.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE");
            }

        }

        // Denied with no rationale to show; a permission that was never requested also has no
        // rationale, so it reports true as well.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED && !activity.shouldShowRequestPermissionRationale(permission);
    }

    @Deprecated
    public static String getDeviceIdentifier(Context context) {
        return DeviceIdProvider.getAndroidId(context);
    }

    public static String getFileExtension(String filePath) {
        if (filePath != null) {
            // The extension is everything after the last dot, lower-cased with the default locale;
            // "archive.tar.GZ" gives "gz", and a null path or one without a dot gives "".
            int dotIndex = filePath.lastIndexOf(".");
            if (dotIndex != -1) {
                return filePath.substring(dotIndex + 1).toLowerCase();
            }
        }
        return "";
    }

    public static void startLiveWallpaperPicker(Activity context, int request) {
        Intent intent = new Intent(LogUtil.decode(""));
        // The picker is pointed at this app's LiveWallpaperService component.
        intent.putExtra(LogUtil.decode(""), new ComponentName(context, LiveWallpaperService.class));
        try {
            context.startActivityForResult(intent, request);
        } catch (Exception e) {
            e.printStackTrace();
            // When the picker cannot be started, the activity's result is set to RESULT_OK instead
            // of letting the exception escape.
            context.setResult(Activity.RESULT_OK);
        }
    }

    public static String getStringPref(String key) {
        // A missing key reads as the empty string.
        return PrefsStore.getString(key, "");
    }

    //置入
    public static void putStringPref(String key, String value) {
        PrefsStore.putString(key, value);
    }


    public static long getLongPref(Context context, String key, long defaultValue) {
        return PrefsStore.getLong(key, defaultValue);
    }

    /**
     * Thin wrappers over PrefsStore; each getter returns its default for a missing key.
     */
    public static int getIntPref(String key, int defaultValue) {
        return PrefsStore.getInt(key, defaultValue);
    }

    //置入
    public static void putLongPref(Context context, String key, long value) {
        PrefsStore.putLong(key, value);
    }

    public static int withAlpha(int color, float alpha) {
        int baseAlpha = Color.alpha(color);
        // Scales the colour's existing alpha rather than replacing it; 0x80FF0000 with alpha 0.5
        // gives round(128 * 0.5) = 64, so 0x40FF0000.
        int alphaInt = Math.round(baseAlpha * alpha);
        color = (color & 0xffffff);
        return color | (alphaInt << 24);
    }

    public static void dispatchIntent(Intent intent) {
        AppComponent.getInstance().getDelegate().dispatchIntent(intent);
    }

    public static void routeIntent(Intent intent) {
        AppComponent.getInstance().getDelegate().routeIntent(intent);
    }

    public static FragmentActivity findFragmentActivity(Context context) {
        // Unwraps the ContextWrapper chain until a FragmentActivity appears; an application
        // context or any non-wrapper ends the search with null.
        while (!(context instanceof FragmentActivity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
            if (context == null) {
                return null;
            }
        }
        return (FragmentActivity) context;
    }

    public static int blendColors(int color1, int color2, float ratio) {
        // Early returns skip channel math when the colours match or the ratio is at either end.
        if (color1 == color2) {
            return color2;
        }
        if (ratio == 0) {
            return color1;
        }
        if (ratio == 1) {
            return color2;
        }

        // Each channel is interpolated separately; red 0xFFFF0000 to blue 0xFF0000FF at 0.5 gives
        // 127.5 rounded to 128 for both channels, so 0xFF800080.
        int a = interpolateInt(Color.alpha(color1), Color.alpha(color2), ratio);
        int r = interpolateInt(Color.red(color1), Color.red(color2), ratio);
        int g = interpolateInt(Color.green(color1), Color.green(color2), ratio);
        int b = interpolateInt(Color.blue(color1), Color.blue(color2), ratio);

        return Color.argb(a, r, g, b);
    }

    public static int interpolateInt(int start, int end, float t) {
        // Ratios outside 0..1 extrapolate past the endpoints; from 10 to 20 at t 0.25 gives 12.5,
        // rounded to 13.
        return Math.round((end - start) * t + start);
    }

    public static long getTotalMemory(Context context) {
        // The application context is used so the service lookup does not depend on the caller's
        // context.
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        return ItemClickDispatcher.getMemoryInfo(am).totalMem;
    }

    public static List<AndroidAppProcess> listRunningProcesses() {
        ArrayList<AndroidAppProcess> processes = new ArrayList<>();
        // Each numeric directory under /proc is a process id; non-numeric entries are skipped by
        // the parse below.
        File[] files = new File("/proc").listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                int pid;
                try {
                    pid = Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                try {
                    // The AndroidAppProcess constructor throws for processes that are not app
                    // processes or whose files cannot be read, and those are skipped.
                    processes.add(new AndroidAppProcess(pid));
                } catch (AndroidAppProcess.NotAndroidAppProcessException | IOException e) {
                    // 非应用进程或无法读取时跳过
                }
            }
        }
        return processes;
    }

    public static RunningAppInfo buildServiceInfo(Context context, ActivityManager.RunningServiceInfo runningServiceInfo) {
        // Null inputs give null, and so does a service with no component, because buildProcessInfo
        // rejects a null package name.
        if (context == null || runningServiceInfo == null) {
            return null;
        }
        ComponentName service = runningServiceInfo.service;
        String pkgName = null;
        if (service != null) {
            pkgName = service.getPackageName();
        }
        return buildProcessInfo(context, runningServiceInfo.pid, pkgName);
    }


    public static RunningAppInfo buildProcessInfo(Context context, int pid, String pkgName) {
        if (pkgName == null) {
            return null;
        }
        RunningAppInfo runningAppInfo = new RunningAppInfo();
        runningAppInfo.pid = pid;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getProcessMemoryInfo takes an array of pids; a single-element array asks about just this
        // process.
        int[] pids = new int[1];
        pids[0] = runningAppInfo.pid;
        Debug.MemoryInfo[] dbinfo = am.getProcessMemoryInfo(pids);
        if (dbinfo != null && dbinfo.length > 0) {
            // Private dirty memory is reported in kilobytes and multiplied by 1024 to store bytes.
            long privateDirty = (dbinfo[0].getTotalPrivateDirty() * 1024L);
            runningAppInfo.memorySize = privateDirty;
        }

        PackageInfo info = null;
        // A package lookup failure, for example an uninstalled package, is only printed; the
        // result still comes back with pid and memory, a null packageInfo and no name.
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(pkgName, 0);
            ApplicationInfo ai = info.applicationInfo;
            if (ai != null) {
                runningAppInfo.appName = pm.getApplicationLabel(ai).toString();
                runningAppInfo.isSystemApp = ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) || ((ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        runningAppInfo.packageInfo = info;
        return runningAppInfo;
    }

    public static BoostAppInfo toBoostAppInfo(RunningAppInfo originAppInfo) {
        BoostAppInfo boostAppInfo = new BoostAppInfo();
        boostAppInfo.setAppName(originAppInfo.appName);
        boostAppInfo.isSystemApp = originAppInfo.isSystemApp;
        boostAppInfo.setMemory(originAppInfo.getMemory());
        boostAppInfo.setPackageInfo(originAppInfo.packageInfo);
        // The new entry holds a one-element list containing the source record.
        ArrayList<RunningAppInfo> runningAppInfos = new ArrayList<>();
        runningAppInfos.add(originAppInfo);
        boostAppInfo.setRunningApps(runningAppInfos);
        return boostAppInfo;
    }

    /**
     * The check helpers below format a message only when the check fails, so passing checks cost
     * no string building; %s placeholders are filled by formatTemplate.
     */
    public static void checkArgumentLong(boolean expression, String errorMessageTemplate, long p1) {
        if (!expression) {
            throw new IllegalArgumentException(formatTemplate(errorMessageTemplate, p1));
        }
    }

    public static void checkStateLong(boolean expression, String errorMessageTemplate, long p1) {
        if (!expression) {
            throw new IllegalStateException(formatTemplate(errorMessageTemplate, p1));
        }
    }

    public static void checkArgumentInt(boolean expression, String errorMessageTemplate, int p1) {
        if (!expression) {
            throw new IllegalArgumentException(formatTemplate(errorMessageTemplate, p1));
        }
    }

    public static void checkStateInt(boolean expression, String errorMessageTemplate, int p1) {
        if (!expression) {
            throw new IllegalStateException(formatTemplate(errorMessageTemplate, p1));
        }
    }

    public static void checkArgumentRange(boolean expression, String errorMessageTemplate, int p1, int p2) {
        if (!expression) {
            throw new IllegalArgumentException(formatTemplate(errorMessageTemplate, p1, p2));
        }
    }

    public static void checkArgumentTwo(boolean expression, String errorMessageTemplate, Object p1, Object p2) {
        if (!expression) {
            throw new IllegalArgumentException(formatTemplate(errorMessageTemplate, p1, p2));
        }
    }

    public static void checkArgumentLongObj(boolean expression, String errorMessageTemplate, long p1, Object p2) {
        if (!expression) {
            throw new IllegalArgumentException(formatTemplate(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * The message object is turned into text with String.valueOf only on failure.
     */
    public static void checkArgumentWithObj(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgumentMessage(boolean expression, String errorMessageTemplate, Object p1) {
        if (!expression) {
            throw new IllegalArgumentException(formatTemplate(errorMessageTemplate, p1));
        }
    }

    /**
     * Returns the value so the check can be used inline; zero passes.
     */
    @CanIgnoreReturnValue
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    @CanIgnoreReturnValue
    public static long checkNonNegativeLong(long value, String name) {
        if (value < 0L) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static int checkElementIndex(int index, int size, @NullableDecl String desc) {
        // Valid element indexes run from 0 up to size - 1.
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        // A negative size is reported only when the index itself is not negative; otherwise the
        // negative-index message wins; index 5 with size 3 gives "index (5) must be less than size
        // (3)".
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(ItemClickDispatcher.joinIntWithCapacity(26, "negative size: ", size));
            }
            message = formatMessageSafe("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = formatMessageSafe("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    @CanIgnoreReturnValue
    public static int checkPositionIndex(int index, int size) {
        // Position indexes may equal size, so size 3 accepts 0 through 3.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
        return index;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    @CanIgnoreReturnValue
    public static <T> T checkNotNullMessage(T ref, String errorMessageTemplate, Object p1) {
        // The template is only formatted on failure.
        if (ref == null) {
            throw new NullPointerException(formatTemplate(errorMessageTemplate, p1));
        }
        return ref;
    }

    @CanIgnoreReturnValue
    public static <T> T requireNonNullOrMessage(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    public static void checkStateWithMessage(boolean expression, String errorMessageTemplate, Object p1) {
        if (!expression) {
            throw new IllegalStateException(formatTemplate(errorMessageTemplate, p1));
        }
    }

    public static void checkStateObj(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    @CanIgnoreReturnValue
    public static Object[] checkArrayNoNulls(Object[] array, int length) {
        // Only the first length entries are checked; the exception names the first null index.
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException(ItemClickDispatcher.joinInt("at index ", i));
            }
        }
        return array;
    }

    public static Object[] checkElementsNotNull(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException(ItemClickDispatcher.joinIntWithCapacity(20, "at index ", i));
            }
        }
        return array;
    }

    // 宽松格式化：参数转字符串失败时记录日志并用占位描述替代
    public static String formatMessageSafe(@NullableDecl String template, @NullableDecl Object... args) {
        // Converts every argument to text in place, so the caller's array is changed; null becomes
        // "null", and a throwing toString becomes a "<class@hash threw ExceptionName>" description
        // after a warning is logged.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                    String exceptionName = e.getClass().getName();
                    StringBuilder builder = new StringBuilder(objectToString.length() + 9 + exceptionName.length());
                    ItemClickDispatcher.appendAll(builder, "<", objectToString, " threw ", exceptionName);
                    arg = builder.append(">").toString();
                }
            }
            args[i] = arg;
        }

        // The capacity is an estimate of 16 characters per argument on top of the template.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;

        int i;
        int placeholderStart;
        // Each %s takes the next argument in order; the loop stops when arguments or placeholders
        // run out.
        for (i = 0; i < args.length; templateStart = placeholderStart + 2) {
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
        }

        // Appends the template after the last used placeholder, so extra %s markers stay literal;
        // "%s and %s" with one argument "x" gives "x and %s".
        builder.append(template, templateStart, template.length());
        // Leftover arguments are appended in brackets, so "a %s b" with 1, 2, 3 gives "a 1 b [2,
        // 3]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }
        return builder.toString();
    }

    public static String toUpperCaseAscii(String str) {
        int length = str.length();

        for (int i = 0; i < length; ++i) {
            // The string is copied only once a lowercase ASCII letter is found; with none, the
            // same instance is returned.
            if (isLowerCaseAscii(str.charAt(i))) {
                char[] chars = str.toCharArray();

                for (; i < length; ++i) {
                    char c = chars[i];
                    if (isLowerCaseAscii(c)) {
                        // XOR with 32 flips the case bit, so 'a' (97) becomes 'A' (65); characters
                        // outside a to z, including non-ASCII letters, are left alone.
                        chars[i] = (char) (c ^ 32);
                    }
                }
                return String.valueOf(chars);
            }
        }
        // No locale is involved, unlike String.toUpperCase.
        return str;
    }

    public static boolean isLowerCaseAscii(char c) {
        return c >= 'a' && c <= 'z';
    }

    /**
     * Mirror of toUpperCaseAscii for A to Z, also returning the original string when nothing
     * changes.
     */
    public static String toLowerCaseAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; ++i) {
            char ch = str.charAt(i);
            if (ch >= 'A' && ch <= 'Z') {
                char[] chars = str.toCharArray();

                for (; i < length; ++i) {
                    char c = chars[i];
                    if (c >= 'A' && c <= 'Z') {
                        chars[i] = (char) (c ^ 32);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return str;
    }

    public static String formatTemplate(String template, Object... args) {
        // Unlike formatMessageSafe, a null template becomes the text "null" instead of failing.
        template = String.valueOf(template);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            try {
                arg = String.valueOf(arg);
            } catch (Exception e) {
                String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
            args[i] = arg;
        }
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;

        int i;
        int placeholderStart;
        for (i = 0; i < args.length; templateStart = placeholderStart + 2) {
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
        }

        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Builds the message only; the caller throws it. A negative index is reported before a
     * negative size is checked.
     */
    public static String checkPositionMessage(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return formatMessageSafe("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(ItemClickDispatcher.joinIntWithCapacity(26, "negative size: ", size));
        } else {
            return formatMessageSafe("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Same choice of message as checkPositionMessage, built with formatTemplate instead.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return formatTemplate("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(ItemClickDispatcher.joinInt("negative size: ", size));
        }
        return formatTemplate("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Valid ranges satisfy 0 <= start <= end <= size.
        if (start < 0 || end < start || end > size) {
            // The message names the first failure: start outside 0..size, then end outside
            // 0..size, then end before start; start 2, end 1, size 5 gives "end index (1) must not
            // be less than start index (2)".
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? formatMessageSafe("end index (%s) must not be less than start index (%s)", end, start)
                    : checkPositionMessage(end, size, "end index")
                    : checkPositionMessage(start, size, "start index"));
        }
    }

    /**
     * Same checks and message order as checkPositionIndexes, formatting with formatTemplate.
     */
    public static void validatePositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? formatTemplate("end index (%s) must not be less than start index (%s)", end, start)
                    : badPositionIndex(end, size, "end index")
                    : badPositionIndex(start, size, "start index"));
        }
    }

    public static void checkRoundingNecessary(boolean roundingNecessary) {
        // The argument is the condition that must hold, so false throws the ArithmeticException.
        if (!roundingNecessary) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    public static boolean isFiniteDouble(double value) {
        // getExponent returns MAX_EXPONENT + 1 for NaN and both infinities, so only those fail;
        // zero and subnormal numbers pass.
        return Math.getExponent(value) <= Double.MAX_EXPONENT;
    }

    /**
     * Joins the values with a bare comma; name "in" with values 1 and 2 gives
     * "Predicates.in(1,2)".
     */
    public static String formatPredicate(String classSimpleName, Iterable values) {
        StringBuilder result = new StringBuilder("Predicates.");
        result.append(classSimpleName);
        result.append('(');
        boolean first = true;
        for (Object o : values) {
            if (!first) {
                result.append(',');
            }
            result.append(o);
            first = false;
        }
        return result.append(')').toString();
    }


    /**
     * Elements are separated by comma and space and the text closes with ']'; the iterable is read
     * once through its iterator.
     */
    public static String iterableToString(Iterable<?> iterable) {
        Iterator<?> iterator = iterable.iterator();
        StringBuilder builder = ItemClickDispatcher.builderOfChar('[');
        boolean first = true;
        while (iterator.hasNext()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append(iterator.next());
        }
        return builder.append(']').toString();
    }

    /**
     * Same rules as checkElementIndex, with formatTemplate building the message.
     */
    @CanIgnoreReturnValue
    public static int checkElementIndexOrThrow(int index, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(ItemClickDispatcher.joinInt("negative size: ", size));
            }
            message = formatTemplate("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = formatTemplate("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static Object[] toObjectArrayFromIterable(Iterable<?> iterable) {
        // Collections are converted directly; other iterables are first gathered into a list by
        // ListUtils.newArrayList.
        Collection<?> collection = (iterable instanceof Collection) ? (Collection<?>) iterable : ListUtils.newArrayList(iterable.iterator());
        return collection.toArray();

    }


    public static Object[] toObjectArray(Collection<?> collection) {
        // The array is sized from size() before copying, so the collection must not grow during
        // the copy.
        Object[] array = new Object[collection.size()];
        copyToArray(collection, array);
        return array;

    }

    public static <T> T pollNext(Iterator<T> iterator) {
        if (iterator.hasNext()) {
            T result = iterator.next();
            // Removes the returned element from the source, so the iterator must support remove;
            // an exhausted iterator gives null.
            iterator.remove();
            return result;
        } else {
            return null;
        }
    }

    public static Collection synchronizedCollectionSimple(Collection collection, Object mutex) {
        // Every operation on the returned view locks on mutex.
        return new Synchronized$SynchronizedCollection<>(collection, mutex, null);
    }


    public static Collection synchronizedCollectionBest(Collection collection, Object mutex) {
        // SortedSet is tested before Set because every SortedSet is also a Set, so the most
        // specific wrapper keeps its extra methods.
        if (collection instanceof SortedSet) {
            return new Synchronized$SynchronizedSortedSet<>((SortedSet) collection, mutex);
        } else if (collection instanceof Set) {
            return new Synchronized$SynchronizedSet<>((Set) collection, mutex);
        } else if (collection instanceof List) {
            List list = (List) collection;
            // The RandomAccess wrapper keeps the marker interface visible to callers that check
            // for it.
            return (list instanceof RandomAccess)
                    ? new Synchronized$SynchronizedRandomAccessList<>(list, mutex)
                    : new Synchronized$SynchronizedList<>(list, mutex);
        } else {
            return new Synchronized$SynchronizedCollection<>(collection, mutex, null);
        }

    }

    public static Set synchronizedSet(Set set, Object mutex) {
        // Sorted sets get the sorted wrapper so first, last and range views stay available.
        return (set instanceof SortedSet)
                ? new Synchronized$SynchronizedSortedSet<>((SortedSet) set, mutex)
                : new Synchronized$SynchronizedSet<>(set, mutex);
    }

    public static <T> T[] newArray(T[] reference, int length) {
        // The new array has the reference array's runtime component type, so a String[] reference
        // gives a new String[length].
        return (T[]) Array.newInstance(reference.getClass().getComponentType(), length);
    }


    public static <T> T[] iterableToArray(Iterable<? extends T> iterable, T[] array) {
        // Follows Collection.toArray(T[]) rules: the given array is reused when large enough,
        // otherwise a new one of the same type is made.
        Collection<? extends T> collection = (iterable instanceof Collection)
                ? (Collection<? extends T>) iterable
                : ListUtils.newArrayList(iterable.iterator());
        return collection.toArray(array);
    }


    public static void clearIterator(Iterator<?> iterator) {
        Objects.requireNonNull(iterator);

        // Removes every remaining element through the iterator, so the iterator must support
        // remove.
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }


    public static <T> T getNextOrDefault(Iterator<? extends T> iterator, T defaultValue) {
        // Returns the default only when the iterator is already exhausted.
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }


    public static <T> T firstNonNull(T a, T b) {
        // Throws NullPointerException with "Both parameters are null" only when both are null.
        if (a != null) return a;
        else return Objects.requireNonNull(b, "Both parameters are null");
    }


    public static <K, V> void readMultimap(MultiValueMap<K, V> multimap, ObjectInputStream stream, int distinctKeys) throws IOException, ClassNotFoundException {
        // Reads the layout writeMultimap produces: for each key, the key, a value count, then that
        // many values.
        for (int i = 0; i < distinctKeys; i++) {
            // Values are added through the collection returned by get, so they reach the multimap
            // only if that collection writes through to it.
            Collection<V> values = multimap.get((K) stream.readObject());
            int valueCount = stream.readInt();

            for (int j = 0; j < valueCount; j++) {
                values.add((V) stream.readObject());
            }
        }

    }


    public static <E> void readMultisetFromStream(CountedSet<E> multiset, ObjectInputStream stream, int distinctElements) throws IOException, ClassNotFoundException {
        for (int i = 0; i < distinctElements; i++) {
            // Reads element and count pairs in the order writeMultiset writes them.
            multiset.add((E) stream.readObject(), stream.readInt());
        }
    }


    public static boolean checkWifiStub(@Nullable WifiManager wifiManager, @Nullable String ssid) {
        return false;
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return PrefsStore.getBoolean(key, defaultValue);
    }

    //置入
    public static void putBooleanPref(String key, boolean value) {
        PrefsStore.putBoolean(key, value);
    }

    //置入
    public static void putIntPref(String key, int value) {
        PrefsStore.putInt(key, value);
    }

    public static <T> PeekableIterator<T> peekingIterator(Iterator<? extends T> iterator) {
        // An iterator that is already a PeekingIteratorImpl is returned as is instead of being
        // wrapped again.
        if (iterator instanceof PeekingIteratorImpl) {
            return (PeekingIteratorImpl) iterator;
        }
        return new PeekingIteratorImpl<>(iterator);
    }

    public static <T> ArrayList<T> toArrayList(T... items) {
        // Null or empty varargs give null, not an empty list.
        if (items != null && items.length != 0) {
            ArrayList<T> list = new ArrayList<>(items.length);
            for (T item : items) {
                list.add(item);
            }
            return list;
        }
        return null;
    }

    public static <T> ReflectiveFieldSetter<T> getFieldSetter(Class<T> clazz, String fieldName) {
        try {
            // Only fields declared in clazz itself are found, not inherited ones; a missing field
            // is treated as a programming error and throws AssertionError.
            Field declaredField = clazz.getDeclaredField(fieldName);
            return new ReflectiveFieldSetter<>(declaredField, null);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " must be positive but was: " + value);
        }
    }

    public static <F, T> Spliterator<T> mapSpliterator(Spliterator<F> spliterator, Function<? super F, ? extends T> function) {
        // Both arguments are checked up front so a null fails at creation rather than on first
        // traversal.
        Objects.requireNonNull(spliterator);
        Objects.requireNonNull(function);
        return new MappedSpliterator(spliterator, function);
    }

    public static Intent getNotificationSettingsIntent(Context context) {
        Intent intent;
        // The per-app notification settings screen exists from API 26.
        if (isApi26OrHigher()) {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent = null;
        }
        // Falls back to the app details screen below API 26 or when no activity can handle the
        // intent.
        return intent == null || !isIntentResolvable(context, intent) ? getAppDetailsIntent(context) : intent;
    }

    public static Intent getPermissionSettingIntent(Context context, List<String> permissions) {
        if (permissions != null && !permissions.isEmpty() && containsSpecialPermission(permissions)) {
            // On API 30 and up, exactly the three storage permissions together open the all-files
            // access screen.
            if (isApi30OrHigher() && permissions.size() == 3
                    && permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                    && permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                    && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                return getManageStorageIntent(context);
            }
            // A single special permission opens its dedicated screen; [SYSTEM_ALERT_WINDOW] opens
            // the overlay screen, while [SYSTEM_ALERT_WINDOW, CAMERA] goes to app details.
            if (permissions.size() == 1) {
                String permission = permissions.get(0);
                if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                    return getManageStorageIntent(context);
                }
                if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
                    return getInstallPermissionIntent(context);
                }
                if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
                    return getOverlayPermissionIntent(context);
                }
                if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
                    return getNotificationSettingsIntent(context);
                }
                if ("android.permission.WRITE_SETTINGS".equals(permission)) {
                    return getWriteSettingsIntent(context);
                }
            }
            // Any other mix, and any list with no special permission, ends on the app details
            // screen.
            return getAppDetailsIntent(context);
        }
        return getAppDetailsIntent(context);
    }

    // Murmur3 混合常量
    public static int smear(int hashCode) {
        // Multiply, rotate left by 15 bits, multiply again; doing the products in long and casting
        // to int keeps the same low 32 bits as int multiplication.
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    public static <V> ResultFuture<V> immediateFuture(V value) {
        // All null results share the single NULL_RESULT instance instead of allocating.
        if (value == null) {
            return (ResultFuture<V>) CompletedFuture.Success.NULL_RESULT;
        }
        return new CompletedFuture.Success<>(value);
    }

    /**
     * Wraps the given collection in Predicates$InPredicate with a null second argument.
     */
    public static <T> ValuePredicate<T> inPredicate(Collection<? extends T> collection) {
        return new Predicates$InPredicate<>(collection, null);
    }

    public static <K, V> void writeMap(Map<K, V> map, ObjectOutputStream stream) throws IOException {
        // Writes the size, then alternating keys and values; populateMap reads the same layout
        // back.
        stream.writeInt(map.size());
        for (Map.Entry<K, V> entry : map.entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeObject(entry.getValue());
        }
    }

    public static boolean iteratorContains(Iterator<?> iterator, Object element) {
        // Null is matched by identity, others with element.equals; the iterator is consumed up to
        // and including the match, or fully when there is none.
        if (element == null) {
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    return true;
                }
            }
        } else {
            while (iterator.hasNext()) {
                if (element.equals(iterator.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isResetWallpaperActive(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (wallpaperManager != null) {
            // getWallpaperInfo is null for a static wallpaper, so only a live wallpaper can match.
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            // Both the service class name and the package must equal this app's
            // ResetWallpaperService, compared without case.
            if (wallpaperInfo != null && context != null
                    && ResetWallpaperService.class.getName().equalsIgnoreCase(wallpaperInfo.getServiceName())
                    && context.getPackageName().equalsIgnoreCase(wallpaperInfo.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static int checkPermissionResult(Context context, String permission) {
        // Turns the boolean from hasPermission into PackageManager's granted or denied constants.
        return hasPermission(context, permission) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    public static <T> Spliterator<T> indexedWithComparator(int size, int extraCharacteristics, IntFunction<T> function, Comparator<? super T> comparator) {
        if (comparator != null) {
            // Supplying a comparator requires the SORTED characteristic, otherwise checkArgument
            // throws.
            checkArgument((extraCharacteristics & Spliterator.SORTED) != 0);
        }
        // Indexes 0 to size - 1 are mapped through function as the spliterator advances.
        return new IndexedSpliterator(IntStream.range(0, size).spliterator(), function, extraCharacteristics, comparator);
    }

    public static <T> Spliterator<T> indexedSpliterator(int size, int extraCharacteristics, IntFunction<T> function) {
        return indexedWithComparator(size, extraCharacteristics, function, null);
    }

    public static Intent getAppDetailsIntent(Context context) {
        // Opens this package's details page in system settings, the fallback for every other
        // settings intent here.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(getPackageUri(context));
        return intent;
    }

    @NonNull
    public static <TResult> PendingTask<TResult> forResult(@RecentlyNonNull TResult result) {
        // The returned task is already complete with the given result.
        PendingTaskImpl<TResult> task = new PendingTaskImpl<>();
        task.setResult(result);
        return task;
    }

    @CanIgnoreReturnValue
    public static <T> boolean addAll(Collection<T> collection, Iterable<? extends T> iterable) {
        // Collections use addAll directly; other iterables are added element by element. The
        // result says whether the target changed.
        if (iterable instanceof Collection) {
            return collection.addAll((Collection) iterable);
        }
        Objects.requireNonNull(iterable);
        return addAllIterator(collection, iterable.iterator());
    }

    /**
     * The task must already be complete: success returns the result, cancellation throws
     * CancellationException, and any other outcome wraps the task's exception in
     * ExecutionException.
     */
    public static <TResult> TResult getResultOrThrow(@NonNull PendingTask<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    public static Map.Entry synchronizedEntry(Map.Entry entry, Object mutex) {
        // A null entry passes through as null instead of being wrapped.
        return entry == null ? null : new Synchronized$SynchronizedEntry<>(entry, mutex);
    }

    public static int randomBetween(int min, int max) {
        if (max > min) {
            // The range is half-open, so 3 and 7 give 3 through 6; when max is not above min, min
            // is returned.
            return new Random().nextInt(max - min) + min;
        }
        return min;
    }

    public static void checkEntryNotNull(Object key, Object value) {
        // The key is checked first, so an entry with both null reports the null key.
        if (key == null) {
            throw new NullPointerException(ItemClickDispatcher.joinObject("null key in entry: null=", value));
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    @CanIgnoreReturnValue
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        // Throws IllegalStateException unless the future is done, so the following get cannot
        // block.
        checkStateWithMessage(future.isDone(), "Future was expected to be done: %s", future);
        return getUninterruptibly(future);
    }

    @CanIgnoreReturnValue
    public static Object[] copyToArray(Iterable<?> iterable, Object[] array) {
        // Writes from index 0 with no size check of its own, so the array must hold every element.
        Iterator<?> iterator = iterable.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            array[i] = iterator.next();
            i++;
        }
        return array;
    }

    public static <T> T[] copyIntoArray(Collection<?> collection, T[] array) {
        int size = collection.size();
        // Same contract as Collection.toArray(T[]): grows when too small, and when larger puts
        // null right after the last element; array length 5 with 3 elements fills 0 to 2, sets
        // index 3 to null and leaves index 4 alone.
        if (array.length < size) {
            array = newArray(array, size);
        }
        copyToArray(collection, array);
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    // 给数字、百分号、M、G 和小数点着色；整句匹配时全部着色
    @NotNull
    public static final SpannableStringBuilder highlightNumbers(@NotNull String str, @NotNull String color) {
        Intrinsics.checkNotNullParameter(str, "str");
        Intrinsics.checkNotNullParameter(color, "color");
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        int length = str.length();
        // '0' <= ch < ':' selects the ten digits, since ':' follows '9'; each matching character
        // gets its own span.
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (('0' <= ch && ch < ':') || ch == '%' || ch == 'M' || ch == 'G'
                    || ch == '.') {
                // parseColor runs for every matching character, and an unparsable colour string
                // throws IllegalArgumentException.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(str) && Intrinsics.areEqual(str, "\u5b58\u5728\u75c5\u6bd2\u98ce\u9669")) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static Intent getManageStorageIntent(Context context) {
        Intent intent;
        // The all-files access screen exists from API 30; otherwise, or when nothing resolves it,
        // the app details screen is returned.
        if (isApi30OrHigher()) {
            intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.setData(getPackageUri(context));
        } else {
            intent = null;
        }
        return intent == null || !isIntentResolvable(context, intent) ? getAppDetailsIntent(context) : intent;
    }

    public static <T> T getOnlyElement(Iterable<T> iterable) {
        // An empty iterable throws NoSuchElementException from next.
        Iterator<T> iterator = iterable.iterator();
        T first = iterator.next();
        if (!iterator.hasNext()) {
            return first;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("expected one element but was: <");
        builder.append(first);
        // The error lists at most five elements and then "..."; two elements a and b give
        // "expected one element but was: <a, b>".
        for (int i = 0; i < 4 && iterator.hasNext(); i++) {
            builder.append(", ");
            builder.append(iterator.next());
        }
        if (iterator.hasNext()) {
            builder.append(", ...");
        }
        builder.append('>');
        throw new IllegalArgumentException(builder.toString());
    }

    public static void resetAnimatorDurationScale() {
        try {
            // Sets ValueAnimator's static duration scale to 1 so animations run at normal speed
            // whatever the system scale is; any failure to find or set the field is only printed.
            getDurationScaleField().setFloat(null, 1.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CanIgnoreReturnValue
    public static <T> boolean addAllIterator(Collection<T> collection, Iterator<? extends T> iterator) {
        Objects.requireNonNull(collection);
        Objects.requireNonNull(iterator);
        boolean changed = false;
        while (iterator.hasNext()) {
            // changed is ORed with every add result, so one successful add makes the result true.
            changed |= collection.add(iterator.next());
        }
        return changed;
    }

    public static Intent getOverlayPermissionIntent(Context context) {
        Intent intent;
        if (isApi23OrHigher()) {
            intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            // The package URI is attached only below API 30; from 30 the intent opens without it.
            if (!isApi30OrHigher()) {
                intent.setData(getPackageUri(context));
            }
        } else {
            intent = null;
        }
        return intent == null || !isIntentResolvable(context, intent) ? getAppDetailsIntent(context) : intent;
    }

    public static boolean equal(@NullableDecl Object a, @NullableDecl Object b) {
        // Same reference, including both null, is equal; otherwise a non-null a decides with
        // equals.
        if (a != b) {
            if (a == null) {
                return false;
            }
            if (!a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    @CanIgnoreReturnValue
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            V result;
            try {
                result = future.get();
            } catch (InterruptedException e) {
                interrupted = true;
                continue;
            } catch (Throwable e) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
            // The interrupt flag is restored before returning or rethrowing, so callers still see
            // that an interrupt happened.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    @CanIgnoreReturnValue
    public static boolean removeAllFromIterator(Iterator<?> iterator, Collection<?> elementsToRemove) {
        Objects.requireNonNull(elementsToRemove);
        boolean changed = false;
        while (iterator.hasNext()) {
            // Each element found in elementsToRemove is removed through the iterator; the result
            // says whether anything was removed.
            if (elementsToRemove.contains(iterator.next())) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    @CanIgnoreReturnValue
    public static boolean retainAllInIterator(Iterator<?> iterator, Collection<?> elementsToRetain) {
        Objects.requireNonNull(elementsToRetain);
        boolean changed = false;
        while (iterator.hasNext()) {
            // Keeps only elements found in elementsToRetain, removing the rest through the
            // iterator.
            if (!elementsToRetain.contains(iterator.next())) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    @NonNull
    public static Field getDurationScaleField() throws NoSuchFieldException {
        Field declaredField = ValueAnimator.class.getDeclaredField("sDurationScale");
        // The field is private, so it is made accessible before callers read or set it.
        declaredField.setAccessible(true);
        return declaredField;
    }

    public static <F, T> Spliterator<T> flatMapSpliterator(Spliterator<F> spliterator, Function<? super F, Spliterator<T>> function,
            int characteristics, long estimatedSize) {
        // Flattened sizes of sub-spliterators and a sorted order cannot be promised for the
        // combined stream, so both characteristics are rejected.
        checkArgumentWithObj((characteristics & Spliterator.SUBSIZED) == 0, "flatMap does not support SUBSIZED characteristic");
        checkArgumentWithObj((characteristics & Spliterator.SORTED) == 0, "flatMap does not support SORTED characteristic");
        Objects.requireNonNull(spliterator);
        return new FlatMapSpliterator(null, spliterator, characteristics, estimatedSize, function);
    }

    @RecentlyNonNull
    public static <TResult> TResult await(@RecentlyNonNull PendingTask<TResult> task) throws ExecutionException,
            InterruptedException {
        // Blocking is refused on the main thread, which would otherwise freeze while waiting.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        requireNonNullOrThrow(task, "Task must not be null");
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        // One listener is registered for success, failure and cancellation, run on the direct
        // executor.
        BlockingListener listener = new BlockingListener(null);
        Executor executor = TaskThreads.DIRECT_EXECUTOR;
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);
        // Waits until the listener releases its latch, then reads the outcome with the same rules
        // as getResultOrThrow; an interrupt while waiting propagates as InterruptedException.
        listener.latch.await();
        return getResultOrThrow(task);
    }

    public static <T> ReadOnlyIterator<T> unmodifiableIterator(Iterator<? extends T> iterator) {
        Objects.requireNonNull(iterator);
        // An iterator that is already read-only is returned without another wrapper.
        if (iterator instanceof ReadOnlyIterator) {
            return (ReadOnlyIterator) iterator;
        }
        return new ReadOnlyIteratorWrapper(iterator);
    }

    public static <K, V> void populateMap(Map<K, V> map, ObjectInputStream stream) throws IOException,
            ClassNotFoundException {
        // Reads the size written by writeMap, then that many key and value pairs in order.
        int size = stream.readInt();
        for (int i = 0; i < size; i++) {
            map.put((K) stream.readObject(), (V) stream.readObject());
        }
    }

    public static void navigateTo(String path, Context context) {
        // Empty or null paths are ignored without routing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(path)).navigation(context, new RouteCallback());
        } catch (Exception e) {
            e.printStackTrace();
            // Routing failures are reported on the main thread: debug builds get a notice with the
            // exception, others a generic failure notice.
            if (DebugFlags.isDebug()) {
                postToMainThread(new RouteErrorNotice(context, e));
            } else {
                postToMainThread(new RouteFailNotice(context));
            }
        }
    }

    @Deprecated
    @NonNull
    public static <TResult> PendingTask<TResult> runCallable(@RecentlyNonNull Callable<TResult> callable) {
        // The callable runs through TaskThreads.MAIN_THREAD_EXECUTOR and the returned task is
        // handed to CallableRunner along with it.
        Executor executor = TaskThreads.MAIN_THREAD_EXECUTOR;
        requireNonNullOrThrow(executor, "Executor must not be null");
        requireNonNullOrThrow(callable, "Callback must not be null");
        PendingTaskImpl<TResult> task = new PendingTaskImpl<>();
        executor.execute(new CallableRunner(task, callable));
        return task;
    }

    public static int iteratorSize(Iterator<?> iterator) {
        long count = 0L;
        while (iterator.hasNext()) {
            iterator.next();
            count += 1L;
        }
        // Counting in a long and saturating means more than Integer.MAX_VALUE elements report
        // Integer.MAX_VALUE; the iterator is consumed.
        return saturatedCast(count);
    }

    public static <T> ReadOnlyListIterator<T> forArray(T[] array, int offset, int length, int index) {
        checkArgument(length >= 0);
        // offset through offset + length must lie inside the array, and the starting index may run
        // from 0 to length.
        validatePositionIndexes(offset, offset + length, array.length);
        checkPositionIndex(index, length);
        // An empty range shares the single EMPTY iterator.
        if (length == 0) {
            return (ReadOnlyListIterator<T>) ArrayIterator.EMPTY;
        }
        return new ArrayIterator<>(array, offset, length, index);
    }

    public static <E> void writeMultiset(CountedSet<E> multiset, ObjectOutputStream stream) throws IOException {
        // Writes the number of distinct elements, then element and count pairs, the layout
        // readMultisetFromStream expects.
        stream.writeInt(multiset.entrySet().size());
        for (CountedSet.Entry<E> entry : multiset.entrySet()) {
            stream.writeObject(entry.getElement());
            stream.writeInt(entry.getCount());
        }
    }

    public static Intent getInstallPermissionIntent(Context context) {
        Intent intent;
        // The unknown-sources screen for this package exists from API 26; otherwise app details is
        // returned.
        if (isApi26OrHigher()) {
            intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            intent.setData(getPackageUri(context));
        } else {
            intent = null;
        }
        return intent == null || !isIntentResolvable(context, intent) ? getAppDetailsIntent(context) : intent;
    }

    public static Uri getPackageUri(Context context) {
        // Builds "package:" followed by this app's package name, the data URI the per-app settings
        // screens expect.
        return Uri.parse(ItemClickDispatcher.builderOf("package:").append(context.getPackageName()).toString());
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        // Below API 23 all count as granted; otherwise every entry must pass hasPermission, and an
        // empty list passes.
        if (!isApi23OrHigher()) {
            return true;
        }
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static <K, V> void writeMultimap(MultiValueMap<K, V> multimap, ObjectOutputStream stream) throws IOException {
        // Writes the key count, then for each key the key, its value count and its values,
        // matching readMultimap.
        stream.writeInt(multimap.asMap().size());
        for (Map.Entry<K, Collection<V>> entry : multimap.asMap().entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeInt(entry.getValue().size());
            for (V value : entry.getValue()) {
                stream.writeObject(value);
            }
        }
    }

    public static void executeInBackground(Runnable runnable) {
        // Runs on the shared executor held by BackgroundExecutor.Holder.INSTANCE.
        BackgroundExecutor.Holder.INSTANCE.executor.execute(runnable);
    }

    public static boolean isAnyPermissionPermanentlyDenied(Activity activity, List<String> permissions) {
        // Stops at the first permanently denied permission.
        for (String permission : permissions) {
            if (isPermissionPermanentlyDenied(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean deleteImageFile(Context context, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A missing file returns false without touching the media store.
            if (!file.exists()) {
                return false;
            }
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Removes the MediaStore image row whose _data column equals the path; the file itself
            // is not deleted here.
            context.getContentResolver().delete(uri, "_data=?", new String[]{filePath});
            // The scan broadcast asks the media scanner to refresh its entry for this file.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
            // True means only that the file existed and the requests were made, whatever the
            // delete count.
            return true;
        }
        return false;
    }

    public static Object getElementOrNull(CountedSet.Entry entry) {
        // Null-safe read of an entry's element.
        return entry == null ? null : entry.getElement();
    }

    public static final double truncateToTwoDecimals(double value) {
        // US symbols keep '.' as the decimal separator so the formatted text parses back with
        // parseDouble.
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // DOWN truncates toward zero: 3.149 gives 3.14 and -2.567 gives -2.56; "#.##" drops
        // trailing zeros, so 2.50 gives 2.5.
        format.setRoundingMode(RoundingMode.DOWN);
        String formatted = format.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "format.format(this)");
        return Double.parseDouble(formatted);
    }

    public static Intent getWriteSettingsIntent(Context context) {
        Intent intent;
        // The write-settings screen for this package exists from API 23; otherwise app details is
        // returned.
        if (isApi23OrHigher()) {
            intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(getPackageUri(context));
        } else {
            intent = null;
        }
        return intent == null || !isIntentResolvable(context, intent) ? getAppDetailsIntent(context) : intent;
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, the ones
        // startActivity can actually launch.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean safeEquals(Object a, Object b) {
        // Same reference or both null is equal; otherwise a non-null a decides with equals.
        return a == b || a != null && a.equals(b);
    }

    @KeepForSdk
    public static boolean equalObjects(@Nullable Object a, @Nullable Object b) {
        // Same rules as equal: identity first, then a.equals(b) when a is not null.
        if (a != b) {
            if (a == null) {
                return false;
            }
            if (!a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasSameComparator(Comparator<?> comparator, Iterable<?> iterable) {
        Objects.requireNonNull(comparator);
        Objects.requireNonNull(iterable);
        Comparator iterableComparator;
        if (iterable instanceof SortedSet) {
            iterableComparator = ((SortedSet) iterable).comparator();
            // A sorted set with no comparator uses natural ordering, so it matches
            // Ordering.natural().
            if (iterableComparator == null) {
                iterableComparator = Ordering.natural();
            }
        } else {
            // Iterables that are neither a SortedSet nor a SortedIterableView have no known order
            // and never match.
            if (!(iterable instanceof SortedIterableView)) {
                return false;
            }
            iterableComparator = ((SortedIterableView) iterable).comparator();
        }
        return comparator.equals(iterableComparator);
    }

    public static <T> T[] copyArrayRange(Object[] source, int offset, int length, T[] target) {
        // The range offset through offset + length must lie within source.
        validatePositionIndexes(offset, offset + length, source.length);
        if (target.length < length) {
            target = newArray(target, length);
        } else if (target.length > length) {
            // A larger target gets null right after the copied range, as Collection.toArray does;
            // source length 10, offset 2, length 3 and target length 5 copy source[2..4] to
            // target[0..2] and set target[3] to null.
            target[length] = null;
        }
        System.arraycopy(source, offset, target, 0, length);
        return target;
    }

    public static int smearedHash(Object o) {
        // Null hashes as 0, and smear(0) is 0.
        return smear(o == null ? 0 : o.hashCode());
    }

    public static int saturatedCast(long value) {
        // Values beyond int range clamp to the nearest limit: 3,000,000,000 gives
        // Integer.MAX_VALUE.
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static int hashLong(long value) {
        // XORs the high and low 32 bits; 1L << 32 hashes to 1.
        return (int) (value ^ value >>> 32);
    }

    public static long longFromBytes(byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7, byte b8) {
        // b1 is the most significant byte and b8 the least; masking with 0xffL stops negative
        // bytes from sign-extending, so (byte) -1 contributes 255, and bytes 0,0,0,0,0,0,1,0 give
        // 256.
        return (b2 & 0xffL) << 48 | (b1 & 0xffL) << 56 | (b3 & 0xffL) << 40 | (b4 & 0xffL) << 32 | (b5 & 0xffL) << 24
                | (b6 & 0xffL) << 16 | (b7 & 0xffL) << 8 | b8 & 0xffL;
    }

    public static boolean needsResizing(int size, int tableSize, double loadFactor) {
        // True when the count passes the load limit and the table can still double; size 13 with
        // table 16 and factor 0.75 has limit 12, so it resizes.
        return size > loadFactor * tableSize && tableSize < Ints.MAX_POWER_OF_TWO;
    }
}
