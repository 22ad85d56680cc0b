/*
 * Holds a filter check whose accept method admits every file.
 */
package com.belreno.es.utils;

import java.io.File;

class FileFilterUnit {

	public boolean accept(File pathname) {
		return true;
	}

}
