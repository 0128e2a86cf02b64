package cn.garbevel.bxtapp;

/**
 * The app's fragment component type: one per fragment, built by {@link FragmentComponentBuilder}.
 */
public interface FragmentComponent extends dagger.hilt.android.components.FragmentComponent {
}
