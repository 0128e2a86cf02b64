package com.app.base.di

/**
 * Module instance of the application component for the API services (bindings written out in the
 * component).
 */
class ServiceModule
