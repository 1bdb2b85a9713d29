package com.calvador.coffeefinder.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scoping annotation for the data manager.
 */
@Scope @Retention(RetentionPolicy.RUNTIME) public @interface PerDataManager {}
