// Stand-in for play-services' KeepForSdk annotation (play-services is not served).
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}
