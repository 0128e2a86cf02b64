package cn.garbevel.bxtapp;

/**
 * The component kept across configuration changes of one activity; it only hands out activity
 * component builders.
 */
public interface ActivityRetainedComponent extends dagger.hilt.android.components.ActivityRetainedComponent {
}
