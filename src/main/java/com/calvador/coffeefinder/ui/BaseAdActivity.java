/*
 * Abstract subclass that adds nothing, so it inherits all of BaseActivity's behaviour.
 */
package com.calvador.coffeefinder.ui;

public abstract class BaseAdActivity extends BaseActivity {
}
