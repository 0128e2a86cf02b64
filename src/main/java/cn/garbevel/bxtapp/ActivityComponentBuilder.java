package cn.garbevel.bxtapp;

import android.app.Activity;

/**
 * Builder of {@link ActivityComponent}; narrows Hilt's builder so Hilt's ActivityComponentManager
 * can drive it.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    @Override
    ActivityComponentBuilder activity(Activity activity);

    @Override
    ActivityComponent build();
}
