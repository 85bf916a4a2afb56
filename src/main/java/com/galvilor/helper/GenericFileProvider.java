/*
 * Subclasses FileProvider with no changes, giving the manifest a provider class of its own.
 */
package com.galvilor.helper;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
