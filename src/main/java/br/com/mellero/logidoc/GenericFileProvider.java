/*
 * Subclasses androidx FileProvider without adding or overriding any behaviour.
 */
package br.com.mellero.logidoc;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
