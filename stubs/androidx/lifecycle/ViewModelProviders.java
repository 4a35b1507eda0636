/*
 * Replacement for androidx.lifecycle:lifecycle-extensions' ViewModelProviders (the build carries
 * lifecycle-viewmodel 2.1.0 but not the extensions AAR), written from its callers: of(activity)
 * and of(fragment) give the ViewModelProvider of that owner's store with the default factory.
 */
package androidx.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ViewModelProviders {

    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity, factory(activity.getApplication()));
    }

    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment, factory(fragment.requireActivity().getApplication()));
    }

    private static ViewModelProvider.Factory factory(Application application) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }
}
