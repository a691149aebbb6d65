package com.lanraren.apps.util;

import dagger.internal.Factory;

/**
 * Makes a BufferedSubjectHolder on each get(); one factory instance serves every component.
 */
public final class BufferedSubjectHolderFactory implements Factory<BufferedSubjectHolder> {
    private static final BufferedSubjectHolderFactory INSTANCE = new BufferedSubjectHolderFactory();

    public static BufferedSubjectHolderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public BufferedSubjectHolder get() {
        return new BufferedSubjectHolder();
    }
}
