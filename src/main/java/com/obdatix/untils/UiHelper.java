package com.obdatix.untils;

/**
 * UI helper a screen may keep (BaseActivity's helper field); the screens set none up.
 */
public class UiHelper {
}
