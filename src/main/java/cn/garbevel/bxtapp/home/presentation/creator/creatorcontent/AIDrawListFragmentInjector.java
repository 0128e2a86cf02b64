/*
 * Declares the Hilt entry point in the fragment component through which an AIDrawListFragment
 * receives its injected members via inject.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = AIDrawListFragment.class)
public interface AIDrawListFragmentInjector {
    void inject(AIDrawListFragment fragment);
}
