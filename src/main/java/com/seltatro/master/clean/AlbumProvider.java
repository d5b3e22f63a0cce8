/*
 * Implementations choose the source of the list; callers pass no arguments.
 */
package com.seltatro.master.clean;

import java.util.List;

/**
 * Supplies the albums to be shown.
 */
public interface AlbumProvider {

    List<PhotoAlbum> getItems();

}
