/*
 * Decides whether the app may draw over other apps and builds an Intent that opens a screen where
 * the user can grant that. isAvailable chooses a check by SDK level and ROM and delegates the
 * actual test to OverlayUtils. getIntent tries ROM-specific settings activities, keeps each one
 * only if IntentUtils.canResolve accepts it, and then passes the result through withFallback. Both
 * methods test the ROMs in the same order: Huawei, MIUI, Meizu, Oppo.
 */
package com.seltatro.master.clean.overlay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class OverlayPermissionChecker implements IntentProvider {
    @Override
    public boolean isAvailable(Context context) {
        // Starts as true, so a device at or below KitKat, or one on API 20 to 22 with an unlisted
        // ROM, reports available without any check.
        boolean available = true;
        int sdk = Build.VERSION.SDK_INT;
        // Strict comparison: KitKat itself (API 19) skips every check and returns true. For
        // example, API 21 on MIUI goes to canShowOverlay, and API 23 on any ROM goes to
        // hasOverlayPermission.
        if (sdk > Build.VERSION_CODES.KITKAT) {
            if (sdk >= Build.VERSION_CODES.KITKAT && sdk < Build.VERSION_CODES.M) {
                if (RomDetector.isHuawei() || RomDetector.isMiui() || RomDetector.isMeizu()
                        || RomDetector.isOppo()) {
                    available = OverlayUtils.canShowOverlay(context);
                }
            } else {
                available = sdk >= Build.VERSION_CODES.M ? OverlayUtils.hasOverlayPermission(context) : false;
            }
        }
        return available;
    }

    /**
     * Puts the app-details intent from IntentUtils in place of a null lookup result, so the ROM
     * branches that call this still return a settings screen when their own component is missing.
     */
    private static Intent withFallback(Context context, Intent intent) {
        return intent == null ? IntentUtils.getAppDetailsIntent(context) : intent;
    }

    @Override
    public Intent getIntent(Context context) {
        Intent intent = null;
        // Below KitKat no intent is built and null is returned, so callers must handle null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // From KitKat up to but not including M, only the four listed ROMs get an intent.
                // Any other ROM leaves intent null, because no fallback is applied outside these
                // branches.
                if (RomDetector.isHuawei()) {
                    intent = withFallback(context, HuaweiSettingsIntents.getNotificationSettingsIntent(context));

                } else if (RomDetector.isMiui()) {
                    int miuiVersion = RomDetector.getMiuiVersion();

                    // MIUI 5 opens the standard app-details page for this package. If nothing
                    // resolves it, the intent is nulled and the shared fallback below replaces it.
                    if (miuiVersion == 5) {
                        String pkgName = context.getPackageName();
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", pkgName, null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!IntentUtils.canResolve(context, intent)) {
                            intent = null;
                        }

                    } else {
                        // MIUI 6 and 7 go to the security center's AppPermissionsEditorActivity.
                        // Version 8 tries PermissionsEditorActivity and then a package-only
                        // intent. Any other version goes straight to the app-details intent.
                        if (miuiVersion != 6 && miuiVersion != 7) {
                            if (miuiVersion == 8) {
                                intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                intent.putExtra("extra_pkgname", context.getPackageName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (!IntentUtils.canResolve(context, intent)) {
                                    // The second attempt names only the package, not a class, so
                                    // the system may pick any activity in that package that
                                    // handles the action.
                                    intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                    intent.setPackage("com.miui.securitycenter");
                                    intent.putExtra("extra_pkgname", context.getPackageName());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (!IntentUtils.canResolve(context, intent)) {
                                        intent = null;
                                    }
                                }
                            } else {
                                intent = IntentUtils.getAppDetailsIntent(context);
                            }
                        } else {
                            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            intent.putExtra("extra_pkgname", context.getPackageName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (!IntentUtils.canResolve(context, intent)) {
                                intent = null;
                            }
                        }
                    }

                    // One fallback covers every MIUI path that ended with a null intent.
                    intent = withFallback(context, intent);
                } else if (RomDetector.isMeizu()) {
                    intent = withFallback(context, MeizuSettingsIntents.getOverlaySettingsIntent(context));
                } else if (RomDetector.isOppo()) {
                    // Oppo tries the settings app's OverlaySettingsActivity first. The same Intent
                    // object is then reused for a second component, so the NEW_TASK flag carries
                    // over.
                    Intent overlayIntent = new Intent();
                    overlayIntent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
                    overlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (IntentUtils.canResolve(context, overlayIntent)) {
                        intent = overlayIntent;
                    } else {
                        // setClassName replaces only the component of the existing intent and
                        // leaves its flags in place.
                        overlayIntent.setClassName("", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
                        if (IntentUtils.canResolve(context, overlayIntent)) {
                            intent = overlayIntent;
                        }
                    }

                    intent = withFallback(context, intent);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and later, Meizu uses its own helper. Every other ROM gets
                // ACTION_MANAGE_OVERLAY_PERMISSION with a data URI built from the package name.
                if (RomDetector.isMeizu()) {
                    intent = MeizuSettingsIntents.getOverlaySettingsIntent(context);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(new String(new byte[]{}) + context.getPackageName()));
                }

                // Here the fallback mainly covers a null returned by the Meizu helper.
                intent = withFallback(context, intent);
            }
        }

        return intent;
    }
}
