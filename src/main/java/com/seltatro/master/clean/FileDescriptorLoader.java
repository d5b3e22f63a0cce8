/*
 * Loads File models as ParcelFileDescriptor by handing the caller's descriptor Uri loader to
 * FileLoaderBase.
 */
package com.seltatro.master.clean;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public final class FileDescriptorLoader extends FileLoaderBase<ParcelFileDescriptor> implements FileDescriptorModelLoader<File> {
    public FileDescriptorLoader(ModelLoader<Uri, ParcelFileDescriptor> concreteLoader) {
        super(concreteLoader);
    }
}
