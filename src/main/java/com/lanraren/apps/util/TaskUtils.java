/*
 * Disposes an RxJava Disposable only if it is non-null and still active.
 */
package com.lanraren.apps.util;

import io.reactivex.disposables.Disposable;

public class TaskUtils {

    public static void cancelIfActive(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
