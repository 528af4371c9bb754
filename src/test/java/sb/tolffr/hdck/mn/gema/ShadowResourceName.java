/*
 * Overrides only the native identifier lookup of the API-14-style shadow. It strips one leading
 * '@' and then delegates to ShadowArscAssetManager10's static lookup with the other arguments
 * unchanged.
 */
package sb.tolffr.hdck.mn.gema;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Makes the host parse resource names as Android does: Android drops the leading '@' of a name
 * such as "@drawable/img1" before looking it up, Robolectric's port of the parser keeps it and
 * finds nothing. Registered in robolectric.properties.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class ShadowResourceName extends ShadowArscAssetManager14 {

    @Implementation
    protected static int nativeGetResourceIdentifier(long ptr, String name, String defType,
            String defPackage) {
        // Only one '@' is stripped: "@drawable/img1" becomes "drawable/img1", and a name without
        // '@' passes through unchanged.
        return ShadowArscAssetManager10.nativeGetResourceIdentifier(ptr,
                name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
    }
}
