package com.seltatro.master.clean;

/**
 * Single-method source of the CleanFileManager used for file operations.
 */
interface FileManagerProvider {
  CleanFileManager getFileManager();
}
