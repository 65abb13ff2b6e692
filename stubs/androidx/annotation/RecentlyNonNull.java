// Stand-in for androidx.annotation.RecentlyNonNull (ships only with the SDK's android.jar, not served here).
package androidx.annotation;

public @interface RecentlyNonNull {
}
