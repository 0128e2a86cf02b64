package com.app.base.di

/**
 * Module instance of the application component (its bindings are written out in the component).
 */
class AppModule
