package com.lanraren.apps.util;

/**
 * The app-wide holder that DaggerAppComponent keeps in a scoped provider.
 */
public final class BufferedSubjectHolder {
}
