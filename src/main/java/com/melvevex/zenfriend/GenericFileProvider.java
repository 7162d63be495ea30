package com.melvevex.zenfriend;

import android.support.v4.content.FileProvider;

/**
 * Helper for generate public path of private data
 */
public class GenericFileProvider
        extends FileProvider {
}
