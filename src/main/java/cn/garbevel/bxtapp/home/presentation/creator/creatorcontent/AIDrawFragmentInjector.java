/*
 * Declares the Hilt entry point in the fragment component through which an AIDrawFragment receives
 * its injected members via inject.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = AIDrawFragment.class)
public interface AIDrawFragmentInjector {
    void inject(AIDrawFragment fragment);
}
