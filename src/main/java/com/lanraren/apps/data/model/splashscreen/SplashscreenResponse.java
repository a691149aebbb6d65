package com.lanraren.apps.data.model.splashscreen;

/**
 * The splash configuration the server sends before the initial token; the app stores it as a
 * whole and reads none of its keys.
 */
public class SplashscreenResponse {
}
