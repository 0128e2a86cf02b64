package cn.garbevel.bxtapp;

import androidx.fragment.app.Fragment;

/**
 * Builder of {@link FragmentComponent}; narrows Hilt's builder so Hilt's FragmentComponentManager
 * can drive it.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    @Override
    FragmentComponentBuilder fragment(Fragment fragment);

    @Override
    FragmentComponent build();
}
