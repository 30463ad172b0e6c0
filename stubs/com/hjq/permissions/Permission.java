/*
 * Stand-in for the XXPermissions library's Permission constants, which no registry serves.
 * Only the group the app uses is here.
 */
package com.hjq.permissions;

import android.Manifest;

/**
 * 权限常量
 */
public final class Permission {

    private Permission() {
    }

    /**
     * 权限组
     */
    public static final class Group {

        private Group() {
        }

        /**
         * 存储权限
         */
        public static final String[] STORAGE = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
