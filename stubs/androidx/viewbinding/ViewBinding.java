// Stand-in for androidx.viewbinding:viewbinding (not served): the one interface the app names.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding object for one inflated layout: it hands out the layout's root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
