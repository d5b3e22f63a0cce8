/*
 * Keeps one DigestUpdater per package name, built from the installed package's version code. The
 * first lookup for a package creates the updater and caches it in a static concurrent map, and
 * later lookups return the cached one.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppIdentityProvider {
  private static final ConcurrentHashMap<String, DigestUpdater> instances =
          new ConcurrentHashMap<>();

  public static DigestUpdater getInstance(Context context) {
    String packageName = context.getPackageName();
    DigestUpdater result = instances.get(packageName);

    if (result == null) {
      DigestUpdater toStore = createIdentity(context);
      // If another thread stored an updater first, putIfAbsent returns that one and this new one
      // is discarded, so every caller for a package gets the same instance.
      result = instances.putIfAbsent(packageName, toStore);
      if (result == null) {
        result = toStore;
      }
    }

    return result;
  }

  private static DigestUpdater createIdentity(Context context) {
    PackageInfo packageInfo;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      packageInfo = null;
    }

    // When the package lookup fails, a random UUID takes the place of the version code, and that
    // value then stays cached for the package.
    String versionCode =
            packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();

    return new VersionDigestUpdater(versionCode);
  }
}
