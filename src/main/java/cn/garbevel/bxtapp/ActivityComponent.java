package cn.garbevel.bxtapp;

/**
 * The app's activity component type: one per activity, built by {@link ActivityComponentBuilder}.
 * Being a Hilt ActivityComponent is what lets Hilt's ActivityComponentManager hand it out.
 */
public interface ActivityComponent extends dagger.hilt.android.components.ActivityComponent {
}
