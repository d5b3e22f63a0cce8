package com.seltatro.master.clean;

import com.google.gson.reflect.TypeToken;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.HashMap;

/** Gson type of the vault's map file: encrypted path to photo. */
final class PhotoMapTypeToken extends TypeToken<HashMap<String, PrivatePhotoBean>> {
}
