/*
 * Declares the Hilt entry point in the activity component through which a CreateArticleActivity
 * receives its injected members via inject.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = CreateArticleActivity.class)
public interface CreateArticleActivityInjector {
    void inject(CreateArticleActivity activity);
}
