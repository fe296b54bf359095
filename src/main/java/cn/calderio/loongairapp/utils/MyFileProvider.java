/*
 * Adds nothing to FileProvider; it serves under its own class name.
 */
package cn.calderio.loongairapp.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
