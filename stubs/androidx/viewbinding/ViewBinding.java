// Stand-in for androidx.viewbinding.ViewBinding (AndroidX view binding runtime, not served): the binding's root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
