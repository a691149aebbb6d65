package com.lanraren.apps.util;

import h.c.r.b_2;

public class TaskUtils {

    public static void cancelIfActive(b_2 disposable) {
        if (disposable != null && !disposable.d()) {
            disposable.b();
        }
    }
}
