/*
 * Turns a stored image path into an absolute address for loading.
 */
package com.melvevex.zenfriend.util;

import com.melvevex.zenfriend.Application;
import com.melvevex.zenfriend.R;

public class PicassoUtil {
    public static String getFullUrl(String relativeUrl){
        // A null or empty path yields null, not the base address alone.
        if (relativeUrl == null || relativeUrl.isEmpty())
            return null;

        if (relativeUrl.contains("https://"))
            return relativeUrl;
        else
            return Application.getContext().getString(R.string.services_url_base) + relativeUrl;

    }
}
