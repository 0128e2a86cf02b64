package cn.garbevel.bxtapp.setting

/**
 * Holds the settings page for the listeners built while it sets up its rows; the log-off action
 * reaches the page's doLogOff through it.
 */
class SettingsSetupListener(val fragment: SettingsFragment)
