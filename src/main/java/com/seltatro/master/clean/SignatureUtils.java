/*
 * Computes an MD5 string from the running package's own signing signatures. Their character forms
 * are concatenated in array order before hashing.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureUtils
{
    public static String getSignatureHash(Context context)
    {
        // Stays empty when the package lookup fails or no signatures are returned. Only
        // NameNotFoundException is caught, and any other exception passes to the caller.
        String hash = "";
        try
        {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            if (signatures != null)
            {
                if (signatures.length > 0)
                {
                    StringBuilder builder = new StringBuilder();
                    int i = 0;
                    while (i < signatures.length)
                    {
                        builder.append(signatures[i].toCharsString());
                        i++;
                    }
                    hash = builder.toString();
                    hash = Md5Util.md5(hash);
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return hash;
    }
}
