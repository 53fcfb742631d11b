/*
 * FilenameFilter that accepts a name by one of three rules, chosen by an integer, all using the
 * same stored prefix.
 */
package com.salesforce.marketingcloud.sfmcsdk.util;

import java.io.File;
import java.io.FilenameFilter;

public final class FileUtilsFilter implements FilenameFilter {
    public final String prefix;
    public final int selector;

    public FileUtilsFilter(String str, int i) {
        selector = i;
        prefix = str;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (selector) {
            case 0:
                return FileUtilsKt.vfX77dt6KY9w8(prefix, file, str);
            case 1:
                return FileUtilsKt.yE4uvVG6GcDkkHDYxpNV56goWT(prefix, file, str);
            default:
                // For selectors other than 0 and 1, names are matched by plain prefix and are
                // case-sensitive. For example, prefix "log" accepts "log_1" but not "Log_1".
                return str.startsWith(prefix);
        }
    }
}
