package com.lanrotra.dev;

/**
 * DataFactory finds the US Census name files through this class.
 */
public final class FileUtil {

    private FileUtil() {

    }
}
